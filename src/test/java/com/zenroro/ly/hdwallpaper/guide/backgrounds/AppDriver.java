/*
 * Drives the app under Robolectric the way a user would, keeping started activities as a stack of
 * controllers whose top is the visible screen. launch pauses and stops the current top before
 * pushing a fully set-up controller. tap, back and each 100 ms tick of waitFor then call follow,
 * which drains the application's queues of started activities and services, answers permission
 * requests and pops finishing activities until a full pass finds nothing new. Intents aimed
 * outside the app's package are only collected in external. After each change, screen writes the
 * top window's visible texts to the log and to standard output, so a failing test's output shows
 * what the user saw.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Runs the app as a user does: starts activities from their intents, follows the ones they start (and runs the services they start), taps, types, waits. */
public class AppDriver {
    /**
     * The top is the visible activity; entries below were paused and stopped by launch, and follow
     * restarts them when the one above finishes.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Holds intents with no component or another package's component, in the order they were
     * started; tests read the last entry to see what was opened or to answer a chooser.
     */
    public final List<Intent> external = new ArrayList<>();
    /**
     * Every line passed to say, returned by log() so tests can assert on it.
     */
    private final StringBuilder log = new StringBuilder();
    /** Whether the user grants the permissions a screen asks for (as on the system's dialog). */
    public boolean grantPermissions = true;
    /**
     * The request last answered. The shadow keeps returning the same object from
     * getLastRequestedPermission, so without this identity check follow would answer it on every
     * pass and never stop looping.
     */
    private ShadowActivity.PermissionsRequest answered;

    public AppDriver() {
        // Each test has its own application: Glide's singleton would keep an earlier test's context.
        com.bumptech.glide.Glide.tearDown();
        // Each test has its own storage folders; FileProvider keeps the first test's roots in a static cache.
        try {
            // sCache is a private static map of the library, reached by reflection; clearing it
            // makes the next FileProvider lookup build its roots from this test's folders.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // If the library no longer has that field, the driver fails when it is built instead
            // of running with stale roots.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The explicit intent targets the app's own package, so launch can load the class named in its
     * component.
     */
    public AppDriver start(Class<? extends Activity> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * The intent must name a component, or getComponent() is null and this throws. setup() takes
     * the new activity through create, start and resume, and screen() then logs it.
     */
    public AppDriver launch(Intent intent) {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) load(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        screen();
        return this;
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets real and looper time pass in steps of 100 ms, following started and finished activities. */
    public AppDriver waitFor(double seconds) {
        // Counts 100 ms steps while t is below the requested milliseconds: waitFor(1.5) runs 15
        // ticks, waitFor(0.1) and waitFor(0.05) run one each, and waitFor(0) runs none.
        for (long t = 0; t < seconds * 1000; t += 100) {
            tick(100);
        }
        return this;
    }

    /** Waits until the top activity is of the given class, at most the given seconds. */
    public AppDriver waitForScreen(Class<? extends Activity> cls, double seconds) {
        // The class is checked before each tick, so a screen already on top costs no wait. If it
        // never appears, the method returns quietly after the time and the caller's assertion
        // fails instead.
        for (long t = 0; t < seconds * 1000 && !cls.isInstance(activity()); t += 100) {
            tick(100);
        }
        return this;
    }

    /**
     * Sleeping lets background threads, such as network answers, progress in real time. Idling the
     * paused main looper for the same span then runs the posts due within it, and follow handles
     * whatever they started.
     */
    private void tick(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
    }

    /**
     * Loops because handling one event can cause more, for example a launched activity's onCreate
     * starting another activity or asking for permissions. It ends only after a pass in which none
     * of the four checks found work.
     */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // Taking the next intent removes it from the shadow's queue, so each intent is handled
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // Explicit intents into the app's own package are launched; implicit ones, such as
                // views of a link or choosers, are only recorded.
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    launch(next);
                } else {
                    external.add(next);
                    say("opened outside the app: " + next);
                }
                changed = true;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                // As the system does: creates the started service and delivers the start command.
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) load(service.getComponent().getClassName());
                // Each started intent builds a new service instance here, given flags 0 and start
                // id 1; the driver keeps no reference to it.
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                say("service started: " + cls.getSimpleName());
                changed = true;
            }
            ShadowActivity.PermissionsRequest ask = stack.isEmpty() ? null : shadowOf(activity()).getLastRequestedPermission();
            if (ask != null && ask != answered) {
                answered = ask;
                // A new int array holds 0, which is PERMISSION_GRANTED, so granting needs only the
                // shadow grant while denying fills the array: two denied permissions give {-1,
                // -1}.
                int[] results = new int[ask.requestedPermissions.length];
                // Granting on the application makes the app's later permission checks succeed.
                if (grantPermissions) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
                else java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                say("permissions " + (grantPermissions ? "granted: " : "denied: ") + String.join(", ", ask.requestedPermissions));
                // The result goes straight to the activity's callback, as it would after the
                // system dialog, and the idle runs whatever the callback posted.
                activity().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
                shadowOf(Looper.getMainLooper()).idle();
                changed = true;
            }
            // A finishing top is destroyed, and the activity below goes through restart, start and
            // resume as when the user returns to it. If none is left, activity() becomes null.
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().start().resume();
                    screen();
                }
                shadowOf(Looper.getMainLooper()).idle();
                changed = true;
            }
        }
    }

    /**
     * Only a dialog that is still showing counts, so after a dismiss this returns null even though
     * the shadow still remembers that dialog.
     */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The top window: the dialog that shows, else the top activity's. */
    public View window() {
        Dialog d = dialog();
        // Needs an activity on the stack when no dialog shows; otherwise this throws.
        return d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    public View view(String idName) {
        // Looks the id name up in the app's package; an unknown name gives 0, and then no search
        // is made.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View v = id == 0 ? null : window().findViewById(id);
        // While a dialog shows, a view not found in the dialog is looked up in the activity behind
        // it.
        if (v == null && dialog() != null) v = activity().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + activity());
        return v;
    }

    public AppDriver tap(String idName) {
        View v = view(idName);
        if (!v.performClick()) v.callOnClick();
        // Running the looper before follow lets work posted by the click handler start its
        // activities first.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        screen();
        return this;
    }

    /**
     * Sets the whole text in one step, not through key events. It does not call follow, so an
     * activity started in reaction waits for the next tick or tap.
     */
    public AppDriver type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    public AppDriver back() {
        // As on a device, a showing dialog gets the back press first; the activity gets it only
        // when no dialog shows.
        Dialog d = dialog();
        if (d != null) d.onBackPressed(); else activity().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        screen();
        return this;
    }

    public AppDriver screenshot(String file) throws Exception {
        View root = window();
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out gives a 1
        // by 1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("screenshot " + file);
        return this;
    }

    /** The visible texts of the top window, one line each, with the id name of each view that has one. */
    public String texts() {
        StringBuilder b = new StringBuilder();
        collect(window(), b);
        return b.toString();
    }

    /**
     * Hidden views are skipped together with their whole subtrees. A TextView is listed when it
     * has text or an id, for example   #txtTitle "Video Status". Other views are listed only when
     * they have both an id and a click listener, shown as their class name in brackets.
     */
    private void collect(View v, StringBuilder b) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // An EditText left empty shows its hint instead, which may be null; any other TextView
            // shows its text even when that text is empty.
            CharSequence text = tv.getText().length() > 0 || !(v instanceof EditText) ? tv.getText() : tv.getHint();
            // && binds tighter than ||, so an empty, hint-less field still gets a line, with empty
            // quotes, when it has an id.
            if (text != null && text.length() > 0 || v.getId() != View.NO_ID) {
                b.append("  ").append(name(v)).append('"').append(text == null ? "" : text).append("\"\n");
            }
        } else if (v.getId() != View.NO_ID && v.hasOnClickListeners()) {
            b.append("  ").append(name(v)).append('[').append(v.getClass().getSimpleName()).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    /**
     * Gives '#entry ' for ids with a resource entry. Generated ids have none, so
     * getResourceEntryName throws, and they get the same empty prefix as views without an id.
     */
    private static String name(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
        } catch (Exception e) {
            return "";
        }
    }

    public void screen() {
        if (activity() == null) return;
        // Writes a header such as '== MainActivity (dialog)' while a dialog shows, followed by the
        // texts of the window on top.
        say("== " + activity().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : "") + "\n" + texts());
    }

    private void say(String line) {
        // Printed as well as kept, so the trail shows in the test output even when a test fails
        // before reading log().
        log.append(line).append('\n');
        System.out.println(line);
    }

    public String log() {
        return log.toString();
    }
}

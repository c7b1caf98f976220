package com.zenroro.ly.hdwallpaper.guide.backgrounds;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher and walks the steps given in -Dsteps (README: tools/start.sh):
 * tap:ID, type:ID=TEXT, back, wait:SECONDS, shot:FILE.png, each separated by a space or comma.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void walk() throws Exception {
        AppDriver app = new AppDriver().start(Splash.class).waitFor(6);
        String steps = System.getProperty("steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("[ ,]+(?=(tap|type|back|wait|shot)\\b)")) {
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            System.out.println("> " + step);
            if (step.startsWith("tap:")) app.tap(arg).waitFor(0.5);
            else if (step.startsWith("type:")) app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (step.startsWith("back")) app.back().waitFor(0.5);
            else if (step.startsWith("wait:")) app.waitFor(Double.parseDouble(arg)).screen();
            else if (step.startsWith("shot:")) app.screenshot(arg);
        }
    }
}

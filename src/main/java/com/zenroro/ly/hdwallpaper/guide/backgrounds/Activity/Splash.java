/*
 * Shows a fullscreen splash screen for five seconds, then opens Em_Start and closes itself. If a
 * connected network is found, onCreate first sends two Volley POST requests. One fills
 * AdRegistry.items with promo apps in shuffled order. The other copies per-app keys into the
 * static adConfig, AdStatus.status and AdRegistry.extraItems. Both responses write static state
 * that later screens read, and nothing waits for them, so the timer and the requests race.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.AdConfig;
import app.ads.AdItem;
import app.ads.AdRegistry;
import app.ads.AppInfo;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    /**
     * Replaced by a new AdConfig on each onCreate, before any request is sent, because the key
     * response listener calls its setters. It is static so other screens can read what the
     * response filled in.
     */
    public static AdConfig adConfig;
    /**
     * Timer thread started in onCreate, kept so onDestroy can interrupt it.
     */
    private Thread thread;
    /**
     * Sends a POST with this package name. Each returned row is copied into
     * adConfig, AdStatus and AdRegistry.extraItems.
     */
    private void fetchAppKeys() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps-backend.example/Alpha_Admin/Alpha_Admin/Web-services/key_Application.php?PackageName=" + "com.zenroro.ly.hdwallpaper.guide.backgrounds", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("respone_get", "response:" + response);
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            // A missing "response" array throws here, so nothing is applied. Each
                            // row builds AppInfo from all thirteen keys first, and the later
                            // getString calls use the same keys. A row is therefore either applied
                            // in full or, on a missing key, not at all: the loop stops at that row
                            // and earlier rows stay applied.
                            JSONArray rows = responseJson.getJSONArray("response");

                            for(int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.getJSONObject(i);

                                AppInfo appInfo = new AppInfo(object.getString("App_Name"), object.getString("FB_app_id"), object.getString("FB_interstial"), object.getString("FB_native")
                                        , object.getString("FB_native_banner"), object.getString("FB_banner"), object.getString("FB_custome_native"), object.getString("Admob_app_id"),
                                        object.getString("Admob_native"), object.getString("Admob_intertial"), object.getString("Admob_Banner"), object.getString("add_status"), object.getString("Startapp_id"));

                                AdStatus.status = object.getString("add_status");

                                // These setters overwrite on every row, so with several rows the
                                // last row's values win, while extraItems gets one AppInfo per
                                // row. Example: rows named A then B leave app name B and two
                                // entries in extraItems.
                                adConfig.setAppName(object.getString("App_Name"));
                                adConfig.setFbAppId(object.getString("FB_app_id"));
                                adConfig.setFbInterstitial(object.getString("FB_interstial"));
                                adConfig.setFbNative(object.getString("FB_native"));
                                adConfig.setFbNativeBanner(object.getString("FB_native_banner"));
                                adConfig.setFbBanner(object.getString("FB_banner"));
                                adConfig.setFbCustomNative(object.getString("FB_custome_native"));
                                adConfig.setAdmobAppId(object.getString("Admob_app_id"));
                                adConfig.setAdmobNative(object.getString("Admob_native"));
                                adConfig.setAdmobInterstitial(object.getString("Admob_intertial"));
                                adConfig.setAdmobBanner(object.getString("Admob_Banner"));
                                adConfig.setAdStatus(object.getString("add_status"));
                                adConfig.setStartappId(object.getString("Startapp_id"));
                                AdRegistry.extraItems.add(appInfo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure only shows a toast, and the static state keeps
                        // whatever it already held.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

        );

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(Splash.this).add(stringRequest);

    }
    /**
     * Posts with no parameters and appends one AdItem per returned row to AdRegistry.items.
     * Entries already in the list are kept, so a second run appends another copy of any rows the
     * server returns again.
     */
    private void fetchOurApplications() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps-backend.example/Alpha_Admin/Alpha_Admin/Web-services/Our_Application.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("respone_get", "response:" + response);
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            JSONArray rows = responseJson.getJSONArray("response");
                            for (int i = 0; i < rows.length(); i++) {

                                JSONObject object = rows.getJSONObject(i);
                                AdItem adItem = new AdItem(object.getString("AId"), object.getString("App_Name"), object.getString("Package_Name"), object.getString("App_Logo"), object.getString("App_Banner"), object.getString("Playstore_link"), object.getString("App_Description"));
                                // The image URL is the App_Banner value, which is also passed to
                                // the constructor.
                                adItem.setImageUrl(object.getString("App_Banner"));
                                AdRegistry.items.add(adItem);

                            }
                            // Runs after the new rows are appended, so the promo apps come in a
                            // random order.
                            Collections.shuffle(AdRegistry.items);
                        } catch (JSONException e) {
                            // A malformed reply or a missing key stops the loop, and the rows
                            // added before it stay in the list unshuffled.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // Add the request to the RequestQueue.
        Volley.newRequestQueue(Splash.this).add(stringRequest);

    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager, a null
     * array or no connected entry gives false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager != null) {
            NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
            if (networks != null) {
                for (int i = 0; i < networks.length; i++) {
                    if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while the splash screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        adConfig = new AdConfig(this);



        // Without a network no request is sent, but the timer below still runs, so Em_Start opens
        // with the registries as earlier runs in this process left them.
        if (isNetworkAvailable(this)){
            fetchOurApplications();
            fetchAppKeys();

        }
        else
        {
            Toast.makeText(this,"Network Not Available", Toast.LENGTH_SHORT).show();
        }


        // Navigation depends only on time. After 5000 ms Em_Start opens even if no response has
        // arrived, so it may see empty registries or AdStatus still "0". If sleep is interrupted,
        // as onDestroy does when the user leaves first, the catch skips navigation.
        thread = new Thread()
        {
            @Override
            public void run() {
                try {
                    sleep(5000);
                    Intent intent = new Intent(getBaseContext(), Em_Start.class);
                    startActivity(intent);
                    // finish removes the splash screen, so pressing Back from Em_Start does not
                    // return here.
                    finish();

                } catch (Exception e) {
                } } };
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the sleeping timer thread into its catch, so Em_Start is not started
        // after the user has left. Requests already queued are not cancelled, and their listeners
        // still write the static state.
        thread.interrupt();
        super.onDestroy();
    }
}

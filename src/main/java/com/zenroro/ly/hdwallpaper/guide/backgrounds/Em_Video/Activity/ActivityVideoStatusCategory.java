/*
 * Shows video status categories in a grid loaded from a remote JSON feed and opens the matching
 * category screen on a tap. onCreate builds the click listener and the grid layout, then calls
 * loadCategories only for users without a subscription, so subscribed users see an empty grid.
 * loadCategories shows a blocking dialog and fetches the feed. It then turns each element of the
 * feed's items array into a CategoryModel with Gson and installs a new adapter over the list.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Video.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import cz.msebera.android.httpclient.Header;

import app.ads.InterstitialAdLoader;
import app.ads.NativeBannerAdLoader;
import app.status.core.base.common.feature.content.adapter.CategoryAdapter;
import app.status.core.base.common.feature.content.model.CategoryModel;
import app.status.core.base.common.feature.content.purchase.SubscriptionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVideoStatusCategory extends AppCompatActivity {

    RecyclerView categoryList;
    Activity activity;
    GridLayoutManager layoutManager;
    /**
     * Accumulates parsed categories; a successful response appends to it rather than replacing it.
     */
    ArrayList<CategoryModel> categories = new ArrayList<>();
    CategoryAdapter adapter;
    CategoryAdapter.CategoryClickListener categoryClickListener;

    public void loadCategories() {
        System.gc();
        // The dialog cannot be cancelled by the user, so it stays until onFailure or onSuccess
        // dismisses it.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // Response timeout in milliseconds: 50000 is 50 seconds.
        client.setResponseTimeout(50000);
        client.get("https://backend.example/feed/category.php", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("response", "no");
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dialog.dismiss();
                // A null or empty body leaves the grid as it was.
                if (responseString != null && !responseString.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONArray array = jsonObject.getJSONArray("items");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject catObj = array.getJSONObject(j);
                            // Each item's JSON text is read by Gson into a CategoryModel. A parse
                            // error stops the loop, keeps the categories added so far and skips
                            // setting the adapter.
                            categories.add(new Gson().fromJson(catObj.toString(), CategoryModel.class));
                        }
                        // The adapter receives categoryClickListener, which onCreate assigns
                        // before it calls loadCategories.
                        adapter = new CategoryAdapter(ActivityVideoStatusCategory.this, categories, categoryClickListener);
                        categoryList.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_category_list);
        categoryList = findViewById(R.id.rv_category_list);

        activity = this;

        final LinearLayout adView = findViewById(R.id.ad_view);
        NativeBannerAdLoader loader = new NativeBannerAdLoader(ActivityVideoStatusCategory.this, adView);

        categoryClickListener = new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(CategoryModel category) {
                // Sends catid and where=status, the two extras ActivityFunnyTiktikHot reads to
                // show that category's videos. The intent is handed to InterstitialAdLoader rather
                // than started here.
                Intent intent = new Intent(ActivityVideoStatusCategory.this, ActivityFunnyTiktikHot.class);
                intent.putExtra("catid", category.getId());
                intent.putExtra("where", "status");
                InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(ActivityVideoStatusCategory.this, intent);
            }
        };

        // Each row has 8 spans, so a span size of 4 fits two items per row.
        layoutManager = new GridLayoutManager(activity, 8);
        // Every seventh item spans the full row, the others take half of it.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 5 take 4 spans each, forming three rows of two. Position 6 takes
                // all 8, then positions 7 to 12 pair up again and position 13 fills a row.
                if (position % 7 == 6) {
                    return 8;
                } else {
                    return 4;
                }
            }
        });
        categoryList.setLayoutManager(layoutManager);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityVideoStatusCategory.super.onBackPressed();
            }
        });
        if (!SubscriptionManager.getInstance().isSubscribed()) {
            loadCategories();
        }
    }
}

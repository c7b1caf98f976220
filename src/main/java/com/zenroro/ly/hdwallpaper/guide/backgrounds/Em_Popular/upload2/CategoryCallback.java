/*
 * Handles the result of a category list request for a CategoryFragment. On either outcome it hides
 * the fragment's progressLoadCategory spinner. On success it also redraws the category adapter.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.view.View;
import android.widget.ProgressBar;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ListCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Category;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryCallback implements ListCallback<Category> {
    public final CategoryFragment fragment;

    public CategoryCallback(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // getRootView throws if the fragment's view was never created, so this callback must only
        // fire after onCreateView.
        View rootView = CategoryFragment.getRootView(this.fragment);
        ProgressBar progressBar = rootView.findViewById(R.id.progressLoadCategory);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressLoadCategory");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ArrayList<Category> categories) {
        // The list passed in is only null-checked and never read; the adapter redraws whatever it
        // already holds.
        Intrinsics.checkParameterIsNotNull(categories, "arrData");
        // On success the adapter's notifyDataSetChanged() runs first, then the spinner is hidden.
        CategoryFragment.getCategoryAdapter(this.fragment).notifyDataSetChanged();
        View rootView = CategoryFragment.getRootView(this.fragment);
        ProgressBar progressBar = rootView.findViewById(R.id.progressLoadCategory);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressLoadCategory");
        progressBar.setVisibility(View.GONE);
    }
}

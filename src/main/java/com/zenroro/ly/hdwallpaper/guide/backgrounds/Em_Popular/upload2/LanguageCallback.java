/*
 * Handles the result of a language list request for a CategoryFragment. On error or success it
 * hides the progressLang spinner in the fragment's root view. On success it also redraws the
 * language adapter.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload2;

import android.view.View;
import android.widget.ProgressBar;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ListCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Language;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageCallback implements ListCallback<Language> {
    public final CategoryFragment fragment;

    public LanguageCallback(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // getRootView throws if the fragment has no view yet, so the language request must not
        // complete before onCreateView.
        ProgressBar progressBar = CategoryFragment.getRootView(this.fragment).findViewById(R.id.progressLang);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressLang");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ArrayList<Language> languages) {
        // The delivered list is only null-checked; the adapter redraws the list it was built with.
        Intrinsics.checkParameterIsNotNull(languages, "arrData");
        ProgressBar progressBar = CategoryFragment.getRootView(this.fragment).findViewById(R.id.progressLang);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressLang");
        progressBar.setVisibility(View.GONE);
        // Here the spinner is hidden before the adapter's notifyDataSetChanged() runs, the reverse of
        // CategoryCallback's order.
        CategoryFragment.getLanguageAdapter(this.fragment).notifyDataSetChanged();
    }
}

/*
 * Lists languages in a RecyclerView, each row a text label sized from the container width and
 * given one of four background drawables in turn. onCreateViewHolder sets the label width once per
 * holder. onBindViewHolder fills the text and background and attaches click and touch handlers.
 * Taps pass the row position to the ProgressCallback set with setOnItemClickListener.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Language;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LangAdapter extends RecyclerView.Adapter<LangAdapter.LangHolder> {
    public final ArrayList<Language> languages;
    /**
     * Four drawables in fixed order; onBindViewHolder indexes them by position modulo 4, so the
     * list must hold at least four entries.
     */
    public ArrayList<Integer> backgroundResIds;
    public final int containerWidth;

    /**
     * Null until setOnItemClickListener runs; LangClickListener skips the call while it is null.
     */
    public ProgressCallback listener;

    public LangAdapter(Context context, int width, int containerWidth, ArrayList<Language> languages) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(languages, "arrCategory");
        this.containerWidth = containerWidth;
        this.languages = languages;
        backgroundResIds = new ArrayList<>();
        backgroundResIds.add(R.drawable.bg_lang_1);
        backgroundResIds.add(R.drawable.bg_lang_2);
        backgroundResIds.add(R.drawable.bg_lang_3);
        backgroundResIds.add(R.drawable.bg_lang_4);
    }

    public final void setOnItemClickListener(ProgressCallback itemClickListener) {
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickedListerner");
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }


    @Override
    public void onBindViewHolder(LangHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Language language = this.languages.get(position);
        Intrinsics.checkExpressionValueIsNotNull(language, "arrCategory[position]");
        TextView langView = holder.itemView.findViewById(R.id.txtLang);
        Intrinsics.checkExpressionValueIsNotNull(langView, "holder.itemView.txtLang");
        langView.setText(language.getLanguage());
        // This is the same view as langView, so the text and the background land on one TextView.
        TextView backgroundView = holder.itemView.findViewById(R.id.txtLang);
        // cycle through the four backgrounds
        Integer backgroundResId = backgroundResIds.get(position % 4);

        Intrinsics.checkExpressionValueIsNotNull(backgroundResId, "arrLangBG[Math.abs(Math.\u20264).toDouble()))).toInt()]");
        backgroundView.setBackgroundResource(backgroundResId);
        holder.itemView.setOnClickListener(new LangClickListener(this, position));
        holder.itemView.setOnTouchListener(new LangTouchListener(holder));
    }


    @Override
    public LangHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lang_raw, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "itemView");
        TextView langView = v.findViewById(R.id.txtLang);
        Intrinsics.checkExpressionValueIsNotNull(langView, "itemView.txtLang");
        // Integer division: with containerWidth 1080 the label gets 540 - 180 = 360 pixels, about
        // a third of the container.
        langView.getLayoutParams().width = this.containerWidth / 2 - this.containerWidth / 6;
        // This is done at creation rather than at bind, so recycled holders keep this width
        // without recomputing it.
        v.findViewById(R.id.txtLang).requestLayout();
        return new LangHolder(v);
    }


    public static final class LangHolder extends RecyclerView.ViewHolder {
        public LangHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

}

/*
 * Shows a list of categories in a RecyclerView, with a native ad layout in place of every fifth
 * row. getItemViewType picks the row kind from the position alone, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills only category rows, with a title, a Glide-loaded
 * image, a delayed click handler and a press-scale touch handler. Clicks reach the
 * ProgressCallback set through setOnItemClickListener, which is read when the click fires rather
 * than when the row is bound.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.network.ProgressCallback;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Category;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.ads.NativeAdLoader;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<Category> categories;

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private int adViewType = 1;
    private int categoryViewType = 0;

    /**
     * Null until setOnItemClickListener is called; CategoryClickListener checks for null before
     * calling it.
     */
    public ProgressCallback listener;

    public CategoryAdapter(Context context, int width, ArrayList<Category> arrCategory) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(arrCategory, "arrCategory");
        // Keeps the given list itself rather than a copy, so getItemCount and onBindViewHolder
        // read whatever the caller later puts in it.
        this.context = context;
        this.categories = arrCategory;
    }

    public final void setOnItemClickListener(ProgressCallback itemClickListener) {
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickedListerner");
        this.listener = itemClickListener;
    }

    /**
     * The row count equals the category list size, so ad rows take the place of categories rather
     * than sitting between them: with 10 categories, positions 4 and 9 become ad rows and the
     * categories at those indices are never shown.
     */
    @Override
    public int getItemCount() {
        return this.categories.size();
    }


    @Override
    public int getItemViewType(int position) {
        // every fifth row is a native ad slot
        if (position % 5 == 4) return adViewType;
        return categoryViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        if (viewType == categoryViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cat_raw, null);
            return new CategoryHolder(v);
        } else if (viewType == adViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad, parent, false);
            return new NativeAdHolder(v);
        } else {
            return null;
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Ad rows fall through without binding, because their ad was already requested when the
        // holder was created.
        int holder_type = getItemViewType(position);

        if (holder_type == categoryViewType) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            Category category = this.categories.get(position);
            Intrinsics.checkExpressionValueIsNotNull(category, "arrCategory[position]");
            // Category rows are filled in only when getPosition() matches AppConfig's
            // getRequestCode50(); otherwise the holder is left as it is.
            if (category.getPosition() == AppConfig.factory.getInstance().getRequestCode50()) {
                TextView nameView = holder.itemView.findViewById(R.id.txtCatName);
                Intrinsics.checkExpressionValueIsNotNull(nameView, "holder.itemView.txtCatName");
                nameView.setText(category.getTitle());
                Glide.with(this.context).load(category.getImageUrl()).into((ImageView) holder.itemView.findViewById(R.id.imgCatImage));
                // Click and touch listeners are replaced on every bind, so the captured position
                // matches the row now shown.
                holder.itemView.setOnClickListener(new CategoryClickListener(this, position));
                holder.itemView.setOnTouchListener(new CategoryTouchListener((CategoryHolder) holder));
            }
        }
    }

    /**
     * Requests an ad into the ad_view layout once per holder, at creation. The adapter's context
     * must be an Activity or the cast throws ClassCastException.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {

        NativeAdHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            LinearLayout adLayoutLL = itemView.findViewById(R.id.ad_view);
          new NativeAdLoader((Activity) context, adLayoutLL);
        }
    }

    public static final class CategoryHolder extends RecyclerView.ViewHolder {
        public CategoryHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

}

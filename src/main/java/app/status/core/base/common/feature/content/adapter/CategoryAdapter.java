/*
 * Binds a list of CategoryModel owned by the caller into rows inflated from row_status_category.
 * Each bound row shows the category name and loads its image through Glide, and a tap passes that
 * row's category to the listener given at construction. The adapter keeps the caller's list, so
 * after changing it the caller must call one of the adapter's notify methods.
 */
package app.status.core.base.common.feature.content.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.status.core.base.common.feature.content.model.CategoryModel;

import java.util.ArrayList;

/**
 * Rows of the status video categories: image and name; a tap hands the category to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    public interface CategoryClickListener {
        void onCategoryClick(CategoryModel category);
    }

    Activity activity;
    ArrayList<CategoryModel> categories;
    CategoryClickListener listener;

    public CategoryAdapter(Activity activity, ArrayList<CategoryModel> categories, CategoryClickListener listener) {
        this.activity = activity;
        // The list is kept as passed, so getItemCount and binding always see its current contents.
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_status_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // The click handler captures this final local, so a tap reports the category bound to this
        // row; rebinding the holder replaces the handler with one for the new category.
        final CategoryModel category = categories.get(position);
        holder.name.setText(category.getName());
        // Glide.with(activity) ties the image load to the activity's lifecycle, so loads stop when
        // the activity is destroyed.
        Glide.with(activity).load(category.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategoryClick(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        CategoryHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_status_category);
            name = itemView.findViewById(R.id.tv_status_category);
        }
    }
}

/*
 * Shows each VideoItem title in a row_trending_suggestion row, with the first case-insensitive
 * match of the query set through setQuery in bold. The item list belongs to the caller and is read
 * directly, so the caller must notify after changing it. setQuery does not redraw rows that are
 * already bound. Each holder gets one click listener when it is created, and the listener looks up
 * the item by the holder's current position at tap time.
 */
package app.video.trending.core.common.module.content.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.video.trending.core.common.module.content.api.VideoItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One text row per item, with the part that matches the current query in bold. Used for the
 * search suggestions and for the lists of the trending pages.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder> {
    private final Context context;
    private final ArrayList<VideoItem> items;
    private final SuggestionClickListener listener;
    /**
     * When the query is null or empty, no text is made bold.
     */
    private String query;

    public interface SuggestionClickListener {
        void onSuggestionClick(VideoItem videoItem);
    }

    public SuggestionAdapter(Context context, ArrayList<VideoItem> items, SuggestionClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SuggestionHolder holder = new SuggestionHolder(LayoutInflater.from(this.context).inflate(R.layout.row_trending_suggestion, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so a tap follows the item
                // even after insertions or removals. NO_POSITION, shown while the item is being
                // removed or the data is changing, drops the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    SuggestionAdapter.this.listener.onSuggestionClick(SuggestionAdapter.this.items.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SuggestionHolder holder, int position) {
        String title = this.items.get(position).getTitle();
        SpannableString text = new SpannableString(title);
        if (this.query != null && this.query.length() > 0) {
            // Both strings are lowercased with Locale.ROOT, so the device language does not change
            // the match. For example, the title "Funny Cats" with the query "cat" gives start 6,
            // and characters 6 to 9, "Cat", become bold.
            int start = title.toLowerCase(Locale.ROOT).indexOf(this.query.toLowerCase(Locale.ROOT));
            if (start >= 0) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, start + this.query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.title.setText(text);
    }

    public static class SuggestionHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SuggestionHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.txtSuggestion);
        }
    }
}

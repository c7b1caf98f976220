package app.video.trending.core.common.module.content.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l.VideoViewType;

import app.video.trending.core.common.module.content.api.VideoItem;

import java.util.ArrayList;

/**
 * Local store of the trending categories that VideoApi.syncCategory fetches, one list per view
 * type, with the version and time of each view type's last sync. All instances of one
 * application share one database helper, so syncs and reads use one connection pool.
 */
public class VideoRepository {
    /** A view type synced longer ago than this is due again. */
    public static final long SYNC_INTERVAL = 24L * 60 * 60 * 1000;
    private static DbHelper helper;
    private static Context helperContext;

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "trending.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY AUTOINCREMENT, view_type INTEGER NOT NULL, identifier INTEGER NOT NULL, title TEXT NOT NULL)");
            db.execSQL("CREATE TABLE sync_state (view_type INTEGER PRIMARY KEY, version TEXT NOT NULL, synced_at INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public VideoRepository(Context context) {
        synchronized (VideoRepository.class) {
            if (helper == null || helperContext != context.getApplicationContext()) {
                helperContext = context.getApplicationContext();
                helper = new DbHelper(helperContext);
            }
        }
    }

    /**
     * True when a view type has never been synced or its last sync is older than SYNC_INTERVAL.
     */
    public boolean needsSync() {
        long dueBefore = System.currentTimeMillis() - SYNC_INTERVAL;
        int[] viewTypes = {VideoViewType.GRID, VideoViewType.LIST};
        for (int viewType : viewTypes) {
            Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT synced_at FROM sync_state WHERE view_type = ?", new String[]{String.valueOf(viewType)});
            try {
                if (!cursor.moveToFirst() || cursor.getLong(0) < dueBefore) {
                    return true;
                }
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * The version of the view type's last sync, or "" before the first one.
     */
    public String getSyncState(int viewType) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT version FROM sync_state WHERE view_type = ?", new String[]{String.valueOf(viewType)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /**
     * Records a sync of one view type. A non-null list replaces that view type's categories; null
     * means the backend's list is unchanged.
     */
    public void saveSync(int viewType, String version, ArrayList<VideoItem> categories) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            if (categories != null) {
                db.delete("category", "view_type = ?", new String[]{String.valueOf(viewType)});
                for (VideoItem category : categories) {
                    ContentValues values = new ContentValues();
                    values.put("view_type", viewType);
                    values.put("identifier", category.getIdentifier());
                    values.put("title", category.getTitle());
                    db.insert("category", null, values);
                }
            }
            ContentValues state = new ContentValues();
            state.put("view_type", viewType);
            state.put("version", version);
            state.put("synced_at", System.currentTimeMillis());
            db.insertWithOnConflict("sync_state", null, state, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All stored categories, of both view types.
     */
    public ArrayList<VideoItem> loadLocal() {
        return query("SELECT view_type, identifier, title FROM category ORDER BY id", new String[0]);
    }

    /**
     * The stored categories of one view type, in the backend's order.
     */
    public ArrayList<VideoItem> getCategories(int viewType) {
        return query("SELECT view_type, identifier, title FROM category WHERE view_type = ? ORDER BY id", new String[]{String.valueOf(viewType)});
    }

    /**
     * Categories of one view type whose title contains the query, ignoring case.
     */
    public ArrayList<VideoItem> searchTitles(String query, int viewType) {
        return query("SELECT view_type, identifier, title FROM category WHERE view_type = ? AND title LIKE ? ORDER BY title", new String[]{String.valueOf(viewType), "%" + query + "%"});
    }

    private ArrayList<VideoItem> query(String sql, String[] args) {
        ArrayList<VideoItem> items = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.setViewType(cursor.getInt(0));
                item.setIdentifier(cursor.getInt(1));
                item.setTitle(cursor.getString(2));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}

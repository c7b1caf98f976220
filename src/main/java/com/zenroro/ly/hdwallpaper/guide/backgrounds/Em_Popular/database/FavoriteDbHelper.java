/*
 * Stores favorite items in one SQLite table, tablefavorite, and reads them back as Photo objects.
 * The first helper constructed opens a class-wide database handle, and every later helper reuses
 * it. getFavorites queries through that shared handle. DB_NAME must be set before the first
 * construction, because it is passed to SQLiteOpenHelper.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.model.Photo;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils.AppConfig;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteDbHelper extends SQLiteOpenHelper {
    public static String DB_NAME;
    /**
     * Shared by all instances; getFavorites throws NullPointerException if no helper has been
     * constructed yet.
     */
    public static SQLiteDatabase database;

    public FavoriteDbHelper(Context context) {
        // Schema version 1: onCreate runs when the database file is first made, and onUpgrade only
        // when an existing file has a lower version.
        super(context, DB_NAME, null, 1);
        if (FavoriteDbHelper.database == null)
            FavoriteDbHelper.database = this.getReadableDatabase();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE tablefavorite (id INTEGER PRIMARY KEY,videoid INTEGER NOT NULL, vidori TEXT NOT NULL, vidtitle TEXT NOT NULL, imagename TEXT NOT NULL, vidpath TEXT NOT NULL  );";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Intrinsics.checkParameterIsNotNull(sqLiteDatabase, "sqLiteDatabase");
        // Any upgrade from a version below 3 drops the table, so stored favorites are lost rather
        // than migrated.
        if (oldVersion < 3) {
            String dropTable = "DROP TABLE IF EXISTS tablefavorite";
            sqLiteDatabase.execSQL(dropTable);
            this.onCreate(sqLiteDatabase);
        }

    }

    public final ArrayList<Photo> getFavorites(int categoryId) {
        ArrayList<Photo> videoList = new ArrayList<>();
        String selectQuery;
        String query;

        // vidori is matched against getRequestCode0() when categoryId equals it, and against
        // getRequestCode1() for any other categoryId. Ordering by id DESC returns the highest ids
        // first.
        query = "SELECT  * FROM tablefavorite WHERE vidori=" + (categoryId == AppConfig.factory.getInstance().getRequestCode0() ? AppConfig.factory.getInstance().getRequestCode0() : AppConfig.factory.getInstance().getRequestCode1()) + " ORDER BY id DESC";

        SQLiteDatabase db = FavoriteDbHelper.database;
        if (db == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            selectQuery = query;
        }
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty result makes moveToFirst false, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {

            do {
                int videoid = cursor.getInt(cursor.getColumnIndex("videoid"));
                String vidtitle = cursor.getString(cursor.getColumnIndex("vidtitle"));
                String imagename = cursor.getString(cursor.getColumnIndex("imagename"));
                String vidpath = cursor.getString(cursor.getColumnIndex("vidpath"));

                // rows without an image are skipped
                if (!Intrinsics.areEqual(imagename, "")) {
                    // Columns map as vidtitle to full URL, imagename to thumbnail URL and vidpath
                    // to download URL; the row's vidori is not copied into the Photo.
                    Photo photo = new Photo(AppConfig.factory.getInstance().getRequestCode50());
                    photo.setItemId(videoid);
                    photo.setFullUrl(vidtitle);
                    photo.setThumbnailUrl(imagename);
                    photo.setDownloadUrl(vidpath);
                    videoList.add(photo);
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return videoList;
    }
}

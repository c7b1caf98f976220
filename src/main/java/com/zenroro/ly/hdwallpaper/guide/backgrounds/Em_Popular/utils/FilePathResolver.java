/*
 * Turns a content, file or document Uri into a file-system path where it can, and shows one toast
 * at a time. getFilePath picks a branch by the Uri's authority or scheme. It then either builds a
 * path directly or asks a content provider for the _data column through queryDataColumn, and it
 * returns null when no branch yields a path. One shared instance comes from
 * FilePathResolverFactory, and lastToast, the only state, lives on it.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Toast;

public final class FilePathResolver {

    /**
     * The toast that showToast last showed, kept so the next call can cancel it.
     */
    public Toast lastToast;

    public static volatile FilePathResolver instance;

    public FilePathResolver() {

    }

    public static final class FilePathResolverFactory {
        public final FilePathResolver getInstance() {
            if (instance == null) {
                synchronized (FilePathResolver.class) {
                    if (instance == null) instance = new FilePathResolver();
                }
            }
            return instance;
        }
    }

    public static final FilePathResolverFactory factory = new FilePathResolverFactory();

    public final String getFilePath(Context context, Uri uri) {
        // Document Uris exist only from KitKat on, so older devices go straight to the scheme
        // checks.
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if ((isKitKat) && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A document id here has the form volume:relative path. For example,
                // primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, which becomes the
                // external storage directory plus /DCIM/a.jpg.
                String[] split = docId.split(":");
                String type = split[0];

                // Only the primary volume is resolved; any other volume falls out of the branch
                // chain to the final null.
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }

            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id must parse as a long. The parse runs inside the try, so
                // an id that doesn't, such as "msf:12", gives null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                // image, video and audio each pick the matching MediaStore table, and the second
                // half of the id is then looked up as that table's _id.
                Uri storageUri = null;
                if ("image".equals(type)) {
                    storageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    storageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    storageUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = "_id=?";
                String[] selectArgs = new String[]{
                        split[1]
                };
                try {
                    return queryDataColumn(context, storageUri, selection, selectArgs);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is returned as the result, without any
            // query.
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();
            try {
                return queryDataColumn(context, uri, null, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path.
            return uri.getPath();
        }
        // Reached by unsupported schemes, by non-primary volumes and by every branch whose query
        // threw.
        return null;
    }

    public final String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[0];
        String res = null;
        try {
            projection = new String[]{column};
            // Queries only the _data column. Exceptions from the query propagate to getFilePath,
            // which catches them around each of its calls.
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            // Only the first row is read; when there is no cursor or no row, res stays null.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                res = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return res;
    }

    public final boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public final boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public final boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public final boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public final void showToast(Context context, String message) {
        // Cancelling first means a new call hides the previous toast instead of queuing behind it;
        // a null or empty message only cancels.
        if (lastToast != null)
            lastToast.cancel();
        if (message != null && message.length() > 0) {
            lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            if (lastToast != null)
                lastToast.show();
        }
    }

}

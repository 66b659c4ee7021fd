/*
 * Maps a Uri to a path in up to three steps. A file Uri gives its own path. A document Uri is
 * split into a type or volume prefix and an id, then routed by provider authority. Any other
 * content Uri is queried directly. Every provider lookup goes through getDataColumn, which reads
 * the single _data column from the content resolver and turns any failure into null.
 */
package com.talvedor.bookmystyles.Utilities;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a picked file's Uri (file://, content:// or a document Uri) to a filesystem path, or
 * null when the provider gives none.
 */
public class FilePath {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids look like "primary:DCIM/a.jpg" or "image:42", so split[0] is the volume
            // or type and split[1] the rest. An id with a second colon splits into more than two
            // parts and resolves to null below.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is mapped: "primary:Download/x.pdf" becomes the
                    // external storage directory plus "/Download/x.pdf". Any other volume gives
                    // null.
                    return "primary".equalsIgnoreCase(split[0]) && split.length == 2
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    if (docId.startsWith("raw:")) {
                        // A raw: id already carries the path after its four-character prefix.
                        return docId.substring(4);
                    }
                    try {
                        // Numeric ids are looked up in public_downloads. A non-numeric id throws
                        // NumberFormatException and resolves to null.
                        return getDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // An unknown type prefix falls back to the generic external files table.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Files.getContentUri("external");
                    // The part after the colon selects the row by _id, so "image:42" queries the
                    // images table with _id=42.
                    return split.length == 2 ? getDataColumn(context, contentUri, "_id=?", new String[]{split[1]}) : null;
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are queried as they are, with no selection.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, including the early return inside
        // it.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // Any provider error, such as a result with no _data column, is logged and ends in
            // null.
            e.printStackTrace();
        }
        return null;
    }
}

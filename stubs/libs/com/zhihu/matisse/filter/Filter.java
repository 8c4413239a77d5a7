// Stand-in for Matisse's Filter (media picker; not served): refuses picked items.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

public abstract class Filter {

    /** Why the item is refused, shown to the user, or null to accept it. */
    public abstract String filter(Context context, Uri uri);

    /** Size of the item in bytes, or -1 when it cannot be told. */
    protected static long sizeOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}

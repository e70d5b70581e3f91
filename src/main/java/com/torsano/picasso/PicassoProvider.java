/*
 * Serves no records: query, insert and getType return null, and delete and update report zero rows
 * affected whatever the arguments.
 */
package com.torsano.picasso;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * {@link ContentProvider} that serves no data; it only runs {@link #onCreate} at application start-up.
 */
public final class PicassoProvider extends ContentProvider {
  /**
   * Calls getContext without using its result, and returning true reports that creation succeeded.
   */
  @Override public final boolean onCreate() {
    getContext();
    return true;
  }
  @Override public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return null;
  }
  @Override public final String getType(Uri uri) {
    return null;
  }
  @Override public final Uri insert(Uri uri, ContentValues values) {
    return null;
  }
  @Override public final int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }
  @Override public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}

/*
 * A content provider that holds no data: onCreate reports success, and every query, insert,
 * update, delete and type lookup returns null or zero. The static hook has an empty body, so
 * calling it changes nothing.
 */
package com.solvivex.pornblocker.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewCrashHandlerContentProvider extends ContentProvider {

    // called by App after Firebase has installed its crash handler; the default handler stays in place
    public static void initializeAfterFirebaseContentProvider() {
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; nothing is set up here.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Reports zero affected rows, since nothing is stored.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}

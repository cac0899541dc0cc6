/*
 * Each call reaches the one table through the SQLiteOpenHelper made in onCreate, and the uri is
 * never matched. Query, update and delete hand the caller's projection, selection and arguments
 * straight to SQLite. Insert replaces any row with the same pref_key, so a write to an existing
 * key acts as an update.
 */
package com.seltevel.tools.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * This app's shared prefs provider, content://<bundle id>.SelteVelProvider/sharedPrefs, that
 * SharedPrefsManager reads and writes in every listed app: one row a key (pref_key, pref_value),
 * kept in this app's own database.
 */
public class SelteVelProvider extends ContentProvider {

    private static final String TABLE = "sharedPrefs";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Version 1 with an empty onUpgrade means the table is created only on the first open of a
        // new database.
        helper = new SQLiteOpenHelper(getContext(), "selte_vel_provider.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The primary key keeps each pref_key to one row, and insert's CONFLICT_REPLACE
                // depends on that.
                db.execSQL("CREATE TABLE " + TABLE + " (pref_key TEXT PRIMARY KEY, pref_value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Returning true only reports that the provider loaded; the helper opens or creates the
        // database file at the first getReadableDatabase or getWritableDatabase call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Every uri gets the directory type because every call works on the whole table.
        return "vnd.android.cursor.dir/" + TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // CONFLICT_REPLACE deletes a row with the same pref_key before inserting, so the id is a
        // new rowid, or -1 on failure, appended to the uri as given.
        long id = helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}

/*
 * Keeps one key-value store mirrored across a list of apps. Each app exposes a content provider at
 * its bundle ID plus ".SelteVelProvider/sharedPrefs". setValue writes the transformed value into
 * every listed provider, inserting or updating depending on whether the key exists. getValue
 * returns the first value found, reversed with the same key, and removeValue deletes the key
 * wherever it is present. Each app is handled in its own try block, so a failing provider is
 * logged and skipped. The async variants run on a new thread, take one shared lock, and report
 * through an event.
 */
package com.seltevel.tools.providers;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.seltevel.tools.utils.DataStructures.AppData;
import com.seltevel.tools.utils.DataStructures.AsyncData;
import com.seltevel.tools.utils.DataStructures.EventData;
import com.seltevel.tools.utils.EventDispatcher;
import com.seltevel.tools.utils.InstalledAppsUtils;
import com.seltevel.tools.utils.Logger;
import com.seltevel.tools.utils.crypto.DataObfuscator;

import java.util.concurrent.locks.ReentrantLock;

public class SharedPrefsManager {

    /**
     * All three async operations use this event name. The JSON from AsyncData carries the
     * operation ("set", "get" or "remove") and the key, plus the value for "get".
     */
    public static final String EVENT_ON_RECEIVED_VALUE_ASYNC = "receivedAsyncValue";

    /**
     * One lock for all async calls, so only one runs at a time. It is not fair, so threads started
     * close together may not run in start order.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    // Writes the obfuscated value to the shared prefs provider of every listed app
    public static void setValue(Context context, String key, String value) {
        ContentValues values = new ContentValues();
        Uri uri;
        Cursor c;
        ContentResolver cr;

        cr = context.getContentResolver();
        values.put("pref_key", key);
        // The value is transformed once, with the key, before the loop, so every app stores the
        // same string. getValue must reverse it with that same key.
        values.put("pref_value", DataObfuscator.obfuscate(value, key));

        for (AppData appInfo : InstalledAppsUtils.getAppList(context)) {
            ContentProviderClient client = null;
            c = null;
            try {
                // Each app in the list exposes its own provider authority, the bundle ID plus
                // ".SelteVelProvider".
                uri = Uri.parse("content://" + appInfo.getBundleID() + ".SelteVelProvider/sharedPrefs");

                // acquireContentProviderClient returns null when no provider has this authority.
                // The query then throws, and the catch below logs it and skips to the next app.
                client = context.getContentResolver().acquireContentProviderClient(uri);
                // The lookup decides between insert and update so each provider keeps one row per
                // key. The writes go through the resolver cr, not the acquired client.
                c = client.query(uri, new String[]{"pref_value"}, "pref_key=?", new String[]{key}, null);

                if (c == null) {
                    Logger.d("TutoTools", "Error: SharedPrefsManager::setPrefValue: Query Failed at bundle ID: " + appInfo.getBundleID());
                } else if (c.getCount() == 0) {
                    cr.insert(uri, values);
                } else {
                    cr.update(uri, values, "pref_key=?", new String[]{key});
                }
            } catch (Exception e) {
                Logger.d("TutoTools", "Exception: SharedPrefsManager::setPrefValue: at bundle ID: " + appInfo.getBundleID() + " with error: " + e.getMessage());
            } finally {
                // The cursor and the client are let go once this app is done.
                if (c != null) c.close();
                if (client != null) client.release();
            }
        }
    }

    // Returns the first value found in the listed apps' providers, or the default
    public static String getValue(Context context, String key, String defaultValue) {
        // The order of the app list decides which value wins when providers hold different values
        // for the key.
        for (AppData appInfo : InstalledAppsUtils.getAppList(context)) {
            ContentProviderClient client = null;
            Cursor c = null;
            try {
                Uri uri = Uri.parse("content://" + appInfo.getBundleID() + ".SelteVelProvider/sharedPrefs");
                client = context.getContentResolver().acquireContentProviderClient(uri);
                c = client.query(uri, new String[]{"pref_value"}, "pref_key=?", new String[]{key}, null);

                if (c == null) {
                    Logger.d("TutoTools", "Error: SharedPrefsManager::getPrefValue: Query Failed at bundle ID: " + appInfo.getBundleID());
                } else if (c.moveToFirst()) {
                    // Column 0 is the only projected column, pref_value.
                    String value = c.getString(0);
                    // Returning from inside the try still runs the finally block below.
                    return DataObfuscator.unobfuscate(value, key);
                } else {
                    Logger.d("TutoTools", "Error: SharedPrefsManager::getPrefValue: key: " + key + " not found  at bundle ID: " + appInfo.getBundleID());
                }
            } catch (Exception e) {
                Logger.d("TutoTools", "Exception: SharedPrefsManager::getPrefValue: at bundle ID: " + appInfo.getBundleID() + " with error: " + e.getMessage());
            } finally {
                // Also after a value is found: it is read before the cursor closes.
                if (c != null) c.close();
                if (client != null) client.release();
            }
        }

        // Reached when the app list is empty, every provider failed, or none held the key.
        return defaultValue;
    }

    public static void removeValue(Context context, String key) {
        Uri uri;
        Cursor c;
        ContentResolver cr = context.getContentResolver();

        for (AppData appInfo : InstalledAppsUtils.getAppList(context)) {
            ContentProviderClient client = null;
            c = null;
            try {
                uri = Uri.parse("content://" + appInfo.getBundleID() + ".SelteVelProvider/sharedPrefs");
                client = context.getContentResolver().acquireContentProviderClient(uri);
                c = client.query(uri, new String[]{"pref_value"}, "pref_key=?", new String[]{key}, null);

                if (c == null) {
                    Logger.d("TutoTools", "Error: SharedPrefsManager::removeValue: Query Failed at bundle ID: " + appInfo.getBundleID());
                } else if (c.moveToFirst()) {
                    cr.delete(uri, "pref_key=?", new String[]{key});
                }
            } catch (Exception e) {
                Logger.d("TutoTools", "Exception: SharedPrefsManager::removeValue: at bundle ID: " + appInfo.getBundleID() + " with error: " + e.getMessage());
            } finally {
                if (c != null) c.close();
                if (client != null) client.release();
            }
        }
    }

    public static void setValueAsync(final Context context, final String key, final String value) {
        new Thread(() -> {
            // The lock is taken inside the new thread, so the caller never blocks. The finally
            // releases it even if the dispatch throws.
            lock.lock();

            try {
                setValue(context, key, value);
                AsyncData result = new AsyncData("set", key);
                EventDispatcher.dispatch(new EventData(EVENT_ON_RECEIVED_VALUE_ASYNC, result.getJson()));
            } finally {
                lock.unlock();
            }
        }).start();
    }

    public static void getValueAsync(final Context context, final String key, final String defaultValue) {
        new Thread(() -> {
            lock.lock();

            try {
                String value = getValue(context, key, defaultValue);
                // The event carries defaultValue when nothing was found, with no separate flag
                // telling the two cases apart.
                AsyncData result = new AsyncData("get", key, value);
                EventDispatcher.dispatch(new EventData(EVENT_ON_RECEIVED_VALUE_ASYNC, result.getJson()));
            } finally {
                lock.unlock();
            }
        }).start();
    }

    public static void removeValueAsync(final Context context, final String key) {
        new Thread(() -> {
            lock.lock();

            try {
                removeValue(context, key);
                AsyncData result = new AsyncData("remove", key);
                EventDispatcher.dispatch(new EventData(EVENT_ON_RECEIVED_VALUE_ASYNC, result.getJson()));
            } finally {
                lock.unlock();
            }
        }).start();
    }
}

/*
 * Tests SharedPrefsManager, which keeps key-value pairs in this app's content provider at the
 * sharedPrefs path. One test reads the provider directly and finds one row per key, with a stored
 * value that is not the plain text that was set. Another swaps in a provider subclass that counts
 * open cursors. The third checks that the async forms report set, get and remove to Unity as JSON.
 */
package com.seltevel.tools.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import com.seltevel.testing.Unity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setGetRemoveGoThroughThisAppsProviderObfuscated() {
        SharedPrefsManager.setValue(context, "coins", "12");
        // Setting a key twice replaces its value, so the query below finds one row, not two.
        SharedPrefsManager.setValue(context, "coins", "15");
        assertEquals("15", SharedPrefsManager.getValue(context, "coins", "0"));

        Uri uri = Uri.parse("content://com.seltevel.app.cutiecare.SelteVelProvider/sharedPrefs");
        try (Cursor c = context.getContentResolver().query(uri, null, "pref_key=?", new String[]{"coins"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // The stored pref_value is not the plain "15", so only getValue turns it back into
            // what was set.
            assertNotEquals("15", c.getString(c.getColumnIndex("pref_value")));
        }

        SharedPrefsManager.removeValue(context, "coins");
        assertEquals("0", SharedPrefsManager.getValue(context, "coins", "0"));
    }

    /** This app's provider, counting the cursors that it hands out and that are still open. */
    public static class CountingProvider extends SelteVelProvider {
        /**
         * open rises with each query and falls when the wrapped cursor is closed, so a cursor left
         * open keeps it above zero.
         */
        int open;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            open++;
            // The wrapper passes every read through to the real cursor and only hooks close.
            return new CursorWrapper(super.query(uri, projection, selection, selectionArgs, sortOrder)) {
                @Override
                public void close() {
                    open--;
                    super.close();
                }
            };
        }
    }

    @Test
    public void everyOperationClosesTheCursorsItOpens() {
        // Registers the subclass under the app provider's authority, so SharedPrefsManager's calls
        // go through the counting provider.
        CountingProvider provider = Robolectric.setupContentProvider(CountingProvider.class, "com.seltevel.app.cutiecare.SelteVelProvider");
        SharedPrefsManager.setValue(context, "coins", "12");
        SharedPrefsManager.setValue(context, "coins", "15");
        assertEquals("15", SharedPrefsManager.getValue(context, "coins", "0"));
        SharedPrefsManager.removeValue(context, "coins");
        assertEquals("0", SharedPrefsManager.getValue(context, "coins", "0"));
        // Zero after the set, get and remove calls means every cursor they opened was closed.
        assertEquals(0, provider.open);
    }

    @Test
    public void asyncFormsReportEachOperationToUnity() throws Exception {
        SharedPrefsManager.setValueAsync(context, "level", "7");
        // Each await waits for the last operation's own report, so the get cannot run before the
        // set has finished.
        Unity.await("TutoTools.receivedAsyncValue({\"operation\":\"set\"");
        SharedPrefsManager.getValueAsync(context, "level", "1");
        String got = Unity.await("TutoTools.receivedAsyncValue({\"operation\":\"get\"");
        // The JSON object is cut out from the first { to the last } of a message shaped
        // TutoTools.receivedAsyncValue({...}).
        JSONObject json = new JSONObject(got.substring(got.indexOf('{'), got.lastIndexOf('}') + 1));
        assertEquals("level", json.getString("key"));
        assertEquals("7", json.getString("value"));
        SharedPrefsManager.removeValueAsync(context, "level");
        Unity.await("TutoTools.receivedAsyncValue({\"operation\":\"remove\"");
        // The remove has been reported, so a plain read now falls back to the default.
        assertTrue(SharedPrefsManager.getValue(context, "level", "none").equals("none"));
    }
}

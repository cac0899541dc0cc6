/*
 * AsyncTask base that runs on an executor supplied by the caller and, once its result reaches the
 * main thread, tells an optional listener that the task has finished.
 */
package com.iab.omid.library.kidoznet.walking.a;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class b extends AsyncTask {
    /**
     * Set through a(a); while it is null, completion goes unreported.
     */
    private a listener;
    protected final b_2 stateProvider;

    public interface a {
        void a(b task);
    }

    public interface b_2 {
        void a(JSONObject jSONObject);

        JSONObject b();
    }

    public b(b_2 provider) {
        this.stateProvider = provider;
    }

    public void a(a callback) {
        this.listener = callback;
    }

    /**
     * Runs from onPostExecute on the main thread; the string is unused here, and subclasses
     * publish it before calling this.
     */
    protected void a(String str) {
        a callback = this.listener;
        if (callback != null) {
            callback.a(this);
        }
    }

    public void a(ThreadPoolExecutor threadPoolExecutor) {
        // Starts the task with no parameters; under AsyncTask rules a task instance can be
        // executed only once.
        executeOnExecutor(threadPoolExecutor, new Object[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        a((String) result);
    }
}

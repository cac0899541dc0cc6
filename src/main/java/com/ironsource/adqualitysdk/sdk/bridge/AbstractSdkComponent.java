/*
 * Base class for SDK components that keeps the application context, a SdkHelper, a name and a list
 * of AdUnitListener tasks. The name is set directly through updateName, or through
 * setNameFromRemote, which may replace it again later when the resolver callback fires; that
 * callback also calls update() on every registered task. release stops and detaches each task,
 * then posts the clearing of the list to TaskExecutor. Subclasses supply the SdkComponent getters;
 * getDisplayName returns getTitle.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class AbstractSdkComponent implements SdkComponent {
    private Context appContext;
    private SdkHelper config;
    private String name;
    private List<AdUnitListener> tasks;

    public AbstractSdkComponent(Context context, SdkHelper sdkHelper) {
        // Keeps the application-wide context rather than the one passed in, so the component holds
        // no narrower context.
        this.appContext = context.getApplicationContext();
        this.config = sdkHelper;
        this.tasks = new ArrayList();
        new JSONObject();
    }

    public final Context getContext() {
        return this.appContext;
    }

    public final SdkHelper getConfig() {
        return this.config;
    }

    public final void addTask(AdUnitListener adUnitListener) {
        this.tasks.add(adUnitListener);
    }

    /**
     * A null or empty value is ignored, so the previous name stays in place.
     */
    private synchronized void setName(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.name = str;
        }
    }

    public final void updateName(String str) {
        setName(str);
    }

    /**
     * The name can change up to three times: first to str, then to whatever resolveUrl returns,
     * then to the string later delivered to onMessage, and each empty value keeps the prior name.
     */
    public final void setNameFromRemote(String str, String str2, String str3) {
        setName(str);
        final AbstractSdkComponent abstractSdkComponent = this;
        setName(this.config.resolveUrl(str2, str3, new UrlResolver() {
            @Override
            public final void onMessage(String str) {
                abstractSdkComponent.setName(str);
                for (AdUnitListener listener : abstractSdkComponent.tasks) {
                    listener.update();
                }
            }
        }));
    }

    protected final synchronized String getName() {
        return this.name;
    }

    @Override
    public final void release() {
        for (AdUnitListener adUnitListener : this.tasks) {
            adUnitListener.stop();
            adUnitListener.detach();
        }
        final AbstractSdkComponent abstractSdkComponent = this;
        // The list is emptied when the posted task runs, not during this call, so listeners added
        // before that run are dropped too.
        TaskExecutor.post(new ScriptTask() {
            @Override
            public final void execute() {
                abstractSdkComponent.tasks.clear();
            }
        });
    }

    public String getDisplayName() {
        return getTitle();
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate while tasks change; a null list
     * gives an empty one.
     */
    protected final synchronized List<AdUnitListener> snapshotTasks() {
        if (this.tasks != null) {
            return new ArrayList(this.tasks);
        }
        return new ArrayList();
    }
}

/*
 * Adapts the untyped JsonCallbackHandler callbacks to View and Activity typed overloads. Each
 * interface method casts its view argument to View and its last argument to Activity, then calls
 * the matching typed overload. Those overloads are empty here, so a subclass overrides only the
 * events it needs. In the four-argument forms, the context argument is passed on without a cast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * Used to simplify view events reporting.
 */

public class ViewEventAdapter implements JsonCallbackHandler {

    @Override
    public void onShow(JSONObject metadata, Object view, Object info) {
        // A null view or info passes the casts as null. An argument of another type throws
        // ClassCastException before any overload runs.
        onShow(metadata, (View) view, (Activity) info);
    }

    public void onShow(JSONObject metadata, View view, Activity activity) {
    }

    @Override
    public void onFocus(JSONObject metadata, Object view, Object info) {
        onFocus(metadata, (View) view, (Activity) info);
    }

    public void onFocus(JSONObject metadata, View view, Activity activity) {
    }

    @Override
    public void onShow(JSONObject metadata, Object view, Object context, Object info) {
        // The extra Object argument makes overload resolution pick the four-parameter typed method
        // rather than the three-parameter one.
        onShow(metadata, (View) view, context, (Activity) info);
    }

    public void onShow(JSONObject metadata, View view, Object context, Activity activity) {
    }

    @Override
    public void onClick(JSONObject metadata, Object view, Object context, Object info) {
        onClick(metadata, (View) view, context, (Activity) info);
    }

    public void onClick(JSONObject metadata, View view, Object context, Activity activity) {
    }

    @Override
    public void onHide(JSONObject metadata, Object view, Object info) {
        onHide(metadata, (View) view, (Activity) info);
    }

    @Override
    public void onScroll(JSONObject metadata, Object view, Object info) {
        onScroll(metadata, (View) view, (Activity) info);
    }

    @Override
    public void onClick(JSONObject metadata, Object view, Object info) {
        onClick(metadata, (View) view, (Activity) info);
    }

    public void onClick(JSONObject metadata, View view, Activity activity) {
    }

    @Override
    public void onHide(JSONObject metadata, Object view, Object context, Object info) {
        onHide(metadata, (View) view, context, (Activity) info);
    }

    public void onHide(JSONObject metadata, View view, Activity activity) {
    }

    /**
     * Called only by the four-argument onHide above, so overriding the three-argument form does
     * not catch this event.
     */
    public void onHide(JSONObject metadata, View view, Object context, Activity activity) {
    }

    public void onScroll(JSONObject metadata, View view, Activity activity) {
    }
}

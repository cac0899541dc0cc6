/*
 * Declares what the bridge offers its callers: a Handler, timestamps and view state, string and
 * JSON helpers, reflective lookup of fields, methods and views, a MediaPlayer from a VideoView,
 * error reporting, and listener registration. Because it extends MediaHooks, every implementation
 * must also supply that interface's methods. No behaviour is defined here, so null handling,
 * threading and failure results come from the implementation.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface SdkHelper extends MediaHooks {
    @Deprecated Activity getActivity();

    Handler getHandler();

    long getTimestamp();

    View.OnClickListener getClickListener(View view);

    View.OnTouchListener getTouchListener(View view);

    SdkState getState();

    boolean isViewVisible(View view);

    WebView createWebView(Activity activity, int id, String name);

    PageConfig.Builder getSettings();

    ClassFilter.Builder getFilterConfig();

    /**
     * The plain string helpers take only strings, while the args variants further down pair a
     * string or object with a JSONArray of arguments.
     */
    String resolveUrl(String first, String second, UrlResolver resolver);

    String concatValues(String first, String second);

    List<String> splitOn(String text, String separator);

    List<String> splitValues(String text, String separator);

    String buildMessage(JSONObject object, JSONArray args);

    boolean isEnabled(JSONObject object);

    boolean matchesArgs(String text, JSONArray args);

    String formatObjectArgs(Object target, JSONArray args);

    String formatArgs(String text, JSONArray args);

    String encodeArgs(String text, JSONArray args);

    List<String> splitArgs(String text, JSONArray args);

    /**
     * mergeJson and updateJson return void, unlike the other JSON helpers here, which return a
     * JSONObject.
     */
    JSONObject wrapJson(JSONObject object, boolean flag);

    JSONObject copyJson(JSONObject object);

    void mergeJson(JSONObject target, JSONObject source, boolean flag);

    JSONObject transformJson(JSONObject object);

    void updateJson(JSONObject target, JSONObject source);

    JSONObject getJsonData();

    int compareStrings(String first, String second);

    String sanitize(String text);

    <T> T readField(Class type, Object target, ClassFilter filter, T defaultValue) throws Exception;

    String getStringField(Class type, String name);

    String readStringField(Object target, String name);

    <T> Field findFieldByFilter(Class type, ClassFilter filter);

    /**
     * Field lookups take either a Class or an instance, and select by name, by ClassFilter or by
     * field type; readField throws checked exceptions, and the others declare none.
     */
    Field[] getDeclaredFields(Object target, boolean flag);

    Field findDeclaredField(Class type, String name);

    @Deprecated <T> Field findFieldByType(Class type, Class<T> fieldType);

    @Deprecated <T> Field findField(Class type, Class<T> fieldType);

    @Deprecated <T> Field findFieldOfType(Object target, Class<T> fieldType);

    <E extends View> E findViewOfType(View root, Class<E> viewType, boolean flag);

    List<Field> findFields(Class type, ClassFilter filter);

    /**
     * Method lookups come in single and list forms, one pair starting from an instance and one
     * from a Class, and each is selected by a PageConfig.
     */
    Method findMethod(Object target, PageConfig config);

    Method findMethodByName(Class type, PageConfig config);

    List<Method> findMethods(Object target, PageConfig config);

    List<Method> findMethodsByFilter(Class type, PageConfig config);

    List<String> filterNames(Object target, List<String> names, int limit);

    MediaPlayer getMediaPlayer(VideoView videoView);

    /**
     * reportError takes the same three strings and Throwable as logError, plus a JSON details
     * object and a boolean flag.
     */
    void reportError(String first, String second, String third, Throwable error, JSONObject details, boolean flag);

    void logError(String first, String second, String third, Throwable error);

    /**
     * Registration and removal are split into two calls, so a caller that registers a listener
     * must keep a reference to it to unregister it.
     */
    void registerListener(SdkListener listener);

    void unregisterListener(SdkListener listener);
}

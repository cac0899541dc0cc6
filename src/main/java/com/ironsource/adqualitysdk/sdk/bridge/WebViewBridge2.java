/*
 * Adapts the untyped JsonCallbackHandler callbacks to typed WebView and Activity hooks by casting
 * and delegating; every hook here is empty, so a subclass overrides only what it needs. The
 * pairing does not follow the names: dispatchLoad calls handleRefresh and dispatchShow calls
 * handleLoad, so an override must follow the mapping in the code. An argument of the wrong type
 * throws ClassCastException before any hook runs, while null passes through.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewBridge2
  implements JsonCallbackHandler
{
  @Override
  public void dispatchLoad(JSONObject json, Object webView, Object activity)
  {
    handleRefresh(json, (WebView)webView, (Activity)activity);
  }
  
  /**
   * The three-argument dispatchClose reaches handlePause, and the four-argument one reaches
   * handleRefreshWithArg.
   */
  @Override
  public void dispatchClose(JSONObject json, Object webView, Object activity)
  {
    handlePause(json, (WebView)webView, (Activity)activity);
  }
  
  /**
   * The extra argument is passed on uncast, so its type is whatever the caller supplied.
   */
  @Override
  public void dispatchClose(JSONObject json, Object webView, Object extra, Object activity)
  {
    handleRefreshWithArg(json, (WebView)webView, extra, (Activity)activity);
  }
  
  /**
   * Both dispatchRefresh overloads land in differently named hooks: handleShow and
   * handleCloseWithArg.
   */
  @Override
  public void dispatchRefresh(JSONObject json, Object webView, Object activity)
  {
    handleShow(json, (WebView)webView, (Activity)activity);
  }
  
  @Override
  public void dispatchRefresh(JSONObject json, Object webView, Object extra, Object activity)
  {
    handleCloseWithArg(json, (WebView)webView, extra, (Activity)activity);
  }
  
  /**
   * dispatchPause reaches handleClose.
   */
  @Override
  public void dispatchPause(JSONObject json, Object webView, Object activity)
  {
    handleClose(json, (WebView)webView, (Activity)activity);
  }
  
  @Override
  public void dispatchShow(JSONObject json, Object webView, Object activity)
  {
    handleLoad(json, (WebView)webView, (Activity)activity);
  }
  
  @Override
  public void dispatchShow(JSONObject json, Object webView, Object extra, Object activity)
  {
    handleShowWithArg(json, (WebView)webView, extra, (Activity)activity);
  }
  
  /**
   * Each hook below does nothing by default, so an event without an override is silently ignored.
   */
  public void handleLoad(JSONObject json, WebView webView, Activity activity) {}
  
  public void handleClose(JSONObject json, WebView webView, Activity activity) {}
  
  public void handleCloseWithArg(JSONObject json, WebView webView, Object extra, Activity activity) {}
  
  public void handleRefresh(JSONObject json, WebView webView, Activity activity) {}
  
  public void handleRefreshWithArg(JSONObject json, WebView webView, Object extra, Activity activity) {}
  
  public void handlePause(JSONObject json, WebView webView, Activity activity) {}
  
  public void handleShow(JSONObject json, WebView webView, Activity activity) {}
  
  public void handleShowWithArg(JSONObject json, WebView webView, Object extra, Activity activity) {}
}

/*
 * Forwards ad lifecycle events to the Unity side through UnityBridge and keeps no state of its
 * own. Each per-event method makes exactly one matching UnityBridge call, and the four send entry
 * points turn a numeric ad type into one of those calls. Opened, closed and completed events, and
 * the conversion model update, have no numeric entry point, so callers must invoke those methods
 * by name. Every call runs synchronously on the caller's thread.
 */
package com.seltevel.events;

import com.seltevel.unity.UnityBridge;

/**
 * Static facade that forwards ad lifecycle callbacks to UnityBridge, one method per ad type and
 * event, plus entry points that pick the type from its number.
 */
public class EventDispatcher {

    /**
     * Reached either directly or from sendAdLoadedEvent with type 1.
     */
    public static void staticLoaded() {
        UnityBridge.onStaticLoaded();
    }

    /**
     * No case in the send entry points maps to an opened event, so only direct callers reach this.
     */
    public static void staticOpened() {
        UnityBridge.onStaticOpened();
    }

    public static void staticClicked() {
        UnityBridge.onStaticClicked();
    }

    /**
     * Closed has no numeric entry point either; only direct calls report it to Unity.
     */
    public static void staticClosed() {
        UnityBridge.onStaticClosed();
    }

    public static void staticNoFill() {
        UnityBridge.onStaticNoFill();
    }

    /**
     * The message goes to Unity as given, with no formatting or null check here; sendErrorEvent
     * with type 1 lands here.
     */
    public static void staticError(String message) {
        UnityBridge.onStaticError(message);
    }

    //video interstitial callbacks
    public static void videoInterstitialLoaded() {
        // Type 3 in the entry points resolves to this video interstitial group, which adds a
        // completed event that static ads lack.
        UnityBridge.onVideoInterstitialLoaded();
    }

    public static void videoInterstitialOpened() {
        UnityBridge.onVideoInterstitialOpened();
    }

    public static void videoInterstitialClosed() {
        UnityBridge.onVideoInterstitialClosed();
    }

    /**
     * None of the send entry points map to completed, so it fires only when called by name.
     */
    public static void videoInterstitialCompleted() {
        UnityBridge.onVideoInterstitialCompleted();
    }

    public static void videoInterstitialClicked() {
        UnityBridge.onVideoInterstitialClicked();
    }

    public static void videoInterstitialNoFill() {
        UnityBridge.onVideoInterstitialNoFill();
    }

    /**
     * The message passes through untouched, as in every other error method.
     */
    public static void videoInterstitialError(String message) {
        UnityBridge.onVideoInterstitialError(message);
    }

    //video callback
    public static void videoLoaded() {
        // Type 2 in every entry point resolves to these plain video methods, not to the
        // interstitial ones above.
        UnityBridge.onVideoLoaded();
    }

    public static void videoOpened() {
        UnityBridge.onVideoOpened();
    }

    public static void videoClosed() {
        UnityBridge.onVideoClosed();
    }

    public static void videoCompleted() {
        UnityBridge.onVideoCompleted();
    }

    public static void videoClicked() {
        UnityBridge.onVideoClicked();
    }

    public static void videoNoFill() {
        UnityBridge.onVideoNoFill();
    }

    public static void videoError(String message) {
        UnityBridge.onVideoError(message);
    }

    //playable callback

    public static void playableLoaded() {
        // Type 5 maps to the playable methods; like video, its opened, closed and completed events
        // are reached only by name.
        UnityBridge.onPlayableLoaded();
    }

    public static void playableOpened() {
        UnityBridge.onPlayableOpened();
    }

    public static void playableClosed() {
        UnityBridge.onPlayableClosed();
    }

    public static void playableCompleted() {
        UnityBridge.onPlayableCompleted();
    }

    public static void playableClicked() {
        UnityBridge.onPlayableClicked();
    }

    public static void playableNoFill() {
        UnityBridge.onPlayableNoFill();
    }

    public static void playableError(String message) {
        UnityBridge.onPlayableError(message);
    }

    // PANEL callback
    public static void panelLoaded() {
        // Panel is type 4 and has no opened, closed or completed event; panelShow is reached only
        // by direct calls.
        UnityBridge.onPanelLoaded();
    }

    public static void panelShow() {
        UnityBridge.onPanelShow();
    }

    /**
     * Named panelClick rather than panelClicked, yet sendAdClickEvent with type 4 calls it.
     */
    public static void panelClick() {
        UnityBridge.onPanelClick();
    }

    public static void panelNoFill() {
        UnityBridge.onPanelNoFill();
    }

    /**
     * Sits among the panel callbacks but belongs to no ad type and no entry point, so callers must
     * invoke it directly.
     */
    public static void conversionModelUpdate() {
        UnityBridge.onConversionModelUpdate();
    }

    public static void panelError(String message) {
        UnityBridge.onPanelError(message);
    }

    // Entry Points
    // Ad types: 1 static, 2 video, 3 video interstitial, 4 panel, 5 playable

    public static void sendAdLoadedEvent(int adType) {
        // Types outside 1..5 fall through every case and are silently dropped; no event reaches
        // Unity.
        switch (adType) {
            // For example, sendAdLoadedEvent(2) calls videoLoaded, which calls
            // UnityBridge.onVideoLoaded; each case breaks, so exactly one event is sent.
            case 1:
                staticLoaded();
                break;
            case 2:
                videoLoaded();
                break;
            case 3:
                videoInterstitialLoaded();
                break;
            case 4:
                panelLoaded();
                break;
            case 5:
                playableLoaded();
                break;
        }
    }

    /**
     * Same type mapping as sendAdLoadedEvent; unknown types do nothing.
     */
    public static void sendAdClickEvent(int adType) {
        // Type 4 resolves to panelClick, the only click method without the Clicked suffix.
        switch (adType) {
            case 1:
                staticClicked();
                break;
            case 2:
                videoClicked();
                break;
            case 3:
                videoInterstitialClicked();
                break;
            case 4:
                panelClick();
                break;
            case 5:
                playableClicked();
                break;
        }
    }

    /**
     * Same type mapping as sendAdLoadedEvent.
     */
    public static void sendNoFillEvent(int adType) {
        // An out-of-range type such as 0 or 6 matches no case, so the no-fill report is lost
        // without any log.
        switch (adType) {
            case 1:
                staticNoFill();
                break;
            case 2:
                videoNoFill();
                break;
            case 3:
                videoInterstitialNoFill();
                break;
            case 4:
                panelNoFill();
                break;
            case 5:
                playableNoFill();
                break;
        }
    }

    /**
     * The error string is passed through unchanged, null included; unknown types drop it.
     */
    public static void sendErrorEvent(int adType, String error) {
        // For example, sendErrorEvent(5, "timeout") reaches
        // UnityBridge.onPlayableError("timeout").
        switch (adType) {
            case 1:
                staticError(error);
                break;
            case 2:
                videoError(error);
                break;
            case 3:
                videoInterstitialError(error);
                break;
            case 4:
                panelError(error);
                break;
            case 5:
                playableError(error);
                break;
        }
    }
}

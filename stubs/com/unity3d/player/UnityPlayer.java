package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player (the host program, not rebuilt here). It holds the
 * activity Unity runs in and writes each message that the plug-in sends to a Unity object to
 * logcat under the tag "Unity", as "object.method(message)", so a run or a test can read what
 * Unity would have received.
 */
public class UnityPlayer {

    /**
     * Stays null unless assigned, unlike Unity, which sets it to its activity.
     */
    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + "(" + message + ")");
    }
}

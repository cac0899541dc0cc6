package com.seltevel.tools.utils;

import com.seltevel.tools.utils.DataStructures.EventData;
import com.unity3d.player.UnityPlayer;

/**
 * Sends TutoTools events to Unity: the method named after the event, on the Unity object
 * "TutoTools", with the event's data as the message.
 */
public class EventDispatcher {

    public static final String UNITY_OBJECT_NAME = "TutoTools";

    public static void dispatch(EventData event) {
        Logger.d("EventDispatcher::dispatch " + event.getEvent());
        // The method name is the event name, so Unity gets "Method()" style calls. A null payload
        // arrives as the empty string.
        UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, event.getEvent(), event.getData() == null ? "" : event.getData());
    }
}

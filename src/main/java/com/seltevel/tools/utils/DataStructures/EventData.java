package com.seltevel.tools.utils.DataStructures;

/**
 * A TutoTools event for Unity: the event name and its payload.
 */
public class EventData {

    /**
     * Both fields may be null; EventDispatcher sends a null payload as an empty string.
     */
    private final String event;
    private final String data;

    /**
     * Holds both values exactly as given, with no checks.
     */
    public EventData(String event, String data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}

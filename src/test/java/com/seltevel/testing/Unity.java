package com.seltevel.testing;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the Unity stand-in received: its log lines, "object.method(message)". */
public class Unity {

    public static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits up to ten seconds for a message that starts with the prefix, and returns it. */
    public static String await(String prefix) throws InterruptedException {
        // A hundred tries, 100 ms apart, make up the ten seconds. Each try reads the whole log
        // again.
        for (int i = 0; i < 100; i++) {
            for (String message : messages()) {
                if (message.startsWith(prefix)) return message;
            }
            Thread.sleep(100);
        }
        fail("Unity never received " + prefix + " in " + messages());
        // This line is never reached because fail throws, but Java still needs a return statement.
        return null;
    }
}

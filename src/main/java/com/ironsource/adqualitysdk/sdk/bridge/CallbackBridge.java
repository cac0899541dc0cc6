/*
 * Script-facing operations for creating and running callbacks. createTask and createFunction look
 * up a named function with findFunction. They wrap it, bound to the caller's CallScope and
 * BridgeContext, as a DeferredCall (a ScriptTask) or a FunctionCallback (a ScriptFunction). The
 * other operations take such an object back as an argument. They either hand it to BridgeContext
 * to submit, schedule, cancel, add, remove or schedule once, or run a ScriptFunction with a
 * sublist of the arguments. A failed lookup is logged under the context's tag and gives null
 * instead of an exception.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.widget.ExpandableListView;

import java.util.List;

public final class CallbackBridge extends BridgeBase {

    private static int toggle = 1;

    private static int counter = 0;
    private static long xorKey = -6120295864593070884L;

    /**
     * Every task operation below reads its ScriptTask from argument 0 through this helper.
     */
    private static ScriptTask getTask(List<Object> list) {
        int i = counter + 101;
        toggle = i % 128;
        int i1 = i % 2;
        ScriptTask scriptTask = getArg(list, 0, ScriptTask.class);
        int i2 = toggle + 121;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return scriptTask;
    }

    // Delay in the second argument if it is an Integer, else in the third, else 0.
    private static long getDelay(List<Object> list) {
        long j = 0L;
        int intValue;
        // Index 1 is tested with hasArg before it is read, so a value there that is not an Integer
        // is skipped and index 2 is tried instead.
        if ((list.size() > 1 ? 1 : 0) != 0) {
            int i = toggle + 47;
            counter = i % 128;
            int i1 = i % 2;
            if ((hasArg(list, 1, Integer.class) ? 78 : 40) != 40) {
                int i2 = counter + 49;
                toggle = i2 % 128;
                int i3 = i2 % 2;
                intValue = getArg(list, 1, Integer.class).intValue();
                long j2 = intValue;
                return j2;
            }
        }
        // For example, [task, "x"] yields 0, and [task, "x", 500] reaches the read below and
        // yields 500.
        if (list.size() <= 2) {
            return j;
        }
        // Unlike index 1, this position is not tested with hasArg before it is read as an Integer.
        intValue = getArg(list, 2, Integer.class).intValue();
        j = intValue;
        return j;
    }

    /**
     * Argument 0 names the function. The arguments after it (getArgs from index 1) become the
     * task's stored list, and DeferredCall.run puts the task itself in front of that list on each
     * run.
     */
    public final ScriptTask createTask(BridgeContext scriptContext, List<Object> list, CallScope scriptScope) {
        DeferredCall deferredCall;
        try {
            FunctionResolver findFunction = findFunction(scriptContext, getArg(list, 0, String.class));
            deferredCall = new DeferredCall(getArgs(list, 1), findFunction, scriptScope, scriptContext);
        } catch (Exception e) {
            String tag = scriptContext.getTag();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorLogger.logError(tag, decryptString("", (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 7213).intern(), e);
            return null;
        }
        int i = toggle + 43;
        counter = i % 128;
        int i2 = i % 2;
        return deferredCall;
    }

    /**
     * Passes the task to the static BridgeContext.cancel and returns null to the script.
     */
    public final Object cancel(List<Object> list) {
        int i = counter + 111;
        toggle = i % 128;
        if ((i % 2 == 0 ? 38 : 42) != 42) {
            BridgeContext.cancel(getTask(list));
            try {
                int i1 = 95 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            BridgeContext.cancel(getTask(list));
        }
        return null;
    }

    /**
     * Hands the task to the static BridgeContext.submit without a delay.
     */
    public final Object submit(List<Object> list) {
        int i = counter + 87;
        toggle = i % 128;
        int i1 = i % 2;
        BridgeContext.submit(getTask(list));
        int i2 = counter + 35;
        toggle = i2 % 128;
        if ((i2 % 2 == 0 ? 59 : 23) != 23) {
            try {
                ((CallbackBridge) null).superHashCode();
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    /**
     * Uses the static BridgeContext.schedule, with the delay resolved by getDelay from argument 1
     * or 2.
     */
    public final Object schedule(List<Object> list) {
        int i = counter + 17;
        toggle = i % 128;
        int i1 = i % 2;
        BridgeContext.schedule(getTask(list), getDelay(list));
        int i2 = toggle + 35;
        counter = i2 % 128;
        if ((i2 % 2 != 0 ? 34 : 0) != 34) {
            return null;
        }
        try {
            int i3 = 58 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Unlike submit and schedule, this goes through the caller's own context instance rather than
     * a static BridgeContext method.
     */
    public final Object addTask(BridgeContext scriptContext, List<Object> list) {
        int i = counter + 117;
        toggle = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            scriptContext.addTask(getTask(list));
        } else {
            scriptContext.addTask(getTask(list));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    /**
     * Removes the task from the caller's context instance.
     */
    public final Object removeTask(BridgeContext scriptContext, List<Object> list) {
        int i = toggle + 35;
        counter = i % 128;
        int i1 = i % 2;
        scriptContext.removeTask(getTask(list));
        int i2 = counter + 89;
        toggle = i2 % 128;
        if ((i2 % 2 == 0 ? 34 : 22) != 22) {
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    /**
     * Calls scheduleOnce on the context instance, with the same delay rules as schedule.
     */
    public final Object scheduleOnce(BridgeContext scriptContext, List<Object> list) {
        int i = toggle + 37;
        counter = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        if ((i1 != 0 ? 1 : 0) != 0) {
            scriptContext.scheduleOnce(getTask(list), getDelay(list));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            scriptContext.scheduleOnce(getTask(list), getDelay(list));
        }
        int i3 = toggle + 101;
        counter = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : i2) != 0) {
            return null;
        }
        try {
            int i4 = 7 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Uses the same lookup as createTask but stores no arguments. The function later receives
     * whatever list is passed to execute.
     */
    public final Object createFunction(BridgeContext scriptContext, List<Object> list, CallScope scriptScope) {
        int i = 0;
        FunctionCallback functionCallback;
        try {
            FunctionResolver findFunction = findFunction(scriptContext, getArg(list, 0, String.class));
            functionCallback = new FunctionCallback(findFunction, scriptScope, scriptContext);
        } catch (Exception e) {
            ErrorLogger.logError(scriptContext.getTag(), decryptString("", 9719 - Color.red(0)).intern(), e);
            return null;
        }
        int i1 = toggle + 63;
        counter = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : i) != 1) {
            try {
                ((CallbackBridge) null).superHashCode();
                return functionCallback;
            } catch (Throwable th) {
                throw th;
            }
        }
        return functionCallback;
    }

    /**
     * Runs a ScriptFunction found in the list and returns its value to the script. The function
     * gets a sublist of the other arguments, made by getArgs.
     */
    public final Object call(List<Object> list) {
        ScriptFunction scriptFunction;
        List<Object> list2;
        int i = counter + 61;
        toggle = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            scriptFunction = getArg(list, 0, ScriptFunction.class);
            list2 = getArgs(list, 1);
        } else {
            scriptFunction = getArg(list, 1, ScriptFunction.class);
            list2 = getArgs(list, 0);
        }
        return scriptFunction.execute(list2);
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(String str, int i) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // Footer.key and Footer.index are shared statics written by each call, so the lock keeps
        // concurrent decodes from overwriting each other's state.
        synchronized (Footer.lock) {
            Footer.key = i;
            char[] cArr = new char[charArray.length];
            Footer.index = 0;
            while (Footer.index < charArray.length) {
                // Each character is XORed with its index times the key and with xorKey. The char
                // cast keeps only the low 16 bits of the result.
                cArr[Footer.index] = (char) (charArray[Footer.index] ^ (Footer.index * Footer.key) ^ xorKey);
                Footer.index++;
            }
            str = new String(cArr);
        }
        return str;
    }

    /**
     * Returns the identity hash from Object through super.hashCode().
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Handles invoker creation, reflective resolution through the context, field references filtered
 * by a Bridge's store, and VideoView state. executeCall builds on createAsyncCall: it obtains the
 * field reference and returns its current value, or null when no reference is produced.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.VideoView;

import java.util.List;

public final class ViewHandlers extends BaseHandler {
    public static Bridge.Invoker newRequest(List<Object> list) {
        // The Integer at index 1 is unboxed, so a null there throws NullPointerException.
        return new Bridge.Invoker(getArg(list, 0, List.class), ((Integer) getArg(list, 1, Integer.class)).intValue());
    }

    /**
     * The accepted shapes are (Class, ClassFilter[, extra]) and (Class, target, ClassFilter[,
     * extra]). A single-element list leaves even the class null, and a two-element list whose
     * second element is not a ClassFilter sets only the class.
     */
    public static Object invokeReflective(BridgeContext context, List<Object> list) {
        Class cls = null;
        Object target = null;
        ClassFilter filter = null;
        Object extra = null;
        if (list.size() > 1) {
            cls = getArg(list, 0, Class.class);
            if (list.get(1) instanceof ClassFilter) {
                filter = getArg(list, 1, ClassFilter.class);
                if (list.size() > 2) {
                    extra = getArg(list, 2, Object.class);
                }
            } else if (list.size() > 2) {
                target = getArg(list, 1, Object.class);
                filter = getArg(list, 2, ClassFilter.class);
                if (list.size() > 3) {
                    extra = getArg(list, 3, Object.class);
                }
            }
        }
        return context.resolve(cls, target, filter, extra);
    }

    public final <T> FieldReference<T> createAsyncCall(final CallScope scope, final BridgeContext context, List<Object> list) {
        Object arg = getArg(list, 0, Object.class);
        final Bridge bridge = getArg(list, 1, Bridge.class);
        final List<Object> extraArgs = getListArg(list, 2);
        if (bridge != null) {
            // Whenever the filter is asked to accept a FieldReference, it defers to the Bridge's
            // store, passing the scope, context and extra arguments captured here.
            return (FieldReference<T>) context.getHost().getFieldRef(arg, bridge.create(new FieldFilter() {
                @Override
                public final boolean accept(FieldReference fieldReference) {
                    return bridge.getStore().matches(fieldReference, scope, context, extraArgs);
                }
            }));
        }
        // Without a Bridge in argument 1, nothing is asked of the host and null is returned.
        return null;
    }

    public final Object executeCall(CallScope scope, BridgeContext context, List<Object> list) {
        FieldReference createAsyncCall = createAsyncCall(scope, context, list);
        if (createAsyncCall != null) {
            return createAsyncCall.getValue();
        }
        return null;
    }

    public static Object getVideoViewState(BridgeContext context, List<Object> list) {
        return context.getVideoState((VideoView) getArg(list, 0, VideoView.class));
    }
}

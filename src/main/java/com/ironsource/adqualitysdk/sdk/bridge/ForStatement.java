/*
 * Models a for-loop node of an interpreted statement tree: execute runs the head expression once,
 * tests tail before each pass, runs inner, then runs the footer. toString rebuilds the loop's text
 * by putting separators between the four parts, and each separator is decoded at run time by
 * unscramble. equals and hashCode compare all four parts, treating null parts as equal only to
 * null. unscramble writes the shared static XorState fields, so it holds XorState.lock while it
 * works.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;

public final class ForStatement extends Statement {
    /**
     * mask is XORed into every decoded character, so changing it changes every separator toString
     * emits.
     */
    private static long mask = -4219645732057301874L;
    private Expression head;
    private Expression tail;
    private Expression footer;
    private Statement inner;

    public ForStatement(final Expression head, final Expression tail, final Expression footer, final Statement inner) {
        this.head = head;
        this.tail = tail;
        this.footer = footer;
        this.inner = inner;
    }

    // Runs head once, then inner while tail holds, running footer after each pass.
    // A done result ends the loop with an empty result; an aborted result is passed on.
    @Override
    public final Result execute(final CallScope scope, final BridgeContext context) {
        // The loop ends once tail's result is not a success; footer runs only after a pass that
        // neither finished nor aborted, since both cases return first.
        for (resolve(head, scope, context); tail.evaluate(scope, context).isSuccess(); resolve(footer, scope, context)) {
            final Result result = inner.execute(scope, context);
            // Done is checked before aborted, so a result flagged both ways ends the loop with an
            // empty result instead of being passed on.
            if (result.isDone()) {
                return new Result(null);
            }
            if (result.isAborted()) {
                return result;
            }
        }

        // Return an empty result.
        return new Result(null);
    }

    /**
     * A missing head or footer counts as an empty result, which allows loops that omit either
     * part.
     */
    private static Result resolve(Expression node, CallScope scope, BridgeContext context) {
        return (node != null) ? node.evaluate(scope, context) : new Result(null);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();

        builder.append(unscramble("", 48073 - TextUtils.indexOf("", "", 0, 0)).intern());
        if (head != null) {
            builder.append(head);
        }

        builder.append(unscramble("", 26141 - Color.alpha(0)).intern());
        builder.append(tail);

        builder.append(unscramble("", Color.rgb(0, 0, 0) + 16803357).intern());

        // Only footer and head are guarded; StringBuilder appends the text "null" for a null tail
        // or inner.
        if (!(footer == null)) {
            builder.append(footer);
        }

        builder.append(unscramble("", MotionEvent.axisFromString("") + 12822).intern());
        builder.append(inner);
        return builder.toString();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ForStatement loop = (ForStatement) o;
        if (head != null ? !head.equals(loop.head) : loop.head != null) {
            return false;
        }
        if (tail != null ? !tail.equals(loop.tail) : loop.tail != null) {
            return false;
        }
        if (footer != null ? !footer.equals(loop.footer) : loop.footer != null) {
            return false;
        }
        return (inner != null ? inner.equals(loop.inner) : loop.inner == null);
    }

    @Override
    public final int hashCode() {
        // Null parts add 0 and the rest combine with factor 31, so objects that are equal get
        // equal hashes.
        int result = (head != null ? head.hashCode() : 0);
        result = 31 * result + (tail != null ? tail.hashCode() : 0);
        result = 31 * result + (footer != null ? footer.hashCode() : 0);

        return 31 * result + (inner != null ? inner.hashCode() : 0);
    }

    /**
     * Each output char is the input char XOR (index times key) XOR mask, narrowed to 16 bits; at
     * index 0 only the mask applies, and an empty textdata gives an empty string.
     */
    private static String unscramble(String textdata, int icountkey) {
        char[] text = textdata != null ? textdata.toCharArray() : null;

        synchronized (XorState.lock) {
            XorState.key = icountkey;
            char[] enc_text = new char[text.length];
            for (XorState.index = 0; XorState.index < text.length; XorState.index++) {
                enc_text[XorState.index] = (char) (int) (text[XorState.index] ^ XorState.index * XorState.key ^ mask);
            }
            return new String(enc_text);
        }
    }
}

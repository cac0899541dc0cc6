/*
 * Runs child statements in order inside one new child scope. It stops at the first result that
 * reports isTrue, isAbort or isHalt and returns that result; otherwise it returns the last child's
 * result, or a Result wrapping null for an empty block. toString wraps each child's text in fixed
 * decoded pieces. equals and hashCode compare the children arrays element by element through
 * Arrays.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

public final class BlockStatement extends Statement {
  /**
   * Key that decodeString XORs into every character.
   */
  private static long key = -4628277283655906631L;
  private static int opCount = 1;
  private static int flipCount;
  /**
   * Child statements in execution order, copied out of the constructor's list so later changes to
   * that list do not alter the block.
   */
  private Statement[] children;

  public BlockStatement (List<Statement> handlers) {
    // Sizing the array to handlers.size() lets toArray fill this exact array.
    this.children = new Statement[handlers.size()];
    handlers.toArray(this.children);
  }

  @Override
  public final Result execute(CallScope scope, BridgeContext ctx) {
    // Result returned unchanged when there are no children.
    Result rslt = new Result((Object) null);
    // One CallScope is built over the caller's scope on each execute call and shared by all
    // children of this run.
    CallScope innerScope = new CallScope(scope);
    Statement[] handlers = children;
    int length = handlers.length;

    for (int index = 0; index < length; index++) {
      int next = flipCount + 63;
      opCount = next % 128;

      if (next % 2 != 0) {
        rslt = handlers[index].execute(innerScope, ctx);
        // A result that reports isTrue ends the block at once and is passed up unchanged.
        if (rslt.isTrue()) {
          return rslt;
        }
      } else {
        rslt = handlers[index].execute(innerScope, ctx);
        boolean done = rslt.isTrue();
        try {
          int unused = 50 / 0;
        } catch (Throwable e) {
          throw e;
        }
        if (done) {
          return rslt;
        }
      }

      int nextOp = opCount + 43;
      flipCount = nextOp % 128;

      if (nextOp % 2 != 0) {
        boolean aborted = rslt.isAbort();
        try {
          int unused = 8 / 0;
        } catch (Throwable e) {
          throw e;
        }
        if (aborted) {
          return rslt;
        }
      } else if (rslt.isAbort()) {
        return rslt;
      }

      // a halted result stops the remaining handlers
      if (rslt.isHalt()) {
        return rslt;
      }
    }

    // No child stopped the block, so the last child's result is returned; children yielding r1
    // then r2 return r2.
    return rslt;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    // The fixed pieces of text all come from decodeString with computed offsets, and this opening
    // piece is appended once before any child.
    builder.append(decodeString("", AndroidCharacter.getMirror('0') + 13289).intern());
    Statement[] handlers = children;
    int length = handlers.length;
    int next = flipCount + 43;
    opCount = next % 128;

    int index = 0;
    while (index < length) {
      Statement child = handlers[index];
      // Each child's own toString output gets the same prefix and suffix.
      builder.append(decodeString("", AndroidCharacter.getMirror('0') + 23693).intern());
      builder.append(child.toString());
      long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
      // The offset adds the sign (-1, 0 or 1) of the packed position for group 0.
      builder.append(decodeString("",
              (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 35023).intern());
      index++;
      int nextFlip = flipCount + 91;
      opCount = nextFlip % 128;
    }

    // The closing piece follows the last child, so an empty block prints only the opening and
    // closing pieces.
    return builder.append(decodeString("", (android.os.Process.myTid() >> 22) + 16829).intern()).toString();
  }

  @Override
  public final boolean equals(Object other) {
    int next = flipCount + 33;
    opCount = next % 128;

    if (next % 2 == 0) {
      try {
        ((BlockStatement) null).superHashCode();
      } catch (Throwable e) {
        throw e;
      }
      if (this == other) {
        return true;
      }
    } else if (this == other) {
      return true;
    }

    // The exact-class check means only another BlockStatement can be equal.
    if (other != null && getClass() == other.getClass()) {
      BlockStatement that = (BlockStatement) other;
      Statement[] mine = children;
      Statement[] theirs = that.children;

      if (mine != null) {
        // Arrays.equals checks length and then each child with equals in order, so the same
        // statements in a different order are not equal.
        return Arrays.equals(mine, theirs);
      }

      if (theirs == null) {
        int nextFlip = flipCount + 125;
        opCount = nextFlip % 128;
        return nextFlip % 2 != 0;
      }

      int nextOp = opCount + 15;
      flipCount = nextOp % 128;
    }

    return false;
  }

  @Override
  public final int hashCode() {
    int counter = opCount;
    int next = counter + 11;
    flipCount = next % 128;

    // Arrays.hashCode combines the children's hashes in order, which matches the Arrays.equals
    // comparison in equals.
    Statement[] handlers = children;

    if (handlers == null) {
      return 0;
    }

    counter += 89;
    flipCount = counter % 128;
    int hash;

    if (counter % 2 != 0) {
      hash = Arrays.hashCode(handlers);
      try {
        int unused = 60 / 0;
      } catch (Throwable e) {
        throw e;
      }
    } else {
      hash = Arrays.hashCode(handlers);
    }

    return hash;
  }

  /* decodes an obfuscated string constant */
  private static String decodeString(final String strEncoded, final int decodeOffset) {
    char[] encoded = strEncoded != null ? strEncoded.toCharArray() : null;
    synchronized (XorState.lock) {
      // The offset and loop index live in shared XorState fields, so the lock keeps concurrent
      // decodes from overwriting each other's values.
      XorState.key = decodeOffset;
      final char[] decoded = new char[encoded.length];
      for (XorState.index = 0; XorState.index < encoded.length; ++XorState.index) {
        // Character i is XORed with i times the offset and with the class key, so i = 0 uses only
        // the key and i = 2 also mixes in 2 times the offset.
        decoded[XorState.index] = (char) (encoded[XorState.index] ^ XorState.index * XorState.key ^ key);
      }
      return new String(decoded);
    }
  }

  private int superHashCode() {
    return super.hashCode();
  }
}

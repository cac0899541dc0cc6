/*
 * Expression standing for null: evaluating it yields a Result wrapping null. The static
 * initializer creates one shared instance, and getInstance returns it. The static block must call
 * initKey before anything else, so that toString's decodeString sees the key already set. toString
 * returns fixed text decoded under the CharPermuter lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

public final class NullLiteral extends Expression {
  private static int flipCount = 1;
  /**
   * Set only by initKey, which the static initializer calls before the shared instance is created.
   */
  private static long key;
  private static NullLiteral instance;
  private static int opCount;

  static {
    initKey();
    instance = new NullLiteral();
    int next = flipCount + 33;
    opCount = next % 128;
  }

  public NullLiteral() {
    // Every instance is built with the same fixed ClientId arguments rather than one supplied by
    // the caller.
    super(ClientId.create("", -1));
  }

  /**
   * Synchronized on the class, so reads of instance and counter updates from different threads do
   * not interleave.
   */
  public static synchronized NullLiteral getInstance() {
    int next = opCount + 117;
    flipCount = next % 128;
    NullLiteral result;

    if (next % 2 == 0) {
      result = instance;
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    } else {
      result = instance;
    }

    return result;
  }

  @Override
  public final Result evaluate(CallScope scope, BridgeContext ctx) {
    // The result ignores scope and context entirely.
    Result result = new Result((Object) null);

    int next = opCount + 59;
    flipCount = next % 128;

    if (next % 2 == 0) {
      try {
        ((NullLiteral) null).superHashCode();
        return result;
      } catch (Throwable e) {
        throw e;
      }
    }

    return result;
  }

  @Override
  public final String toString() {
    int next = opCount + 13;
    flipCount = next % 128;

    String text = decodeString("", ExpandableListView.getPackedPositionType(0L)).intern();

    int nextFlip = flipCount + 59;
    opCount = nextFlip % 128;

    if (nextFlip % 2 != 0) {
      try {
        ((NullLiteral) null).superHashCode();
        return text;
      } catch (Throwable e) {
        throw e;
      }
    }

    return text;
  }

  /* decodes an obfuscated string constant */
  private static String decodeString(String encoded, int flags) {
    char[] strA = encoded != null ? encoded.toCharArray() : null;
    synchronized (CharPermuter.lock) {
      char[] strB = CharPermuter.permuteChars(key, strA, flags);
      // Same scheme as AddExpression.decodeString with this class's key: four seed characters,
      // then each later character is XORed with seed character index % 4 and with (index - 4)
      // times key. Only the characters after the seed are returned.
      CharPermuter.sharedIndexB = 4;
      while(CharPermuter.sharedIndexB < strB.length) {
        CharPermuter.sharedIndexA = CharPermuter.sharedIndexB -4;
        strB[CharPermuter.sharedIndexB] = (char) (strB[CharPermuter.sharedIndexB] ^ strB[CharPermuter.sharedIndexB % 4] ^ ((int)CharPermuter.sharedIndexA * key));
        CharPermuter.sharedIndexB++;
      }
      return new String(strB, 4, strB.length - 4);
    }
  }

  /**
   * Sets the key as a separate step; the static block calls it before creating the instance.
   */
  static void initKey() {
    key = -3266942387167421668L;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}

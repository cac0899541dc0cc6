/*
 * Evaluates an addition node: both operands are evaluated, then the result is a concatenation when
 * either value is a String, and a numeric sum otherwise. The sum is widened to the widest operand
 * type, with Double first, then Long, then int. symbol() returns the operator text, which
 * decodeString builds at call time under the CharPermuter lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class AddExpression extends BinaryExpression {
  /**
   * flipCount and opCount are static counters, and every update reduces them modulo 128, so they
   * stay within 0..127.
   */
  private static int flipCount = 1;
  private static int opCount;
  /**
   * Key passed to CharPermuter.permuteChars and also mixed into each character after the first
   * four in decodeString.
   */
  private static long decodeKey = -5900370746891943529L;

  public AddExpression(Expression left, Expression right, ClientId cid) {
    super(left, right, cid);
  }

  @Override
  public final Result evaluate(CallScope scope, BridgeContext ctx) {
    // Both operands are evaluated, left then right, before any type check, so each side's effects
    // happen even when concatenation is chosen.
    Result left = getLeft().evaluate(scope, ctx);
    Result right = getRight().evaluate(scope, ctx);

    if (!(left.getValue() instanceof String)) {
      int localOpCount = opCount + 11;
      flipCount = localOpCount % 128;

      if (!(right.getValue() instanceof String)) {
        // getNumber is reached only when neither value is a String.
        Number leftNum = left.getNumber();
        Number rightNum = right.getNumber();

        if (!(leftNum instanceof Double)) {
          int nextOpCount = opCount + 117;
          flipCount = nextOpCount % 128;

          if (!(rightNum instanceof Double)) {
            // int addition is used only when neither operand is a Long, so Integer 3 plus Integer
            // 4 gives int 7, while 3 plus 4L takes the long path and gives 7L. int addition wraps
            // on overflow, so Integer.MAX_VALUE plus 1 yields Integer.MIN_VALUE.
            if (!(leftNum instanceof Long) && !(rightNum instanceof Long)) {
              return new Result(leftNum.intValue() + rightNum.intValue());
            }

            return new Result(leftNum.longValue() + rightNum.longValue());
          }
        }

        // Reached when either number is a Double, so 1 plus 2.5 gives the double 3.5.
        Result sum = new Result(leftNum.doubleValue() + rightNum.doubleValue());
        int localFlipCount = flipCount + 109;
        opCount = localFlipCount % 128;

        if (localFlipCount % 2 != 0) {
          try {
            ((AddExpression) null).superHashCode();
            return sum;
          } catch (Throwable e) {
            throw e;
          }
        }

        return sum;
      }
    }

    // at least one operand is a string: concatenate
    return new Result(new StringBuilder().append(left.getValue()).append(right.getValue()).toString());
  }

  @Override
  public final String symbol() {
    int localFlipCount = flipCount + 61;
    opCount = localFlipCount % 128;
    // The shift by 8 drops the low eight bits of the touch slop, so any slop below 256 gives a
    // flags argument of 1.
    String symbol = decodeString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 1).intern();

    int nextOpCount = opCount + 49;
    flipCount = nextOpCount % 128;

    return symbol;
  }

  /* decodes an obfuscated string constant */
  private static String decodeString(String strs, int flags) {
    // A null input leaves strA null, and it is passed to permuteChars as is.
    char[] strA = strs != null ? strs.toCharArray() : null;
    int len1 = 4;
    synchronized (CharPermuter.lock) {
      char[] strB = CharPermuter.permuteChars(decodeKey, strA, flags);
      // Decoding starts at index 4 because the first four characters serve as a seed block and are
      // not returned.
      CharPermuter.sharedIndexB = len1;
      while (CharPermuter.sharedIndexB < strB.length) {
        CharPermuter.sharedIndexA = CharPermuter.sharedIndexB - len1;
        // Each later character is XORed with the seed character at index % 4 and with the low bits
        // of (index - 4) times decodeKey. For example, index 6 uses seed character 2 and
        // multiplier 2.
        strB[CharPermuter.sharedIndexB] = (char) (strB[CharPermuter.sharedIndexB] ^ strB[CharPermuter.sharedIndexB % len1] ^ ((int) CharPermuter.sharedIndexA * decodeKey));
        CharPermuter.sharedIndexB++;
      }
      // Only the characters after the four seed characters are returned, so an array of length n
      // yields n - 4 characters.
      return new String(strB, len1, strB.length - len1);
    }
  }

  private int superHashCode() {
    return super.hashCode();
  }
}

/*
 * Logical OR of two sub-expressions with short-circuiting: the right side is evaluated only when
 * the left converts to false through toBoolean. The result is a boolean Result, not either
 * operand's value. symbol() returns the operator text from decodeInts, a 16-round block routine
 * over pairs of ints. It uses keyTable and CryptoUtil's shared scratch fields under
 * CryptoUtil.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public final class OrExpression extends BinaryExpression {
  private static int flipCount = 1;
  private static int counter;
  private static int[] keyTable = new int[]{};

  public OrExpression(Expression left, Expression right, ClientId cid) {
    super(left, right, cid);
  }

  @Override
  public final Result evaluate(CallScope scope, BridgeContext ctx) {
    // Java's || skips getRight().evaluate when the left is true, so the right operand's effects
    // happen only when the left is false.
    return new Result(getLeft().evaluate(scope, ctx).toBoolean() || getRight().evaluate(scope, ctx).toBoolean());
  }

  @Override
  public final String symbol() {
    int localCounter = counter + 77;
    flipCount = localCounter % 128;
    String symbol;

    // Both branches pass the same int pair; only the length argument, computed from
    // resolveSizeAndState, differs.
    if (localCounter % 2 == 0) {
      symbol = decodeInts(new int[] {
              553991314, -843122545
      }, 4 - View.resolveSizeAndState(0, 0, 1)).intern();
    } else {
      symbol = decodeInts(new int[] {
              553991314, -843122545
      }, View.resolveSizeAndState(0, 0, 0) + 2).intern();
    }

    int nextFlipCount = flipCount + 101;
    counter = nextFlipCount % 128;

    return symbol;
  }

  /* decodes an obfuscated string constant */
  private static String decodeInts(final int[] blockData, final int length) {
    String decoded;

    synchronized (CryptoUtil.lock) {
      final char[] array = new char[4];
      // The output holds two chars per input int, so a two-int block fills four chars.
      final char[] array2 = new char[blockData.length << 1];
      // The key table is cloned so the reversals inside the loop never alter keyTable itself.
      final int[] array3 = OrExpression.keyTable.clone();

      // Each step reads two ints, so the input must have even length.
      for (CryptoUtil.scratchB = 0; CryptoUtil.scratchB < blockData.length; CryptoUtil.scratchB += 2) {
        array[0] = (char)(blockData[CryptoUtil.scratchB] >> 16);
        array[1] = (char)blockData[CryptoUtil.scratchB];
        array[2] = (char)(blockData[CryptoUtil.scratchB + 1] >> 16);
        array[3] = (char)blockData[CryptoUtil.scratchB + 1];
        // Each int is split into its high and low 16-bit halves and rebuilt, giving the left half
        // in scratchC and the right half in scratchA.
        CryptoUtil.scratchC = (array[0] << 16) + array[1];
        CryptoUtil.scratchA = (array[2] << 16) + array[3];
        // The table is reversed before the rounds and reversed back after them, so each block uses
        // the keys in reverse order and the clone returns to its original order by the end of each
        // iteration.
        CryptoUtil.reverseInts(array3);
        // Each of the 16 rounds XORs the left half with a key word, passes it through
        // substituteWord into the right half, and then swaps the halves.
        for (int i = 0; i < 16; ++i) {
          CryptoUtil.scratchA = CryptoUtil.substituteWord(CryptoUtil.scratchC ^= array3[i]) ^ CryptoUtil.scratchA;
          final int swap = CryptoUtil.scratchC;
          CryptoUtil.scratchC = CryptoUtil.scratchA;
          CryptoUtil.scratchA = swap;
        }
        // Undoes the last round's swap, then XORs in key words 16 and 17, so the table needs at
        // least 18 entries.
        final int swap2 = CryptoUtil.scratchC;
        CryptoUtil.scratchC = CryptoUtil.scratchA;
        CryptoUtil.scratchA = swap2;
        CryptoUtil.scratchA = swap2 ^ array3[16];
        CryptoUtil.scratchC ^= array3[17];
        array[0] = (char)(CryptoUtil.scratchC >>> 16);
        array[1] = (char)CryptoUtil.scratchC;
        array[2] = (char)(CryptoUtil.scratchA >>> 16);
        array[3] = (char)CryptoUtil.scratchA;
        CryptoUtil.reverseInts(array3);
        array2[CryptoUtil.scratchB << 1] = array[0];
        array2[(CryptoUtil.scratchB << 1) + 1] = array[1];
        array2[(CryptoUtil.scratchB << 1) + 2] = array[2];
        array2[(CryptoUtil.scratchB << 1) + 3] = array[3];
      }

      // Only the first length chars are kept, so length must not exceed twice the input size.
      decoded = new String(array2, 0, length);
    }

    return decoded;
  }
}

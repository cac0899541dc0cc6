/*
 * String literal whose text passes through StringPool.intern before it is stored. toString wraps
 * the value's plain text between two pieces that decodeInts produces from the same int pair.
 * decodeInts is the same 16-round block routine as in OrExpression, using this class's own
 * keyTable and CryptoUtil's shared scratch fields under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class StringLiteral extends Literal<String> {
  private static int opCount = 1;
  private static int counter;
  private static int[] keyTable = new int[]{};

  public StringLiteral(String str, ClientId cid) {
    // The pooled result, not the argument, is stored; Literal.equals still compares with
    // String.equals.
    super(StringPool.intern(str), cid);
  }

  @Override
  public final String toString() {
    // Prefix and suffix decode the same int pair, so they can differ only if their computed
    // lengths differ.
    String text = new StringBuilder()
            .append(decodeInts(new int[]{-578105981, -1997229657}, 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                    .intern())
            .append(super.toString())
            .append(decodeInts(new int[]{-578105981, -1997229657}, 1 - ExpandableListView.getPackedPositionGroup(0L))
                    .intern())
            .toString();

    int next = opCount + 57;
    counter = next % 128;

    return text;
  }

  /* decodes an obfuscated string constant */
  private static String decodeInts(final int[] encodedArray, final int length) {
    // OrExpression uses the same CryptoUtil scratch fields, so this lock serialises decoding
    // across both classes.
    synchronized (CryptoUtil.lock) {
      final char[] array = new char[4];
      final char[] array2 = new char[encodedArray.length << 1];
      // Cloning keeps keyTable unchanged through the reversals below.
      final int[] array3 = (int[])StringLiteral.keyTable.clone();
      for (CryptoUtil.scratchB = 0; CryptoUtil.scratchB < encodedArray.length; CryptoUtil.scratchB += 2) {
        array[0] = (char)(encodedArray[CryptoUtil.scratchB] >> 16);
        array[1] = (char)encodedArray[CryptoUtil.scratchB];
        array[2] = (char)(encodedArray[CryptoUtil.scratchB + 1] >> 16);
        array[3] = (char)encodedArray[CryptoUtil.scratchB + 1];
        CryptoUtil.scratchC = (array[0] << 16) + array[1];
        CryptoUtil.scratchA = (array[2] << 16) + array[3];
        // Reversed here and again after the rounds, so the clone is back in order for the next
        // block.
        CryptoUtil.reverseInts(array3);
        for (int i = 0; i < 16; ++i) {
          CryptoUtil.scratchA = CryptoUtil.substituteWord(CryptoUtil.scratchC ^= array3[i]) ^ CryptoUtil.scratchA;
          final int swap = CryptoUtil.scratchC;
          CryptoUtil.scratchC = CryptoUtil.scratchA;
          CryptoUtil.scratchA = swap;
        }
        final int swap2 = CryptoUtil.scratchC;
        CryptoUtil.scratchC = CryptoUtil.scratchA;
        CryptoUtil.scratchA = swap2;
        // After undoing the final swap, key words 16 and 17 are XORed into the halves.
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
      // A two-int input yields four chars, and length selects a prefix of them.
      return new String(array2, 0, length);
    }
  }
}

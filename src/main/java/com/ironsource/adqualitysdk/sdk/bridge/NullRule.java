/*
 * Statement that returns a Result wrapping null and then marks it with setNull, leaving scope and
 * context untouched. toString chooses one of two decodeChars calls by a counter's parity and
 * returns the interned text. decodeChars reads table from an initial offset and XORs each
 * character with its index times key and a fixed char, under SharedLock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class NullRule extends Statement {
  @Override
  public final Result execute(CallScope callScope, BridgeContext bridgeContext) {
    Result result = new Result((Object) null);
    // setNull is applied after construction, so the returned Result carries that state as well as
    // the null value.
    result.setNull();

    int next = opCount + 79;
    index = next % 128;

    return result;
  }

  private static int opCount = 1;
  private static int index;
  private static char[] table = new char[]{};
  private static long key = -7477835644646402696L;

  @Override
  public final String toString() {
    int next = opCount + 117;
    index = next % 128;

    String decoded;

    if (next % 2 == 0) {
      decoded = decodeChars(ViewConfiguration.getScrollDefaultDelay() >> 16,
              (char) (17461 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
              6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
    } else {
      decoded = decodeChars(ViewConfiguration.getScrollDefaultDelay() << 14,
              (char) (14732 - (android.os.Process.getThreadPriority(1) >>> 73 >> 127)),
              14 >> (ViewConfiguration.getMinimumFlingVelocity() >>> 108));
    }

    return decoded.intern();
  }

  /* decodes an obfuscated string constant */
  private static String decodeChars(final int initialOffset, final char decodeByte, final int length) {
    // SharedLock.counter is a shared static used as the loop index, so the lock keeps concurrent
    // decodes from disturbing each other's position.
    synchronized (SharedLock.monitor) {
      int localInitialOffset;
      int localDecodeOffset;
      char localDecodeByte;
      final char[] charArr = new char[length];
      SharedLock.counter = 0;
      while (SharedLock.counter < length) {
        localInitialOffset = SharedLock.counter;
        localDecodeByte = decodeByte;
        localDecodeOffset = SharedLock.counter + initialOffset;
        // Character i is table[i + initialOffset] XOR (i times key) XOR decodeByte; with offset 0,
        // character 2 reads table[2] and mixes in 2 times key.
        charArr[SharedLock.counter] = (char) (NullRule.table[localDecodeOffset] ^ (localInitialOffset * key) ^ localDecodeByte);
        SharedLock.counter++;
      }
      return new String(charArr);
    }
  }
}

/*
 * Evaluates a strictly-less-than test from an integer comparison code and supplies the operator's
 * text. The decoder hands the input and seed to CharPermuter.permuteChars, then unmasks the
 * returned buffer using its own first four chars. All of this runs under CharPermuter's lock
 * because its index fields are shared statics.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class LessThanOperator extends ComparisonOperator {
   private static long seed = -2409323936741781287L;
   private static int counter = 1;
   private static int offset;

   public LessThanOperator(Expression left, Expression right, ClientId obfuscationManager) {
      super(left, right, obfuscationManager);
   }

   @Override
   final boolean isSatisfied(int code) {
      // Only a negative code passes, so 0 and positive codes return false.
      if ((code < 0 ? 0 : 1) != 1) {
         int step = offset + 59;
         counter = step % 128;
         int parity = step % 2;
         return true;
      }
      int step = counter + 111;
      offset = step % 128;
      int parity = step % 2;
      return false;
   }

   @Override
   public final String getValue() {
      int step = counter + 69;
      offset = step % 128;
      int parity = step % 2;
      String value = decodeXorLongKey("", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
      int next = counter + 75;
      offset = next % 128;
      int nextParity = next % 2;
      return value;
   }

   // The first four chars of the permuted buffer act as the rolling key
   private static String decodeXorLongKey(String obfuscatedString, int length) {
      char[] obfuscatedStrings;
      if (obfuscatedString != null) {
         obfuscatedStrings = obfuscatedString.toCharArray();
      } else {
         obfuscatedStrings = null;
      }

      String result;
      synchronized (CharPermuter.lock) {
         char[] decoded = CharPermuter.permuteChars(seed, obfuscatedStrings, length);
         // The loop starts at 4, so slots 0 to 3 are never rewritten and stay usable as the
         // repeating key. For example, slot 5 is XORed with slot 1 and with 1 times seed.
         CharPermuter.sharedIndexB = 4;
         while (CharPermuter.sharedIndexB < decoded.length) {
            CharPermuter.sharedIndexA = CharPermuter.sharedIndexB - 4;
            decoded[CharPermuter.sharedIndexB] = (char) (int) (decoded[CharPermuter.sharedIndexB] ^ decoded[CharPermuter.sharedIndexB % 4] ^ CharPermuter.sharedIndexA * seed);
            CharPermuter.sharedIndexB++;
         }
         // The four key chars are dropped from the result, so the buffer must hold at least four
         // chars or this constructor throws.
         result = new String(decoded, 4, decoded.length - 4);
      }
      return result;
   }
}

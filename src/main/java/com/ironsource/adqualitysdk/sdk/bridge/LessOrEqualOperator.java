/*
 * Evaluates a less-or-equal test from an integer comparison code and supplies the operator's text
 * through an XOR decoder that shares XorState and its lock with the other operators.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class LessOrEqualOperator extends ComparisonOperator {
   private static long key = -731974813202482627L;
   private static int counter = 1;
   private static int index;

   public LessOrEqualOperator(Expression left, Expression right, ClientId obfuscationManager) {
      super(left, right, obfuscationManager);
   }

   @Override
   final boolean isSatisfied(int code) {
      // Zero or any negative code yields true, so 0 and -5 pass while 1 fails.
      if ((code <= 0 ? 0 : 1) != 1) {
         // These counter updates do not affect the returned value.
         int base = counter;
         int step = base + 85;
         index = step % 128;
         int parity = step % 2;
         int next = base + 27;
         index = next % 128;
         int nextParity = next % 2;
         return true;
      }
      return false;
   }

   @Override
   public final String getValue() {
      int step = counter + 91;
      index = step % 128;
      // The parity of the updated counter picks which of two multiplier expressions goes to the
      // decoder, and either result is interned.
      return ((step % 2 != 0 ? 5 : 7) != 5
            ? decodeXorSeeded("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 33617)
            : decodeXorSeeded("", 33617 / (ViewConfiguration.getScrollDefaultDelay() * 37))).intern();
   }

   // XORs each char with its position times the multiplier and the class key
   private static String decodeXorSeeded(String obfuscatedString, int length) {
      char[] obfuscatedStrings;
      if (obfuscatedString != null) {
         obfuscatedStrings = obfuscatedString.toCharArray();
      } else {
         obfuscatedStrings = null;
      }

      String result;
      synchronized (XorState.lock) {
         // This is the per-position multiplier. Char i is XORed with i times this value and with
         // key, then narrowed to a char, so the output length always equals the input length.
         XorState.key = length;
         char[] decoded = new char[obfuscatedStrings.length];
         XorState.index = 0;
         while (XorState.index < obfuscatedStrings.length) {
            decoded[XorState.index] = (char) (int) (obfuscatedStrings[XorState.index] ^ XorState.index * XorState.key ^ key);
            XorState.index++;
         }
         result = new String(decoded);
      }
      return result;
   }
}

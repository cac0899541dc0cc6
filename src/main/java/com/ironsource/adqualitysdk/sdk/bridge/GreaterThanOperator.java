/*
 * Evaluates a strictly-greater-than test from an integer comparison code and supplies the
 * operator's text through an XOR decoder. The decoder's loop state lives in XorState and is
 * touched only while holding its lock, which the other XOR-based operators also use.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class GreaterThanOperator extends ComparisonOperator {
   private static int counter = 1;
   private static long key = -225086425063831397L;
   private static int index;

   public GreaterThanOperator(Expression left, Expression right, ClientId obfuscationManager) {
      super(left, right, obfuscationManager);
   }

   @Override
   final boolean isSatisfied(int code) {
      int base = index;
      int step = base + 21;
      counter = step % 128;
      if (step % 2 == 0) {
         int marker;
         try {
            int crash = 89 / 0;
            marker = code > 0 ? 0 : 1;
         } catch (Throwable e) {
            throw e;
         }
         if (marker != 0) {
            return false;
         }
      } else if (code <= 0) {
         return false;
      }
      base += 31;
      counter = base % 128;
      int parity = base % 2;
      return true;
   }

   @Override
   public final String getValue() {
      int step = index + 113;
      counter = step % 128;
      int parity = step % 2;
      // The second argument is the per-position multiplier, not a length, and the result has as
      // many chars as the input.
      String value = decodeXorIndex("", 56737 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
      int next = counter + 61;
      index = next % 128;
      int nextParity = next % 2;
      return value;
   }

   // XORs each char with its position times the multiplier and the class key
   private static String decodeXorIndex(String obfuscatedString, int length) {
      char[] obfuscatedStrings;
      if (obfuscatedString != null) {
         obfuscatedStrings = obfuscatedString.toCharArray();
      } else {
         obfuscatedStrings = null;
      }

      String result;
      synchronized (XorState.lock) {
         // Stored as the multiplier, so char i is XORed with i times this value and with key, then
         // cut to 16 bits. Char 0 gets key alone, and with a multiplier of 3, char 2 also gets 6.
         XorState.key = length;
         // A null input fails here with a NullPointerException because its length is read.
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

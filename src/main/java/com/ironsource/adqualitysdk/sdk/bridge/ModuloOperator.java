/*
 * Computes the remainder of two numbers using Double, then Long, then int promotion, and supplies
 * the operator's text through the shared XOR decoder. apply picks the widest type either operand
 * holds and returns a boxed value of that type.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class ModuloOperator extends NumericOperator {
   private static int counter = 1;
   private static long key = -754569299986948159L;
   private static int index;

   public ModuloOperator(Expression left, Expression right, ClientId obfuscationManager) {
      super(left, right, obfuscationManager);
   }

   @Override
   public final Number apply(Number thiz, Number that) {
      int step = index + 53;
      counter = step % 128;
      int parity = step % 2;
      // If either side is a Double, the remainder is a double, so 7 % 2.5 gives 2.0. A zero
      // divisor yields NaN here rather than an exception.
      if ((!(thiz instanceof Double) ? 78 : 23) != 78 || (that instanceof Double ? 0 : 1) == 0) {
         return thiz.doubleValue() % that.doubleValue();
      }
      // Otherwise a Long on either side gives a long result, so 7L % 3 gives 1L. The sign follows
      // the dividend, so -7 % 3 gives -1.
      if ((!(thiz instanceof Long) ? 1 : 0) != 1 || that instanceof Long) {
         Long remainder = thiz.longValue() % that.longValue();
         int next = index + 71;
         counter = next % 128;
         if (next % 2 == 0) {
            try {
               int crash = 84 / 0;
               return remainder;
            } catch (Throwable e) {
               throw e;
            }
         }
         return remainder;
      }
      // Both operands are narrowed with intValue, so a Float such as 7.5f becomes 7 first. A zero
      // divisor here or in the long branch throws ArithmeticException.
      return thiz.intValue() % that.intValue();
   }

   @Override
   public final String getValue() {
      int step = counter + 95;
      index = step % 128;
      // The parity of the counter picks one of two multiplier expressions, both based on the key
      // repeat delay.
      String value = decodeXorKeyed("",
            (step % 2 != 0 ? 1 : 0) != 1 ? (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19121
            : ViewConfiguration.getKeyRepeatDelay() / 118 + 16632).intern();
      int next = counter + 7;
      index = next % 128;
      int parity = next % 2;
      return value;
   }

   // XORs each char with its position times the multiplier and the class key
   private static String decodeXorKeyed(String obfuscatedString, int length) {
      char[] obfuscatedStrings;
      if (obfuscatedString != null) {
         obfuscatedStrings = obfuscatedString.toCharArray();
      } else {
         obfuscatedStrings = null;
      }

      String result;
      synchronized (XorState.lock) {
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

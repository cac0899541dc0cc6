/*
 * Subtracts two numbers using Double, Long, int promotion and supplies the operator's text through
 * the shared XOR decoder, which runs under XorState's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public final class SubtractOperator extends NumericOperator {
   private static int counter;
   private static long key = -4273017717168154517L;
   private static int index = 1;

   public SubtractOperator(Expression left, Expression right, ClientId obfuscationManager) {
      super(left, right, obfuscationManager);
   }

   @Override
   public final Number apply(Number thiz, Number that) {
      int step = index + 105;
      counter = step % 128;
      int parity = step % 2;
      // A Double on either side gives a double difference, so 5 - 2.5 gives 2.5.
      if ((!(thiz instanceof Double) ? 1 : 0) != 1 || (that instanceof Double ? 77 : 70) != 70) {
         Double difference = thiz.doubleValue() - that.doubleValue();
         int next = counter + 113;
         index = next % 128;
         if (next % 2 == 0) {
            try {
               int length = ((Object[]) null).length;
               return difference;
            } catch (Throwable e) {
               throw e;
            }
         }
         return difference;
      }
      // The int path runs only when neither side is a Long. Int differences wrap, so
      // Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE.
      if (!(thiz instanceof Long) && (that instanceof Long ? 94 : 81) != 94) {
         return thiz.intValue() - that.intValue();
      }
      // A Long on either side gives a long difference, so 5L - 7 gives -2L.
      return thiz.longValue() - that.longValue();
   }

   @Override
   public final String getValue() {
      int step = counter + 107;
      index = step % 128;
      // The parity of the counter picks one of two multiplier expressions, both derived from
      // View.combineMeasuredStates.
      String value = decodeKeyed("",
            (step % 2 == 0 ? 80 : 3) != 3 ? 39293 / View.combineMeasuredStates(0, 1)
            : 39293 - View.combineMeasuredStates(0, 0)).intern();
      int next = counter + 3;
      index = next % 128;
      if ((next % 2 == 0 ? 98 : 73) != 73) {
         try {
            int length = ((Object[]) null).length;
            return value;
         } catch (Throwable e) {
            throw e;
         }
      }
      return value;
   }

   // XORs each char with its position times the multiplier and the class key
   private static String decodeKeyed(String obfuscatedString, int length) {
      char[] obfuscatedStrings;
      if (obfuscatedString != null) {
         obfuscatedStrings = obfuscatedString.toCharArray();
      } else {
         obfuscatedStrings = null;
      }

      String result;
      synchronized (XorState.lock) {
         // Char i is XORed with i times this multiplier and with key, then cut to 16 bits, so the
         // output has as many chars as the input.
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

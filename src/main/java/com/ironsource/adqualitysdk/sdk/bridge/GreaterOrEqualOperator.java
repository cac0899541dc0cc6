/*
 * Turns an integer comparison code into the result of a greater-or-equal test and supplies the
 * operator's display text. isSatisfied decides from the sign of the code alone. getValue builds
 * its text with decodeCharShift, which shifts every char, then rotates and optionally reverses the
 * buffer. The decoder's loop index lives in SharedState, so it runs only while holding that lock,
 * which keeps concurrent decodes from overwriting each other's position.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;

public final class GreaterOrEqualOperator extends ComparisonOperator {
   private static int counter;
   /**
    * Subtracted from every char in decodeCharShift after the per-call delta is added.
    */
   private static int shiftKey = 17;
   private static int position = 1;

   public GreaterOrEqualOperator(Expression left, Expression right, ClientId obfuscationManager) {
      super(left, right, obfuscationManager);
   }

   @Override
   final boolean isSatisfied(int code) {
      // Zero or any positive code yields true, so 0 and 3 pass while -1 fails.
      if ((code >= 0 ? 97 : 87) != 87) {
         int step = counter + 123;
         position = step % 128;
         int parity = step % 2;
         return true;
      }
      int step = position + 121;
      counter = step % 128;
      int parity = step % 2;
      return false;
   }

   @Override
   public final String getValue() {
      int step = position + 33;
      counter = step % 128;
      int parity = step % 2;
      // The length, delta and rotation arguments are computed from platform calls, and interning
      // lets repeated calls share one String instance.
      String value = decodeCharShift("", 2 - View.MeasureSpec.makeMeasureSpec(0, 0), 77 - ImageFormat.getBitsPerPixel(0),
            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, false).intern();
      int next = position + 83;
      counter = next % 128;
      if ((next % 2 != 0 ? 92 : 91) != 91) {
         try {
            int crash = 44 / 0;
            return value;
         } catch (Throwable e) {
            throw e;
         }
      }
      return value;
   }

   // Shifts each char, then optionally rotates and reverses the result
   private static String decodeCharShift(String obfuscatedString, int length, int delta, int rotation, boolean reverse) {
      char[] obfuscatedStrings;
      if (obfuscatedString != null) {
         obfuscatedStrings = obfuscatedString.toCharArray();
      } else {
         obfuscatedStrings = null;
      }

      String result;
      synchronized (SharedState.lock) {
         char[] decoded = new char[length];
         SharedState.index = 0;
         // Each output char is input + delta - shiftKey narrowed to a char, and the input must
         // hold at least length chars or the read throws.
         while (SharedState.index < length) {
            SharedState.current = obfuscatedStrings[SharedState.index];
            decoded[SharedState.index] = (char) (SharedState.current + delta);
            decoded[SharedState.index] -= shiftKey;
            SharedState.index++;
         }
         // Left rotation moves copy[0..rotation) to the end and the rest to the front, so "abcd"
         // with rotation 1 becomes "bcda". Rotation must not exceed length.
         if (rotation > 0) {
            SharedState.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - SharedState.rotation, SharedState.rotation);
            System.arraycopy(copy, SharedState.rotation, decoded, 0, length - SharedState.rotation);
         }
         // Reversal runs after rotation, so "abcd" rotated by 1 and reversed ends as "adcb".
         if (reverse) {
            char[] reversed = new char[length];
            SharedState.index = 0;
            while (SharedState.index < length) {
               reversed[SharedState.index] = decoded[length - SharedState.index - 1];
               SharedState.index++;
            }
            decoded = reversed;
         }
         result = new String(decoded);
      }
      return result;
   }
}

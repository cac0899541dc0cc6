/*
 * Negates another expression's outcome and renders itself as a text prefix followed by the inner
 * expression. evaluate asks the inner expression for its Result and returns a new Result with the
 * success flag inverted. toString builds the prefix with decodeStream, a generator that keeps four
 * state chars and four carry chars and XORs each input char with the newest state char. Its loop
 * index is a shared static in StreamCipherState, so it runs only under that lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

public final class NotExpression extends Expression {
   private static int counter = 1;
   private static char mask = '\u6381';
   private static long seed;
   private static int index;
   private static int salt;
   private Expression inner;

   public NotExpression(Expression inner, ClientId clientId) {
      super(clientId);
      this.inner = inner;
   }

   @Override
   public final Result evaluate(CallScope scope, BridgeContext context) {
      // Each call re-evaluates the inner expression with the same scope and context, and a failure
      // there becomes a success here and vice versa.
      return new Result(!this.inner.evaluate(scope, context).isSuccess());
   }

   @Override
   public final String toString() {
      String text = new StringBuilder()
            .append(decodeStream("", (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 44928),
                  "", 812191706 - View.resolveSize(0, 0), "\0\0\0\0").intern()).append(this.inner)
            .toString();
      int step = index + 43;
      counter = step % 128;
      int parity = step % 2;
      return text;
   }

   // Generator-based stream cipher over the input chars
   private static String decodeStream(String obfuscatedString1, char c, String obfuscatedString2, int length, String obfuscatedString3) {
      char[] obfuscatedStrings3;
      if (obfuscatedString3 != null) {
         obfuscatedStrings3 = obfuscatedString3.toCharArray();
      } else {
         obfuscatedStrings3 = null;
      }

      char[] obfuscatedStrings2;
      if (obfuscatedString2 != null) {
         obfuscatedStrings2 = obfuscatedString2.toCharArray();
      } else {
         obfuscatedStrings2 = null;
      }

      char[] obfuscatedStrings1;
      if (obfuscatedString1 != null) {
         obfuscatedStrings1 = obfuscatedString1.toCharArray();
      } else {
         obfuscatedStrings1 = null;
      }

      String result;
      synchronized (StreamCipherState.lock) {
         // Both arrays are cloned so the generator updates copies. Each needs at least four chars
         // because indices 0 to 3 are used.
         char[] state = (char[]) obfuscatedStrings2.clone();
         char[] carry = (char[]) obfuscatedStrings3.clone();
         state[0] = (char) (c ^ state[0]);
         carry[2] += (char) length;
         int count = obfuscatedStrings1.length;
         char[] decoded = new char[count];
         StreamCipherState.index = 0;
         while (StreamCipherState.index < count) {
            int carryIndex = (StreamCipherState.index + 2) % 4;
            int nextIndex = (StreamCipherState.index + 3) % 4;
            // This multiply-with-carry step computes state[i % 4] times 32718 plus the carry,
            // modulo 65535. For example, state 2 and carry 5 give 65441.
            StreamCipherState.value = (char) ((state[StreamCipherState.index % 4] * 32718 + carry[carryIndex]) % 65535);
            // The carry is computed from the old state[nextIndex] before the next line overwrites
            // it, so swapping these two lines would change every later char.
            carry[nextIndex] = (char) ((state[nextIndex] * 32718 + carry[carryIndex]) / 65535);
            state[nextIndex] = StreamCipherState.value;
            int position = StreamCipherState.index;
            char input = obfuscatedStrings1[StreamCipherState.index];
            // The output char mixes the fresh state char with the input and the class constants,
            // cut to 16 bits.
            decoded[position] = (char) (int) (state[nextIndex] ^ input ^ seed ^ salt ^ mask);
            StreamCipherState.index++;
         }
         result = new String(decoded);
      }
      return result;
   }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class PairSubstitutionDecoder extends CompareOperator {
   private static int index = 1;
   private static char separator = '\u0001';
   private static int counter;
   private static char[] alphabet = {'='};

   public PairSubstitutionDecoder(Node2 left, Node2 right, ClientId obfuscationManager) {
      super(left, right, obfuscationManager);
   }

   @Override
   final boolean isSatisfied(int code) {
      int step = counter + 75;
      int next = step % 128;
      index = next;
      if (step % 2 == 0) {
         int marker;
         try {
            int length = ((Object[]) null).length;
            marker = code == 0 ? 52 : 3;
         } catch (Throwable e) {
            throw e;
         }
         if (marker != 52) {
            return false;
         }
      } else if (code != 0) {
         return false;
      }
      next += 101;
      counter = next % 128;
      if ((next % 2 != 0 ? 1 : 0) != 0) {
         try {
            int crash = 22 / 0;
            return true;
         } catch (Throwable e) {
            throw e;
         }
      }
      return true;
   }

   @Override
   final boolean compareNonNumeric(Object thisValue, Object thatValue) {
      int base = index;
      int step = base + 21;
      counter = step % 128;
      int parity = step % 2;
      if ((thisValue == thatValue ? 1 : 0) != 1) {
         return false;
      }
      base += 85;
      counter = base % 128;
      int baseParity = base % 2;
      return true;
   }

   @Override
   public final String getValue() {
      int step = index + 25;
      counter = step % 128;
      int parity = step % 2;
      String value = decodePairs("\u008b\u008b", TextUtils.getTrimmedLength("") + 2,
            (byte) (77 - TextUtils.indexOf("", '0', 0, 0))).intern();
      int next = counter + 125;
      index = next % 128;
      if ((next % 2 == 0 ? 38 : 26) != 26) {
         try {
            int length = ((Object[]) null).length;
            return value;
         } catch (Throwable e) {
            throw e;
         }
      }
      return value;
   }

   // Decodes char pairs through a square substitution grid
   private static String decodePairs(String obfuscatedString, int length, byte delta) {
      char[] obfuscatedStrings;
      if (obfuscatedString != null) {
         obfuscatedStrings = obfuscatedString.toCharArray();
      } else {
         obfuscatedStrings = null;
      }

      String result;
      synchronized (SharedState3.lock) {
         char[] table = alphabet;
         char gridSize = separator;
         char[] decoded = new char[length];
         if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (obfuscatedStrings[length] - delta);
         }
         if (length > 1) {
            SharedState3.sequenceC = 0;
            while (SharedState3.sequenceC < length) {
               SharedState3.charB = obfuscatedStrings[SharedState3.sequenceC];
               SharedState3.charA = obfuscatedStrings[SharedState3.sequenceC + 1];
               if (SharedState3.charB == SharedState3.charA) {
                  decoded[SharedState3.sequenceC] = (char) (SharedState3.charB - delta);
                  decoded[SharedState3.sequenceC + 1] = (char) (SharedState3.charA - delta);
               } else {
                  SharedState3.sequenceE = SharedState3.charB / gridSize;
                  SharedState3.sequenceB = SharedState3.charB % gridSize;
                  SharedState3.sequenceD = SharedState3.charA / gridSize;
                  SharedState3.sequenceA = SharedState3.charA % gridSize;
                  if (SharedState3.sequenceB == SharedState3.sequenceA) {
                     SharedState3.sequenceE = (SharedState3.sequenceE + gridSize - 1) % gridSize;
                     SharedState3.sequenceD = (SharedState3.sequenceD + gridSize - 1) % gridSize;
                     int first = SharedState3.sequenceE * gridSize + SharedState3.sequenceB;
                     int second = SharedState3.sequenceD * gridSize + SharedState3.sequenceA;
                     decoded[SharedState3.sequenceC] = table[first];
                     decoded[SharedState3.sequenceC + 1] = table[second];
                  } else if (SharedState3.sequenceE == SharedState3.sequenceD) {
                     SharedState3.sequenceB = (SharedState3.sequenceB + gridSize - 1) % gridSize;
                     SharedState3.sequenceA = (SharedState3.sequenceA + gridSize - 1) % gridSize;
                     int first = SharedState3.sequenceE * gridSize + SharedState3.sequenceB;
                     int second = SharedState3.sequenceD * gridSize + SharedState3.sequenceA;
                     decoded[SharedState3.sequenceC] = table[first];
                     decoded[SharedState3.sequenceC + 1] = table[second];
                  } else {
                     int first = SharedState3.sequenceE * gridSize + SharedState3.sequenceA;
                     int second = SharedState3.sequenceD * gridSize + SharedState3.sequenceB;
                     decoded[SharedState3.sequenceC] = table[first];
                     decoded[SharedState3.sequenceC + 1] = table[second];
                  }
               }
               SharedState3.sequenceC += 2;
            }
         }
         result = new String(decoded);
      }
      return result;
   }
}

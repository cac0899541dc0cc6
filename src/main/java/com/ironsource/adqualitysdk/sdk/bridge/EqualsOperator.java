package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class EqualsOperator extends CompareOperator {
   private static int index = 1;
   private static char separator = '\u0001';
   private static int counter;
   private static char[] alphabet = {'='};

   public EqualsOperator(Expression left, Expression right, ClientId obfuscationManager) {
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
      synchronized (PairSubstitutionState.lock) {
         char[] table = alphabet;
         char gridSize = separator;
         char[] decoded = new char[length];
         if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (obfuscatedStrings[length] - delta);
         }
         if (length > 1) {
            PairSubstitutionState.sequenceC = 0;
            while (PairSubstitutionState.sequenceC < length) {
               PairSubstitutionState.charB = obfuscatedStrings[PairSubstitutionState.sequenceC];
               PairSubstitutionState.charA = obfuscatedStrings[PairSubstitutionState.sequenceC + 1];
               if (PairSubstitutionState.charB == PairSubstitutionState.charA) {
                  decoded[PairSubstitutionState.sequenceC] = (char) (PairSubstitutionState.charB - delta);
                  decoded[PairSubstitutionState.sequenceC + 1] = (char) (PairSubstitutionState.charA - delta);
               } else {
                  PairSubstitutionState.sequenceE = PairSubstitutionState.charB / gridSize;
                  PairSubstitutionState.sequenceB = PairSubstitutionState.charB % gridSize;
                  PairSubstitutionState.sequenceD = PairSubstitutionState.charA / gridSize;
                  PairSubstitutionState.sequenceA = PairSubstitutionState.charA % gridSize;
                  if (PairSubstitutionState.sequenceB == PairSubstitutionState.sequenceA) {
                     PairSubstitutionState.sequenceE = (PairSubstitutionState.sequenceE + gridSize - 1) % gridSize;
                     PairSubstitutionState.sequenceD = (PairSubstitutionState.sequenceD + gridSize - 1) % gridSize;
                     int first = PairSubstitutionState.sequenceE * gridSize + PairSubstitutionState.sequenceB;
                     int second = PairSubstitutionState.sequenceD * gridSize + PairSubstitutionState.sequenceA;
                     decoded[PairSubstitutionState.sequenceC] = table[first];
                     decoded[PairSubstitutionState.sequenceC + 1] = table[second];
                  } else if (PairSubstitutionState.sequenceE == PairSubstitutionState.sequenceD) {
                     PairSubstitutionState.sequenceB = (PairSubstitutionState.sequenceB + gridSize - 1) % gridSize;
                     PairSubstitutionState.sequenceA = (PairSubstitutionState.sequenceA + gridSize - 1) % gridSize;
                     int first = PairSubstitutionState.sequenceE * gridSize + PairSubstitutionState.sequenceB;
                     int second = PairSubstitutionState.sequenceD * gridSize + PairSubstitutionState.sequenceA;
                     decoded[PairSubstitutionState.sequenceC] = table[first];
                     decoded[PairSubstitutionState.sequenceC + 1] = table[second];
                  } else {
                     int first = PairSubstitutionState.sequenceE * gridSize + PairSubstitutionState.sequenceA;
                     int second = PairSubstitutionState.sequenceD * gridSize + PairSubstitutionState.sequenceB;
                     decoded[PairSubstitutionState.sequenceC] = table[first];
                     decoded[PairSubstitutionState.sequenceC + 1] = table[second];
                  }
               }
               PairSubstitutionState.sequenceC += 2;
            }
         }
         result = new String(decoded);
      }
      return result;
   }
}

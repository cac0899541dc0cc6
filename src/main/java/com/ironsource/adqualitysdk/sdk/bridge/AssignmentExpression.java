package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

public final class AssignmentExpression extends Expression {
    private VariableReference left;
    private Expression right;
    private static int counter = 1;
    private static int lastIndex;
    private static char separator = '\u0002';

    private static char[] table = {};

    public AssignmentExpression(VariableReference left, Expression right, ClientId clientId) {
        super(clientId);
        this.left = left;
        this.right = right;
    }

    @Override
    public final Result evaluate(CallScope callScope, BridgeContext handleContext) {
        int next = counter + 65;
        lastIndex = next % 128;
        Result r1 = this.right.evaluate(callScope, handleContext);
        callScope.put(this.left.getName(), r1.getValue());
        // parity-dependent fault left in by the original build
        if (next % 2 != 0) {
            ((AssignmentExpression) null).superHashCode();
        }
        return r1;
    }

    @Override
    public final String toString() {
        String sb3 = new StringBuilder().append(this.left)
                .append(unscramble("", KeyEvent.keyCodeFromString("") + 3, (byte) (11 - (byte) KeyEvent.getModifierMetaStateMask())).intern())
                .append(this.right).toString();
        lastIndex = (counter + 17) % 128;
        return sb3;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            lastIndex = (counter + 71) % 128;
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            AssignmentExpression dx1 = (AssignmentExpression) o;
            VariableReference left = this.left;
            if (left != null) {
                counter = (lastIndex + 21) % 128;
                if (!left.equals(dx1.left)) {
                    return false;
                }
            } else if (dx1.left != null) {
                return false;
            }
            Expression right = this.right;
            if (right != null) {
                int next = lastIndex + 121;
                counter = next % 128;
                boolean equals = right.equals(dx1.right);
                if (next % 2 == 0) {
                    int fault = 94 / 0;
                }
                next = lastIndex + 57;
                counter = next % 128;
                if (next % 2 == 0) {
                    ((AssignmentExpression) null).superHashCode();
                }
                return equals;
            }
            if (dx1.right == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int next = counter + 69;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            int fault = 76 / 0;
        }
        int hashCode;
        if (this.left != null) {
            hashCode = this.left.hashCode();
            lastIndex = (counter + 5) % 128;
        } else {
            hashCode = 0;
        }
        int rightHash = 0;
        Expression dw13 = this.right;
        if (dw13 != null) {
            lastIndex = (counter + 85) % 128;
            rightHash = dw13.hashCode();
        }
        return (hashCode * 31) + rightHash;
    }

    // Decodes character pairs against the table laid out as a square grid.
    private static String unscramble(String s, int length, byte b) {
        char[] charArray = (s != null) ? s.toCharArray() : null;
        synchronized (PairSubstitutionState.lock) {
            char[] cArr = table;
            char c2 = separator;
            char[] cArr2 = new char[length];
            if (length % 2 != 0) {
                length--;
                cArr2[length] = (char) (charArray[length] - b);
            }
            if (length > 1) {
                PairSubstitutionState.sequenceC = 0;
                while (PairSubstitutionState.sequenceC < length) {
                    PairSubstitutionState.charB = charArray[PairSubstitutionState.sequenceC];
                    PairSubstitutionState.charA = charArray[PairSubstitutionState.sequenceC + 1];
                    if (PairSubstitutionState.charB == PairSubstitutionState.charA) {
                        cArr2[PairSubstitutionState.sequenceC] = (char) (PairSubstitutionState.charB - b);
                        cArr2[PairSubstitutionState.sequenceC + 1] = (char) (PairSubstitutionState.charA - b);
                    } else {
                        PairSubstitutionState.sequenceE = PairSubstitutionState.charB / c2;
                        PairSubstitutionState.sequenceB = PairSubstitutionState.charB % c2;
                        PairSubstitutionState.sequenceD = PairSubstitutionState.charA / c2;
                        PairSubstitutionState.sequenceA = PairSubstitutionState.charA % c2;
                        if (PairSubstitutionState.sequenceB == PairSubstitutionState.sequenceA) {
                            PairSubstitutionState.sequenceE = ((PairSubstitutionState.sequenceE + c2) - 1) % c2;
                            PairSubstitutionState.sequenceD = ((PairSubstitutionState.sequenceD + c2) - 1) % c2;
                            int i = (PairSubstitutionState.sequenceE * c2) + PairSubstitutionState.sequenceB;
                            int i2 = (PairSubstitutionState.sequenceD * c2) + PairSubstitutionState.sequenceA;
                            cArr2[PairSubstitutionState.sequenceC] = cArr[i];
                            cArr2[PairSubstitutionState.sequenceC + 1] = cArr[i2];
                        } else if (PairSubstitutionState.sequenceE == PairSubstitutionState.sequenceD) {
                            PairSubstitutionState.sequenceB = ((PairSubstitutionState.sequenceB + c2) - 1) % c2;
                            PairSubstitutionState.sequenceA = ((PairSubstitutionState.sequenceA + c2) - 1) % c2;
                            int i3 = (PairSubstitutionState.sequenceE * c2) + PairSubstitutionState.sequenceB;
                            int i4 = (PairSubstitutionState.sequenceD * c2) + PairSubstitutionState.sequenceA;
                            cArr2[PairSubstitutionState.sequenceC] = cArr[i3];
                            cArr2[PairSubstitutionState.sequenceC + 1] = cArr[i4];
                        } else {
                            int i5 = (PairSubstitutionState.sequenceE * c2) + PairSubstitutionState.sequenceA;
                            int i6 = (PairSubstitutionState.sequenceD * c2) + PairSubstitutionState.sequenceB;
                            cArr2[PairSubstitutionState.sequenceC] = cArr[i5];
                            cArr2[PairSubstitutionState.sequenceC + 1] = cArr[i6];
                        }
                    }
                    PairSubstitutionState.sequenceC += 2;
                }
            }
            String str = new String(cArr2);
            return str;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

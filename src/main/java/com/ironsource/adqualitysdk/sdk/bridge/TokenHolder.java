package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

@SuppressWarnings("unused")
public final class TokenHolder {

    private static char separator = '\u0003';
    private static int accessIndex = 1;
    private static int accessCount;
    private static char[] alphabet = {};

    private String stringValue = "";
    private String key = decryptPairs("",
            (ViewConfiguration.getWindowTouchSlop() >> 8) + 7, (byte) (TextUtils.getOffsetAfter("", 0) + 95)).intern();
    private boolean enabled = true;
    private boolean locked = false;

    public final String getStringValue() {
        int current = accessIndex;
        int step = current + 7;
        accessCount = step % 128;
        String result;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            result = stringValue;
        } else {
            result = stringValue;
            try {
                int failure = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        current += 71;
        accessCount = current % 128;
        if ((current % 2 != 0 ? 0 : 1) != 1) {
            try {
                int failure = 84 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public final void setStringValue(String stringValue) {
        int current = accessIndex;
        int step = current + 89;
        accessCount = step % 128;
        int parity = step % 2;
        this.stringValue = stringValue;
        int next = current + 53;
        accessCount = next % 128;
        int nextParity = next % 2;
    }

    public final synchronized String getKey() {
        int current = accessIndex;
        int step = current + 39;
        accessCount = step % 128;
        String result;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            result = this.key;
            try {
                int failure = 38 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.key;
        }
        current += 79;
        accessCount = current % 128;
        int parity = current % 2;
        return result;
    }

    public final synchronized void setKey(String key) {
        int step = accessCount + 35;
        accessIndex = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            this.key = key;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.key = key;
        }
    }

    public final boolean isEnabled() {
        int current = accessCount;
        int step = current + 49;
        accessIndex = step % 128;
        int parity = step % 2;
        boolean result = enabled;
        int next = current + 117;
        accessIndex = next % 128;
        if ((next % 2 == 0 ? 90 : 1) != 1) {
            try {
                int failure = 97 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public final void setEnabled(boolean enabled) {
        int step = accessCount + 51;
        accessIndex = step % 128;
        int shouldFail = step % 2 == 0 ? 1 : 0;
        this.enabled = enabled;
        if (shouldFail != 0) {
            try {
                ((TokenHolder) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isLocked() {
        int step = accessIndex + 121;
        accessCount = step % 128;
        boolean result;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            result = locked;
            try {
                ((TokenHolder) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = locked;
        }
        return result;
    }

    public final void setLocked(boolean locked) {
        int current = accessIndex;
        int step = current + 111;
        accessCount = step % 128;
        int parity = step % 2;
        this.locked = locked;
        int next = current + 99;
        accessCount = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int failure = 10 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String decryptPairs(String data, int lengthMod, byte shift) {
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        synchronized (PairSubstitutionState.lock) {
            char[] table = alphabet;
            char sep = separator;
            char[] out = new char[lengthMod];
            if (lengthMod % 2 != 0) {
                lengthMod--;
                out[lengthMod] = (char) (chars[lengthMod] - shift);
            }
            if (lengthMod > 1) {
                PairSubstitutionState.sequenceC = 0;
                while (PairSubstitutionState.sequenceC < lengthMod) {
                    PairSubstitutionState.charB = chars[PairSubstitutionState.sequenceC];
                    PairSubstitutionState.charA = chars[PairSubstitutionState.sequenceC + 1];
                    if (PairSubstitutionState.charB == PairSubstitutionState.charA) {
                        out[PairSubstitutionState.sequenceC] = (char) (PairSubstitutionState.charB - shift);
                        out[PairSubstitutionState.sequenceC + 1] = (char) (PairSubstitutionState.charA - shift);
                    } else {
                        PairSubstitutionState.sequenceE = PairSubstitutionState.charB / sep;
                        PairSubstitutionState.sequenceB = PairSubstitutionState.charB % sep;
                        PairSubstitutionState.sequenceD = PairSubstitutionState.charA / sep;
                        PairSubstitutionState.sequenceA = PairSubstitutionState.charA % sep;
                        if (PairSubstitutionState.sequenceB == PairSubstitutionState.sequenceA) {
                            PairSubstitutionState.sequenceE = (PairSubstitutionState.sequenceE + sep - 1) % sep;
                            PairSubstitutionState.sequenceD = (PairSubstitutionState.sequenceD + sep - 1) % sep;
                            int first = PairSubstitutionState.sequenceE * sep + PairSubstitutionState.sequenceB;
                            int second = PairSubstitutionState.sequenceD * sep + PairSubstitutionState.sequenceA;
                            out[PairSubstitutionState.sequenceC] = table[first];
                            out[PairSubstitutionState.sequenceC + 1] = table[second];
                        } else if (PairSubstitutionState.sequenceE == PairSubstitutionState.sequenceD) {
                            PairSubstitutionState.sequenceB = (PairSubstitutionState.sequenceB + sep - 1) % sep;
                            PairSubstitutionState.sequenceA = (PairSubstitutionState.sequenceA + sep - 1) % sep;
                            int first = PairSubstitutionState.sequenceE * sep + PairSubstitutionState.sequenceB;
                            int second = PairSubstitutionState.sequenceD * sep + PairSubstitutionState.sequenceA;
                            out[PairSubstitutionState.sequenceC] = table[first];
                            out[PairSubstitutionState.sequenceC + 1] = table[second];
                        } else {
                            int first = PairSubstitutionState.sequenceE * sep + PairSubstitutionState.sequenceA;
                            int second = PairSubstitutionState.sequenceD * sep + PairSubstitutionState.sequenceB;
                            out[PairSubstitutionState.sequenceC] = table[first];
                            out[PairSubstitutionState.sequenceC + 1] = table[second];
                        }
                    }
                    PairSubstitutionState.sequenceC += 2;
                }
            }
            result = new String(out);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.view.ViewConfiguration;

final class FailureTask extends ScriptTask {
    private static char tableWidth = '\u0005';
    private static char[] pairTable = {};
    private AdResponse response;
    private ResponseListener clientCallback;

    FailureTask(AdResponse response, ResponseListener clientCallback) {
        this.response = response;
        this.clientCallback = clientCallback;
    }

    @Override
    public final void execute() throws Exception {
        int code;
        if (response == null) {
            code = -1;
        } else {
            code = response.getStatus().getCode();
        }
        clientCallback.onFailure(response, decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 69, (byte) (19 - ImageFormat.getBitsPerPixel(0))).intern() + code);
    }

    // Decodes an obfuscated string by substituting character pairs through the table grid.
    private static String decode(String extract, int messageLen, byte offset) {
        char[] input = extract != null ? extract.toCharArray() : null;
        String result;
        synchronized (PairSubstitutionState.lock) {
            char[] table = pairTable;
            char width = tableWidth;
            char[] output = new char[messageLen];
            if (messageLen % 2 != 0) {
                messageLen--;
                output[messageLen] = (char) (input[messageLen] - offset);
            }
            if (messageLen > 1) {
                PairSubstitutionState.sequenceC = 0;
                while (PairSubstitutionState.sequenceC < messageLen) {
                    PairSubstitutionState.charB = input[PairSubstitutionState.sequenceC];
                    PairSubstitutionState.charA = input[PairSubstitutionState.sequenceC + 1];
                    if (PairSubstitutionState.charB == PairSubstitutionState.charA) {
                        output[PairSubstitutionState.sequenceC] = (char) (PairSubstitutionState.charB - offset);
                        output[PairSubstitutionState.sequenceC + 1] = (char) (PairSubstitutionState.charA - offset);
                    } else {
                        PairSubstitutionState.sequenceE = PairSubstitutionState.charB / width;
                        PairSubstitutionState.sequenceB = PairSubstitutionState.charB % width;
                        PairSubstitutionState.sequenceD = PairSubstitutionState.charA / width;
                        PairSubstitutionState.sequenceA = PairSubstitutionState.charA % width;
                        if (PairSubstitutionState.sequenceB == PairSubstitutionState.sequenceA) {
                            PairSubstitutionState.sequenceE = (PairSubstitutionState.sequenceE + width - 1) % width;
                            PairSubstitutionState.sequenceD = (PairSubstitutionState.sequenceD + width - 1) % width;
                            int first = PairSubstitutionState.sequenceE * width + PairSubstitutionState.sequenceB;
                            int second = PairSubstitutionState.sequenceD * width + PairSubstitutionState.sequenceA;
                            output[PairSubstitutionState.sequenceC] = table[first];
                            output[PairSubstitutionState.sequenceC + 1] = table[second];
                        } else if (PairSubstitutionState.sequenceE == PairSubstitutionState.sequenceD) {
                            PairSubstitutionState.sequenceB = (PairSubstitutionState.sequenceB + width - 1) % width;
                            PairSubstitutionState.sequenceA = (PairSubstitutionState.sequenceA + width - 1) % width;
                            int first = PairSubstitutionState.sequenceE * width + PairSubstitutionState.sequenceB;
                            int second = PairSubstitutionState.sequenceD * width + PairSubstitutionState.sequenceA;
                            output[PairSubstitutionState.sequenceC] = table[first];
                            output[PairSubstitutionState.sequenceC + 1] = table[second];
                        } else {
                            int first = PairSubstitutionState.sequenceE * width + PairSubstitutionState.sequenceA;
                            int second = PairSubstitutionState.sequenceD * width + PairSubstitutionState.sequenceB;
                            output[PairSubstitutionState.sequenceC] = table[first];
                            output[PairSubstitutionState.sequenceC + 1] = table[second];
                        }
                    }
                    PairSubstitutionState.sequenceC += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }
}

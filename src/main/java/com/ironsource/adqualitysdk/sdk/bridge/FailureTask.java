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
        synchronized (SharedState3.lock) {
            char[] table = pairTable;
            char width = tableWidth;
            char[] output = new char[messageLen];
            if (messageLen % 2 != 0) {
                messageLen--;
                output[messageLen] = (char) (input[messageLen] - offset);
            }
            if (messageLen > 1) {
                SharedState3.sequenceC = 0;
                while (SharedState3.sequenceC < messageLen) {
                    SharedState3.charB = input[SharedState3.sequenceC];
                    SharedState3.charA = input[SharedState3.sequenceC + 1];
                    if (SharedState3.charB == SharedState3.charA) {
                        output[SharedState3.sequenceC] = (char) (SharedState3.charB - offset);
                        output[SharedState3.sequenceC + 1] = (char) (SharedState3.charA - offset);
                    } else {
                        SharedState3.sequenceE = SharedState3.charB / width;
                        SharedState3.sequenceB = SharedState3.charB % width;
                        SharedState3.sequenceD = SharedState3.charA / width;
                        SharedState3.sequenceA = SharedState3.charA % width;
                        if (SharedState3.sequenceB == SharedState3.sequenceA) {
                            SharedState3.sequenceE = (SharedState3.sequenceE + width - 1) % width;
                            SharedState3.sequenceD = (SharedState3.sequenceD + width - 1) % width;
                            int first = SharedState3.sequenceE * width + SharedState3.sequenceB;
                            int second = SharedState3.sequenceD * width + SharedState3.sequenceA;
                            output[SharedState3.sequenceC] = table[first];
                            output[SharedState3.sequenceC + 1] = table[second];
                        } else if (SharedState3.sequenceE == SharedState3.sequenceD) {
                            SharedState3.sequenceB = (SharedState3.sequenceB + width - 1) % width;
                            SharedState3.sequenceA = (SharedState3.sequenceA + width - 1) % width;
                            int first = SharedState3.sequenceE * width + SharedState3.sequenceB;
                            int second = SharedState3.sequenceD * width + SharedState3.sequenceA;
                            output[SharedState3.sequenceC] = table[first];
                            output[SharedState3.sequenceC + 1] = table[second];
                        } else {
                            int first = SharedState3.sequenceE * width + SharedState3.sequenceA;
                            int second = SharedState3.sequenceD * width + SharedState3.sequenceB;
                            output[SharedState3.sequenceC] = table[first];
                            output[SharedState3.sequenceC + 1] = table[second];
                        }
                    }
                    SharedState3.sequenceC += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }
}

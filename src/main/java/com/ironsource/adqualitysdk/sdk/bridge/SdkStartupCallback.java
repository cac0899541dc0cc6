/*
 * Completes SDK start for StartupTask, which registers it as a ConsentManager listener. call
 * copies the ConsentManager's current config into the parent's ReportData, logs a debug line and
 * finishes init. decryptString decodes the log text with a 16-round Feistel network over 32-bit
 * halves. It uses round keys cloned from keys and scratch fields shared in CryptoUtil, all under
 * CryptoUtil's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

final class SdkStartupCallback implements IoAction {

    private static int[] keys = {};

    @Override
    public final void call() {
        ReportData.setConfig(parent.reportData, ConsentManager.getInstance().getConfig());
        AdQualityLogger.logDebug(decryptString(new int[]{}, 16 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(),
                decryptString(new int[]{}, (android.os.Process.myTid() >> 22) + 32).intern());
        ReportData.finishInit(parent.reportData);
    }

    private StartupTask parent;

    SdkStartupCallback(StartupTask startupTask) {
        parent = startupTask;
    }

    // Decodes an obfuscated string constant with a 16-round block cipher.
    private static String decryptString(int[] data, int mask) {
        synchronized (CryptoUtil.lock) {
            char[] decrypted = new char[4];
            char[] result = new char[data.length << 1];
            int[] roundKeys = keys.clone();
            CryptoUtil.scratchB = 0;
            while (CryptoUtil.scratchB < data.length) {
                decrypted[0] = (char) (data[CryptoUtil.scratchB] >> 16);
                decrypted[1] = (char) data[CryptoUtil.scratchB];
                decrypted[2] = (char) (data[CryptoUtil.scratchB + 1] >> 16);
                decrypted[3] = (char) data[CryptoUtil.scratchB + 1];
                CryptoUtil.scratchC = (decrypted[0] << 16) + decrypted[1];
                CryptoUtil.scratchA = (decrypted[2] << 16) + decrypted[3];
                // Reversing the key order runs the network backward. The reversal after the block
                // restores the order, so every block sees the same schedule.
                CryptoUtil.reverseInts(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // Each round mixes a round key into the left half, feeds the result through
                    // substituteWord into the right half, then swaps the halves.
                    CryptoUtil.scratchA = CryptoUtil.substituteWord(CryptoUtil.scratchC ^= roundKeys[round]) ^ CryptoUtil.scratchA;
                    int temp = CryptoUtil.scratchC;
                    CryptoUtil.scratchC = CryptoUtil.scratchA;
                    CryptoUtil.scratchA = temp;
                }
                int temp = CryptoUtil.scratchC;
                CryptoUtil.scratchC = CryptoUtil.scratchA;
                CryptoUtil.scratchA = temp;
                // The extra swap undoes the last round's swap before the final two keys are
                // applied.
                CryptoUtil.scratchA = temp ^ roundKeys[16];
                CryptoUtil.scratchC ^= roundKeys[17];
                decrypted[0] = (char) (CryptoUtil.scratchC >>> 16);
                decrypted[1] = (char) CryptoUtil.scratchC;
                decrypted[2] = (char) (CryptoUtil.scratchA >>> 16);
                decrypted[3] = (char) CryptoUtil.scratchA;
                CryptoUtil.reverseInts(roundKeys);
                // The block at data index i fills result[2i..2i+3], so index 2 fills 4 to 7. mask
                // then cuts the string to that many chars.
                result[CryptoUtil.scratchB << 1] = decrypted[0];
                result[(CryptoUtil.scratchB << 1) + 1] = decrypted[1];
                result[(CryptoUtil.scratchB << 1) + 2] = decrypted[2];
                result[(CryptoUtil.scratchB << 1) + 3] = decrypted[3];
                CryptoUtil.scratchB += 2;
            }

            return new String(result, 0, mask);
        }
    }
}

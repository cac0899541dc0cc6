package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;

public final class StringDecoder extends Statement {
    private static int charBase = 103230180;
    private static short[] table;
    private static int offset = 80;
    private static int startIndex = -1469373752;
    private static byte[] bytes = {};

    @Override
    public final Result execute(CallScope scope, BridgeContext context) {
        final Result instance = new Result(null);
        instance.reset();
        return instance;
    }

    @Override
    public final String toString() {
        int threadPriority = 0;
        float fraction = TypedValue.complexToFraction(threadPriority, 0.0F, 0.0F);
        int pos = 1469373752 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        int sx = Process.getThreadPriority(threadPriority) + 20;
        short shift = (short) (-98 - (sx >> 6));
        int count = (Process.myPid() >> 22) - 71;
        byte h1 = (byte) (TextUtils.indexOf("", '0', 0, threadPriority) + 1);
        int k1 = TextUtils.getTrimmedLength("") - 103230081;
        return decode(pos, shift, count, h1, k1).intern();
    }

    private static String decode(int pos, short delta, int count, byte first, int base) {
        synchronized (CharState.lock) {
            StringBuilder builder = new StringBuilder();

            int length = count + offset;
            // A length of -1 means the real length is stored in the table.
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                // If we have encoded bytes, get the length from that.
                if (bytes != null) {
                    length = (byte) (bytes[startIndex + pos] + offset);

                    // Otherwise use the character table.
                } else {
                    length = (short) (table[startIndex + pos] + offset);
                }
            }

            if (length > 0) {
                // Set up for reading for the input string.
                CharState.offset = pos + length - 2 + startIndex + (lengthFromTable ? 1 : 0);
                CharState.marker = first;

                // Read the first character, which is not from our delta table.
                CharState.separator = (char) (base + charBase);
                builder.append(CharState.separator);
                CharState.quote = CharState.separator;
                CharState.length = 1;

                // Read additional characters from the string.
                while (CharState.length < length) {
                    if (bytes != null) {
                        // Each character is the previous one plus the shifted table entry XORed with the marker.
                        CharState.separator = (char) (
                                CharState.quote + (((byte) (bytes[CharState.offset--] + delta)) ^ CharState.marker));
                    } else {
                        CharState.separator = (char) (CharState.quote + (((short) (table[CharState.offset--] + delta)) ^ CharState.marker));
                    }

                    // Append the character and advance.
                    builder.append(CharState.separator);
                    CharState.quote = CharState.separator;
                    CharState.length++;
                }
            }
            return builder.toString();
        }
    }
}

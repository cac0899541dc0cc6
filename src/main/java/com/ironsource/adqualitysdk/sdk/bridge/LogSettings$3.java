/*
 * A task whose execute asks the object that LogSettings.access$5900 returns for the held settings
 * to load an entry keyed by a decoded string. It passes a LogSettings$3$2 built around this task,
 * so that callback can reach the settings, the two flags and the name stored by the constructor.
 * After the load call, execute steps the static position counter from seed. decodeString rebuilds
 * text from a slice of the static character table, holding SyncState.lock because it loops on the
 * shared SyncState.counter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class LogSettings$3 extends ScriptTask {
    private static int position;
    private static int seed = 1;
    private static char[] encoded = {};
    final LogSettings settings;
    final boolean flag;
    final String name;
    final boolean enabled;

    LogSettings$3(LogSettings settings, boolean flag, String name, boolean enabled) {
        super();
        this.settings = settings;
        this.flag = flag;
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public final void execute() {
        LogSettings.access$5900(this.settings).load(decodeString(false, new int[]{}, "").intern(), new LogSettings$3$2(this));
        // Adds 63 to seed and keeps the result in 0..127 as position.
        int next = seed + 63;
        position = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an entry of the encoded character table.
    private static String decodeString(boolean reversed, int[] config, String text) {
        try {
            // A null text leaves ba null and skips the mixing step; otherwise each ISO-8859-1 byte
            // decides whether 1 is added at its position.
            byte[] ba = (byte[])(text != null ? text.getBytes("ISO-8859-1") : text);
            synchronized(SyncState.lock) {
                // config must hold offset, length, subtraction key and rotation in this order, or
                // indexing it throws ArrayIndexOutOfBoundsException.
                int  offset = config[0];
                int  length = config[1];
                int  subtractKey = config[2];
                int  rotate = config[3];
                char[]  source = encoded;
                char[]  chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);

                char[] out;
                char prev;
                if(ba != null) {
                    out = new char[length];
                    SyncState.counter = 0x00;
                    prev = 0x00;
                    while(SyncState.counter < length) {
                        if(ba[SyncState.counter] == 0x01) {
                            // Each char is the table char doubled, plus one when its flag byte is
                            // 1, minus the previous result; for example table char 5 with flag 1
                            // after a previous 3 gives 10 + 1 - 3 = 8.
                            out[SyncState.counter] = (char)(((chars[SyncState.counter]) << 0x01) + 0x01 - prev);
                        } else {
                            out[SyncState.counter] = (char)(((chars[SyncState.counter]) << 0x01) - prev);
                        }
                        prev = out[SyncState.counter];
                        SyncState.counter++;
                    }
                    chars = out;
                }
                // Rotates left by rotate places: with length 5 and rotate 2, abcde becomes cdeab.
                if(rotate > 0) {
                    out = new char[length];
                    System.arraycopy(chars, 0x00, out, 0x00, length);
                    System.arraycopy(out, 0x00, chars, length - rotate, rotate);
                    System.arraycopy(out, rotate, chars, 0x00, length - rotate);
                }
                if(reversed) {
                    out = new char[length];
                    SyncState.counter = 0x00;
                    while(SyncState.counter < length) {
                        out[SyncState.counter] = chars[(length - SyncState.counter) - 0x01];
                        SyncState.counter++;
                    }
                    chars = out;
                }
                // Subtracts the key from every char, wrapping within the 16-bit char range.
                if(subtractKey > 0) {
                    for (SyncState.counter = 0x00; SyncState.counter < length; SyncState.counter++) {
                        chars[SyncState.counter] = (char)(((char)(chars[SyncState.counter] - config[2])));
                    }
                }
                return new String(chars);
            }
        } catch (Throwable thrown) {
            // Any failure, including UnsupportedEncodingException from getBytes, leaves unchanged
            // through sneakyThrow, so no checked exception is declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

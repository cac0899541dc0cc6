package com.ironsource.adqualitysdk.sdk.bridge;

import com.snap.adkit.dagger.AdKitApplication;

public final class AdKitConfigStrings implements AdapterConfig {

    private static int step;
    private static int cycle = 1;
    private static char[] table = {};

    @Override
    public final String getSdkName() {
        int i = cycle + 71;
        step = i % 128;
        String intern = ((i % 2 != 0 ? 83 : 41) != 41
                ? decode(new int[]{}, "", true)
                : decode(new int[]{}, "", true)).intern();
        int i2 = cycle + 69;
        step = i2 % 128;
        if ((i2 % 2 != 0 ? 75 : 66) != 66) {
            try {
                // always throws NullPointerException
                int length = ((Object[]) null).length;
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int i = step + 49;
        cycle = i % 128;
        Class<AdKitApplication> cls;
        if ((i % 2 == 0 ? 41 : 99) != 41) {
            cls = AdKitApplication.class;
        } else {
            cls = AdKitApplication.class;
            try {
                ((AdKitConfigStrings) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = step + 49;
        cycle = i2 % 128;
        if ((i2 % 2 == 0 ? 58 : 70) != 70) {
            try {
                int i3 = 81 / 0;
                return cls;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cls;
    }

    @Override
    public final AdRequest.UrlSource getCredentials() {
        AdRequest.UrlSource urlSource = new AdRequest.UrlSource(decode(new int[]{}, "", false).intern(),
            decode(new int[]{}, "", true).intern());
        int i = cycle + 75;
        step = i % 128;
        int i2 = i % 2;
        return urlSource;
    }

    @Override
    public final AdapterBase createAdapter(SdkHelper sdkHelper) {
        AdKitSdkAdapter adapter = new AdKitSdkAdapter(decode(new int[]{}, "\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true).intern(), sdkHelper);
        int i = cycle + 61;
        step = i % 128;
        int i2 = i % 2;
        return adapter;
    }

    @Override
    public final String getAdapterClassName() {
        int i = step + 9;
        cycle = i % 128;
        int i2 = i % 2;
        String intern = decode(new int[]{}, "\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true).intern();
        int i3 = step + 47;
        cycle = i3 % 128;
        if ((i3 % 2 == 0 ? 32 : 84) != 84) {
            try {
                ((AdKitConfigStrings) null).superHashCode();
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }
        return intern;
    }

    // Decodes an obfuscated string from the shared table: bit unpacking, rotation, optional reversal and shift.
    private static String decode(int[] params, String str, boolean reverse) {
        try {
            byte[] bytes = (byte[]) (str != null ? str.getBytes("") : str);
            String result;
            synchronized (SyncState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                if (bytes != null) {
                    char[] unpacked = new char[length];
                    SyncState.index = 0;
                    char previous = '\0';
                    while (SyncState.index < length) {
                        if (bytes[SyncState.index] == 1) {
                            unpacked[SyncState.index] = (char) ((chars[SyncState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[SyncState.index] = (char) ((chars[SyncState.index] << 1) - previous);
                        }
                        previous = unpacked[SyncState.index];
                        SyncState.index++;
                    }
                    chars = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    SyncState.index = 0;
                    while (SyncState.index < length) {
                        reversed[SyncState.index] = chars[length - SyncState.index - 1];
                        SyncState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    SyncState.index = 0;
                    while (SyncState.index < length) {
                        chars[SyncState.index] = (char) (chars[SyncState.index] - params[2]);
                        SyncState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

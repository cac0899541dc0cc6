package com.ironsource.adqualitysdk.sdk.bridge;

public final class ScrambledString extends DelegatingHandler {
    /**
     * Source characters of the scrambled strings.
     */
    private static char[] chars = {};

    public ScrambledString(Expression delegate) {
        super(delegate);
    }

    @Override
    public final Result execute(CallScope scope, BridgeContext context) {
        final Result result = super.execute(scope, context);
        result.setDone(true);
        return result;
    }

    @Override
    public final String toString() {
        return (getDelegate() != null ? unscramble(new int[]{}, "", false).intern() + super.toString()
                : unscramble(new int[]{}, "", false).intern());
    }

    /**
     * Decodes a scrambled string.
     *
     * @param secrets   start position in {@link #chars}, length, character shift and rotation of the string.
     * @param value     source of the bit mask used to rebuild the characters, or null.
     * @param dashStyle whether the characters are stored reversed.
     * @return unscrambled string.
     */
    private static String unscramble(final int[] secrets, final String value, final boolean dashStyle) {
        try {
            final byte[] nullMask = value != null ? value.getBytes("") : null;
            synchronized (SyncState.lock) {
                final int position = secrets[0];
                final int length = secrets[1];
                final int initialShift = secrets[2];
                final int startShiftValues = secrets[3];

                // Create initial substring value
                char[] result = new char[length];
                System.arraycopy(chars, position, result, 0, length);

                // Rebuild the characters from the bit mask.
                if (nullMask != null) {
                    char[] temp = new char[length];
                    char previous = '\0';

                    for (SyncState.counter = 0; SyncState.counter < length; SyncState.counter++) {

                        if (nullMask[SyncState.counter] == 0x1) {
                            temp[SyncState.counter] = (char) ((result[SyncState.counter] << 0x1) + 0x1 - previous);
                        } else {
                            temp[SyncState.counter] = (char) ((result[SyncState.counter] << 0x1) - previous);
                        }

                        previous = temp[SyncState.counter];
                    }

                    result = temp;
                }

                // Rotate the characters back.
                if (startShiftValues > 0x0) {
                    char[] temp = new char[length];
                    // Copy from source to temp
                    System.arraycopy(result, 0, temp, 0, length);

                    // Move the first startShiftValues characters to the end.
                    System.arraycopy(temp, 0, result, length - startShiftValues, startShiftValues);
                    System.arraycopy(temp, startShiftValues, result, 0, length - startShiftValues);
                }

                // Reverse the characters.
                if (dashStyle) {
                    char[] temp = new char[length];

                    for (SyncState.counter = 0; SyncState.counter < length; SyncState.counter++) {
                        temp[SyncState.counter] = result[length - SyncState.counter - 0x1];
                    }

                    result = temp;
                }

                // Un-shift string with initialShift.
                if (initialShift > 0x0) {
                    for (SyncState.counter = 0; SyncState.counter < length; SyncState.counter++) {
                        result[SyncState.counter] = (char) (result[SyncState.counter] - secrets[2]);
                    }
                }

                return new String(result);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

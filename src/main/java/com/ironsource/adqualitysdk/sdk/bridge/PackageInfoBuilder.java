package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageInfoBuilder {

    private static char gridSize = '\u0006';
    private static char[] alphabet = {};

    /**
     * Builds a json with the install and update times, flags and the package name,
     * then merges the report data into it.
     *
     * @param packageName        - application package name.
     */
    public static JSONObject buildPackageInfo(String packageName,
                                              ReportData reportData,
                                              PackageInfoHelper packageInfoHelper,
                                              Context context,
                                              boolean ctaOptOutActive,
                                              TokenHolder settings) {

        JSONObject packageInfo = new JSONObject();

        long firstInstallTime = packageInfoHelper.getFirstInstallTime(context.getPackageName());
        long lastUpdateTime = packageInfoHelper.getLastUpdateTime(context.getPackageName());

        try {
            if (firstInstallTime > 0) {
                packageInfo.put(decodeString(
                        "",
                        Color.alpha(0) + 3,
                        (byte) (View.combineMeasuredStates(0, 0) + 102)).intern(), firstInstallTime);
            }

            if (lastUpdateTime > 0) {
                String timeName = decodeString(
                        "",
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 3,
                        (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 119)).intern();
                packageInfo.put(timeName, lastUpdateTime);
            }

            if (ctaOptOutActive) {
                packageInfo.put(decodeString(
                        "",
                        View.resolveSizeAndState(0, 0, 0) + 2,
                        (byte) (View.getDefaultSize(0, 0) + 14)).intern(), true);
            }

            if (settings.isLocked()) {
                String lockField = decodeString(
                        "",
                        4 - TextUtils.indexOf("", '0', 0),
                        (byte) (64 - TextUtils.indexOf("", "", 0))).intern();
                packageInfo.put(lockField, true);
            }

            String packageField = decodeString(
                    "",
                    4 - KeyEvent.keyCodeFromString(""),
                    (byte) (ExpandableListView.getPackedPositionGroup(0L) + 55)).intern();
            packageInfo.put(packageField, packageName);
        } catch (JSONException e) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            AdQualityLogger.logError(
                    decodeString(
                            "",
                            25 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (byte) (52 - MotionEvent.axisFromString(""))).intern(),
                    decodeString(
                            "",
                            50 - (byte) KeyEvent.getModifierMetaStateMask(),
                            (byte) (74 - View.MeasureSpec.getSize(0))).intern(), e);
        }

        JsonHelper.merge(packageInfo, reportData.getPrimaryParams());
        JsonHelper.merge(packageInfo, reportData.getAdditionalParams());

        return packageInfo;
    }

    // decodes the text pair by pair using a square character grid
    private static String decodeString(String encoded, int length, byte shift) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairDecodeState.lock) {
            char[] grid = alphabet;
            char size = gridSize;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                PairDecodeState.position = 0;
                while (PairDecodeState.position < length) {
                    PairDecodeState.first = chars[PairDecodeState.position];
                    PairDecodeState.second = chars[PairDecodeState.position + 1];
                    if (PairDecodeState.first == PairDecodeState.second) {
                        decoded[PairDecodeState.position] = (char) (PairDecodeState.first - shift);
                        decoded[PairDecodeState.position + 1] = (char) (PairDecodeState.second - shift);
                    } else {
                        PairDecodeState.firstRow = PairDecodeState.first / size;
                        PairDecodeState.firstColumn = PairDecodeState.first % size;
                        PairDecodeState.secondRow = PairDecodeState.second / size;
                        PairDecodeState.secondColumn = PairDecodeState.second % size;
                        if (PairDecodeState.firstColumn == PairDecodeState.secondColumn) {
                            PairDecodeState.firstRow = (PairDecodeState.firstRow + size - 1) % size;
                            PairDecodeState.secondRow = (PairDecodeState.secondRow + size - 1) % size;
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            decoded[PairDecodeState.position] = grid[firstIndex];
                            decoded[PairDecodeState.position + 1] = grid[secondIndex];
                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstColumn = (PairDecodeState.firstColumn + size - 1) % size;
                            PairDecodeState.secondColumn = (PairDecodeState.secondColumn + size - 1) % size;
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            decoded[PairDecodeState.position] = grid[firstIndex];
                            decoded[PairDecodeState.position + 1] = grid[secondIndex];
                        } else {
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.secondColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.firstColumn;
                            decoded[PairDecodeState.position] = grid[firstIndex];
                            decoded[PairDecodeState.position + 1] = grid[secondIndex];
                        }
                    }
                    PairDecodeState.position += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }
}

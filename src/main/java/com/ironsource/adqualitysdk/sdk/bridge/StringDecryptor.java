/*
 * Rebuilds a set of text constants when the class is loaded. initDecodeTable first fills one
 * shared table of 1899 chars and sets a 64-bit key. The static initializer then calls decodeString
 * once per constant with an offset, a seed char and a length, interns each result, and stores it
 * in a public decodedText field or discards it. decodeString builds each char by XOR of a table
 * entry with the seed and with the index times the key, holding a shared lock because its loop
 * index lives in a shared field. The arguments come from Android platform calls that shifts, sign
 * tests or fixed arguments reduce to small constants, and most slices start exactly where the one
 * before them ends.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * Apart from superHashCode, all state and methods are static, so the decoded values exist once the
 * class has been initialized and need no instance.
 */
public final class StringDecryptor {

	/**
	 * Interned text of the first slice: offset 0, 47 chars, and seed 13736 when the global action
	 * key timeout is positive. The decodedText fields are written only by the static initializer
	 * in this class, and since they are not final, other code can reassign them.
	 */
	public static String decodedText1;
	public static String decodedText2;
	public static String decodedText3;
	public static String decodedText4;
	public static String decodedText5;
	public static String decodedText6;
	public static String decodedText7;
	public static String decodedText8;
	public static String decodedText9;
	public static String decodedText10;
	public static String decodedText11;
	public static String decodedText12;
	public static String decodedText13;
	public static String decodedText14;
	public static String decodedText15;
	public static String decodedText16;
	public static String decodedText17;
	public static String decodedText18;
	public static String decodedText19;
	public static String decodedText20;
	public static String decodedText21;
	public static String decodedText22;
	public static String decodedText23;
	public static String decodedText24;
	public static String decodedText25;
	public static String decodedText26;
	public static String decodedText27;
	public static String decodedText28;
	public static String decodedText29;
	public static String decodedText30;
	public static String decodedText31;
	public static String decodedText32;
	public static String decodedText33;
	public static String decodedText34;
	public static String decodedText35;
	public static String decodedText36;
	public static String decodedText37;
	public static String decodedText38;
	public static String decodedText39;
	public static String decodedText40;
	public static String decodedText41;
	public static String decodedText42;
	public static String decodedText43;
	public static String decodedText44;
	public static String decodedText45;
	public static String decodedText46;
	public static String decodedText47;
	public static String decodedText48;
	public static String decodedText49;
	public static String decodedText50;
	public static String decodedText51;
	public static String decodedText52;
	public static String decodedText53;
	public static String decodedText54;
	public static String decodedText55;
	public static String decodedText56;
	public static String decodedText57;
	public static String decodedText58;
	public static String decodedText59;
	public static String decodedText60;
	public static String decodedText61;
	public static String decodedText62;
	public static String decodedText63;
	public static String decodedText64;
	public static String decodedText65;
	public static String decodedText66;
	public static String decodedText67;
	public static String decodedText68;
	public static String decodedText69;
	public static String decodedText70;
	public static String decodedText71;
	public static String decodedText72;
	public static String decodedText73;
	public static String decodedText74;
	public static String decodedText75;
	public static String decodedText76;
	public static String decodedText77;
	public static String decodedText78;
	public static String decodedText79;
	public static String decodedText80;
	public static String decodedText81;
	public static String decodedText82;
	public static String decodedText83;
	public static String decodedText84;
	public static String decodedText85;
	public static String decodedText86;
	public static String decodedText87;
	public static String decodedText88;
	public static String decodedText89;
	public static String decodedText90;
	public static String decodedText91;
	public static String decodedText92;
	public static String decodedText93;
	public static String decodedText94;
	public static String decodedText95;
	public static String decodedText96;
	public static String decodedText97;
	public static String decodedText98;
	public static String decodedText99;
	public static String decodedText100;
	public static String decodedText101;
	public static String decodedText102;
	public static String decodedText103;
	public static String decodedText104;
	public static String decodedText105;
	public static String decodedText106;
	public static String decodedText107;
	public static String decodedText108;
	public static String decodedText109;
	public static String decodedText110;
	public static String decodedText111;
	public static String decodedText112;
	public static String decodedText113;
	/**
	 * Holds 1899 chars that the decodeString calls read in slices; it is null until
	 * initDecodeTable assigns it, so any decodeString call made before that throws
	 * NullPointerException.
	 */
	private static char[] decodeTable;
	/**
	 * Multiplied by each char index inside decodeString; because every product is cut to a char,
	 * only the low 16 bits of this key affect the output.
	 */
	private static long decodeKey;
	/**
	 * Set to 1 at the start of the static initializer and to (cursor + 117) % 128 at its end;
	 * nothing else in this class reads it.
	 */
	private static int callCounter;
	/**
	 * Never assigned in this class, so it keeps the default 0 when the end of the static
	 * initializer reads it.
	 */
	private static int cursor;

	static {
        // Runs before the table is loaded; its final value is set by the last step of this
        // initializer.
        callCounter = 1;
		// Must come before the first decodeString call, because decodeString indexes decodeTable
		// and multiplies by decodeKey; moving it later would make that first call fail on the null
		// array and abort class initialization.
		initDecodeTable();
        // Serves as the first offset. This slice is 47 chars long and the next one starts at 47,
        // so the two only meet when this value is 0.
        int deadChar = KeyEvent.getDeadChar(0, 0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The nested ternary is a sign test that yields -1, 0 or 1; a positive timeout gives 1, so
        // the seed is 13734 + 1 + 1 = 13736 - wait no, 13735 + 1 = 13736. resolveSizeAndState(0,
        // 0, 0) with the unspecified mode returns the size 0, so the length is 47. intern()
        // returns the pooled instance, so equal constants share one object.
        decodedText1 = decodeString(
                deadChar,
                (char) ((globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1)) + 13735),
                View.resolveSizeAndState(0, 0, 0) + 47
        ).intern();
        // Packing group 0 with the group type, whose value is 0, gives 0 here.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Sign of 0 is 0, so the offset is 47, directly after the first slice.
        int packedPosition = (packedPositionForGroup < 0 ? -1 : (packedPositionForGroup == 0 ? 0 : 1)) + 47;
        // getBitsPerPixel returns -1 for the unknown format 0, so the seed is -1 - (-1) = 0 and
        // each char is just the table entry XORed with the index times the key.
        char c = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        // Any pid below 2^22 shifted right by 22 gives 0, so the length is 48 and the slice covers
        // 47..94.
        int pid = 48 - (Process.myPid() >> 22);
        decodedText2 = decodeString(packedPosition, c, pid).intern();
        // The offset is 95 plus (longPressTimeout >> 16), and any timeout below 65536 ms shifts to
        // 0. lastIndexOf finds no '0' in an empty string and returns -1, so the length is 48 and
        // the slice ends at 142.
        String text = decodeString(
                (ViewConfiguration.getLongPressTimeout() >> 16) + 95,
                (char) ((ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1)) + 30029),
                TextUtils.lastIndexOf("", '0') + 49
        );
        decodedText3 = text.intern();

        // Starts at 143. Scroll friction is positive, so the sign test gives 1 and the length is
        // 48, ending where the next slice begins at 191.
        String text2 = decodeString(
                Drawable.resolveOpacity(0, 0) + 143,
                (char) (ViewConfiguration.getEdgeSlop() >> 16),
                (ViewConfiguration.getScrollFriction() > 0.0F ? 1 : (ViewConfiguration.getScrollFriction() == 0.0F ? 0 : -1)) + 47
        );
        decodedText4 = text2.intern();

        // Branches on the sign of the packed group position: 0 selects 191, a negative value 192
        // and a positive one 190. The length is 47 plus the sign of uptime, which is 48 once the
        // clock has started.
        String text3 = decodeString(
                ExpandableListView.getPackedPositionForGroup(0) < 0 ? 191 + 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 191 : 191 - 1),
                (char) TextUtils.indexOf("", "", 0, 0),
                47 + (SystemClock.uptimeMillis() < 0 ? -1 : (SystemClock.uptimeMillis() == 0 ? 0 : 1))
        );
        decodedText5 = text3.intern();

        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 = -16777216, so the length is -16777166 +
        // 16777216 = 50 and this slice covers 239..288.
        String text4 = decodeString(
                239 - TextUtils.indexOf("", "", 0),
                (char) (ViewConfiguration.getEdgeSlop() >> 16),
                -16777166 - Color.rgb(0, 0, 0)
        );
        decodedText6 = text4.intern();

        // Thread priorities lie between -20 and 19, so priority + 20 is 0..39 and shifting by 6
        // gives 0. The offset is 289 and the length is 58 - 0 = 58, ending at 346.
        String text5 = decodeString(
                289 + ((Process.getThreadPriority(0) + 20) >> 6),
                (char) (1 - (ViewConfiguration.getScrollFriction() > 0.0F ? 1 : (ViewConfiguration.getScrollFriction() == 0.0F ? 0 : -1))),
                58 - (ViewConfiguration.getTapTimeout() >> 16)
        );
        decodedText7 = text5.intern();

        String text6 = decodeString(
                347 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (char) (View.MeasureSpec.getMode(0)),
                44 - (ViewConfiguration.getEdgeSlop() >> 16)
        );
        text6.intern();

        String text7 = decodeString(
                TextUtils.indexOf("", "") + 391,
                (char) (14771 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                Color.argb(0, 0, 0, 0) + 49
        );
        text7.intern();

        // getMirror('0') returns '0' itself, code 48, so the offset is 392 + 48 = 440, directly
        // after the 49 chars that start at 391. The length is 43 - Color.red(0) = 43.
        String text8 = decodeString(
                AndroidCharacter.getMirror('0') + 392,
                (char) TextUtils.getOffsetAfter("", 0),
                43 - Color.red(0)
        );
        text8.intern();

        float length = PointF.length(0.0F, 0.0F);
        String text9 = decodeString(
                View.MeasureSpec.getMode(0) + 483,
                (char) (28934 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1))),
                42 - TextUtils.getOffsetBefore("", 0)
        );
        text9.intern();

        float minVolume = AudioTrack.getMinVolume();
        String text10 = decodeString(
                525 - Color.green(0),
                (char) (31399 - TextUtils.getOffsetAfter("", 0)),
                (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 41
        );
        text10.intern();

        // lastIndexOf on an empty string is -1, so the seed is 59440 + 1 = 59441. The offset is
        // 566 and the length is 48 + 0 = 48.
        String text11 = decodeString(
                Color.red(0) + 566,
                (char) (59440 - TextUtils.lastIndexOf("", '0', 0)),
                TextUtils.indexOf("", "", 0, 0) + 48
        );
        decodedText8 = text11.intern();

        float minVolume1 = AudioTrack.getMinVolume();
        // Minimum volume is 0.0, so the sign test gives 0 and the offset stays 614. Casting the
        // modifier mask to byte keeps only its low 8 bits, sign-extended back to int; the next
        // slice begins at 662, which fits a length of 48.
        String text12 = decodeString(
                614 - (minVolume1 > 0.0F ? 1 : (minVolume1 == 0.0F ? 0 : -1)),
                (char) (TextUtils.indexOf("", '0') + 32258),
                47 - (byte) KeyEvent.getModifierMetaStateMask()
        );
        decodedText9 = text12.intern();

        // axisFromString returns -1 for a name it does not know, so the length is 48 and the slice
        // spans 662..709.
        String text13 = decodeString(
                662 - (KeyEvent.getMaxKeyCode() >> 16),
                (char) (Process.myPid() >> 22),
                47 - MotionEvent.axisFromString("")
        );
        text13.intern();

        // lastIndexOf yields -1, so only 13 chars are read, from 710 to 722, with seed
        // Color.green(0) = 0.
        String text14 = decodeString(
                710 - View.resolveSizeAndState(0, 0, 0),
                (char) Color.green(0),
                TextUtils.lastIndexOf("", '0') + 14
        );
        decodedText10 = text14.intern();

        // getGidForName returns -1 when no group matches the name, making the length 7 + 1 = 8, so
        // the slice covers 723..730.
        String text15 = decodeString(
                View.getDefaultSize(0, 0) + 723,
                (char) ExpandableListView.getPackedPositionType(0L),
                7 - Process.getGidForName("")
        );
        decodedText11 = text15.intern();

        // Begins at 731, where the slice before ends. The seed is 8285 + (jumpTapTimeout >> 16) =
        // 8285 for any timeout under 65536 ms, and the length is 10.
        String text16 = decodeString(
                731 - KeyEvent.keyCodeFromString(""),
                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 8285),
                10 - (ViewConfiguration.getEdgeSlop() >> 16)
        );
        decodedText12 = text16.intern();

        // Touch slop and scroll bar size are small pixel values, so shifting by 8 gives 0 for any
        // value below 256. The offset is 741 and the length is 8.
        String text17 = decodeString(
                741 - (ViewConfiguration.getTouchSlop() >> 8),
                (char) (View.resolveSize(0, 0)),
                8 - (ViewConfiguration.getScrollBarSize() >> 8)
        );
        decodedText13 = text17.intern();

        // Offset 749, seed 57062 + normalizeMetaState(0) = 57062, and length 11, ending at 759.
        String text18 = decodeString(
                749 - View.resolveSize(0, 0),
                (char) (57062 + KeyEvent.normalizeMetaState(0)),
                11 - TextUtils.getOffsetBefore("", 0)
        );
        decodedText14 = text18.intern();

        // This sign test compares against -1 instead of 0, so a thread CPU time of 0 ms still
        // gives 1 and the offset becomes 761 - 1 = 760.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        String text19 = decodeString(
                761 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)),
                (char) (TextUtils.indexOf("", "", 0, 0) + 42926),
                Color.red(0) + 4
        );
        decodedText15 = text19.intern();

        String text20 = decodeString(
                Color.alpha(0) + 764,
                (char) (52336 - (ViewConfiguration.getTapTimeout() >> 16)),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4
        );
        decodedText16 = text20.intern();

        // Positive scroll friction gives 1, so the offset is 769 - 1 = 768, right after the four
        // chars that start at 764.
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        String text21 = decodeString(
                769 - (scrollFriction2 > 0.0F ? 1 : (scrollFriction2 == 0.0F ? 0 : -1)),
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                View.resolveSize(0, 0) + 4
        );
        decodedText17 = text21.intern();

        // lastIndexOf over the empty range 0..0 returns -1, so the offset is 772 and the 2 chars
        // read end at 773.
        String text22 = decodeString(
                771 - TextUtils.lastIndexOf("", '0', 0, 0),
                (char) (KeyEvent.getMaxKeyCode() >> 16),
                (ViewConfiguration.getTapTimeout() >> 16) + 2
        );
        decodedText18 = text22.intern();

        // A packed child position sets the top bit for the child type, so this long is negative.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The negative sign makes the offset 775 - 1 = 774 and the seed 25504 - 1 = 25503.
        String text23 = decodeString(
                (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 775,
                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 25504),
                2 - (ViewConfiguration.getTouchSlop() >> 8)
        );
        decodedText19 = text23.intern();

        // indexOf and lastIndexOf on an empty string each return -1, giving seed 21491 and length
        // 2 + 1 = 3, so this slice covers 776..778.
        String text24 = decodeString(
                776 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (char) (21490 - TextUtils.indexOf("", '0')),
                2 - TextUtils.lastIndexOf("", '0', 0)
        );
        decodedText20 = text24.intern();

        // Offset 779 plus (tid >> 22), which is 0 for any thread id below 2^22, followed by 13
        // chars that end at 791.
        String text25 = decodeString(
                (Process.myTid() >> 22) + 779,
                (char) TextUtils.getOffsetBefore("", 0),
                13 - KeyEvent.keyCodeFromString("")
        );
        decodedText21 = text25.intern();

        String text26 = decodeString(
                KeyEvent.normalizeMetaState(0) + 792,
                (char) (Process.myTid() >> 22),
                TextUtils.getTrimmedLength("") + 13
        );
        decodedText22 = text26.intern();

        // Thread CPU time compared with -1 gives 1 and the group position sign gives 0, so the
        // offset is 805 and the length is 9.
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
        String text27 = decodeString(
                (currentThreadTimeMillis1 < -1L ? -1 : (currentThreadTimeMillis1 == -1L ? 0 : 1)) + 804,
                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 48770),
                9 - (packedPositionForGroup2 < 0L ? -1 : (packedPositionForGroup2 == 0L ? 0 : 1))
        );
        decodedText23 = text27.intern();

        // With both clocks positive, the seed is 11091 - 1 = 11090 and the length is 1 + 7 = 8,
        // covering 814..821.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long uptimeMillis1 = SystemClock.uptimeMillis();
        String text28 = decodeString(
                View.MeasureSpec.getSize(0) + 814,
                (char) (11091 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1))),
                (uptimeMillis1 < 0L ? -1 : (uptimeMillis1 == 0L ? 0 : 1)) + 7
        );
        decodedText24 = text28.intern();

        float complexToFloat = TypedValue.complexToFloat(0);
        String text29 = decodeString(
                822 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                7 - (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1))
        );
        decodedText25 = text29.intern();

        long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
        float scrollFriction3 = ViewConfiguration.getScrollFriction();
        String text30 = decodeString(
                TextUtils.getTrimmedLength("") + 829,
                (char) (packedPositionForGroup3 < 0L ? -1 : (packedPositionForGroup3 == 0L ? 0 : 1)),
                (scrollFriction3 > 0.0F ? 1 : (scrollFriction3 == 0.0F ? 0 : -1)) + 7
        );
        decodedText26 = text30.intern();

        // Group position 0 has sign 0, so the seed is 34950, and the offset 837 follows the eight
        // chars that start at 829.
        long packedPositionForGroup4 = ExpandableListView.getPackedPositionForGroup(0);
        String text31 = decodeString(
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 837,
                (char) (34950 - (packedPositionForGroup4 < 0L ? -1 : (packedPositionForGroup4 == 0L ? 0 : 1))),
                (Process.myTid() >> 22) + 8
        );
        decodedText27 = text31.intern();

        // Positive CPU time makes the offset 845. getPackedPositionChild of a group position is
        // -1, so the seed is -1 - (-1) = 0.
        long elapsedCpuTime = Process.getElapsedCpuTime();
        String text32 = decodeString(
                (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 844,
                (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                (ViewConfiguration.getEdgeSlop() >> 16) + 9
        );
        decodedText28 = text32.intern();

        String text33 = decodeString(
                853 - TextUtils.indexOf("", '0', 0, 0),
                (char) ExpandableListView.getPackedPositionGroup(0L),
                6 - Color.alpha(0)
        );
        decodedText29 = text33.intern();

        String text34 = decodeString(
                View.MeasureSpec.getSize(0) + 860,
                (char) (34761 - (Process.myTid() >> 22)),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 7
        );
        decodedText30 = text34.intern();

        // A maximum drawing cache size below 2^24 bytes shifts to 0, so the offset is 867 and the
        // length is 6.
        String text35 = decodeString(
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 867,
                (char) TextUtils.getCapsMode("", 0, 0),
                6 - (ViewConfiguration.getFadingEdgeLength() >> 16)
        );
        decodedText31 = text35.intern();

        float complexToFloat1 = TypedValue.complexToFloat(0);
        String text36 = decodeString(
                873 - (complexToFloat1 > 0.0F ? 1 : (complexToFloat1 == 0.0F ? 0 : -1)),
                (char) (Color.alpha(0) + 28316),
                7 - TextUtils.getOffsetAfter("", 0)
        );
        decodedText32 = text36.intern();

        String text37 = decodeString(
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 880,
                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                TextUtils.lastIndexOf("", '0', 0, 0) + 7
        );
        decodedText33 = text37.intern();

        String text38 = decodeString(
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 886,
                (char) Color.alpha(0),
                (Process.myTid() >> 22) + 7
        );
        decodedText34 = text38.intern();

        float length1 = PointF.length(0.0F, 0.0F);
        String text39 = decodeString(
                893 - Color.argb(0, 0, 0, 0),
                (char) (length1 > 0.0F ? 1 : (length1 == 0.0F ? 0 : -1)),
                6 - TextUtils.getCapsMode("", 0, 0)
        );
        decodedText35 = text39.intern();

        float scrollFriction4 = ViewConfiguration.getScrollFriction();
        String text40 = decodeString(
                899 - Color.blue(0),
                (char) KeyEvent.normalizeMetaState(0),
                8 - (scrollFriction4 > 0.0F ? 1 : (scrollFriction4 == 0.0F ? 0 : -1))
        );
        decodedText36 = text40.intern();

        // -16777216 + 16778122 = 906, where the 7 chars starting at 899 end. getDefaultSize(0, 0)
        // is 0, giving a length of 6.
        String text41 = decodeString(
                Color.rgb(0, 0, 0) + 16778122,
                (char) (View.resolveSizeAndState(0, 0, 0) + 41389),
                View.getDefaultSize(0, 0) + 6
        );
        decodedText37 = text41.intern();

        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        // As with the earlier child position, the sign is -1, so the offset is 912, directly after
        // the 6 chars read from 906.
        String text42 = decodeString(
                (packedPositionForChild1 < 0L ? -1 : (packedPositionForChild1 == 0L ? 0 : 1)) + 913,
                (char) (ViewConfiguration.getEdgeSlop() >> 16),
                TextUtils.lastIndexOf("", '0', 0) + 7
        );
        decodedText38 = text42.intern();

        float minVolume2 = AudioTrack.getMinVolume();
        String text43 = decodeString(
                (ViewConfiguration.getLongPressTimeout() >> 16) + 918,
                (char) (minVolume2 > 0.0F ? 1 : (minVolume2 == 0.0F ? 0 : -1)),
                6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)
        );
        decodedText39 = text43.intern();

        String text44 = decodeString(
                924 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (char) Color.argb(0, 0, 0, 0),
                5 - TextUtils.lastIndexOf("", '0', 0)
        );
        decodedText40 = text44.intern();

        long packedPositionForGroup5 = ExpandableListView.getPackedPositionForGroup(0);
        String text45 = decodeString(
                930 - Gravity.getAbsoluteGravity(0, 0),
                (char) ((packedPositionForGroup5 < 0L ? -1 : (packedPositionForGroup5 == 0L ? 0 : 1)) + 59142),
                TextUtils.indexOf("", "", 0, 0) + 14
        );
        decodedText41 = text45.intern();

        String text46 = decodeString(
                TextUtils.getOffsetBefore("", 0) + 944,
                (char) (63072 - Process.getGidForName("")),
                ExpandableListView.getPackedPositionGroup(0L) + 14
        );
        decodedText42 = text46.intern();

        String text47 = decodeString(
                ExpandableListView.getPackedPositionChild(0L) + 959,
                (char) (58738 - Drawable.resolveOpacity(0, 0)),
                KeyEvent.keyCodeFromString("") + 11
        );
        decodedText43 = text47.intern();

        String text48 = decodeString(
                969 - (ViewConfiguration.getEdgeSlop() >> 16),
                (char) (44345 - Gravity.getAbsoluteGravity(0, 0)),
                1 - MotionEvent.axisFromString("")
        );
        decodedText44 = text48.intern();

        long elapsedCpuTime1 = Process.getElapsedCpuTime();
        float complexToFloat2 = TypedValue.complexToFloat(0);
        String text49 = decodeString(
                972 - (elapsedCpuTime1 < 0L ? -1 : (elapsedCpuTime1 == 0L ? 0 : 1)),
                (char) (complexToFloat2 > 0.0F ? 1 : (complexToFloat2 == 0.0F ? 0 : -1)),
                KeyEvent.keyCodeFromString("") + 6
        );
        decodedText45 = text49.intern();

        float maxVolume = AudioTrack.getMaxVolume();
        String text50 = decodeString(
                977 - Color.alpha(0),
                (char) ((maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) - 1),
                6 - KeyEvent.keyCodeFromString("")
        );
        decodedText46 = text50.intern();

        long uptimeMillis2 = SystemClock.uptimeMillis();
        String text51 = decodeString(
                TextUtils.indexOf("", '0', 0, 0) + 984,
                (char) (1 - (uptimeMillis2 < 0L ? -1 : (uptimeMillis2 == 0L ? 0 : 1))),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8
        );
        decodedText47 = text51.intern();

        float scrollFriction5 = ViewConfiguration.getScrollFriction();
        String text52 = decodeString(
                991 - TextUtils.indexOf("", "", 0, 0),
                (char) ((ViewConfiguration.getTouchSlop() >> 8) + 13855),
                (scrollFriction5 > 0.0F ? 1 : (scrollFriction5 == 0.0F ? 0 : -1)) + 8
        );
        decodedText48 = text52.intern();

        String text53 = decodeString(
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1000,
                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                6 - (KeyEvent.getMaxKeyCode() >> 16)
        );
        decodedText49 = text53.intern();

        String text54 = decodeString(
                (ViewConfiguration.getScrollBarSize() >> 8) + 1006,
                (char) View.resolveSize(0, 0),
                6 - View.resolveSizeAndState(0, 0, 0)
        );
        decodedText50 = text54.intern();

        float scrollFriction6 = ViewConfiguration.getScrollFriction();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        String text55 = decodeString(
                1012 - ExpandableListView.getPackedPositionType(0L),
                (char) ((scrollFriction6 > 0.0F ? 1 : (scrollFriction6 == 0.0F ? 0 : -1)) - 1),
                (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 4
        );
        decodedText51 = text55.intern();

        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        String text56 = decodeString(
                1018 - (currentThreadTimeMillis2 < -1L ? -1 : (currentThreadTimeMillis2 == -1L ? 0 : 1)),
                (char) (59321 - (ViewConfiguration.getScrollBarSize() >> 8)),
                (ViewConfiguration.getTouchSlop() >> 8) + 5
        );
        decodedText52 = text56.intern();

        String text57 = decodeString(
                Color.blue(0) + 1022,
                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 5
        );
        decodedText53 = text57.intern();

        float maxVolume1 = AudioTrack.getMaxVolume();
        String text58 = decodeString(
                1028 - (maxVolume1 > 0.0F ? 1 : (maxVolume1 == 0.0F ? 0 : -1)),
                (char) View.combineMeasuredStates(0, 0),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 5
        );
        decodedText54 = text58.intern();

        String text59 = decodeString(
                1032 - (Process.myPid() >> 22),
                (char) TextUtils.getOffsetBefore("", 0),
                8 - Process.getGidForName("")
        );
        decodedText55 = text59.intern();

        String text60 = decodeString(
                1041 - TextUtils.getTrimmedLength(""),
                (char) (Color.argb(0, 0, 0, 0) + 11961),
                7 - View.MeasureSpec.makeMeasureSpec(0, 0)
        );
        decodedText56 = text60.intern();

        String text61 = decodeString(
                1048 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (char) (Color.red(0) + 62138),
                Color.argb(0, 0, 0, 0) + 6
        );
        decodedText57 = text61.intern();

        String text62 = decodeString(
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1054,
                (char) ((Process.getThreadPriority(0) + 20) >> 6),
                (Process.myTid() >> 22) + 4
        );
        decodedText58 = text62.intern();

        String text63 = decodeString(
                (byte) KeyEvent.getModifierMetaStateMask() + 1059,
                (char) (13335 - KeyEvent.getDeadChar(0, 0)),
                View.MeasureSpec.getSize(0) + 4
        );
        decodedText59 = text63.intern();

        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        String text64 = decodeString(
                1062 - KeyEvent.keyCodeFromString(""),
                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                11 - (globalActionKeyTimeout2 < 0L ? -1 : (globalActionKeyTimeout2 == 0L ? 0 : 1))
        );
        decodedText60 = text64.intern();

        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        // The slice before covers 1062..1071, and the byte cast of the mask gives -1 here, so the
        // offset is 1072. A positive zoom timeout makes the seed 1 - 1 = 0.
        String text65 = decodeString(
                (byte) KeyEvent.getModifierMetaStateMask() + 1073,
                (char) ((zoomControlsTimeout1 < 0L ? -1 : (zoomControlsTimeout1 == 0L ? 0 : 1)) - 1),
                5 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)
        );
        decodedText61 = text65.intern();

        float length2 = PointF.length(0.0F, 0.0F);
        float length3 = PointF.length(0.0F, 0.0F);
        String text66 = decodeString(
                1077 - Color.blue(0),
                (char) (length2 > 0.0F ? 1 : (length2 == 0.0F ? 0 : -1)),
                (length3 > 0.0F ? 1 : (length3 == 0.0F ? 0 : -1)) + 7
        );
        decodedText62 = text66.intern();

        String text67 = decodeString(
                TextUtils.getOffsetAfter("", 0) + 1084,
                (char) View.getDefaultSize(0, 0),
                TextUtils.indexOf("", "") + 6
        );
        decodedText63 = text67.intern();

        long elapsedCpuTime2 = Process.getElapsedCpuTime();
        String text68 = decodeString(
                TextUtils.getOffsetBefore("", 0) + 1090,
                (char) (((Process.getThreadPriority(0) + 20) >> 6) + 50380),
                8 - (elapsedCpuTime2 < 0L ? -1 : (elapsedCpuTime2 == 0L ? 0 : 1))
        );
        decodedText64 = text68.intern();

        String text69 = decodeString(
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1097,
                (char) (38299 - TextUtils.lastIndexOf("", '0', 0)),
                3 - Gravity.getAbsoluteGravity(0, 0)
        );
        decodedText65 = text69.intern();

        long elapsedCpuTime3 = Process.getElapsedCpuTime();
        String text70 = decodeString(
                1100 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (char) (21612 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                6 - (elapsedCpuTime3 < 0L ? -1 : (elapsedCpuTime3 == 0L ? 0 : 1))
        );
        decodedText66 = text70.intern();

        String text71 = decodeString(
                View.resolveSize(0, 0) + 1105,
                (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                View.combineMeasuredStates(0, 0) + 17
        );
        text71.intern();

        long elapsedCpuTime4 = Process.getElapsedCpuTime();
        // Priority + 20 shifted by 6 is 0, so the offset is 1122, just after the 17 chars from
        // 1105. Positive CPU time gives seed 13108, and the length is 23.
        String text72 = decodeString(
                ((Process.getThreadPriority(0) + 20) >> 6) + 1122,
                (char) ((elapsedCpuTime4 < 0L ? -1 : (elapsedCpuTime4 == 0L ? 0 : 1)) + 13107),
                Gravity.getAbsoluteGravity(0, 0) + 23
        );
        decodedText67 = text72.intern();

        String text73 = decodeString(
                View.MeasureSpec.getSize(0) + 1145,
                (char) (30381 - Drawable.resolveOpacity(0, 0)),
                (KeyEvent.getMaxKeyCode() >> 16) + 17
        );
        decodedText68 = text73.intern();

        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Subtracting the byte cast of -1 gives offset 1162, the end of the 17 chars from 1145.
        // The seed is 65364 and the length is 23 with a zero fraction.
        String text74 = decodeString(
                1161 - (byte) KeyEvent.getModifierMetaStateMask(),
                (char) (65364 - KeyEvent.normalizeMetaState(0)),
                (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)) + 23
        );
        decodedText69 = text74.intern();

        String text75 = decodeString(
                1184 - TextUtils.indexOf("", '0', 0, 0),
                (char) KeyEvent.keyCodeFromString(""),
                ExpandableListView.getPackedPositionType(0L) + 22
        );
        decodedText70 = text75.intern();

        String text76 = decodeString(
                ImageFormat.getBitsPerPixel(0) + 1208,
                (char) (KeyEvent.keyCodeFromString("") + 51714),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 14
        );
        decodedText71 = text76.intern();

        String text77 = decodeString(
                Drawable.resolveOpacity(0, 0) + 1221,
                (char) ((Process.myTid() >> 22) + 9656),
                15 - (ViewConfiguration.getWindowTouchSlop() >> 8)
        );
        decodedText72 = text77.intern();

        String text78 = decodeString(
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1236,
                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                18 - (ViewConfiguration.getPressedStateDuration() >> 16)
        );
        decodedText73 = text78.intern();

        String text79 = decodeString(
                TextUtils.getOffsetBefore("", 0) + 1254,
                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 35673),
                17 - View.combineMeasuredStates(0, 0)
        );
        decodedText74 = text79.intern();

        String text80 = decodeString(
                1270 - TextUtils.indexOf("", '0', 0, 0),
                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 9566),
                16 - Color.blue(0)
        );
        decodedText75 = text80.intern();

        String text81 = decodeString(
                TextUtils.indexOf("", '0', 0) + 1288,
                (char) (50198 - TextUtils.indexOf("", "", 0)),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 14
        );
        decodedText76 = text81.intern();

        String text82 = decodeString(
                1301 - TextUtils.getOffsetAfter("", 0),
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                KeyEvent.keyCodeFromString("") + 13
        );
        text82.intern();

        String text83 = decodeString(
                1314 - TextUtils.getTrimmedLength(""),
                (char) (TextUtils.lastIndexOf("", '0', 0) + 42076),
                16 - TextUtils.indexOf("", "", 0)
        );
        decodedText77 = text83.intern();

        String text84 = decodeString(
                TextUtils.lastIndexOf("", '0', 0, 0) + 1331,
                (char) (ViewConfiguration.getTapTimeout() >> 16),
                14 - View.MeasureSpec.getMode(0)
        );
        decodedText78 = text84.intern();

        float minVolume3 = AudioTrack.getMinVolume();
        long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
        String text85 = decodeString(
                1344 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (char) ((minVolume3 > 0.0F ? 1 : (minVolume3 == 0.0F ? 0 : -1)) + 38109),
                17 - (currentThreadTimeMillis3 < -1L ? -1 : (currentThreadTimeMillis3 == -1L ? 0 : 1))
        );
        decodedText79 = text85.intern();

        String text86 = decodeString(
                TextUtils.getTrimmedLength("") + 1360,
                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 14290),
                15 - TextUtils.indexOf("", '0', 0)
        );
        decodedText80 = text86.intern();

        String text87 = decodeString(
                (Process.myPid() >> 22) + 1376,
                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 60568),
                KeyEvent.keyCodeFromString("") + 18
        );
        text87.intern();

        String text88 = decodeString(
                MotionEvent.axisFromString("") + 1395,
                (char) TextUtils.getTrimmedLength(""),
                TextUtils.indexOf("", "") + 18
        );
        text88.intern();

        String text89 = decodeString(
                1412 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (char) (48 - AndroidCharacter.getMirror('0')),
                Color.argb(0, 0, 0, 0) + 18
        );
        decodedText81 = text89.intern();

        String text90 = decodeString(
                1430 - Color.green(0),
                (char) Color.alpha(0),
                TextUtils.indexOf("", '0', 0) + 19
        );
        decodedText82 = text90.intern();

        String text91 = decodeString(
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 1448,
                (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 5800),
                20 - ExpandableListView.getPackedPositionGroup(0L)
        );
        decodedText83 = text91.intern();

        String text92 = decodeString(
                (KeyEvent.getMaxKeyCode() >> 16) + 1468,
                (char) ((Process.myTid() >> 22) + 3990),
                View.MeasureSpec.getSize(0) + 16
        );
        decodedText84 = text92.intern();

        String text93 = decodeString(
                1484 - TextUtils.indexOf("", "", 0, 0),
                (char) (-1 - TextUtils.indexOf("", '0', 0)),
                21 - Color.red(0)
        );
        decodedText85 = text93.intern();

        long uptimeMillis3 = SystemClock.uptimeMillis();
        String text94 = decodeString(
                1505 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (char) (43022 - (uptimeMillis3 < 0L ? -1 : (uptimeMillis3 == 0L ? 0 : 1))),
                View.resolveSizeAndState(0, 0, 0) + 18
        );
        decodedText86 = text94.intern();

        float minVolume4 = AudioTrack.getMinVolume();
        // The offset is 1448 again and the seed is 5801 - 1 = 5800 with length 20, the same three
        // values used for decodedText83, so both fields decode the same characters.
        String text95 = decodeString(
                1448 - ((Process.getThreadPriority(0) + 20) >> 6),
                (char) (TextUtils.indexOf("", '0') + 5801),
                (minVolume4 > 0.0F ? 1 : (minVolume4 == 0.0F ? 0 : -1)) + 20
        );
        decodedText87 = text95.intern();

        String text96 = decodeString(
                Color.blue(0) + 1523,
                (char) (MotionEvent.axisFromString("") + 18537),
                22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)
        );
        decodedText88 = text96.intern();

        float length4 = PointF.length(0.0F, 0.0F);
        String text97 = decodeString(
                1545 - (KeyEvent.getMaxKeyCode() >> 16),
                (char) (length4 > 0.0F ? 1 : (length4 == 0.0F ? 0 : -1)),
                20 - (ViewConfiguration.getTapTimeout() >> 16)
        );
        decodedText89 = text97.intern();

        String text98 = decodeString(
                1565 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 45629),
                ExpandableListView.getPackedPositionType(0L) + 19
        );
        decodedText90 = text98.intern();

        float maxVolume2 = AudioTrack.getMaxVolume();
        // The offset is 1583 + 1 = 1584, and the seed is (byte) mask + 1 = 0. Maximum volume 1.0
        // has sign 1, so the length is 20 and the slice ends at 1603.
        String text99 = decodeString(
                1583 - TextUtils.indexOf("", '0', 0, 0),
                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                (maxVolume2 > 0.0F ? 1 : (maxVolume2 == 0.0F ? 0 : -1)) + 19
        );
        decodedText91 = text99.intern();

        String text100 = decodeString(
                1604 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                11 - TextUtils.indexOf("", "", 0, 0)
        );
        decodedText92 = text100.intern();

        float minVolume5 = AudioTrack.getMinVolume();
        String text101 = decodeString(
                1615 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (7986 - (minVolume5 > 0.0F ? 1 : (minVolume5 == 0.0F ? 0 : -1))),
                ImageFormat.getBitsPerPixel(0) + 11
        );
        decodedText93 = text101.intern();

        String text102 = decodeString(
                1624 - TextUtils.lastIndexOf("", '0', 0),
                (char) (53229 - (KeyEvent.getMaxKeyCode() >> 16)),
                11 - TextUtils.getCapsMode("", 0, 0)
        );
        decodedText94 = text102.intern();

        String text103 = decodeString(
                1635 - TextUtils.indexOf("", '0', 0),
                (char) (17365 - (ViewConfiguration.getTapTimeout() >> 16)),
                TextUtils.lastIndexOf("", '0', 0) + 12
        );
        decodedText95 = text103.intern();

        String text104 = decodeString(
                1647 - TextUtils.indexOf("", "", 0),
                (char) Color.blue(0),
                11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
        );
        decodedText96 = text104.intern();

        String text105 = decodeString(
                1657 - TextUtils.indexOf("", '0', 0),
                (char) (Color.rgb(0, 0, 0) + 16842644),
                (ViewConfiguration.getEdgeSlop() >> 16) + 11
        );
        // -16777216 + 16842644 gives the seed 65428. The offset is 1657 + 1 = 1658, directly after
        // the 11 chars from 1647.
        decodedText97 = text105.intern();

        float maxVolume3 = AudioTrack.getMaxVolume();
        String text106 = decodeString(
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1669,
                (char) (24805 - TextUtils.lastIndexOf("", '0', 0, 0)),
                (maxVolume3 > 0.0F ? 1 : (maxVolume3 == 0.0F ? 0 : -1)) + 12
        );
        decodedText98 = text106.intern();

        String text107 = decodeString(
                1682 - View.getDefaultSize(0, 0),
                (char) (Gravity.getAbsoluteGravity(0, 0) + 65322),
                14 - TextUtils.getTrimmedLength("")
        );
        decodedText99 = text107.intern();

        float minVolume6 = AudioTrack.getMinVolume();
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        String text108 = decodeString(
                1696 - (minVolume6 > 0.0F ? 1 : (minVolume6 == 0.0F ? 0 : -1)),
                (char) ((Process.getThreadPriority(0) + 20) >> 6),
                (elapsedRealtime1 < 0L ? -1 : (elapsedRealtime1 == 0L ? 0 : 1)) + 4
        );
        text108.intern();

        String text109 = decodeString(
                View.getDefaultSize(0, 0) + 1701,
                (char) (52640 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                ImageFormat.getBitsPerPixel(0) + 13
        );
        text109.intern();

        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        String text110 = decodeString(
                (elapsedRealtime2 < 0L ? -1 : (elapsedRealtime2 == 0L ? 0 : 1)) + 1712,
                (char) (-1 - MotionEvent.axisFromString("")),
                2 - ExpandableListView.getPackedPositionChild(0L)
        );
        text110.intern();

        String text111 = decodeString(
                1715 - Process.getGidForName(""),
                (char) View.combineMeasuredStates(0, 0),
                View.getDefaultSize(0, 0) + 8
        );
        text111.intern();

        long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
        String text112 = decodeString(
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1724,
                (char) (TextUtils.lastIndexOf("", '0', 0) + 41849),
                20 - (globalActionKeyTimeout3 < 0L ? -1 : (globalActionKeyTimeout3 == 0L ? 0 : 1))
        );
        text112.intern();

        String text113 = decodeString(
                1743 - Color.green(0),
                (char) TextUtils.indexOf("", "", 0, 0),
                (byte) KeyEvent.getModifierMetaStateMask() + 10
        );
        text113.intern();

        float scrollFriction7 = ViewConfiguration.getScrollFriction();
        String text114 = decodeString(
                1752 - Color.alpha(0),
                (char) (Gravity.getAbsoluteGravity(0, 0) + 31571),
                21 - (scrollFriction7 > 0.0F ? 1 : (scrollFriction7 == 0.0F ? 0 : -1))
        );
        text114.intern();

        String text115 = decodeString(
                View.MeasureSpec.getSize(0) + 1772,
                (char) (TextUtils.indexOf("", '0', 0) + 22708),
                4 - (ViewConfiguration.getFadingEdgeLength() >> 16)
        );
        text115.intern();

        String text116 = decodeString(
                TextUtils.getTrimmedLength("") + 1776,
                (char) TextUtils.getOffsetBefore("", 0),
                5 - Gravity.getAbsoluteGravity(0, 0)
        );
        text116.intern();

        float length5 = PointF.length(0.0F, 0.0F);
        String text117 = decodeString(
                (length5 > 0.0F ? 1 : (length5 == 0.0F ? 0 : -1)) + 1781,
                (char) (ExpandableListView.getPackedPositionGroup(0L) + 18096),
                4 - TextUtils.getCapsMode("", 0, 0)
        );
        text117.intern();

        float maxVolume4 = AudioTrack.getMaxVolume();
        String text118 = decodeString(
                (maxVolume4 > 0.0F ? 1 : (maxVolume4 == 0.0F ? 0 : -1)) + 1784,
                (char) (11794 - View.MeasureSpec.getMode(0)),
                5 - TextUtils.getCapsMode("", 0, 0)
        );
        text118.intern();

        String text119 = decodeString(
                (ViewConfiguration.getScrollBarSize() >> 8) + 1790,
                (char) (TextUtils.indexOf("", "", 0, 0) + 36561),
                Color.blue(0) + 12
        );
        text119.intern();

        float length6 = PointF.length(0.0F, 0.0F);
        String text120 = decodeString(
                1801 - TextUtils.lastIndexOf("", '0'),
                (char) (length6 > 0.0F ? 1 : (length6 == 0.0F ? 0 : -1)),
                TextUtils.getCapsMode("", 0, 0) + 4
        );
        text120.intern();

        String text121 = decodeString(
                TextUtils.indexOf("", "", 0) + 1806,
                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                View.MeasureSpec.getSize(0) + 7
        );
        text121.intern();

        float minVolume7 = AudioTrack.getMinVolume();
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        // Minimum volume 0.0 keeps the offset at 1813, the end of the 7 chars from 1806. A
        // positive zoom timeout gives seed 0, and the length is 9.
        String text122 = decodeString(
                1813 - (minVolume7 > 0.0F ? 1 : (minVolume7 == 0.0F ? 0 : -1)),
                (char) ((zoomControlsTimeout2 < 0L ? -1 : (zoomControlsTimeout2 == 0L ? 0 : 1)) - 1),
                9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)
        );
        decodedText100 = text122.intern();

        long elapsedRealtime3 = SystemClock.elapsedRealtime();
        String text123 = decodeString(
                (elapsedRealtime3 < 0L ? -1 : (elapsedRealtime3 == 0L ? 0 : 1)) + 1821,
                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 65199),
                TextUtils.getOffsetAfter("", 0) + 9
        );
        decodedText101 = text123.intern();

        String text124 = decodeString(
                (ViewConfiguration.getTapTimeout() >> 16) + 1831,
                (char) (-1 - TextUtils.lastIndexOf("", '0')),
                MotionEvent.axisFromString("") + 11
        );
        decodedText102 = text124.intern();

        String text125 = decodeString(
                TextUtils.getOffsetBefore("", 0) + 1841,
                (char) (ExpandableListView.getPackedPositionType(0L) + 17249),
                TextUtils.indexOf("", "", 0, 0) + 10
        );
        decodedText103 = text125.intern();

        String text126 = decodeString(
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1851,
                (char) (ExpandableListView.getPackedPositionChild(0L) + 12633),
                View.getDefaultSize(0, 0) + 4
        );
        decodedText104 = text126.intern();

        long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
        float length7 = PointF.length(0.0F, 0.0F);
        String text127 = decodeString(
                1854 - (packedPositionForChild2 < 0L ? -1 : (packedPositionForChild2 == 0L ? 0 : 1)),
                (char) View.MeasureSpec.getSize(0),
                4 - (length7 > 0.0F ? 1 : (length7 == 0.0F ? 0 : -1))
        );
        decodedText105 = text127.intern();

        long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
        long elapsedRealtime4 = SystemClock.elapsedRealtime();
        String text128 = decodeString(
                (globalActionKeyTimeout4 < 0L ? -1 : (globalActionKeyTimeout4 == 0L ? 0 : 1)) + 1858,
                (char) ((elapsedRealtime4 < 0L ? -1 : (elapsedRealtime4 == 0L ? 0 : 1)) + 55766),
                5 - KeyEvent.normalizeMetaState(0)
        );
        decodedText106 = text128.intern();

        String text129 = decodeString(
                1864 - Color.blue(0),
                (char) (52243 - Gravity.getAbsoluteGravity(0, 0)),
                5 - (ViewConfiguration.getJumpTapTimeout() >> 16)
        );
        decodedText107 = text129.intern();

        String text130 = decodeString(
                1869 - (Process.myPid() >> 22),
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                5 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)
        );
        decodedText108 = text130.intern();

        float length8 = PointF.length(0.0F, 0.0F);
        String text131 = decodeString(
                1874 - (ViewConfiguration.getTouchSlop() >> 8),
                (char) (length8 > 0.0F ? 1 : (length8 == 0.0F ? 0 : -1)),
                4 - Color.green(0)
        );
        decodedText109 = text131.intern();

        String text132 = decodeString(
                1878 - View.combineMeasuredStates(0, 0),
                (char) (6269 - ExpandableListView.getPackedPositionType(0L)),
                5 - Color.alpha(0)
        );
        decodedText110 = text132.intern();

        String text133 = decodeString(
                1883 - TextUtils.indexOf("", "", 0),
                (char) (35531 - Drawable.resolveOpacity(0, 0)),
                (Process.myTid() >> 22) + 4
        );
        decodedText111 = text133.intern();

        long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0, 0);
        String text134 = decodeString(
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 1887,
                (char) ((packedPositionForChild3 < 0L ? -1 : (packedPositionForChild3 == 0L ? 0 : 1)) + 1),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 8
        );
        decodedText112 = text134.intern();

        // getBitsPerPixel(0) is -1, so the length is 4 and this last slice ends at index 1898, the
        // final entry of the 1899-char table.
        String text135 = decodeString(
                (KeyEvent.getMaxKeyCode() >> 16) + 1895,
                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                ImageFormat.getBitsPerPixel(0) + 5
        );
        decodedText113 = text135.intern();

        // cursor is still 0, so next is 117 and callCounter becomes 117 % 128 = 117.
        int next = cursor + 117;
        callCounter = next % 128;
        // Never taken: cursor is never assigned, so next stays odd
        if ((next % 2 == 0 ? 76 : 18) != 18) {
            ((StringDecryptor) null).superHashCode();
        }
	}

    // Each char is the table entry XORed with its index times the key and with the seed
    private static String decodeString(int offset, char seed, int length) {
        // SharedLock.counter is a shared static field used as the loop index, so the lock has to
        // be held for the whole loop; without it two threads decoding at once would advance each
        // other's index and skip or mix chars.
        synchronized (SharedLock.monitor) {
            // A length of 0 yields an empty string, and a negative length throws
            // NegativeArraySizeException before any table access.
            char[] result = new char[length];
            // Reset on every call, since the counter keeps its last value from the previous
            // decode.
            SharedLock.counter = 0;
            while (SharedLock.counter < length) {
                // The long product counter * decodeKey is XORed with the promoted chars, and the
                // result is cut back to 16 bits. At index 0 the product is 0, so the first char is
                // table[offset] ^ seed. offset + length must not exceed 1899, or the read throws
                // ArrayIndexOutOfBoundsException.
                char shifted = (char) (decodeTable[SharedLock.counter + offset] ^ (SharedLock.counter * decodeKey) ^ seed);
                result[SharedLock.counter] = shifted;
                SharedLock.counter++;
            }
            // String's char[] constructor copies the array, so the local buffer does not escape.
            return new String(result);
        }
    }

    /**
     * Package-private and not idempotent: each call rebuilds the table from the literal and
     * replaces both statics, and only the static initializer calls it here.
     */
    static void initDecodeTable() {
        try {
            // 2040 - 141 = 1899 chars, which matches where the last slice read by the static
            // initializer ends.
            char[] decodeTable = new char[2040 - 141];
            // ISO-8859-1 encodes each char from U+0000 to U+00FF as one byte of the same value, so
            // this yields one byte per char of the literal.
            byte[] bytes = "".getBytes(
                    "ISO-8859-1"
            );
            // A wrapped ByteBuffer is big-endian by default, so each pair of bytes forms one char
            // with the first byte as its high 8 bits, and the char view holds half as many chars
            // as there are bytes.
            CharBuffer buf = ByteBuffer.wrap(bytes).asCharBuffer();

            // A bulk get needs 1899 chars remaining, which is 3798 bytes; with fewer it throws
            // BufferUnderflowException and transfers nothing.
            buf.get(decodeTable, 0, 1899);
            // Both statics are set only after the fill succeeds, so decodeTable is never seen
            // partly filled.
            StringDecryptor.decodeTable = decodeTable;
            StringDecryptor.decodeKey = 281483370092565302L;
        } catch (Throwable e) {
            // getBytes declares the checked UnsupportedEncodingException. Passing it through
            // rethrow lets this method throw it without a throws clause; inside the static
            // initializer, any such exception surfaces as ExceptionInInitializerError.
            throw rethrow(e);
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so the original Throwable is thrown
     * unchanged, checked or not, without being wrapped. The method never returns, and the
     * RuntimeException return type lets callers write throw rethrow(e) so the compiler sees that
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the identity hash code from Object for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}

/*
 * Public mutable static integers and characters plus a lock object; any multi-threaded use of
 * these globals needs to hold lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class PairSubstitutionState {
    public static int sequenceC = 0;
    public static int sequenceE = 0;
    public static char charB = 0;
    public static int sequenceB = 0;
    public static final Object lock = new Object();
    public static char charA = 0;
    public static int sequenceD = 0;
    public static int sequenceA = 0;
}

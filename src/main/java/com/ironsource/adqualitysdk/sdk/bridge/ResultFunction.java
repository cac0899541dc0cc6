/*
 * Function that takes a list of arguments and returns one untyped Object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface ResultFunction {
    Object execute(List<Object> arguments);
}

/*
 * Literal expression whose evaluation yields its fixed Integer value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class IntegerLiteral extends Literal<Integer> {
  public IntegerLiteral(Integer integer, ClientId cid) {
    super(integer, cid);
  }
}

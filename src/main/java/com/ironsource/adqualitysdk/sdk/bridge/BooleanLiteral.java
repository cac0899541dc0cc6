/*
 * Literal expression whose evaluation yields its fixed Boolean value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BooleanLiteral extends Literal<Boolean> {
  public BooleanLiteral(Boolean value, ClientId cid) {
    super(value, cid);
  }
}

/*
 * Literal expression whose evaluation yields its fixed Long value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class LongLiteral extends Literal<Long> {
  public LongLiteral(Long value, ClientId cid) {
    super(value, cid);
  }
}

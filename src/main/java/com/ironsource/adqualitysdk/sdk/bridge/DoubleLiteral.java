/*
 * Literal expression whose evaluation yields its fixed Double value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DoubleLiteral extends Literal<Double> {
  public DoubleLiteral(Double num, ClientId cid) {
    super(num, cid);
  }
}

/*
 * Holds one constant value of type T and evaluates to a new Result wrapping it on each call,
 * ignoring scope and context. toString prints the value, or null when there is none. equals and
 * hashCode follow the value, and two null values count as equal.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class Literal<T> extends Expression {
  private T value;

  public Literal(T exp, ClientId cid) {
    super(cid);

    value = exp;
  }

  @Override
  public final Result evaluate(CallScope scope, BridgeContext ctx) {
    return new Result(value);
  }

  @Override
  public String toString() {
      return value +"";
  }

  @Override
  public boolean equals (Object obj) {
    if (this == obj) {
      return true;
    } else {
      if (obj != null) {
        // The exact-class match means a StringLiteral never equals a plain Literal that holds the
        // same text.
        if (getClass() == obj.getClass()) {
          Literal other = (Literal)obj;
          if (value != null) {
            return value.equals(other.value);
          } else {
            if (null == other.value) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
      if (value != null)
        return value.hashCode();
      else
        return 0;
    }
}

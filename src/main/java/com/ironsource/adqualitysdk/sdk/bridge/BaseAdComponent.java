/*
 * Abstract base that adds nothing to Task; subclasses inherit Task's behavior.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class BaseAdComponent extends Task {
}

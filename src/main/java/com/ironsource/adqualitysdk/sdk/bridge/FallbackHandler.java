/*
 * Try/catch statement node. The primary block runs in a child CallScope, and if it throws, the
 * optional fallback block runs in a new scope where the caught Throwable is bound under the
 * optional variable name. equals and hashCode compare and mix primary, fallback and name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class FallbackHandler extends Statement {

    private BlockStatement fallback;
    private VariableReference name;
    private BlockStatement primary;

    public FallbackHandler(BlockStatement primary, BlockStatement fallback, VariableReference name) {
        this.primary = primary;
        this.fallback = fallback;
        this.name = name;
    }

    @Override
    public final Result execute(CallScope callScope, BridgeContext bridgeContext) {
        // Every Throwable is caught, Errors included, but only from the primary block; a throw
        // from the fallback propagates.
        try {
            if (this.primary != null) {
                return this.primary.execute(new CallScope(callScope), bridgeContext);
            }
        } catch (Throwable th) {
            if (this.fallback != null) {
                Map<String, Object> hashMap = new HashMap<>();
                if (this.name != null) {
                    // The name is converted by Names.toKey before binding, and the map holds just
                    // this one entry.
                    hashMap.put(Names.toKey(this.name.getName()), th);
                }
                return this.fallback.execute(new CallScope(hashMap, callScope), bridgeContext);
            }
        }
        // A null primary, or a throw with no fallback, ends here: the Throwable is dropped and a
        // null Result is returned.
        return new Result((Object) null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FallbackHandler other = (FallbackHandler) obj;
        if (this.primary != null ? !this.primary.equals(other.primary) : other.primary != null) {
            return false;
        }
        if (this.fallback != null ? !this.fallback.equals(other.fallback) : other.fallback != null) {
            return false;
        }
        if (this.name != null) {
            return this.name.equals(other.name);
        }
        if (other.name == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // For example, hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026.
        int hashCode = (((this.primary != null ? this.primary.hashCode() : 0) * 31) + (this.fallback != null ? this.fallback.hashCode() : 0)) * 31;
        if (this.name != null) {
            i = this.name.hashCode();
        }
        return hashCode + i;
    }
}

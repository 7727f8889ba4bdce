/*
 * Accumulates an order-dependent hash: it starts at 1, and each add multiplies by MULTIPLIER, 31,
 * then adds the value's contribution.
 */
package app.util2;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public class HashBuilder {
    static int MULTIPLIER = 31;
    private int hash = 1;

    @CanIgnoreReturnValue
    public HashBuilder addObject(Object value) {
        // Null adds 0. For example, addObject(null) then addBoolean(true) gives 31*1+0 = 31, then
        // 31*31+1 = 962.
        hash = MULTIPLIER * hash + ((value == null) ? 0 : value.hashCode());
        return this;
    }

    public int getHash() {
        return this.hash;
    }

    @CanIgnoreReturnValue
    public final HashBuilder addBoolean(boolean value) {
        hash = MULTIPLIER * hash + (value ? 1 : 0);
        return this;
    }
}

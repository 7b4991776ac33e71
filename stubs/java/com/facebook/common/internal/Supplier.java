// Stand-in for Fresco's com.facebook.common.internal.Supplier (image library).
package com.facebook.common.internal;

/**
 * Supplies a value on demand.
 */
public interface Supplier<T> {

    T get();
}

/*
 * Supplier that hands back the string given to its constructor, typed as Object because the
 * Supplier interface is untyped; the value is fixed at construction and may be null.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import app.function.Supplier;

/**
 * Each get() call returns the stored string.
 */
public final class CarInfoStateSupplier implements Supplier {
    private final String value;

    public CarInfoStateSupplier(String value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        String s = value;
        return s;
    }
}

/*
 * Supplier that returns the string fixed at construction, as an Object for the untyped Supplier
 * interface; a null constructor argument makes every get() return null.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import app.function.Supplier;

/**
 * Each get() call returns the stored string.
 */
public final class CarInfoTextSupplier implements Supplier {
    private final String value;

    public CarInfoTextSupplier(String value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        String s = value;
        return s;
    }
}

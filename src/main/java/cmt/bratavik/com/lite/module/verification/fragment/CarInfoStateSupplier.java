package cmt.bratavik.com.lite.module.verification.fragment;

import app.function.Supplier;

/**
 * Each get() call passes the stored string to CarInfoFragment.update, then returns that same
 * string.
 */
public final class CarInfoStateSupplier implements Supplier {
    private final String value;

    public CarInfoStateSupplier(String value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        String s = value;
        CarInfoFragment.update(s);
        return s;
    }
}

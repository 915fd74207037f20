/*
 * Wj subclass whose overrides return package-visible fields unchanged, so code in the same package
 * sets the fields and callers read them through the accessors. Both maps, both byte arrays and k
 * start null, g starts empty and the flags start false; note that e() returns i while f() returns
 * h.
 */
package com.amap.api.col.n3;

import android.content.Context;

import java.util.Map;

public final class ll extends Wj {
    Map<String, String> f = null;
    String g = "";
    byte[] h = null;
    byte[] i = null;
    boolean j = false;
    String k = null;
    Map<String, String> l = null;
    boolean m = false;

    @Override
    public final Map<String, String> a() {
        return this.f;
    }

    @Override
    public final Map<String, String> b() {
        return this.l;
    }

    @Override
    public final String c() {
        return this.g;
    }

    @Override
    public final byte[] e() {
        return this.i;
    }

    @Override
    public final byte[] f() {
        return this.h;
    }

    @Override
    public final boolean h() {
        return this.j;
    }

    @Override
    public final String i() {
        return this.k;
    }

    @Override
    protected final boolean j() {
        return this.m;
    }

    public ll(Context context, si requestConfig) {
        super(context, requestConfig);
    }
}

/* Stand-in for an internal class of the AMap SDK (not served by the registry; the names are the
   SDK's own): the base of ll, holding its context and configuration. Only the members ll.java
   uses: the constructor and the abstract accessors it overrides. */
package com.amap.api.col.n3;

import android.content.Context;

import java.util.Map;

public abstract class Wj {
    protected final Context context;
    protected final si requestConfig;

    public Wj(Context context, si requestConfig) {
        this.context = context;
        this.requestConfig = requestConfig;
    }

    public abstract Map<String, String> a();

    public abstract Map<String, String> b();

    public abstract String c();

    public abstract byte[] e();

    public abstract byte[] f();

    public abstract boolean h();

    public abstract String i();

    protected abstract boolean j();
}

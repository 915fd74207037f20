/* Stand-in for the GrowingIO analytics SDK (not served by the registry): the analytics engine.
   Analytics is off here: every call does nothing and returns the engine for chaining. */
package com.growingio.android.sdk.collection;

public abstract class AbstractGrowingIO {
    private static final AbstractGrowingIO INSTANCE = new AbstractGrowingIO() {
    };

    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    public AbstractGrowingIO setUserId(String userId) {
        return this;
    }

    public AbstractGrowingIO setAppVariable(String key, String value) {
        return this;
    }

    public AbstractGrowingIO track(String eventName) {
        return this;
    }
}

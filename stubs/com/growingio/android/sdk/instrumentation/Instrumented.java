/* Stand-in for the GrowingIO analytics SDK (not served by the registry): marks methods its build
   plugin instrumented. It has no effect. */
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}

/*
 * Callback that receives a Supplier task whose type is chosen per call.
 */
package cmt.bratavik.com.lite.callback;

import app.function.Supplier;

public interface SubmitCallback {
    <T> void onSubmit(Supplier<T> task);
}

package cmt.bratavik.com.lite.callback;

import app.function.e_2;

public interface SubmitCallback {
    <T> void onSubmit(e_2<T> task);
}

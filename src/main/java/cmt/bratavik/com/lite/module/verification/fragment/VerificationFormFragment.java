/*
 * Base for verification form fragments that also act as Chain links: the form data they edit is
 * the chain's extra, cast to T, and named attributes are read through getExtra(key).
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.os.Bundle;

import app.function.Consumer;
import cmt.bratavik.com.lite.chain.Chain;
import cmt.bratavik.com.lite.chain.ChainKt;
import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

public abstract class VerificationFormFragment<T> extends BaseFragment implements Chain<T> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across configuration changes instead of recreating it.
        setRetainInstance(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R extends Chain> R withPayload(Consumer<T> consumer) {
        // Delegates to ChainKt.accept and casts its result to the caller's R without a check, so a
        // wrong R fails only where the caller uses it.
        return (R) ChainKt.accept(this, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getPayload() {
        // This chain's extra, the form data that the concrete fragment works on.
        return (T) ChainKt.getExtra(this);
    }

    @Override
    public <A> A getAttribute(String key) {
        return getExtra(key);
    }
}

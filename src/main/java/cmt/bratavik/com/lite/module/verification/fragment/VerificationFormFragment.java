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
        // A retained instance keeps this fragment object and its fields across activity
        // recreation, such as rotation.
        setRetainInstance(true);
    }

    @Override
    public Chain with(Consumer consumer) {
        return ChainKt.accept(this, consumer);
    }

    @Override
    public Object get() {
        // Returns this chain's extra untyped, so callers cast it to the concrete form data.
        return ChainKt.getExtra(this);
    }
}

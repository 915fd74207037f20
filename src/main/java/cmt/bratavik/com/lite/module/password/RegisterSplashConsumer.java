/*
 * Callback that SetPwdResponseConsumer gives to RemoteDataLoader.fetchData: whatever value
 * arrives, it opens SplashActivity with "is_from_register" set to true, using the owner's activity
 * as context.
 */
package cmt.bratavik.com.lite.module.password;

import android.content.Intent;

import cmt.bratavik.com.lite.module.SplashActivity;

import io.reactivex.functions.Consumer;

class RegisterSplashConsumer implements Consumer {
    final SetPwdResponseConsumer owner;

    RegisterSplashConsumer(SetPwdResponseConsumer owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        Intent intent = new Intent(owner.activity, SplashActivity.class);
        intent.putExtra("is_from_register", true);
        owner.activity.startActivity(intent);
    }
}

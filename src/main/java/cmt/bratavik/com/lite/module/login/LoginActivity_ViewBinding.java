/*
 * Connects LoginActivity's layout to its fields and actions. It looks up the account and password
 * inputs, then gives each of six views a debounced click listener that calls one activity method.
 * Each Utils.findRequired call throws if its id is missing, and its quoted text names the field or
 * method in that error. unbind reverses all of this and may run only once.
 */
package cmt.bratavik.com.lite.module.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.ui.view.ClearableEditText;

import com.chinawayltd.wlhy.hailuuo.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View loginWithWechatView;

    private View loginView;

    private View callView;

    private View registerView;

    private View forgetPwdView;

    private View toPrivacyView;

    /**
     * source is the view searched for every id. The assignments fill the activity's fields, which
     * onCreate uses right after setContentView.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mUserAccountET = Utils.findRequiredViewAsType(source, R.id.account, "field " +
                "'mUserAccountET'", ClearableEditText.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_with_wechat, "method " +
                "'loginWithWechat'");
        loginWithWechatView = view;
        view.setOnClickListener(new WechatLoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.login, "method 'loginClicked'");
        loginView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.call, "method 'callService'");
        callView = view;
        view.setOnClickListener(new CallServiceClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.register, "method 'register'");
        registerView = view;
        view.setOnClickListener(new RegisterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'forgetPwd'");
        forgetPwdView = view;
        view.setOnClickListener(new ForgetPwdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.to_privacy, "method 'naviToPrivacy'");
        toPrivacyView = view;
        // Debouncing drops extra clicks that land before the listener's posted re-enable runs, so
        // a quick double tap opens the privacy page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.naviToPrivacy();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second call finds null and throws
        // IllegalStateException. The fields, views and click listeners are then released so the
        // views no longer call into the activity.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUserAccountET = null;
        target.mPwdEt = null;

        loginWithWechatView.setOnClickListener(null);
        loginWithWechatView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        callView.setOnClickListener(null);
        callView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        toPrivacyView.setOnClickListener(null);
        toPrivacyView = null;
    }
}

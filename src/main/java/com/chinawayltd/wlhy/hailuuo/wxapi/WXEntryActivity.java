/*
 * Routes the WeChat SDK's callbacks for this app. onCreate and onNewIntent both pass the intent to
 * the IWXAPI, which calls back onReq or onResp, and an intent the SDK cannot handle closes the
 * screen at once. A successful authorisation code goes to the server through ContractApi. The
 * reply then either starts LoginActivity with the token or opens the bind screen with the unionid.
 * Each branch of the callbacks ends in finish().
 */
package com.chinawayltd.wlhy.hailuuo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.api2.ContractApi;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.wechat.activity.BindAccountActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback for the sign-in request that LoginActivity and RegisterOrForgetActivity send.
 * An authorised code is exchanged for the account it belongs to: a bound account signs in through
 * LoginActivity.onNewIntent, an unbound one goes on to bind a phone (BindAccountActivity). Any
 * other answer just closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id string is passed to the SDK as given. handleIntent returns false when the
        // intent holds nothing the SDK can dispatch, and the screen then closes instead of staying
        // open and empty.
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!mWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery, so later reads see this
        // intent rather than the one that first created the activity.
        setIntent(intent);
        if (!mWXAPI.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth response with ERR_OK goes on to the server. A cancelled or denied
        // sign-in, or any other response type, just closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            authByWeChat(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void authByWeChat(String code) {
        ContractApi contractApi = RequestUtils.getAuthRetrofit().create(ContractApi.class);
        RxUtils.subscribeResponse(contractApi.authByWeChat(code), data -> {
            // The token is checked first, so a reply that carries both a token and a unionid signs
            // in. A field that is absent, JSON null or an empty string counts as missing.
            if (data != null && !isEmpty(data, "token")) {
                onLoginSuccess(data);
            } else if (data != null && !isEmpty(data, "unionid")) {
                BindAccountActivity.start(this, data.get("unionid").asText());
            }
            // This finish also runs when data is null or has neither field, so such a reply closes
            // the screen without any message.
            finish();
        }, throwable -> {
            // An ApiException carries the server's own message. Any other failure, such as a
            // network error, shows the fixed text.
            if (throwable instanceof ApiException) {
                ToastUtils.showToast(((ApiException) throwable).getErrorMsg());
            } else {
                ToastUtils.showToast("微信登录失败，请检查网络连接");
            }
            finish();
        });
    }

    /**
     * Hands the signed-in account to the LoginActivity below, which stores it and opens the main
     * screen.
     */
    private void onLoginSuccess(ObjectNode data) {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes the activities above LoginActivity and reuses its
        // running instance instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from_wx", true);
        // get("token") cannot be null here, because authByWeChat only calls this method after
        // isEmpty found a non-empty token. uid and phone use path with asText(null), so an absent
        // field puts a null extra.
        intent.putExtra("token", data.get("token").asText());
        intent.putExtra("user_id", data.path("uid").asText(null));
        intent.putExtra("phone", data.path("phone").asText(null));
        startActivity(intent);
    }

    private static boolean isEmpty(ObjectNode data, String name) {
        JsonNode node = data.get(name);
        // For example, {"token":""} and {"token":null} both count as empty. A numeric 0 gives the
        // text "0", which is not empty.
        return node == null || node.isNull() || node.asText().isEmpty();
    }
}

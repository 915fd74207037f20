package cmt.bratavik.com.lite.module.login.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

/**
 * Reply of the router's getLoginInfo: the account's display data in "data".
 */
public class LoginInfoResponse extends BaseResponseEntity<LoginInfoEntity> {
    public LoginInfoResponse() {
    }
}

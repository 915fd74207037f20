package cmt.bratavik.com.lite.module.password.entity;

import cmt.bratavik.com.lite.entity.ResultEntity;
import cmt.bratavik.com.lite.module.login.entity.LoginResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of driverRegisterSetPassword: code 0 on success, then data holds the token and the new
 * user, as a login does.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetPwdResponseEntity extends ResultEntity {
    private SetPwdData data;

    public SetPwdResponseEntity() {
    }

    public SetPwdData getData() {
        return data;
    }

    public void setData(SetPwdData data) {
        this.data = data;
    }

    /**
     * The token and the user of the account just registered.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SetPwdData {
        private String token;

        private LoginResponseEntity.UserEntity user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public LoginResponseEntity.UserEntity getUser() {
            return user;
        }

        public void setUser(LoginResponseEntity.UserEntity user) {
            this.user = user;
        }
    }
}

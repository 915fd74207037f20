package cmt.bratavik.com.lite.module.login.entity;

import cmt.bratavik.com.lite.entity.ResultEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the accounts centre's driverLogin: code 0 on success, then data holds the token and
 * the signed-in user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponseEntity extends ResultEntity {
    private LoginData data;

    public LoginResponseEntity() {
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /**
     * The token and the user of a successful login.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LoginData {
        private String token;

        @JsonProperty("user")
        private UserEntity userEntity;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserEntity getUserEntity() {
            return userEntity;
        }

        public void setUserEntity(UserEntity userEntity) {
            this.userEntity = userEntity;
        }
    }

    /**
     * The account's id and mobile number.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserEntity {
        private String uid;

        private String mobile;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}

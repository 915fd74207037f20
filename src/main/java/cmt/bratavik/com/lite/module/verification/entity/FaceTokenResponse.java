package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of ntocc-ucenter.FaceRecognitionService.authTokenForApp, in "data".
 */
public class FaceTokenResponse extends BaseResponseEntity<FaceTokenResponse.FaceToken> {

    /**
     * verifyToken opens the face SDK; id names the session when its result is asked for. The
     * flags say the driver passed before, or failed too often to try again.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FaceToken {
        @JsonProperty("id")
        public String id;
        @JsonProperty("verifyToken")
        public String verifyToken;
        @JsonProperty("historyAuthSuccess")
        public boolean historyAuthSuccess;
        @JsonProperty("moreAuthFailedLimit")
        public boolean moreAuthFailedLimit;
    }
}

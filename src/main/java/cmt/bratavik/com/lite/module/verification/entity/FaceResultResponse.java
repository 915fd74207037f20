/*
 * Binds the response's data to a nested holder with one flag; the code and message come from
 * BaseResponseEntity.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of ntocc-ucenter.FaceRecognitionService.queryResultForApp: the verdict of a face session,
 * in "data".
 */
public class FaceResultResponse extends BaseResponseEntity<FaceResultResponse.FaceResult> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FaceResult {
        /**
         * Jackson sets this private field directly because it has no setter. A missing key leaves
         * it false, which reads as a failed check.
         */
        @JsonProperty("success")
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}

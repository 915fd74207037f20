/*
 * Envelope for results sent back to page scripts, serialized by Jackson as "code" and "content".
 * Code 0 means success and the negative codes mark errors. getErrorResultEntity maps any code to
 * one of the four error codes and fills in a default message when String content is empty.
 */
package cmt.bratavik.com.lite.jsapp.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsResponse {

    @JsonProperty("code")
    public int code;

    public static final int NORMAL_ERROR = -10000;
    public static final int NO_PERMISSION_ERROR = -10001;
    public static final int INVALID_PARAM_ERROR = -10002;
    public static final int CANCELED_ERROR = -10003;

    public static final int SUCCESS = 0;

    @JsonProperty("content")
    public Object content;

    public static JsResponse getErrorResultEntity(int code, Object content) {
        JsResponse entity = new JsResponse();
        // Only String content can count as empty, so null or non-String content passes through
        // unchanged.
        boolean isContentEmpty = false;
        if (content instanceof String) {
            isContentEmpty = TextUtils.isEmpty((String) content);
        }
        if (isContentEmpty) {
            content = "call method failed!";
        }
        // Any code not listed, including SUCCESS, becomes NORMAL_ERROR. For example, (5, "") gives
        // -10000 with "call method failed!", and (-10001, "") gives "no permission!".
        switch (code) {
            case NO_PERMISSION_ERROR: {
                entity.code = NO_PERMISSION_ERROR;
                if (isContentEmpty) {
                    content = "no permission!";
                }
                break;
            }
            case INVALID_PARAM_ERROR: {
                entity.code = INVALID_PARAM_ERROR;
                if (isContentEmpty) {
                    content = "parameter invalid!";
                }
                break;
            }
            case CANCELED_ERROR: {
                entity.code = CANCELED_ERROR;
                if (isContentEmpty) {
                    content = "operation canceled!";
                }
                break;
            }
            default: {
                entity.code = NORMAL_ERROR;
                break;
            }
        }
        entity.content = content;
        return entity;
    }
}

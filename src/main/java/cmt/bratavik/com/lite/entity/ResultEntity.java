package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the accounts centre (inside.php): a code, 0 on success, and a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultEntity {
    private int code;

    private String message;

    public ResultEntity() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

package cmt.bratavik.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result of the answer check: "success" when every answer was right.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerResponseData {
    private String result;

    public AnswerResponseData() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

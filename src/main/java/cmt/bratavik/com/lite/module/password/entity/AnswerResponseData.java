package cmt.bratavik.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result of the answer check: "success" when every answer was right, with the ticket that the
 * set-password step sends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerResponseData {
    private String result;
    private String ticket;

    public AnswerResponseData() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}

package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply to a verify-code check; on success data holds the ticket for the next step.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckVerifyCodeResponseEntity extends ResultEntity {
    private TicketData data;

    public CheckVerifyCodeResponseEntity() {
    }

    public TicketData getData() {
        return data;
    }

    public void setData(TicketData data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TicketData {
        private String ticket;

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }

}

package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Payload of the driver ticket request: the one-time ticket handed to the web page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeLiInstantTokenResponseData {
    private String ticket;

    public GeLiInstantTokenResponseData() {
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}

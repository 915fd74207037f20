package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One kind of road event offered for reporting: name and icon resources and the event type code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventItem {
    private int name;

    private int imageRes;

    private String eventType;

    public EventItem() {
    }

    public EventItem(int name, int imageRes, String eventType) {
        this.name = name;
        this.imageRes = imageRes;
        this.eventType = eventType;
    }

    public int getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getEventType() {
        return eventType;
    }
}

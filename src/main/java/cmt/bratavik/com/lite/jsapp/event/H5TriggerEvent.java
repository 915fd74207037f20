package cmt.bratavik.com.lite.jsapp.event;

/**
 * An event a page emits (JS emitEvent); the pages that subscribed to its name (JS onEvent) get it.
 */
public class H5TriggerEvent {
    public String eventName;
    public Object params;

    public H5TriggerEvent(String eventName, Object params) {
        this.eventName = eventName;
        this.params = params;
    }
}

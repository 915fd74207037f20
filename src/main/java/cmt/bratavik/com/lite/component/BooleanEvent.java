package cmt.bratavik.com.lite.component;

/**
 * Event whose tag is a Boolean, which may be null.
 */
public class BooleanEvent extends Event2<Boolean> {
    public BooleanEvent(int eventCode, Boolean tag) {
        super(eventCode, tag);
    }
}

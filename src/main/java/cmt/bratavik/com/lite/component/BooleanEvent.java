/*
 * Pairs an integer event code with a Boolean tag, both passed to TaggedEvent.
 */
package cmt.bratavik.com.lite.component;

public class BooleanEvent extends TaggedEvent<Boolean> {
    public BooleanEvent(int eventCode, Boolean tag) {
        super(eventCode, tag);
    }
}

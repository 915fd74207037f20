/*
 * Pairs an event code with a Boolean tag, handed unchanged to TaggedEvent.
 */
package cmt.bratavik.com.lite.component;

public class FlagEvent extends TaggedEvent<Boolean> {
    public FlagEvent(int eventCode, Boolean tag) {
        super(eventCode, tag);
    }
}

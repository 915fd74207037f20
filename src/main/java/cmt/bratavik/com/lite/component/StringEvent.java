/*
 * Carries only an event code, handed to TaggedEvent's one-argument constructor.
 */
package cmt.bratavik.com.lite.component;

public class StringEvent<String> extends TaggedEvent {
    public StringEvent(int eventCode) {
        super(eventCode);
    }
}

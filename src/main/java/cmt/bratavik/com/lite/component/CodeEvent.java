/*
 * Carries only an event code, passed to TaggedEvent's one-argument constructor.
 */
package cmt.bratavik.com.lite.component;

public class CodeEvent<String> extends TaggedEvent {
    public CodeEvent(int eventCode) {
        super(eventCode);
    }
}

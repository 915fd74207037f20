/*
 * Extends BusinessEvent without adding any state. Both constructors pass the type, and optionally
 * a message, straight up.
 */
package cmt.bratavik.com.lite.entity;

import cmt.bratavik.com.lite.component.BusinessEvent;

public class VoiceBusinessEvent extends BusinessEvent {
    public VoiceBusinessEvent(int type) {
        super(type);
    }

    public VoiceBusinessEvent(int type, String msg) {
        super(type, msg);
    }
}

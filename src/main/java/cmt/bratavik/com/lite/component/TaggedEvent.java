/*
 * A serializable event that carries an int code and an optional tag of any type; both can be
 * replaced after construction.
 */
package cmt.bratavik.com.lite.component;

import java.io.Serializable;

public class TaggedEvent<T> implements Serializable {
    private int mEventCode;

    private T mEventTag;

    /**
     * The tag stays null when only a code is given.
     */
    public TaggedEvent(int eventCode) {
        this.mEventCode = eventCode;
        mEventTag = null;
    }

    public TaggedEvent(int eventCode, T eventTag) {
        this.mEventCode = eventCode;
        this.mEventTag = eventTag;
    }

    public int getEventCode() {
        return this.mEventCode;
    }

    public T getEventTag() {
        return this.mEventTag;
    }

    public void setEventCode(int eventCode) {
        this.mEventCode = eventCode;
    }

    public void setEventTag(T eventTag) {
        this.mEventTag = eventTag;
    }
}

package cmt.bratavik.com.lite.component;

/**
 * Event of some business kind: an int type and an optional message.
 */
public class BusinessEvent {
    private int mType;

    private String mMsg;

    public BusinessEvent(int type) {
        mType = type;
    }

    public BusinessEvent(int type, String msg) {
        mType = type;
        mMsg = msg;
    }

    public int getType() {
        return mType;
    }

    public String getMsg() {
        return mMsg;
    }
}

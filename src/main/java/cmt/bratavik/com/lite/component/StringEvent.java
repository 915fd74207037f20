package cmt.bratavik.com.lite.component;

/**
 * Here String is a type parameter, not java.lang.String.
 */
public class StringEvent<String> extends Event2 {
    public StringEvent(int eventCode) {
        super(eventCode);
    }
}

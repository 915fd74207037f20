package cmt.bratavik.com.lite.chain;

/**
 * 负荷
 *
 */
public interface Payload {
}

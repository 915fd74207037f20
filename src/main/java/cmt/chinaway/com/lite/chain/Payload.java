package cmt.chinaway.com.lite.chain;

/**
 * 负荷
 *
 */
public interface Payload {
}

package cmt.bratavik.com.lite.chain;

/**
 * Static helpers taking the chain as their first argument; accept passes the payload to the
 * consumer and returns the same chain for further calls.
 */
public final class ChainKt {
  /**
   * 把负荷交给使用者
   * @param consumer 使用者
   * @return 连锁本身
   */
  public static Chain accept(Chain $this$accept, app.function.Consumer consumer) {
    consumer.accept($this$accept.getPayload());
    return $this$accept;
  }

  /**
   * 获取连锁中 extra.data 属性的扩展
   * @param $this$getExtra 此获取额外
   * @return 属性
   */
  public static Object getExtra(final Chain $this$getExtra) {
    return $this$getExtra.getAttribute("extra.data");
  }
}

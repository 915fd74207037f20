package cmt.bratavik.com.lite.chain;

/**
 * 切入点
 *
 */
public interface Chain<U> {

  /**
   * 把负荷交给使用者
   * @param consumer 使用者
   * @param <R> 连锁
   * @return 连锁
   */
  <R extends Chain> R withPayload(app.function.Consumer<U> consumer);

  /**
   * 获取一个属性
   * @param key 键
   * @param <T> 属性类型
   * @return 需要的属性
   */
  <T> T getAttribute(String key);

  /**
   * 获取负荷
   * @return 负荷
   */
  U getPayload();
}

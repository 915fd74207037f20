package app.function;

/**
 * @param <T> 类型用于标识返回自定逻辑处理返回类型
 * @see java.util.function.Supplier
 */
@FunctionalInterface
public interface Supplier<T> {
    /**
     * 获取自定逻辑处理返回数据
     */
    T get();
}

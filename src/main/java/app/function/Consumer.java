package app.function;

/**
 * @param <T> 指定逻辑处理参数类型
 * @see java.util.function.Consumer
 */
@FunctionalInterface
public interface Consumer<T> {
    /**
     * Takes one value and returns nothing, so it exists for its side effects.
     */
    void accept(T t);
}

package app.function;

/**
 * @param <T> 指定逻辑处理参数类型
 * @see java.util.function.Predicate
 */
@FunctionalInterface
public interface Predicate<T> {

    /**
     * Returns true when the given value matches, and false otherwise.
     */
    boolean test(T t);
}

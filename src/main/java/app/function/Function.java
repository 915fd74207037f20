package app.function;

/**
 * @param <T> 指定逻辑处理参数
 * @param <R> 指定逻辑处理返回类型
 * @see java.util.function.Function
 */
@FunctionalInterface
public interface Function<T, R> {
    /**
     * Maps one input to one result, with the same contract as java.util.function.Function.
     */
    R apply(T t);
}

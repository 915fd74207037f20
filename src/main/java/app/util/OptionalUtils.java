/*
 * Null-guarded helpers that run an action or a mapping only when a value, or a reference's
 * referent, is non-null, and otherwise do nothing or return a fallback.
 */
package app.util;

import app.function.BooleanSupplier;
import app.function.Consumer;
import app.function.Function;
import app.function.Predicate;

import java.lang.ref.Reference;

public class OptionalUtils {

    public static <T> void ifPresentRef(Reference<T> reference, Consumer<T> action) {
        // The referent is read once into a local so it cannot be cleared between the null check
        // and the call.
        T value = reference.get();
        if (value != null) {
            action.accept(value);
        }
    }


    public static <T> void ifPresent(T obj, Consumer<T> action) {
        if (obj != null) {
            action.accept(obj);
        }
    }


    public static <T> void ifPresentIf(T obj, BooleanSupplier action, Consumer<T> ifObjConsumer) {
        // The supplier is evaluated only when obj is non-null.
        if (obj != null && action.getAsBoolean()) {
            ifObjConsumer.accept(obj);
        }
    }


    public static <T> void ifPresentOrElse(T obj, Consumer<T> action, Runnable emptyAction) {
        if (obj == null) {
            emptyAction.run();
        } else {
            action.accept(obj);
        }
    }

    public static <T, R> R mapOrDefault(T obj, Function<T, R> mapper, R ifAbsentRes) {
        // The mapper's result is returned as is, even when it is null.
        return obj != null ? mapper.apply(obj) : ifAbsentRes;
    }

    public static <T, R> R mapIfOrDefault(T obj, Predicate<T> condition, Function<T, R> mapper, R ifEvalRes) {
        if (obj != null && condition.test(obj)) {
            return mapper.apply(obj);
        }
        return ifEvalRes;
    }

}

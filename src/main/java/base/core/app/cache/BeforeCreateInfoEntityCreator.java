package base.core.app.cache;

/**
 * One entry of a cache: holds the value stored with set and hands it back with get.
 *
 * @param <T> type of the cached value
 */
public class BeforeCreateInfoEntityCreator<T> {

    private volatile T value;

    /**
     * Returns the value last stored, or null when nothing was stored yet.
     */
    public T get() {
        return value;
    }

    /**
     * Replaces the stored value.
     */
    public void set(T value) {
        this.value = value;
    }

    /**
     * Passed along with a cache lookup.
     */
    public interface Listener {
    }
}

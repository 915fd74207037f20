package cmt.bratavik.com.lite.component;

/**
 * 事件总线
 */
public class EventBus {

    /**
     * Class initialization creates exactly one instance, on the first getDefault call.
     */
    private static class Holder {
        private static final EventBus INSTANCE = new EventBus();
    }

    public static EventBus getDefault() {
        return Holder.INSTANCE;
    }

    private EventBus() {
    }

    /**
     * One stream shared by all posters; observe filters it by event class.
     */
    private final io.reactivex.subjects.Subject<Object> bus = io.reactivex.subjects.PublishSubject.create().toSerialized();

    /**
     * 发送事件
     * @param event 事件
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 观察
     * @param eventType 事件类型
     * @param <T> 事件类
     * @return 可观察的
     */
    public <T> io.reactivex.Observable<T> observe(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}

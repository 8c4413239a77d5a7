package app.binding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/***
 * 基于 RxJava 实现的 RxBus（事件总线）
 * 提供全局的 dispose 方法用于取消订阅
 */
public class RxBus {

    // 单例实例（volatile 确保多线程可见性）
    private static volatile RxBus instance;
    // 核心 Subject：接收并分发所有事件
    private final Subject<Object> subject;
    // 事件类型到事件对象的映射
    private final Map<Class<?>, Object> stickyEvents;

    /**
     * The constructor is public, so a bus built directly is separate from the shared one.
     */
    public RxBus() {
        subject = PublishSubject.create().toSerialized();
        // 线程安全的 Map
        stickyEvents = new ConcurrentHashMap<>();
    }

    // 单例获取方法（双重校验锁）
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                // The second check under the lock stops two threads that both saw null from
                // creating separate buses.
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    /**
     * 发送事件
     * @param event 要发送的事件对象
     */
    public void post(Object event) {
        // 把事件推送给 Subject 的订阅者
        subject.onNext(event);
    }

    /**
     * 获取指定类型的事件流
     * @param eventType 事件类型的 Class（如 Event.class）
     * @return 指定类型的 Observable
     * @param <T> 事件类型的泛型（和 eventType 对应）
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // 把基础 Subject 转换为指定类型的 Observable
        return subject
                .ofType(eventType);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return toObservable(eventType);
    }

    /***
     * 提供一个全局的销毁方法
     * */
    public static void dispose(Disposable disposable) {
        // A null disposable is ignored, so a subscription never created can be passed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public static void unregister(Disposable disposable) {
        dispose(disposable);
    }

    public static void unsubscribe(Disposable disposable) {
        dispose(disposable);
    }

    public static void unSubscribe(Disposable disposable) {
        dispose(disposable);
    }

    public static void clearDisposables(Disposable disposable) {
        dispose(disposable);
    }
}

package app.core.system;

import io.reactivex.observers.DisposableObserver;

/**
 * 空实现的订阅者，只需重写关心的回调；可随时 dispose 取消订阅
 */
public class SimpleObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}

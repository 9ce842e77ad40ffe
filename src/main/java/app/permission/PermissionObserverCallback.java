/*
 * Bridges permission results into an RxJava emitter. A grant emits one placeholder object and then
 * completes. A denial signals a PermissionException, so subscribers see the denial in their error
 * path.
 */
package app.permission;

import com.teltaria.framework.permission.PermissionException;

import io.reactivex.ObservableEmitter;

/** 权限申请结果回调 */
public class PermissionObserverCallback implements PermissionCallback {
    public final PermissionRequest request;
    public final ObservableEmitter emitter;

    public PermissionObserverCallback(PermissionRequest request, ObservableEmitter emitter) {
        this.request = request;
        this.emitter = emitter;
    }

    @Override
    public void onGranted() {
        // The emitted object carries no data; it only tells the subscriber that the grant
        // happened.
        emitter.onNext(new Object());
        emitter.onComplete();
    }

    @Override
    public void onDenied() {
        emitter.onError(new PermissionException());
        emitter.onComplete();
    }
}

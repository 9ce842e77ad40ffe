/*
 * Adapts ESportScheduleManager.loadUserScheduleIds to an RxJava Function: apply casts each emitted
 * value to a List and passes it, together with the stored observable, to owner.
 */
package app.core;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListApplier implements Function {
    public final ESportScheduleManager owner;
    public final Observable observable;

    public ListApplier(ESportScheduleManager esportScheduleManager, Observable observable) {
        owner = esportScheduleManager;
        this.observable = observable;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return owner.loadUserScheduleIds(observable, (List) obj);
    }
}

/*
 * RxJava mapping function that carries a booking flag and a league id; apply hands both, plus the
 * incoming value, to ESportScheduleManager.saveReservation and returns its result.
 */
package app.core;

import io.reactivex.functions.Function;

public final class ParamConsumer implements Function {
    public final boolean bookingState;
    public final int proleagueId;

    public ParamConsumer(boolean bookingState, int proleagueId) {
        this.bookingState = bookingState;
        this.proleagueId = proleagueId;
    }

    // Notifies the schedule manager, then passes the value through unchanged
    @Override
    public final Object apply(Object obj) throws Exception {
        return ESportScheduleManager.saveReservation(this.bookingState, this.proleagueId, obj);
    }
}

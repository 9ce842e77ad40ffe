/*
 * Works as an RxJava map function. apply casts its input to ApiResponse, which throws
 * ClassCastException for any other type, calls parseOrderIdPassthrough on the activity given at
 * construction, and then returns that same input.
 */
package app.prirotix.charge;

import com.teltaria.zhanqiAndroid.prirotix.charge.ui.PrirotixChargeActivity;

import app.net.mapper.ApiResponse;

import io.reactivex.functions.Function;

/**
 * Hands the response to the activity and passes it on unchanged.
 */
public final class ChargeResultConsumer implements Function {
    public final PrirotixChargeActivity activity;

    public ChargeResultConsumer(PrirotixChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object result) {
        activity.parseOrderIdPassthrough((ApiResponse) result);
        return result;
    }
}

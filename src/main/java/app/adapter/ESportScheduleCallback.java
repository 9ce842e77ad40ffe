/*
 * Reports the outcome of a schedule booking or cancellation request with a short toast on the
 * adapter's context: the error message on failure, or a success text chosen by the success flag,
 * while the result object itself is never read.
 */
package app.adapter;

import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Adapter.ESportScheduleListAdapter;

import app.net.ApiObserver;

public class ESportScheduleCallback extends ApiObserver<Object> {

    private final ESportScheduleListAdapter adapter;
    private final boolean success; // false 为取消预约

    public ESportScheduleCallback(ESportScheduleListAdapter adapter,
                                  boolean success) {
        this.adapter = adapter;
        this.success = success;
    }

    @Override
    public void onError(Throwable e) {
        // The stack trace is printed before the toast, and the toast text comes from ApiObserver's
        // getErrorMessage.
        e.printStackTrace();
        Toast.makeText(adapter.getContext(),
                getErrorMessage(e),
                Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onNext(Object result) {
        String message = success ? "预约成功" : "取消成功";
        Toast.makeText(adapter.getContext(),
                message,
                Toast.LENGTH_SHORT)
                .show();
    }
}

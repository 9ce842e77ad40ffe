/*
 * Drives a rising number: set a duration, an int or float end value and an end listener, then call
 * start.
 */
package app.view.listener;

import cn.com.dalsano.zalrivik.norvarex.view.RiseNumberTextView;

public interface RiseNumberController {
    void setDuration(long riseDuration);

    void setFloatValue(float end);

    void setIntValue(int totalNums);

    void start();

    void setOnEndListener(RiseNumberTextView.OnEndListener endListener);
}

package cn.com.dalsano.zalrivik.norvarex.view.goods;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The time left of a goods sale, as two-digit hours, minutes and seconds joined by ':'; the units
 * drawn can be limited to some of the three. Status 0 shows the time, any other hides it.
 */
public class CountDownView extends TextView {

    private boolean[] needDrawUnit = {true, true, true};

    public CountDownView(Context context) {
        super(context);
        setTextColor(Color.parseColor("#FF3D4042"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Which of hours, minutes and seconds are drawn. */
    public void setNeedDrawUnit(boolean[] needDrawUnit) {
        this.needDrawUnit = needDrawUnit;
    }

    public void setShowStatus(int status) {
        setVisibility(status == 0 ? VISIBLE : GONE);
    }

    /** Shows the time left, given in milliseconds. */
    public void setTimeCountdown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long[] units = {seconds / 3600, seconds / 60 % 60, seconds % 60};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < units.length; i++) {
            if (needDrawUnit[i]) {
                if (text.length() > 0) {
                    text.append(':');
                }
                text.append(String.format(java.util.Locale.US, "%02d", units[i]));
            }
        }
        setText(text);
    }
}

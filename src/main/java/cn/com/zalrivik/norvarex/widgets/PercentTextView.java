/*
 * Animated number label: start() runs a ValueAnimator from fromNumber to number over duration
 * milliseconds and rewrites the text on each frame. The withNumber overloads choose the start
 * value and the int or float path. The ViewStyle constructor sets the target, a rounding format
 * and an optional suffix whose colour and size are styled with spans. mPlayingState ignores a
 * second start() until the last frame, which also fires the EndListener.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.ColorUtils;
import android.animation.ValueAnimator;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.util.ValueCalculator;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class PercentTextView extends TextView implements PercentBase {
    private static final int STOPPED = 0;
    private static final int RUNNING = 1;

    private int mPlayingState = STOPPED;
    private long duration = 1500;
    private float number;
    private DecimalFormat fnum;
    private int numberType = 0x0000002;
    /**
     * Animation start value. It stays 0 unless a withNumber overload sets it, so after the
     * ViewStyle constructor alone the count rises from 0.
     */
    private float fromNumber;

    private EndListener mEndListener = null;
    private String mAdditionalBackward = "";
    private String mAddSize;
    private String mAddColor;
    private Context mContext;

    public PercentTextView(Context context) {
        super(context);
        mContext = context;
        fnum = new DecimalFormat("##0.00");
    }

    public PercentTextView(Context context, ViewStyle attributeDataLabel, JSONObject optJson) {
        super(context);
        mContext = context;

        // Either argument null skips the remaining setup: number stays 0, the default format is used
        // and no suffix is set.
        if (attributeDataLabel == null || optJson == null) {
            fnum = new DecimalFormat("##0.00");
            return;
        }

        String decimalDigits = attributeDataLabel.getDecimalDigits();
        // The pattern's ten minimum fraction digits drop when the maximum is set below them. With
        // decimalDigits "2" both become 2, so 12.3 formats as "12.30". A non-numeric decimalDigits
        // throws NumberFormatException.
        fnum = new DecimalFormat("##0.0000000000");
        fnum.setMaximumFractionDigits(Integer.valueOf(decimalDigits));
        fnum.setRoundingMode(RoundingMode.HALF_UP);
        // Target value comes from ValueCalculator.calculate over count and lgfCount with the same
        // digit count. optDouble yields NaN for an absent key.
        number = Float.valueOf(ValueCalculator.calculate(optJson.optDouble("count"), optJson.optDouble("lgfCount"), Integer.valueOf(decimalDigits)));
        mAdditionalBackward = attributeDataLabel.getAdditionalBackward();
        if (TextUtils.isEmpty(mAdditionalBackward)) {
            mAdditionalBackward = "";
        }
        JSONObject additionalStyle = attributeDataLabel.getAdditionalBackwardStyle();
        if (additionalStyle != null) {
            // optString returns "" for a missing key, which the update listener treats as no
            // styling for that property.
            JSONObject additonal = additionalStyle.optJSONObject("additionalBackward");
            if (additonal != null) {

                mAddSize = additonal.optString("textFontSize");
                mAddColor = additonal.optString("textColor");

            }
        }


    }

    public boolean isRunning() {
        return mPlayingState == RUNNING;
    }

    private void runFloat() {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromNumber, number);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Without suffix colour or size the text is plain. Otherwise the spans cover only
                // the suffix range, from s.length() to the end, so in "42.50%" only "%" is styled.
                if (TextUtils.isEmpty(mAddColor) && TextUtils.isEmpty(mAddSize)) {
                    setText(fnum.format(Float.parseFloat(animation.getAnimatedValue().toString())) + mAdditionalBackward);
                } else {
                    setText("");
                    String s = fnum.format(Float.parseFloat(animation.getAnimatedValue().toString()));
                    SpannableString spannableString = new SpannableString(s + mAdditionalBackward);
                    if (!TextUtils.isEmpty(mAddColor)) {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(ColorUtils.formatColor(mAddColor))), s.length(), (s + mAdditionalBackward).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    if (!TextUtils.isEmpty(mAddSize)) {
                        // AbsoluteSizeSpan with an int takes pixels, hence NorvarexUIUtil.dpToPx.
                        // A non-numeric size string throws NumberFormatException.
                        spannableString.setSpan(new AbsoluteSizeSpan(NorvarexUIUtil.dpToPx(mContext, Integer.valueOf(mAddSize))), s.length(), (s + mAdditionalBackward).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    append(spannableString);

                }
                // On the last frame the fraction reaches 1, which frees start() for another run
                // and notifies the listener.
                if (animation.getAnimatedFraction() >= 1F) {
                    mPlayingState = STOPPED;
                    if (mEndListener != null) {
                        mEndListener.onEndFinish();
                    }
                }
            }
        });
        valueAnimator.start();

    }

    /**
     * Integer path: both ends are truncated to int, and each frame shows the animated int as plain
     * text with no format or suffix.
     */
    private void runInt() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{(int) fromNumber, (int) number});
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(animation.getAnimatedValue().toString());
                if (animation.getAnimatedFraction() >= 1F) {
                    mPlayingState = STOPPED;
                    if (mEndListener != null) {
                        mEndListener.onEndFinish();
                    }
                }
            }
        });
        valueAnimator.start();
    }

    static final int[] sizeTable = {9, 99, 999, 9999, 99999, 999999, 9999999,
            99999999, 999999999, Integer.MAX_VALUE};

    /**
     * Returns the decimal digit count of x, e.g. 5432 stops at 9999 and gives 4. Any x up to 9,
     * negatives included, gives 1.
     */
    static int sizeOfInt(int x) {
        for (int i = 0; ; i++)
            if (x <= sizeTable[i])
                return i + 1;
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        mPlayingState = RUNNING;
        if (numberType == 0x0000001) {
            runInt();
        } else {
            runFloat();
        }
    }

    @Override
    public void withNumber(float number) {
        this.number = number;
        numberType = 0x0000002;
        // Above 1000 the count covers one unit of the leading digit: 5432.1 has 4 digits, so it
        // starts at 5432.1 − 1000 = 4432.1. At or below 1000 it starts from half, so 80 starts at
        // 40.
        if (number > 1000) {
            fromNumber = number - (float) Math.pow(10, sizeOfInt((int) number) - 1);
        } else {
            fromNumber = number / 2;
        }
    }

    @Override
    public void withNumber(int number) {
        this.number = number;
        numberType = 0x0000001;
        // Uses one power lower than the float overload: 5432 starts at 5432 − 100 = 5332. At or
        // below 1000, number / 2 is integer division, so 7 starts at 3.
        if (number > 1000) {
            fromNumber = (float) number - (float) Math.pow(10, sizeOfInt(number) - 2);
        } else {
            fromNumber = number / 2;
        }


    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener mEndListener) {
        this.mEndListener = mEndListener;
    }

    public interface EndListener {
        void onEndFinish();
    }


}

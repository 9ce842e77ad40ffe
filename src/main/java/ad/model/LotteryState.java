/*
 * Holds one lottery's prize, winners, flags and timing, and turns its text fields into numbers and
 * times. The setters for price, weight, rate, amount and total count also copy each value into
 * displayStyle as width, posX, posY, height and screenType, so displayStyle mirrors them only when
 * those setters are used. The parse methods return 0 for text that is not a number. The time
 * helpers work in milliseconds against the device clock and serverTime.
 */
package ad.model;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LotteryState {

    /**
     * Each instance has its own formatter, which the constructor sets to GMT so that a millisecond
     * count prints as a plain span: 3,723,000 ms gives 01:02:03. Only the time of day is printed,
     * so a 25-hour span shows as 01:00:00.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public LotteryPrize prize;
    public String label;
    public String joinCode;
    public List<Winner> winners;
    public DisplayStyle displayStyle = new DisplayStyle();
    public String lotteryId;
    public String priceText;
    public String weightText;
    public String rateText;
    public String amountText;
    public int totalCount;
    public boolean finished;
    public boolean visible;
    public boolean joined;
    public long deadline;           // 毫秒
    public long serverTime;
    public int attempts;

    public LotteryState(){
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    public Double parsePrice(){
        try {
            return Double.valueOf(priceText);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public Double parseAmount(){
        try {
            return Double.valueOf(amountText);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public float parseWeight(){
        try {
            return Float.valueOf(weightText);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public float parseRate(){
        try {
            return Float.valueOf(rateText);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
        displayStyle.width = priceText;
    }

    public void setWeightText(String weightText) {
        this.weightText = weightText;
        displayStyle.posX = weightText;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
        displayStyle.posY = rateText;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        displayStyle.screenType = totalCount;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
        displayStyle.height = amountText;
    }

    public boolean hasWinners() {
        return winners != null && !winners.isEmpty();
    }

    /**
     * Gives the same value as getMillisLeft; both are negative once the deadline has passed.
     */
    public long getMillisUntilDeadline() {
        return deadline - System.currentTimeMillis();
    }

    public long getMillisLeft() {
        long now = System.currentTimeMillis();
        return this.deadline - now;
    }

    /**
     * @return 剩余时间，HH:mm:ss 格式 (GMT+00:00)
     */
    public String formatCountdown() {
        // A zero deadline short-circuits to the text 0 instead of a formatted time.
        if (deadline == 0) {
            return "0";
        }
        long now = System.currentTimeMillis();
        // The span is deadline minus serverTime minus now; for example, deadline 100,000,
        // serverTime 40,000 and now 30,000 give 30,000 ms, shown as 00:00:30.
        long endLeft = this.deadline - this.serverTime - now;
        return timeFormat.format(endLeft);
    }

    /**
     * Same span as formatCountdown but without the zero-deadline check, so a zero deadline is
     * formatted as well.
     */
    public String formatRemaining() {
        long now = System.currentTimeMillis();
        long endLeft = this.deadline - this.serverTime - now;
        return timeFormat.format(endLeft);
    }

    /**
     * Both sides are cut to whole seconds by integer division, so deadline 5,999 and serverTime
     * 5,000 count as equal here and in isAtServerTime.
     */
    public boolean isNotAfterServerTime(long deadline) {
        return (deadline / 1000) <= getServerTimeSeconds();
    }

    public boolean isAtServerTime(long deadline){
        return (deadline / 1000) == getServerTimeSeconds();
    }

    public long getServerTimeSeconds() {
        return this.serverTime / 1000;
    }
}

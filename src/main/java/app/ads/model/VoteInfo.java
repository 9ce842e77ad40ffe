/*
 * Holds one vote's settings and figures. Numeric getters parse text fields and yield zero on
 * unparseable text, and the setters mirror value, level, score, rate and scale into stats. Time
 * helpers compare endTime and offset, both in milliseconds, with the local clock. The two
 * formatters render a millisecond span as HH:mm:ss in UTC.
 */
package app.ads.model;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class VoteInfo {
    public List<ListItemData> items;
    public String title;
    public String text;
    public long endTime;
    public boolean enabled;
    public int count;
    public long offset;
    public String score;
    public boolean finished;
    public String rate;
    public String scale;
    public int level;
    public String value;
    public ScaleProvider stats = new ScaleProvider();
    public Prize category;

    /**
     * Formats a millisecond span as a clock reading, so 3,725,000 ms reads 01:02:05. The UTC zone
     * set in the constructor stops the local zone from shifting it, and spans of a day or more
     * wrap around.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss",
            Locale.getDefault());

    public VoteInfo() {
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    public String label;
    public boolean started;

    public Double getValue() {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException exception) {
            return 0.0;
        }
    }

    public String formatRemaining() {
        long current = System.currentTimeMillis();
        // offset is taken off endTime before the clock is compared, and the span is not clamped,
        // unlike in formatCountdown.
        long expect = endTime - offset - current;
        return timeFormat.format(expect);
    }

    public long getOffsetSeconds() {
        return offset / 1000;
    }

    public String formatCountdown() {
        // An unset end time gives the literal "0" instead of a formatted span.
        if (endTime == 0) {
            return "0";
        }
        long current = System.currentTimeMillis();
        // A past end is clamped to zero, so it shows 00:00:00.
        long expect = Math.max(0, endTime - offset - current);
        return timeFormat.format(expect);
    }

    /**
     * 距离结束的时间(毫秒)
     *
     * @return long
     */
    public long getRemainingMillis() {
        // Unlike the formatters, this ignores offset; getRemainingTime below computes the same
        // value.
        long current = System.currentTimeMillis();
        return endTime - current;
    }

    /**
     * 距离结束的时间(毫秒)
     *
     * @return long
     */
    public long getRemainingTime() {
        long currentTimeMillis = System.currentTimeMillis();
        return endTime - currentTimeMillis;
    }

    public Double getScore() {
        try {
            return Double.valueOf(score);
        } catch (NumberFormatException exception) {
            return 0.0;
        }
    }

    public float getRate() {
        try {
            return Float.valueOf(rate);
        } catch (NumberFormatException exception) {
            return 0f;
        }
    }

    public float getScale() {
        try {
            return Float.valueOf(scale);
        } catch (NumberFormatException exception) {
            return 0f;
        }
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public boolean isSameSecond(long currentTimeOffset) {
        // Both sides are truncated to whole seconds, so offsets of 5,000 and 5,999 ms count as the
        // same second.
        long offsetSeconds = currentTimeOffset / 1000;
        return offsetSeconds == getOffsetSeconds();
    }

    /**
     * 当前的秒数是否在投票标签之前
     *
     * @param currentTimeOffset 当前时间
     * @return 当前秒数是否不大于投票标签秒数
     */
    public boolean isBeforeOrAt(long currentTimeOffset) {
        // Also truncated: 5,999 ms is second 5, which is before or at an offset of 5,000 ms.
        long offsetSeconds = currentTimeOffset / 1000;
        return offsetSeconds <= getOffsetSeconds();
    }

    public void setValue(String value) {
        this.value = value;
        this.stats.value = value;
    }

    public void setLevel(int level) {
        this.level = level;
        this.stats.level = level;
    }

    public void setScore(String score) {
        this.score = score;
        this.stats.score = score;
    }

    public void setRate(String rate) {
        this.rate = rate;
        this.stats.rate = rate;
    }

    public void setScale(String scale) {
        this.scale = scale;
        this.stats.scale = scale;
    }
}

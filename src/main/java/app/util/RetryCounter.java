/*
 * Tracks attempts against a limit: increment() bumps count, and addAndCheck() adds to total and
 * records reached. reset() clears count and total but leaves reached unchanged.
 */
package app.util;

public class RetryCounter {

    /**
     * 最大次数
     */
    public int limit = 10;

    /**
     * 当前次数
     */
    public int count = 0;

    /**
     * 总数
     */
    public int total = 0;

    /**
     * 已达到限制
     */
    public boolean reached;

    public RetryCounter(int limit) {
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isReached() {
        return reached;
    }

    /**
     * 是否是第一次
     */
    public boolean isFresh() {
        // Stays true until a second increment or any positive total; for example, count 1 with
        // total 0 still counts as fresh.
        return count <= 1 && total <= 0;
    }

    public int increment() {
        return ++count;
    }

    /**
     * 重置次数
     */
    public void reset() {
        total = 0;
        count = 0;
    }

    /**
     * 增加并检测是否达到了限制
     */
    public boolean addAndCheck(int count) {
        total += count;
        // The parameter shadows the field, so this compares the argument itself. With limit 10,
        // addAndCheck(12) sets reached whatever the count field holds.
        reached = count >= limit;
        return reached;
    }
}

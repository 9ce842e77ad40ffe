/*
 * Tracks page-based loading. nextPageIndex advances the page number before a request. recordLoad
 * adds the loaded count and remembers whether that page came back full. reset starts over at page
 * 0 with no items counted.
 */
package app.paging;

/**
 * 分页索引记录器.
 */
public class PageTracker {

    private int     pageSize        = 10;
    private int     pageIndex       = 0;
    private int     totalCount      = 0;
    private boolean lastPageFull;

    public PageTracker(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 记录加载结果.
     *
     * @param count 本次加载的条数
     */
    public boolean recordLoad(int count) {
        totalCount += count;
        // A page counts as full when it has at least pageSize items. With pageSize 10,
        // recordLoad(10) returns true and recordLoad(7) returns false; isLastPageFull reports the
        // same flag later.
        lastPageFull = count >= pageSize;
        return lastPageFull;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isLastPageFull() {
        return lastPageFull;
    }

    /**
     * @return true表示首次启动. false为初始化恢复的状态
     */
    public boolean isInitialState() {
        // pageIndex starts at 0 and nextPageIndex pre-increments, so the state stays initial after
        // page 1 is requested until recordLoad adds a positive count.
        return pageIndex <= 1 && totalCount <= 0;
    }

    /**
     * 获取下一个索引值.
     */
    public int nextPageIndex() {
        // The first call after construction or reset returns 1.
        return ++pageIndex;
    }

    public void reset() {
        // lastPageFull and pageSize keep their values.
        pageIndex = 0;
        totalCount = 0;
    }

    //--------------------------------------------------------------------------------
    // Setter
    //--------------------------------------------------------------------------------

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

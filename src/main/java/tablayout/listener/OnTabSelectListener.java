/*
 * Reports tab selection with the previous position and whether a click caused it.
 */
package tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position, int preTabPos, boolean isClick);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}

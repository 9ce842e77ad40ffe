/*
 * Contract for a number animation that takes a start number, a duration and an end listener, then
 * starts.
 */
package cn.com.zalrivik.norvarex.widgets;

public interface PercentBase {
	public void setOnEndListener(PercentTextView.EndListener endListener);
	public void setDuration(long duration);
	public void start();
	public void withNumber(int fromNumber);
	public void withNumber(float fromNumber);
}

/*
 * Pairs a public ViewGroup container with an int index, null and 0 until set.
 */
package app.live.model;

import android.view.ViewGroup;

public class ViewContainerHolder {
	public ViewGroup container;
	public int index;
}

/*
 * Pairs a ViewGroup container with an int index, null and zero until assigned.
 */
package app.live.bean2;

import android.view.ViewGroup;

public class ViewSlot {
    public ViewGroup container;
    public int index;
}

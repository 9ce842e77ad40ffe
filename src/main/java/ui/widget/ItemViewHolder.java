/*
 * Wraps a RecyclerView item view, with helpers that look up child views by id and a position field
 * set by the caller.
 */
package ui.widget;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set only through setPosition or directly; nothing here keeps it in step with the adapter
     * position.
     */
    public int position;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches the given view rather than itemView, returning the result as the caller's view
     * type.
     */
    public <T extends View> T findViewIn(View view, @IdRes int resId) {
        return view.findViewById(resId);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public <T extends View> T findItemView(@IdRes int resId) {
        if (itemView == null) return null;
        return itemView.findViewById(resId);
    }
}

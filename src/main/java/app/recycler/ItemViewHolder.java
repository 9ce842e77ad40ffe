/*
 * Holds an item view and finds its child views by id. findView searches itemView, findChildView
 * searches whatever parent is passed, and itemPosition holds only what setItemPosition last
 * stored.
 */
package app.recycler;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {


    private int itemPosition;


    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findChildView(View parent, @IdRes int id) {
        return parent.findViewById(id);
    }

    /**
     * Returns 0 until setItemPosition is called.
     */
    public int getItemPosition2() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public <T extends View> T findView(@IdRes int id) {
        if (itemView == null) {
            return null;
        }
        return itemView.findViewById(id);
    }

}

/*
 * Base RecyclerView holder that keeps the data position it was last given and offers typed view
 * lookup by id.
 */
package com.teltaria.framework.list;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays 0 until setDataPosition is called.
     */
    private int dataPosition;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }

    protected int getDataPosition() {
        return dataPosition;
    }

    protected <T extends View> T findView(View rootView, @IdRes int viewId) {
        return rootView.findViewById(viewId);
    }

    protected <T extends View> T findView(@IdRes int viewId) {
        // Gives null, rather than throwing, when itemView is null.
        return itemView == null ? null : itemView.findViewById(viewId);
    }
}

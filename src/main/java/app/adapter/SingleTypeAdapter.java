/*
 * Gives subclasses a single row type and layout: every data position reports TYPE_ITEM_DEFAULT,
 * one below the values HeaderFooterAdapter reserves. createItemViewHolder inflates getItemLayout
 * and calls initViews once for each new holder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SingleTypeAdapter<T> extends BaseListAdapter<T> {

    public static final int TYPE_ITEM_DEFAULT = Integer.MAX_VALUE - 3;

    @Override
    public final int getItemViewTypeForPosition(int position) {
        return TYPE_ITEM_DEFAULT;
    }

    public SingleTypeAdapter(List<T> items) {
        this(items, null);
    }

    public SingleTypeAdapter(List<T> items, OnItemClickListener clickListener) {
        super(items, clickListener);
    }

    public abstract int getItemLayout();

    /**
     * Hook for per-holder setup such as click listeners, done once rather than on every bind; the
     * default does nothing.
     */
    public void initViews(BaseViewHolder viewHolder) {

    }

    @Override
    public final BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params without attaching, which is left to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        initViews(viewHolder);
        return viewHolder;
    }

}

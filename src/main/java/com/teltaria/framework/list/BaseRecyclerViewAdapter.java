package com.teltaria.framework.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.recycler.ItemViewHolder;

/**
 * RecyclerView adapter over a list of data items, with optional header views, footer views and an
 * empty view ("no data") above, below or instead of the data rows.
 * <p>
 * Subclasses create the data rows' holders in {@link #onCreateDataViewHolder} and fill them in
 * {@link #setData}; positions handed to them and to the item listeners are data positions (the
 * index in the data source), not adapter positions.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int TYPE_NO_DATA = Integer.MAX_VALUE;
    public static final int TYPE_HEADER = Integer.MAX_VALUE - 1;
    public static final int TYPE_FOOTER = Integer.MAX_VALUE - 2;

    protected Context context;

    private List<T> dataSource = new ArrayList<>();

    private final LinearLayout headerContainer;
    private final LinearLayout footerContainer;
    private final FrameLayout noDataContainer;
    private boolean footerVisible = true;
    private boolean showNoData;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        headerContainer = newContainer(context);
        footerContainer = newContainer(context);
        noDataContainer = new FrameLayout(context);
        noDataContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static LinearLayout newContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    public Context getContext() {
        return context;
    }

    public abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void setData(VH holder, int position, T data);

    protected View inflateItemView(@LayoutRes int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    // ---- data ----

    /**
     * Keeps the given list itself and shows it; later changes to it show after a notify call.
     */
    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<T>() : dataSource;
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return dataSource;
    }

    public T getFromDataSource(int position) {
        return position >= 0 && position < dataSource.size() ? dataSource.get(position) : null;
    }

    public int getDataSize() {
        return dataSource.size();
    }

    public int getLastIndex() {
        return dataSource.size() - 1;
    }

    public void addToDataSource(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = dataSource.size();
        dataSource.addAll(data);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyDataRangeInserted(start, data.size());
        }
    }

    public void removeFromDataSource(int position) {
        if (position < 0 || position >= dataSource.size()) {
            return;
        }
        dataSource.remove(position);
        if (dataSource.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyDataRemoved(position);
        }
    }

    /**
     * @return the data position of an adapter position
     */
    public int getDataPosition(int adapterPosition) {
        return adapterPosition - getHeaderCount();
    }

    public void notifyDataChanged(int position) {
        notifyItemChanged(position + getHeaderCount());
    }

    public void notifyDataChanged(int position, Object payload) {
        notifyItemChanged(position + getHeaderCount(), payload);
    }

    public void notifyDataInserted(int position) {
        notifyItemInserted(position + getHeaderCount());
    }

    public void notifyDataRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
    }

    public void notifyDataRemoved(int position) {
        notifyItemRemoved(position + getHeaderCount());
    }

    // ---- header, footer, no data ----

    public LinearLayout getHeaderContainer() {
        return headerContainer;
    }

    public void addHeaderView(View view) {
        headerContainer.addView(view);
        notifyDataSetChanged();
    }

    public boolean hasHeaderView() {
        return headerContainer.getChildCount() > 0;
    }

    private int getHeaderCount() {
        return hasHeaderView() ? 1 : 0;
    }

    public LinearLayout getFooterContainer() {
        return footerContainer;
    }

    public void addFooterView(View view) {
        footerContainer.addView(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        footerContainer.removeView(view);
        notifyDataSetChanged();
    }

    public void setFooterVisible(boolean visible) {
        if (footerVisible != visible) {
            footerVisible = visible;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooterView() {
        return footerVisible && footerContainer.getChildCount() > 0;
    }

    public FrameLayout getNoDataContainer() {
        return noDataContainer;
    }

    public void setEmptyView(View view) {
        noDataContainer.removeAllViews();
        noDataContainer.addView(view);
    }

    /**
     * Shows the empty view in place of the data rows as long as the data source is empty.
     */
    public void showEmptyView() {
        showNoData = true;
        notifyDataSetChanged();
    }

    public void hideNoDataView() {
        showNoData = false;
        notifyDataSetChanged();
    }

    /**
     * @return whether the empty view is the row shown instead of the data
     */
    public boolean hasNoDataView() {
        return showNoData && dataSource.isEmpty() && noDataContainer.getChildCount() > 0;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        int count = hasNoDataView() ? 1 : dataSource.size();
        return getHeaderCount() + count + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) {
            return TYPE_HEADER;
        }
        if (hasNoDataView() && position == getHeaderCount()) {
            return TYPE_NO_DATA;
        }
        if (hasFooterView() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return (VH) new ContainerHolder(detach(headerContainer));
            case TYPE_FOOTER:
                return (VH) new ContainerHolder(detach(footerContainer));
            case TYPE_NO_DATA:
                return (VH) new ContainerHolder(detach(noDataContainer));
        }
        final VH holder = onCreateDataViewHolder(parent, viewType);
        if (onItemClickListener != null) {
            attachClickListener(holder);
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getDataPosition(holder.getAdapterPosition());
                    if (onItemLongClickListener == null || position < 0 || position >= getDataSize()) {
                        return false;
                    }
                    onItemLongClickListener.onItemLongClick(BaseRecyclerViewAdapter.this, v, position);
                    return true;
                }
            });
        }
        return holder;
    }

    private void attachClickListener(final VH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getDataPosition(holder.getAdapterPosition());
                if (onItemClickListener != null && position >= 0 && position < getDataSize()) {
                    onItemClickListener.onItemClick(BaseRecyclerViewAdapter.this, v, position);
                }
            }
        });
    }

    private static View detach(View container) {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        return container;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder instanceof ContainerHolder) {
            return;
        }
        if (onItemClickListener != null && !holder.itemView.hasOnClickListeners()) {
            attachClickListener(holder);
        }
        int dataPosition = getDataPosition(position);
        if (holder instanceof BaseRecyclerViewHolder) {
            ((BaseRecyclerViewHolder) holder).setDataPosition(dataPosition);
        }
        setData(holder, dataPosition, getFromDataSource(dataPosition));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            // Header, footer and empty view take a whole row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_HEADER || type == TYPE_FOOTER || type == TYPE_NO_DATA) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return lookup.getSpanSize(position);
                }
            });
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    /**
     * Holder of the header, footer and empty-view rows. It is an ItemViewHolder, the holder type
     * most subclasses bind, so their typed onBindViewHolder overrides accept it.
     */
    static class ContainerHolder extends ItemViewHolder {
        ContainerHolder(View itemView) {
            super(itemView);
        }
    }
}

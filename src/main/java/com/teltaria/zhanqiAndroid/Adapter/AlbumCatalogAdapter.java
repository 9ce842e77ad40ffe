/*
 * Lists album catalog entries either as top-level rows or as child rows, chosen once by the
 * constructor flag, and highlights the row whose position equals selectedPosition. The caller sets
 * the selection through setSelectedPosition, and rows pick it up the next time setData binds them.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.AlbumCatalogData;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class AlbumCatalogAdapter extends BaseRecyclerViewAdapter<AlbumCatalogData, AlbumCatalogAdapter.CatalogViewHolder> {

    /**
     * Fixed for the adapter's life: true uses the child text view, and false uses the top-level
     * block with its line view.
     */
    private boolean child = false;
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition = 0;

    private int selectedColor;
    private int normalColor;
    public AlbumCatalogAdapter(Context context,boolean child) {
        super(context);
        this.child = child;
        // Both colors are resolved once here rather than on each bind.
        selectedColor = context.getResources().getColor(R.color.lv_A_main_color);
        normalColor = context.getResources().getColor(R.color.lv_B_title_color);
    }

    @Override
    public CatalogViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new CatalogViewHolder(inflateItemView(R.layout.item_album_catalog, parent));
    }

    @Override
    public void setData(CatalogViewHolder holder, int position, AlbumCatalogData data) {
        if (child) {
            holder.tvCatalogFirstView.setVisibility(View.GONE);
            holder.tvCatalogNameChild.setVisibility(View.VISIBLE);
            holder.tvCatalogNameChild.setText(data.getName());

            // E.g. with selectedPosition 2, row 2 gets selectedColor and rows 0, 1 and 3 get
            // normalColor.
            if (selectedPosition == position) {
                holder.tvCatalogNameChild.setTextColor(selectedColor);
            } else {
                holder.tvCatalogNameChild.setTextColor(normalColor);
            }
        } else {
            holder.tvCatalogFirstView.setVisibility(View.VISIBLE);
            holder.tvCatalogNameChild.setVisibility(View.GONE);
            holder.tvCatalogName.setText(data.getName());
            if (selectedPosition == position) {
                holder.tvCatalogName.setTextColor(selectedColor);
                // In top-level mode the selected row also shows its line view, and every other row
                // hides it.
                holder.tvCatalogLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvCatalogName.setTextColor(normalColor);
                holder.tvCatalogLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the value; nothing is redrawn until the rows are bound again.
     */
    public void setSelectedPosition(int selectPosition) {
        this.selectedPosition = selectPosition;
    }

    public static class CatalogViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_catalog_name)
        public TextView tvCatalogName;
        @BindView(R.id.tv_catalog_line)
        public View tvCatalogLine;
        @BindView(R.id.tv_catalog_first_view)
        public LinearLayout tvCatalogFirstView;
        @BindView(R.id.tv_catalog_name_child)
        public TextView tvCatalogNameChild;

        public CatalogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists game names as plain strings and highlights one of them. setData writes each name and sets
 * the TextView's selected state, which is true only for the row at selectedPosition. That position
 * starts at 0, and selectItem moves it and redraws every row.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class ESportGuessGameAdapter extends BaseRecyclerViewAdapter<String, ESportGuessGameAdapter.ESportGuessViewHolder> {
    /**
     * Index of the highlighted row, compared against the adapter position in setData.
     */
    private int selectedPosition = 0;

    public ESportGuessGameAdapter(Context context) {
        super(context);
    }

    @Override
    public ESportGuessViewHolder onCreateDataViewHolder(ViewGroup parent, int i) {
        return new ESportGuessViewHolder(inflateItemView(R.layout.item_esport_guess_game, parent));
    }

    @Override
    public void setData(ESportGuessViewHolder vh, int position, String model) {
        vh.gameName.setText(model);
        // Stores the name TextView on the row view, so code that gets the row's tag can reach the
        // label.
        vh.itemView.setTag(vh.gameName);
        // Setting false explicitly clears the highlight on recycled holders that were selected
        // before.
        if (position == selectedPosition) {
            vh.gameName.setSelected(true);
        } else {
            vh.gameName.setSelected(false);
        }
    }

    /**
     * No bounds check; an index outside the list leaves no row selected.
     */
    public void selectItem(int index) {
        selectedPosition = index;
        notifyDataSetChanged();
    }

    public class ESportGuessViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_game_name)
        public TextView gameName;

        public ESportGuessViewHolder(View itemView) {
            super(itemView);
            // Fills gameName from the row through the ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Bottom dialog where the user picks one GameItem from a scrolling wheel. newInstance copies the
 * given list into itemList, and the wheel adapter reads that list for its row count and titles.
 * Confirm passes the item at the wheel's current index to the optional listener set through
 * setOnItemSelectListener, then dismisses. Cancel only dismisses.
 */
package com.teltaria.xplay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.framework.widgets.wheelview.adapter.WheelTextAdapter;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.GameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择订单子项（不分角色）
 */

public class SelectPlayItemDialog extends XPlayBaseDialogFragment {


    public static SelectPlayItemDialog newInstance(List<GameItem> itemList) {
        SelectPlayItemDialog fragment = new SelectPlayItemDialog();
        // Copies the elements, so later changes to the caller's list do not reach the wheel; a
        // null list throws NullPointerException.
        fragment.itemList.addAll(itemList);
        return fragment;
    }

    List<GameItem> itemList = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context, the base dialog is returned, and it has no wheel or buttons.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        final BottomDialog dialog = new BottomDialog(getContext());
        dialog.setContentView(R.layout.dialog_play_program_select);
        final WheelView wheelView = (WheelView) dialog.findViewById(R.id.wheel_play_item);
        // Seven rows visible, with a stroke marking the selected one.
        wheelView.setVisibleItems(7);
        wheelView.showSelectStroke(true);
        wheelView.setViewAdapter(new WheelTextAdapter(getActivity()) {

            @Override
            public int getItemsCount() {
                return itemList.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return itemList.get(index).getGameItemTitle();
            }


        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel index maps straight into itemList because the adapter shows that list
                // in the same order.
                GameItem item = itemList.get(wheelView.getCurrentItem());
                if (listener != null) {
                    listener.onItemSelect(item);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public interface OnItemSelectListener {
        void onItemSelect(GameItem item);
    }

    /**
     * Returns this, so the call can be chained after newInstance.
     */
    public SelectPlayItemDialog setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    private OnItemSelectListener listener;

}

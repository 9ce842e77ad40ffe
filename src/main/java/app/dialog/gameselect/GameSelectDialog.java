/*
 * Dialog picker that shows the titles of a list of games on a cyclic wheel and reports the chosen
 * game. newInstance copies the games in, and setListener optionally attaches a receiver. On
 * confirm, the dialog built in onCreateDialog calls that receiver and then closes; cancel just
 * closes it.
 */
package app.dialog.gameselect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.teltaria.framework.widgets.wheelview.adapter.WheelTextAdapter;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.GameItem;

import java.util.ArrayList;
import java.util.List;

public class GameSelectDialog extends BaseDialogFragment {

    public List<GameItem> games = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the BottomDialog cannot be built, so the plain dialog from the
        // superclass is returned, without the wheel or the buttons.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }


        final BottomDialog dialog = new BottomDialog(getContext());
        dialog.setContentView(R.layout.dialog_play_program_select);

        final WheelView wheelView = dialog.findViewById(R.id.wheel_play_item);
        // Seven rows are visible, and because the wheel is cyclic, scrolling past the last game
        // wraps around to the first.
        wheelView.setVisibleItems(7);
        wheelView.setCyclic(true);
        wheelView.setViewAdapter(new WheelTextAdapter(getActivity()) {
            @Override
            public CharSequence getItemText(int index) {
                return games.get(index).getGameItemTitle();
            }

            @Override
            public int getItemsCount() {
                return games.size();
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
                // The wheel index is read straight from games. With no games, confirm only closes
                // the dialog.
                if (games.isEmpty()) {
                    dialog.dismiss();
                    return;
                }
                GameItem game = games.get(wheelView.getCurrentItem());
                if (listener != null) {
                    listener.onGameSelected(game);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Copies the elements of the given list into games, so later changes to the caller's list do
     * not reach the dialog; a null list makes addAll throw.
     */
    public static GameSelectDialog newInstance(List<GameItem> games) {
        GameSelectDialog dialog = new GameSelectDialog();
        dialog.games.addAll(games);
        return dialog;
    }

    public interface OnGameSelectListener {
        void onGameSelected(GameItem g);
    }

    public OnGameSelectListener listener;

    /**
     * Returns this so the call can be chained after newInstance; with no listener set, confirm
     * only dismisses the dialog.
     */
    public GameSelectDialog setListener(OnGameSelectListener mListener) {
        this.listener = mListener;
        return this;
    }

}

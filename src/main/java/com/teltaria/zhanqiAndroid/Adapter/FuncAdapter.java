/*
 * Supplies a RecyclerView with a fixed row of function buttons, each drawn from a FuncType through
 * the static icon and label lookups. The constructor picks the button set once. Binding sets each
 * icon and label, and a click reports the type to the registered OnFuncChangeListener. CLOSE_AUDIO
 * is the one stateful button: the adapter keeps isAudioClosed itself, flips it on click before the
 * listener runs, then rebinds that item so its icon and label match the new state.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;

public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.FuncViewHolder> {

    /**
     * Array order is display order. It is assigned only in the constructor, so positions stay
     * stable for the click listeners captured in onBindViewHolder.
     */
    private FuncType[] funcTypes;

    private Context context;

    private OnFuncChangeListener onFuncChangeListener;

    /**
     * Starts false, so the button first offers to close audio. Only clicks on the CLOSE_AUDIO item
     * change it, and bind reads it to pick that item's icon and label.
     */
    public boolean isAudioClosed = false;


    /**
     * An isTaskOpen of exactly 1 puts ANCHOR_TASK first and gives five buttons; any other value
     * gives four, starting with SWITCH_CAMERA.
     */
    public FuncAdapter(Context context, int isTaskOpen) {
        this.context = context;
        if (isTaskOpen == 1)
            funcTypes = new FuncType[]{FuncType.ANCHOR_TASK, FuncType.SWITCH_CAMERA, FuncType.FLASH, FuncType.MIRROR,
                    FuncType.CLOSE_AUDIO};
        else
            funcTypes = new FuncType[]{FuncType.SWITCH_CAMERA, FuncType.FLASH, FuncType.MIRROR,
                    FuncType.CLOSE_AUDIO};
    }

    /**
     * SWITCH_CAMERA, the only type without a case, takes the default. FIREWORKS breaks out of the
     * switch, and because the default returns, the trailing return is reached by FIREWORKS alone.
     */
    public static int getIconRes(FuncType type) {
        switch (type) {
            case MIRROR:
                return R.drawable.ic_mirror_normal;

            case FIREWORKS:
                break;
            case ANCHOR_TASK:
                return R.drawable.ic_anchor_task;

            case FLASH:
                return R.drawable.ic_func_flash;

            case FORBID_MANAGE:
                return R.drawable.ic_func_forbid_manage;

            case AD:
                return R.drawable.ic_func_ad;

            case BEAUTY:
                return R.drawable.ic_beauty_normal;

            case CLOSE_AUDIO:
                return R.drawable.ic_close_audio;

            case GUARD:
                return R.drawable.ic_guard_selector;


            default:
                return R.drawable.ic_func_camera_switch;
        }
        return R.drawable.ic_func_fireworks;
    }

    /**
     * Same shape as getIconRes: FIREWORKS leaves the switch through break and gets the label after
     * it, and SWITCH_CAMERA, which has no case, gets the default camera-switch label.
     */
    public static int getLabelRes(FuncType type) {
        switch (type) {
            case MIRROR:
                return R.string.func_mirror;

            case FIREWORKS:
                break;
            case ANCHOR_TASK:
                return R.string.func_task;

            case FLASH:
                return R.string.func_flash;

            case FORBID_MANAGE:
                return R.string.func_forbid_manage;

            case AD:
                return R.string.func_ad;

            case BEAUTY:
                return R.string.func_beauty;

            case CLOSE_AUDIO:
                return R.string.func_close_audio;

            case GUARD:
                return R.string.func_guard;


            default:
                return R.string.func_camera_switch;
        }

        return R.string.func_fireworks;
    }

    @Override
    public int getItemCount() {
        return funcTypes == null ? 0 : funcTypes.length;
    }

    @Override
    public void onBindViewHolder(FuncViewHolder holder, final int position) {
        holder.icon.setImageResource(getIconRes(funcTypes[position]));
        holder.label.setText(getLabelRes(funcTypes[position]));

        // For CLOSE_AUDIO this replaces the icon and label set above, based on isAudioClosed. Each
        // click on this item flips the flag.
        if (funcTypes[position] == FuncType.CLOSE_AUDIO) {
            if (!isAudioClosed) {
                holder.icon.setImageResource(R.drawable.ic_close_audio);
                holder.label.setText(R.string.func_close_audio);
            } else {
                holder.icon.setImageResource(R.drawable.ic_open_audio_normal);
                holder.label.setText(R.string.func_open_audio);
            }
        }
        // The listener captures the position it was bound with. A fresh listener replaces it on
        // every rebind, including the rebind that notifyItemChanged triggers.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping before the callback means the listener sees the new value. For example,
                // the first click sets isAudioClosed to true and then reports CLOSE_AUDIO.
                if (funcTypes[position] == FuncType.CLOSE_AUDIO)
                    isAudioClosed = !isAudioClosed;
                if (onFuncChangeListener != null)
                    onFuncChangeListener.onFuncClick(funcTypes[position]);
                if (funcTypes[position] == FuncType.CLOSE_AUDIO) {
                    // Rebinds only this item, so the icon and label switch between the close-audio
                    // and open-audio variants.
                    notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public FuncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item take layout params from the
        // parent while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.func_item_layout, parent, false);
        FuncViewHolder viewHolder = new FuncViewHolder(view);
        viewHolder.icon = (ImageView) view.findViewById(R.id.iv_func);
        viewHolder.label = (TextView) view.findViewById(R.id.tv_func);
        viewHolder.rootView = view;
        return viewHolder;
    }

    public void setOnFuncChangeListener(OnFuncChangeListener onFuncChangeListener) {
        this.onFuncChangeListener = onFuncChangeListener;

    }

    /**
     * Constant order does not set button order; that comes from funcTypes.
     */
    public enum FuncType {
        ANCHOR_TASK, SWITCH_CAMERA, MIRROR, FIREWORKS, FLASH, AD, FORBID_MANAGE, BEAUTY, CLOSE_AUDIO, GUARD
    }

    public class FuncViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public ImageView icon;

        public TextView label;

        public FuncViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called once per click with the clicked type. It runs after any audio flag change and before
     * the item is redrawn.
     */
    public interface OnFuncChangeListener {
        void onFuncClick(FuncAdapter.FuncType newType);
    }
}

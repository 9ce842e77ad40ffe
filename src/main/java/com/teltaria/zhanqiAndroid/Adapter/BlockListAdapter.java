/*
 * Shows a list of blocked chat users, one row per block record with name, time and message, plus a
 * button that lifts that block. setBlockInfos supplies the records, and getView binds them into
 * recycled rows through the static ViewHolder accessors. A button click sends an unblock command
 * through the chat client singleton and then tells the registered OnRelieveListener. The list
 * starts empty, so getCount is 0 until records are set.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.BlockListInfo;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

import live.chat.ChatClient;

import org.json.JSONObject;

public class BlockListAdapter extends BaseAdapter {
    private Context context;
    private RoomChatFragment roomChatFragment;
    /**
     * Starts as an empty list so getCount and getView work before any records arrive.
     * setBlockInfos replaces the reference, and every later read goes to the caller's list object.
     */
    private List<BlockListInfo.BlockListInfos> blockInfos = new ArrayList<>();
    private OnRelieveListener listener;

    /**
     * Called after an unblock command is handed to the chat client. The click handler in getView
     * passes true whatever happened in the send.
     */
    public interface OnRelieveListener {
        void onRelieve(boolean state);
    }

    public BlockListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a blockuser command for record i with action 0, copying its type, uid, ip, name and
     * message, and sends it through the shared ChatClient. An out-of-range index or a JSON error
     * lands in the catch and is only printed, so nothing is sent and the caller is not told.
     */
    public void relieveBlock(int i) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmdid", "blockuser");
            jsonObject.put("type", blockInfos.get(i).type);
            jsonObject.put("action", 0);
            jsonObject.put("uid", blockInfos.get(i).blockUid);
            jsonObject.put("ip", blockInfos.get(i).ip);
            jsonObject.put("name", blockInfos.get(i).blockName);
            jsonObject.put("msg", blockInfos.get(i).msg);
            ChatClient.getInstance().sendMessage(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so rows already on screen keep their
     * old content until the adapter is refreshed.
     */
    public void setBlockInfos(List<BlockListInfo.BlockListInfos> list) {
        blockInfos = list;
    }

    public void setOnRelieveListener(OnRelieveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return blockInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return blockInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with a null parent, so layout attributes on the root of the item layout are
            // not applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.zqm_block_manage_list_item, null);
            ViewHolder.setNameView(holder, (TextView) convertView.findViewById(R.id.zqm_block_fromname));
            ViewHolder.setTimeView(holder, (TextView) convertView.findViewById(R.id.zqm_block_time));
            ViewHolder.setContentView(holder, (TextView) convertView.findViewById(R.id.zqm_block_content));
            ViewHolder.setRelieveButton(holder, (TextView) convertView.findViewById(R.id.zqm_block_relieve_btn));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binds text only when records exist. With records present, the list view keeps position
        // below getCount, which is the list size.
        if (blockInfos.size() != 0) {
            ViewHolder.getNameView(holder).setText(blockInfos.get(position).blockName);
            ViewHolder.getTimeView(holder).setText(blockInfos.get(position).blockTime);
            ViewHolder.getContentView(holder).setText(blockInfos.get(position).msg);
        }
        // A new listener is set on every bind, so a recycled row's button acts on the position it
        // currently shows. That position is captured through the final parameter.
        ViewHolder.getRelieveButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relieveBlock(position);
                // The listener is null when setOnRelieveListener was never called; the block
                // command is sent either way.
                if (listener != null) {
                    listener.onRelieve(true);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the four row views found once at inflation and stored as the row's tag. The static
     * getters and setters take the holder explicitly, and each setter returns the view it stored.
     */
    public static final class ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private TextView relieveButton;

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView setNameView(ViewHolder holder, TextView nameView) {
            holder.nameView = nameView;
            return nameView;
        }

        public static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

        public static TextView setTimeView(ViewHolder holder, TextView timeView) {
            holder.timeView = timeView;
            return timeView;
        }

        public static TextView getContentView(ViewHolder holder) {
            return holder.contentView;
        }

        public static TextView setRelieveButton(ViewHolder holder, TextView relieveButton) {
            holder.relieveButton = relieveButton;
            return relieveButton;
        }

        public static TextView setContentView(ViewHolder holder, TextView contentView) {
            holder.contentView = contentView;
            return contentView;
        }

        public static TextView getRelieveButton(ViewHolder holder) {
            return holder.relieveButton;
        }
    }
}

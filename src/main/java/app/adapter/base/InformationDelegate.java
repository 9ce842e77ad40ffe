/*
 * Renders Information items in the shared game-info row layout, leaving the filling of views to
 * GameInfoViewBinder. Unlike the clickable variant, it sets no click handler and leaves margins
 * alone. It always calls bindInfo with true as the third argument and false for the other flags. A
 * "readInformation" payload recolours only the title.
 */
package app.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.GameInfoViewBinder;
import app.adapter.HeaderFooterAdapter.BaseViewHolder;

import java.util.List;

public class InformationDelegate extends AdapterDelegate {

    public GameInfoViewBinder listener;

    public InformationDelegate(GameInfoViewBinder listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.game_info_list_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        if (listener != null) {
            // The binder prepares the three-image grid once per holder, before any bind.
            listener.initThreeImgGrid(holder);
        }
        return holder;
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        return getItem(items, position) instanceof Information;
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder holder, @NonNull List<Object> items, int position) {
        Information information = (Information) getItem(items, position);
        // getItem yields null for an out-of-range position, in which case the row is left as it
        // was.
        if (information == null) {
            return;
        }
        if (listener != null) {
            listener.bindInfo(holder,information,true, false,false);
        }
    }

    @Override
    public void bindViewHolderWithPayloads(@NonNull BaseViewHolder holder, @NonNull List<Object> items, int position, List<Object> payloads) {
        if (payloads == null || payloads.size() == 0) {
            bindViewHolder(holder, items, position);

        } else {
            // 收到readInformation时只更新标题颜色
            boolean isRead = false;
            // Only the first payload is read, and it must be a String; any value other than
            // "readInformation" leaves the row unchanged.
            String msg = (String) payloads.get(0);
            switch (msg){
                case "readInformation":
                    isRead = true;
                    break;
            }
            if (isRead){
                if(listener != null) {
                    listener.setTitleColors((RecyclerView.ViewHolder) holder);
                }
            }
        }
    }

}

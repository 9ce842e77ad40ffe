/*
 * Renders Information items in a mixed feed, inflating the shared game-info row layout and handing
 * the filling of it to GameInfoViewBinder. Rows can report clicks through VideoFeedListener. Their
 * margins adapt to neighbouring Video items, so information rows sit flush against a video above
 * and leave a gap before a video below. A "readInformation" payload recolours only the title
 * instead of rebinding the row. Either listener may be null, and any step that needs a missing one
 * is skipped.
 */
package app.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.GameInfoViewBinder;
import app.adapter.HeaderFooterAdapter.BaseViewHolder;
import app.adapter.VideoFeedAdapter;
import app.core.system.DensityUtils;

import java.util.List;

public class ClickableInformationDelegate extends AdapterDelegate {

    public VideoFeedAdapter.VideoFeedListener clickListener;
    public GameInfoViewBinder listener;

    public ClickableInformationDelegate(GameInfoViewBinder listener, VideoFeedAdapter.VideoFeedListener clickListener) {
        this.clickListener = clickListener;
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        return getItem(items, position) instanceof Information;
    }

    @Override
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.game_info_list_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        // 点击事件
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows later insertions
                    // and removals rather than the position at creation.
                    clickListener.onChildClick(v,holder.getLayoutPosition());
                }
            });
        }
        if (listener != null) {
            listener.initThreeImgGrid(holder);
        }
        return holder;
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder holder, @NonNull List<Object> items, int position) {
        Information information = (Information) getItem(items, position);
        if (information == null) {
            return;
        }
        if (listener != null) {
            // 修改top间距以及间距
            Object preItem = getItem(items, position - 1);
            Object nextItem = getItem(items, position + 1);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Both margins are set on every bind because recycled holders keep the values from
            // their previous row.
            layoutParams.topMargin = preItem instanceof Video ? DensityUtils.dpToPx(-1) : 0;
            layoutParams.bottomMargin = nextItem instanceof Video ? DensityUtils.dpToPx(12) : 0;
            holder.itemView.setLayoutParams(layoutParams);

            // The fourth argument is true only when the next item is also Information.
            listener.bindInfo(holder, information, false, nextItem != null && nextItem instanceof Information, false);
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

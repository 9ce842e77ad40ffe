/*
 * Binds Information items into the game_info_list_item layout through a shared
 * InformationItemBinder and reports row clicks to an OnVideoActionListener. Unlike
 * InformationDelegate, it looks at the neighbouring list items to adjust margins where Information
 * rows meet Video rows. It answers a readInformation payload by only recolouring the title instead
 * of rebinding the row.
 */
package app.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.InformationItemBinder;
import app.ui.adapter.VideoListAdapter;
import app.util.DisplayUtil;

import java.util.List;

public class InformationClickDelegate extends AdapterDelegate {
    private InformationItemBinder helper;
    private VideoListAdapter.OnVideoActionListener clickListener;

    public InformationClickDelegate(InformationItemBinder mHelper, VideoListAdapter.OnVideoActionListener onItemClickListener) {
        this.clickListener = onItemClickListener;
        helper = mHelper;
    }

    @Override
    public boolean isForPosition(@NonNull List<Object> data, int position) {
        return getItemAt(data, position) instanceof Information;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> data, int position) {
        Information information = (Information) getItemAt(data, position);
        if (null == information) return;
        if (helper != null) {
            // getItemAt returns null past either end, so the first and last rows get no
            // neighbour-based margin on that side.
            Object preInfo = getItemAt(data, position - 1);
            Object nextInfo = getItemAt(data, position + 1);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // A Video directly above pulls the row up by 1dp, and a Video directly below adds 12dp
            // under it. Otherwise both margins are reset to 0, which clears values left by an
            // earlier bind of a recycled holder.
            params.topMargin = preInfo instanceof Video ? DisplayUtil.dpToPx(-1.0F) : 0;
            params.bottomMargin = nextInfo instanceof Video ? DisplayUtil.dpToPx(12.0F) : 0;
            holder.itemView.setLayoutParams(params);
            // The fourth argument is true only when the next item is also Information.
            helper.bindInformation(holder, information, false, nextInfo != null && nextInfo instanceof Information, false);
        }
    }

    @Override
    public void bindViewHolderWithPayloads(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> data, int position, List<Object> payloads) {
        if (payloads == null || payloads.size() == 0) {
            bindViewHolder(holder, data, position);
        } else {
            // Only the first payload is read, and it must be a String; any value other than
            // readInformation leaves the row unchanged.
            String payload = (String) payloads.get(0);
            switch (payload) {
                case "readInformation":
                    if (helper != null) {
                        helper.resetTitleColors(holder);
                    }
                    break;
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_info_list_item, parent, false);
        BaseRecyclerAdapter.BaseViewHolder2 holder = new BaseRecyclerAdapter.BaseViewHolder2(v);
        if (clickListener != null) {
            // The listener is attached once per holder and reads getLayoutPosition at click time,
            // so a recycled holder reports its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onLikeClick(v, holder.getLayoutPosition());
                }
            });
        }
        if (helper != null) {
            helper.setupCoverGrid(holder);
        }
        return holder;
    }
}

/*
 * Backs a list mixing information and video items, each drawn by a delegate registered on the base
 * adapter. It tracks one playing row in playPosition and turns player actions into row change
 * requests tagged with a string naming the change. One InformationHelper is shared with the video
 * delegate and also used here to mark items read.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.view.View;

import com.teltaria.zhanqiAndroid.Adapter.delegate.DelegationRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.delegate.InformationDelegate;
import com.teltaria.zhanqiAndroid.Adapter.delegate.VideoDelegate;
import com.teltaria.zhanqiAndroid.Bean.information.Information;

import java.util.List;

public class VideoPageAdapter extends DelegationRecyclerViewAdapter {
    /**
     * -1 means no row holds the player.
     */
    private int playPosition = -1;
    private InformationHelper helper = new InformationHelper();

    public VideoPageAdapter(Activity activity, List<Object> data, OnItemClickListener listener) {
        super(data);
        addDelegate(0, new InformationDelegate(activity, listener));
        addDelegate(1, new VideoDelegate(helper, listener));
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void addVideoView(int position) {
        notifyItemChangedSupport(position, "addVideoView");
        // Reads playPosition before it is overwritten below, so the previous row can be restored;
        // on the first call this is -1.
        notifyItemChangedSupport(playPosition, "restoreView");
        playPosition = position;
    }

    public void removeVideoView(int position) {
        notifyItemChangedSupport(position, "removeVideoView");
        playPosition = -1;
    }

    public void resizeVideoView(int position) {
        notifyItemChangedSupport(position, "resizeVideoView");
        // Unlike addVideoView, the previous row gets no restore request.
        playPosition = position;
    }

    public void updateZan(int position) {
        notifyItemChangedSupport(position, "zan");
    }

    public void readInformation(int position) {
        Information information = (Information) getItem(position);
        // Notifies only when markAsRead reports a change, so rereading an item costs no redraw.
        if (information != null && helper != null && helper.markAsRead(information)) {
            notifyItemChangedSupport(position, "readInformation");
        }
    }

    public interface OnItemClickListener {
        void onVideoClick(View view, int position);

        void onInformationClick(View view, int position);

        void onOptionReportClick(int position);

        void onOptionNotInterestedClick(int position);
    }
}

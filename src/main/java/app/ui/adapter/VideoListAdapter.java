/*
 * Mixes video entries and Information rows in one list through two delegates, and tracks which
 * row, if any, hosts the inline video view. Each action becomes a partial update whose string
 * payload tells the delegates what to change: add, restore, remove or resize the video view, mark
 * an item read, or show a like. videoPosition is -1 while no row holds the video.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.teltaria.zhanqiAndroid.Adapter.delegate.VideoAdapterDelegate;
import com.teltaria.zhanqiAndroid.Bean.information.Information;

import app.adapter.delegate.DelegateRecyclerAdapter;
import app.adapter.delegate.InformationClickDelegate;

import java.util.List;

public class VideoListAdapter extends DelegateRecyclerAdapter {

    private int videoPosition = -1;

    private InformationItemBinder binder = new InformationItemBinder();

    public VideoListAdapter(Activity activity, List<Object> data, OnVideoActionListener onItemClickListener) {
        super(data);
        addDelegate(0, new VideoAdapterDelegate(activity, onItemClickListener));
        // The information delegate receives this same binder, so read marks set here match what it
        // draws.
        addDelegate(1, new InformationClickDelegate(binder, onItemClickListener));
    }

    public void showVideoView(int position) {
        // The new row is told to add the video view before the previous row is told to restore.
        // videoPosition is updated last, so the restore payload still goes to the old position.
        this.notifyItemChangedWithPayload(position, "addVideoView");
        this.notifyItemChangedWithPayload(videoPosition, "restoreView");
        this.videoPosition = position;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void markInformationRead(int position) {
        // The cast assumes that this position holds an Information item.
        Information item = (Information) getItem(position);
        if (item != null && binder != null){
            if (binder.markAsRead(item)){
                this.notifyItemChangedWithPayload(position, "readInformation");
            }
        }
    }

    public void hideVideoView(int position) {
        this.notifyItemChangedWithPayload(position, "removeVideoView");
        this.videoPosition = -1;
    }

    public void resizeVideoView(int position) {
        this.notifyItemChangedWithPayload(position, "resizeVideoView");
        this.videoPosition = position;
    }

    public void praiseItem(int position) {
        this.notifyItemChangedWithPayload(position, "zan");
    }

    public interface OnVideoActionListener {
        void onVideoViewClick(View v, int position);

        void onLikeClick(View v ,int position);

        void onCommentClick(int position);

        void onVideoRemoved(int position);
    }
}

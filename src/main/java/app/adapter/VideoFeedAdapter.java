/*
 * Drives a mixed feed of video and information items through per-type delegates: view type 0 goes
 * to a video delegate and type 1 to a clickable information delegate. Both delegates share one
 * listener, and the information delegate shares the binder that tracks read state. The adapter
 * tracks which row hosts the playing video in playingPosition, where -1 means none. It sends
 * string payloads that tell the delegates to attach, resize, detach or restore the inline player,
 * or to refresh a like or read state, without a full rebind.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import com.teltaria.zhanqiAndroid.Adapter.delegate.VideoAdapterDelegate;
import com.teltaria.zhanqiAndroid.Bean.information.Information;

import app.adapter.base.ClickableInformationDelegate;
import app.adapter.base.DelegateAdapter;

import java.util.List;

/**
 * 视频列表adapter
 */

public class VideoFeedAdapter extends DelegateAdapter {
  public GameInfoViewBinder informationReader;
  /**
   * Changed only by the add, resize and remove methods below.
   */
  public int playingPosition = -1;

  public VideoFeedAdapter(Activity context, List<Object> items, VideoFeedListener listener) {
    super(items);
    informationReader = new GameInfoViewBinder();
    addDelegate(0, new VideoAdapterDelegate(context, listener));
    addDelegate(1, new ClickableInformationDelegate(informationReader, listener));
  }

  public int getPlayingPosition() {
    return playingPosition;
  }

  public void markRead(int position) {
    // The item is cast to Information, so the position must hold an information entry, not a
    // video.
    Information information = (Information) getItem(position);
    if (information != null && informationReader != null) {
      if (informationReader.markViewed(information)) {
        notifyItemChangedWithPayload(position, "readInformation");
      }
    }
  }

  public void removeVideoView(int position) {
    notifyItemChangedWithPayload(position, "removeVideoView");
    // Reset after the notification, because the payload is already tied to the position that was
    // passed in.
    playingPosition = -1;
  }

  public void resizeVideoView(int position) {
    notifyItemChangedWithPayload(position, "resizeVideoView");
    playingPosition = position;
  }

  public void like(int position) {
    notifyItemChangedWithPayload(position, "zan");
  }

  public void addVideoView(int position) {
    // The old playing row is told to "restoreView" before playingPosition is overwritten; if the
    // order were reversed, the old row would never be restored. When nothing was playing, the
    // restore goes to -1.
    notifyItemChangedWithPayload(position, "addVideoView");
    notifyItemChangedWithPayload(playingPosition, "restoreView");
    playingPosition = position;
  }

  public interface VideoFeedListener {
    void onItemClick(View holder, int position);

    void onChildClick(View holder, int position);

    void onVideoRemoved(int position);

    void onLikeClick(int position);
  }

}

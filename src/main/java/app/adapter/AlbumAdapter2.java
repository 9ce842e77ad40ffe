/*
 * Shows video albums in a grid of a fixed column count, and reports taps to an optional listener
 * by adapter position. Each cell's width is the screen width minus the side padding and the gaps
 * between columns, split evenly across the columns. Each cell's height keeps a fixed 224:297
 * aspect. Binding fills the cover, relative update time, title, video and play counts, and a lock
 * or charge badge taken from the album's lock status.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.cleanup.VideoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.List;

/**
 * 视频合集适配器
 */

public class AlbumAdapter2 extends SingleTypeAdapter<Album> {
  /**
   * May be null, in which case no click handler is attached to new cells.
   */
  public OnAlbumClickListener listener;
  public int columns;
  /**
   * Recomputed on every bind from the real screen width, so the value set in the constructor only
   * lasts until the first bind.
   */
  public int itemWidth;

  public AlbumAdapter2(List<Album> items, int columns, OnAlbumClickListener clickListener) {
    super(items);
    this.listener = clickListener;
    this.columns = columns;
    int padding = ZhanqiApplication.dip2px(12 * 2);
    int divider = ZhanqiApplication.dip2px((columns - 1) * 7);
    itemWidth = (ZhanqiApplication.ScreenWidth - padding - divider) / columns;
  }

  @Override
  public void initViews(final BaseViewHolder holder) {
    // The listener is checked when the cell is created and again on each click, so a listener
    // cleared later stops click delivery for cells that already exist.
    if (listener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            // getLayoutPosition is read at click time, so the reported position follows the cell
            // after inserts or moves rather than the one it was first bound to.
            listener.onItemClick(holder.getLayoutPosition());
          }
        }
      });
    }

  }

  @Override
  public int getItemLayout() {
    return R.layout.video_album_item;
  }

  @Override
  public void bindItem(BaseViewHolder holder, int position) {
    ViewGroup rootContainer = (ViewGroup) holder.findView(R.id.fi_cover).getParent();
    int padding = ZhanqiApplication.dip2px(12 * 2);
    int divider = ZhanqiApplication.dip2px((columns - 1) * 7);
    // The total gap is (columns - 1) × 7 dp, plus 12 dp on each side; with 3 columns that is 14 dp
    // of gaps plus 24 dp of padding before dividing by 3.
    itemWidth = (ZhanqiApplication.getRealScreenWidth() - padding - divider) / columns;

    ViewGroup.LayoutParams layoutParams = rootContainer.getLayoutParams();
    layoutParams.width = itemWidth;
    // Height is width × 297 / 224, so a 448 px wide cell becomes (int) 594.0 = 594 px tall.
    layoutParams.height = (int) (itemWidth * 297 / 224.0);
    rootContainer.setLayoutParams(layoutParams);


    ViewGroup llContainer = (ViewGroup) holder.findView(R.id.ll_container);
    ViewGroup.LayoutParams containerParams = llContainer.getLayoutParams();
    containerParams.width  = itemWidth;
    llContainer.setLayoutParams(containerParams);


    Album album = getItem(position);
    if (album != null) {
      SimpleDraweeView didvCover = holder.findView(R.id.fi_cover);
      TextView tvDate = holder.findView(R.id.tv_date);
      TextView tvTitle = holder.findView(R.id.tv_title);
      TextView tvVideos = holder.findView(R.id.tv_videos);
      TextView tvPlays = holder.findView(R.id.tv_plays);
      ImageView ivlock = holder.findView(R.id.iv_lock_icon);
      String url = album.getImageUrl();
      // The cover falls back to getSpic only when getImageUrl is null or empty.
      didvCover.setImageURI(TextUtils.isEmpty(url) ? album.getSpic() : url);
      tvDate.setText(VideoUtils.formatRelativeTime(album.getUpdatedAt()));
      tvTitle.setText(album.getTitle());
      tvVideos.setText(VideoUtils.formatCount(album.getVideoCnt()));
      tvPlays.setText(VideoUtils.formatCount(album.getPlayCnt()));


      int lockStatus = album.getLockStatus();
      // Status 0 and any unlisted value hide the badge; 1 shows the lock drawable and 2 shows the
      // charge drawable.
      switch (lockStatus) {
        case 0:
        default:
          ivlock.setVisibility(View.GONE);
          break;
        case 1:
          ivlock.setVisibility(View.VISIBLE);
          ivlock.setImageResource(R.drawable.ic_video_tag_lock);
          break;
        case 2:
          ivlock.setVisibility(View.VISIBLE);
          ivlock.setImageResource(R.drawable.ic_video_tag_charge);
          break;
      }
    }
  }


  public interface OnAlbumClickListener {
    void onItemClick(int position);
  }
}

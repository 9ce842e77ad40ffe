/*
 * Binds album entries into grid cards sized from the screen width, the column count and fixed dp
 * gaps. The cover area is kept at a 224:297 width-to-height ratio. Each bind resizes the cover's
 * parent and the text container, then fills in the cover, relative update time, title, video
 * count, play count and a lock or charge badge. Row taps go to the optional listener with the
 * position the row holds at tap time.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.prefs.cleanup.VideoUtils;

import java.util.List;

public class AlbumAdapter2 extends SimpleBaseAdapter<Album> {

    private AlbumClickListener listener;

    private int itemWidth;

    private int column;

    /**
     * Card width is (screen width − 24dp of outer margin − 7dp for each of the column−1 gaps) /
     * column. With 2 columns on a 1080px screen where dip2px(24) is 72 and dip2px(7) is 21, that
     * gives (1080 − 72 − 21) / 2 = 493px. A column count of 0 throws ArithmeticException from the
     * integer division.
     */
    public AlbumAdapter2(List<Album> data, int column, AlbumClickListener onItemClickListener) {
        super(data);
        this.listener = onItemClickListener;
        this.column = column;
        int magSum = ZhanqiApplication.dip2px(24);
        int margin = ZhanqiApplication.dip2px((column - 1) * 7);
        this.itemWidth = (ZhanqiApplication.ScreenWidth - magSum - margin) / column;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_album_item;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        ViewGroup parent = (ViewGroup) holder.getView(R.id.fi_cover).getParent();
        int magSum = ZhanqiApplication.dip2px(24);
        int margin = ZhanqiApplication.dip2px((column - 1) * 7);
        // Recomputed on every bind from getRealScreenWidth, which replaces the constructor's
        // value, so the sizes follow the width reported at bind time.
        this.itemWidth = (ZhanqiApplication.getRealScreenWidth() - magSum - margin) / column;

        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = itemWidth;
        // A 493px width gives (int)(493 × 297 / 224.0) = 653px of height.
        layoutParams.height = (int) (layoutParams.width * 297 / 224.0);
        parent.setLayoutParams(layoutParams);

        ViewGroup vgContainer = holder.getView(R.id.ll_container);
        layoutParams = vgContainer.getLayoutParams();
        layoutParams.width = itemWidth;
        vgContainer.setLayoutParams(layoutParams);

        Album album = getItem(position);
        if (album != null) {
            FrescoImage fiCover = holder.getView(R.id.fi_cover);
            TextView tvDate = holder.getView(R.id.tv_date);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvVideos = holder.getView(R.id.tv_videos);
            TextView tvPlays = holder.getView(R.id.tv_plays);
            ImageView ivLockIcon = holder.getView(R.id.iv_lock_icon);

            String imageUrl = album.getImageUrl();
            // A null or empty image URL falls back to the small picture URL.
            fiCover.setImageURI(TextUtils.isEmpty(imageUrl) ? album.getSpic() : imageUrl);
            tvDate.setText(VideoUtils.formatRelativeTime(album.getUpdatedAt()));
            tvTitle.setText(album.getTitle());
            tvVideos.setText(VideoUtils.formatCount(album.getVideoCnt()));
            tvPlays.setText(VideoUtils.formatCount(album.getPlayCnt()));
            // Status 1 shows the lock badge and 2 shows the charge badge. Any other value hides
            // the view, so a recycled row does not keep an old badge.
            switch (album.getLockStatus()) {
                case 1:
                    ivLockIcon.setVisibility(View.VISIBLE);
                    ivLockIcon.setImageResource(R.drawable.ic_video_tag_lock);
                    break;
                case 2:
                    ivLockIcon.setVisibility(View.VISIBLE);
                    ivLockIcon.setImageResource(R.drawable.ic_video_tag_charge);
                    break;
                default:
                    ivLockIcon.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder2 holder) {
        // The click handler is attached only if a listener existed when the holder was created. It
        // reads getLayoutPosition at tap time, so it reports the right row after items move.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(AlbumAdapter2.this) != null) {
                        getListener(AlbumAdapter2.this).onItemClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    public static AlbumClickListener getListener(AlbumAdapter2 adapter) {
        return adapter.listener;
    }

    public interface AlbumClickListener {
        void onItemClick(int position);
    }
}

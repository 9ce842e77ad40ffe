/*
 * Lays out album cards at a width that lets the given number of columns fill the screen, and
 * reports taps to OnItemClickListener by layout position. Each bind sizes the cover's parent and
 * the container, then fills in the cover, relative update time, title, video count and play count
 * from the Album.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Album;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.prefs.cleanup.VideoUtils;

import java.util.List;

public class VideoAlbumAdapter extends SimpleRecyclerViewAdapter<Album> {

    private OnItemClickListener mOnItemClickListener;
    private int column;
    private int mItemWidth;

    public VideoAlbumAdapter(List<Album> listData, int column, OnItemClickListener onItemClickListener) {
        super(listData);
        this.mOnItemClickListener = onItemClickListener;
        this.column = column;

        // 12 + 12 dp of outer margin plus 7 dp between each pair of columns is removed before
        // dividing. column must be at least 1, or the integer division throws ArithmeticException.
        int offsets = 12 + 12;
        int delta = 7 * (column - 1);
        mItemWidth = (ZhanqiApplication.ScreenWidth - ZhanqiApplication.dip2px(offsets) - ZhanqiApplication.dip2px(delta)) / column;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.video_album_item;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The layout position is read at tap time, so a recycled holder reports
                        // the row it currently shows.
                        mOnItemClickListener.onAlbumClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        View coverView = holder.getView(R.id.fi_cover);
        // The size is applied to the cover's parent view, so that wrapper sets the box the image
        // fills.
        ViewGroup.LayoutParams coverLayoutParams = ((ViewGroup) coverView.getParent()).getLayoutParams();

        int offsets = 12 + 12;
        int delta = 7 * (column - 1);
        // The width is recomputed on every bind from getRealScreenWidth, replacing the value set
        // in the constructor. With 1080 px, 3 px per dp and 2 columns: (1080 - 72 - 21) / 2 = 493
        // px.
        mItemWidth = (ZhanqiApplication.getRealScreenWidth() - ZhanqiApplication.dip2px(offsets) - ZhanqiApplication.dip2px(delta)) / column;

        coverLayoutParams.width = mItemWidth;
        // The height keeps a 224:297 width-to-height ratio, so 493 px wide gives 493 * 297 / 224 =
        // 653.66, truncated to 653.
        coverLayoutParams.height = (int) (mItemWidth * 297d / 224d);
        ((ViewGroup) coverView.getParent()).setLayoutParams(coverLayoutParams);

        // 设置宽度
        ViewGroup container = (ViewGroup) holder.getView(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = mItemWidth;
        container.setLayoutParams(layoutParams);

        Album album = getItem(position);
        if (album != null) {
            FrescoImage fiCover = holder.getView(R.id.fi_cover);
            TextView tvDate = holder.getView(R.id.tv_date);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvVideoCount = holder.getView(R.id.tv_videos);
            TextView tvPlayCount = holder.getView(R.id.tv_plays);

            String imageUrl = album.getImageUrl();
            // Falls back to getSpic() when getImageUrl() is null or empty.
            fiCover.setImageURI(TextUtils.isEmpty(imageUrl) ? album.getSpic() : imageUrl);
            tvDate.setText(VideoUtils.formatRelativeTime(album.getUpdatedAt()));
            tvTitle.setText(album.getTitle());
            tvVideoCount.setText(VideoUtils.formatCount(album.getVideoCnt()));
            tvPlayCount.setText(VideoUtils.formatCount(album.getPlayCnt()));
        }
    }

    public interface OnItemClickListener {
        public void onAlbumClick(int position);
    }
}

/*
 * Binds Video items into the same game_info_list_item layout that the Information delegates
 * inflate, turning on the play overlay and statistics row and hiding the top spacer and divider.
 * It shows the cover image, play count, comment count and a title. It has no payload handling, so
 * partial updates fall back to a full bind.
 */
package app.adapter.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;

import app.prefs.cleanup.VideoUtils;
import app.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class VideoDelegate extends AdapterDelegate {
    @Override
    public boolean isForPosition(@NonNull List<Object> data, int position) {
        return getItemAt(data, position) instanceof Video;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> data, int position) {
        Video video = (Video) getItemAt(data, position);
        if (null == video) return;
        // The cover view is cast to FrescoImage, so the layout must supply that widget at this id.
        SimpleDraweeView videoLength = (FrescoImage) holder.getView(R.id.game_info_one_img_cover);
        TextView title = holder.getView(R.id.game_info_one_img_title);
        TextView viewCount = holder.getView(R.id.game_info_one_img_view_count);
        TextView commentCount = holder.getView(R.id.game_info_one_img_comment_count);

        holder.getView(R.id.fl_video_play).setVisibility(View.VISIBLE);//显示播放图片
        holder.getView(R.id.game_info_one_img_view).setVisibility(View.VISIBLE);//显示播放统计信息view
        holder.getView(R.id.game_info_one_img_top).setVisibility(View.GONE);//不显示顶部间隔view
        holder.getView(R.id.game_info_line).setVisibility(View.GONE);//不显示底部分隔线
        videoLength.setImageURI(video.getBpic());
        // A zero comment count hides the counter instead of showing 0. Any other value is
        // formatted by VideoUtils.formatCount, as is the play count, which is always shown.
        if (video.getCommentCnt() == 0) {
            commentCount.setVisibility(View.GONE);
        } else {
            commentCount.setVisibility(View.VISIBLE);
            commentCount.setText(VideoUtils.formatCount(video.getCommentCnt()));
        }
        viewCount.setText(VideoUtils.formatCount(video.getPlayCnt()));
        // The recommend text, when non-empty, replaces the video's own title.
        if (!TextUtils.isEmpty(video.getRecommendText())) {
            title.setText(video.getRecommendText());
        } else {
            title.setText(video.getTitle());
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_info_list_item, parent, false);
        return new BaseRecyclerAdapter.BaseViewHolder2(v);
    }
}

/*
 * Renders Video items in the same row layout the information delegates use, filling only its
 * single-image part. Each bind shows the play badge and the one-image block and hides the top and
 * divider views. It then fills the cover, play count, comment count and title straight from the
 * Video.
 */
package app.adapter.base;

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

import app.adapter.HeaderFooterAdapter.BaseViewHolder;
import app.settings.reset.VideoUtils;

import java.util.List;

public class VideoDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.game_info_list_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        return getItem(items, position) instanceof Video;
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder holder, @NonNull List<Object> items, int position) {
        Video video = (Video) getItem(items, position);
        // getItem yields null for an out-of-range position, and the row is then left untouched.
        if (video == null) {
            return;
        }

        SimpleDraweeView coverView = (FrescoImage) holder.findView(R.id.game_info_one_img_cover);
        TextView title = (TextView) holder.findView(R.id.game_info_one_img_title);
        TextView viewNum = (TextView) holder.findView(R.id.game_info_one_img_view_count);
        TextView commentNum = (TextView) holder.findView(R.id.game_info_one_img_comment_count);

        // Visibilities are set on every bind because a recycled holder keeps whatever the previous
        // row set.
        holder.findView(R.id.fl_video_play).setVisibility(View.VISIBLE);
        holder.findView(R.id.game_info_one_img_view).setVisibility(View.VISIBLE);
        holder.findView(R.id.game_info_one_img_top).setVisibility(View.GONE);
        holder.findView(R.id.game_info_line).setVisibility(View.GONE);

        coverView.setImageURI(video.getBpic());
        // A zero comment count hides its label; the else branch shows it again for a holder whose
        // earlier video had no comments.
        if (video.getCommentCnt() == 0){
            commentNum.setVisibility(View.GONE);
        } else {
            commentNum.setVisibility(View.VISIBLE);
            commentNum.setText(VideoUtils.formatCount(video.getCommentCnt()));
        }
        viewNum.setText(VideoUtils.formatCount(video.getPlayCnt()));

        // The recommend text wins when it is non-empty, so a video with both texts gets its
        // recommend text as the title; otherwise the plain title is used.
        if (!TextUtils.isEmpty(video.getRecommendText())) {
            title.setText(video.getRecommendText());
        } else {
            title.setText(video.getTitle());
        }
    }

}

/*
 * Binds one news-style list row that holds four alternative sub-layouts: text only, one image, big
 * cover and a three-image grid. It shows the one that fits the item and fills in its title, counts
 * and pin marker. Read state lives in one static comma-separated id string, loaded from AppPrefs
 * when the class loads and shared by every binder instance. bindInformation colours titles from
 * that string, markAsRead appends to it and saves it back, and resetTitleColors applies the read
 * colour during partial updates. setupCoverGrid must run once per row view before any bind that
 * fills the grid.
 */
package app.ui.adapter;

import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.core.AppPrefs;
import app.prefs.cleanup.VideoUtils;
import app.linemenu.GridSpacingItemDecoration;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

/**
 * 资讯列表binder
 */

public class InformationItemBinder {

    /**
     * markAsRead adds each id as "," + id, so a lookup appends a trailing comma and searches for
     * ",id,". Because the field is static, it is read from preferences once per process, and later
     * changes are made through this field.
     */
    private static String readInformationIds = AppPrefs.getInstance().getReadInformationIds();

    /**
     * Applies the read colour to all four titles, visible or not, so a partial update need not
     * know which sub-layout the row is using.
     */
    public void resetTitleColors(RecyclerView.ViewHolder holder){
        TextView onlyTextTitle = (TextView) holder.itemView.findViewById(R.id.game_info_onlytext_title);
        TextView threeImgTitle = (TextView) holder.itemView.findViewById(R.id.game_info_three_img_title);
        TextView oneImgTitle = (TextView) holder.itemView.findViewById(R.id.game_info_one_img_title);
        TextView bigCoverTitle = (TextView) holder.itemView.findViewById(R.id.game_info_big_cover_title);
        onlyTextTitle.setTextColor(ContextCompat.getColor(onlyTextTitle.getContext(), com.teltaria.framework.R.color.lv_D_content_color_lingt));
        threeImgTitle.setTextColor(ContextCompat.getColor(threeImgTitle.getContext(), com.teltaria.framework.R.color.lv_D_content_color_lingt));
        oneImgTitle.setTextColor(ContextCompat.getColor(oneImgTitle.getContext(), com.teltaria.framework.R.color.lv_D_content_color_lingt));
        bigCoverTitle.setTextColor(ContextCompat.getColor(bigCoverTitle.getContext(), com.teltaria.framework.R.color.lv_D_content_color_lingt));
    }

    public void bindInformation(RecyclerView.ViewHolder holder, Information data, boolean fromHome, boolean showLineOnNeed, boolean isFromSearch) {
        // Views of all four sub-layouts are looked up on every bind, because the switch below
        // shows one sub-layout and must hide the other three.
        View onlyTextView = holder.itemView.findViewById(R.id.game_info_onlytext_view);
        TextView onlyTextTitle = (TextView) holder.itemView.findViewById(R.id.game_info_onlytext_title);
        ImageView onlyTextTop = (ImageView) holder.itemView.findViewById(R.id.game_info_onlytext_top);
        TextView onlyTextCommentCount = (TextView) holder.itemView.findViewById(R.id.game_info_onlytext_comment_count);
        TextView onlyTextViewCount = (TextView) holder.itemView.findViewById(R.id.game_info_onlytext_view_count);

        View oneImgView = holder.itemView.findViewById(R.id.game_info_one_img_view);
        SimpleDraweeView oneImgCover = (FrescoImage) holder.itemView.findViewById(R.id.game_info_one_img_cover);
        TextView oneImgTitle = (TextView) holder.itemView.findViewById(R.id.game_info_one_img_title);
        ImageView oneImgTop = (ImageView) holder.itemView.findViewById(R.id.game_info_one_img_top);
        TextView oneImgCommentCount = (TextView) holder.itemView.findViewById(R.id.game_info_one_img_comment_count);
        TextView oneImgViewCount = (TextView) holder.itemView.findViewById(R.id.game_info_one_img_view_count);
        TextView oneImgOnlineCount = (TextView) holder.itemView.findViewById(R.id.game_info_one_img_online_count);
        TextView livingTV = (TextView) holder.itemView.findViewById(R.id.tv_living);
        //播放视屏的布局
        FrameLayout flVideoPlay = (FrameLayout) holder.itemView.findViewById(R.id.fl_video_play);


        View bigCoverView = holder.itemView.findViewById(R.id.game_info_big_cover_view);
        SimpleDraweeView bigCoverImg = (FrescoImage) holder.itemView.findViewById(R.id.game_info_big_cover_img);
        TextView bigCoverTitle = (TextView) holder.itemView.findViewById(R.id.game_info_big_cover_title);
        ImageView bigCoverTop = (ImageView) holder.itemView.findViewById(R.id.game_info_big_cover_top);
        TextView bigCoverCommentCount = (TextView) holder.itemView.findViewById(R.id.game_info_big_cover_comment_count);
        TextView bigCoverViewCount = (TextView) holder.itemView.findViewById(R.id.game_info_big_cover_view_count);


        View threeImgView = holder.itemView.findViewById(R.id.game_info_three_img_view);
        RecyclerView threeImgGridView = (RecyclerView) holder.itemView.findViewById(R.id.game_info_three_img_gridview);
        TextView threeImgTitle = (TextView) holder.itemView.findViewById(R.id.game_info_three_img_title);
        ImageView threeImgTop = (ImageView) holder.itemView.findViewById(R.id.game_info_three_img_top);
        TextView threeImgCommentCount = (TextView) holder.itemView.findViewById(R.id.game_info_three_img_comment_count);
        TextView threeImgViewCount = (TextView) holder.itemView.findViewById(R.id.game_info_three_img_view_count);

        View infoLine = holder.itemView.findViewById(R.id.game_info_line);

        // Example: with a stored ",5,123", the padded text is ",5,123,". Id 12 searches for ",12,"
        // and misses, while id 123 matches. Both branches set a colour because a recycled row may
        // still carry the read colour from an earlier item.
        if ((readInformationIds + ",").contains("," + data.getId() + ",")) {
            onlyTextTitle.setTextColor(ContextCompat.getColor(onlyTextTitle.getContext(), com.teltaria.framework.R.color.lv_D_content_color_lingt));
            threeImgTitle.setTextColor(ContextCompat.getColor(threeImgTitle.getContext(), com.teltaria.framework.R.color.lv_D_content_color_lingt));
            oneImgTitle.setTextColor(ContextCompat.getColor(oneImgTitle.getContext(), com.teltaria.framework.R.color.lv_D_content_color_lingt));
            bigCoverTitle.setTextColor(ContextCompat.getColor(bigCoverTitle.getContext(), com.teltaria.framework.R.color.lv_D_content_color_lingt));
        }  else {
            onlyTextTitle.setTextColor(ContextCompat.getColor(onlyTextTitle.getContext(), com.zhihu.matisse.R.color.lv_B_title_color));
            threeImgTitle.setTextColor(ContextCompat.getColor(threeImgTitle.getContext(), com.zhihu.matisse.R.color.lv_B_title_color));
            oneImgTitle.setTextColor(ContextCompat.getColor(oneImgTitle.getContext(), com.zhihu.matisse.R.color.lv_B_title_color));
            bigCoverTitle.setTextColor(ContextCompat.getColor(bigCoverTitle.getContext(), com.zhihu.matisse.R.color.lv_B_title_color));
        }
        // The divider line is hidden on every bind.
        infoLine.setVisibility(View.GONE);
        // Rows from home always start from the one-image style, whatever style the item carries,
        // and they still fall back when covers are missing.
        int style = fromHome ? 1 : data.getStyle();

        List<String> coverList = data.getCoverList();
        // Without enough covers a style falls through to the next simpler layout
        switch (style) {
            // Example: style 3 with two covers fails this check, falls into case 1 and shows the
            // first cover in the one-image layout. Style 1 or 2 with no covers fails both cover
            // checks and ends in case 0, text only.
            case 3:
                if (coverList != null && coverList.size() >= 3) {
                    oneImgView.setVisibility(View.GONE);
                    bigCoverView.setVisibility(View.GONE);
                    onlyTextView.setVisibility(View.GONE);
                    threeImgView.setVisibility(View.VISIBLE);
                    // A zero comment count hides the label rather than showing 0. Nonzero counts
                    // are formatted through VideoUtils.formatCount.
                    if (data.getCommentCnt() == 0){
                        threeImgCommentCount.setVisibility(View.GONE);
                    }else {
                        threeImgCommentCount.setVisibility(View.VISIBLE);
                        threeImgCommentCount.setText(VideoUtils.formatCount(data.getCommentCnt()));
                    }
                    threeImgViewCount.setText(VideoUtils.formatCount(data.getViewCnt()));
                    // Search titles are parsed as HTML, so any tags in them render as styling
                    // instead of appearing as text.
                    if (isFromSearch){
                        threeImgTitle.setText(Html.fromHtml(data.getTitle()));
                    }else {
                        threeImgTitle.setText(data.getTitle());
                    }

                        if (data.isTop()){
                            threeImgTop.setVisibility(View.VISIBLE);
                        } else {
                            threeImgTop.setVisibility(View.GONE);

                        }
                    // Only the first three covers go to the grid, through a new CoverImageAdapter
                    // on each bind. The break sits inside the if, so a failed cover check falls
                    // through to the next case.
                    threeImgGridView.setAdapter(new InformationAdapter.CoverImageAdapter(coverList.subList(0,3)));
                    break;
                }
            case 1:
                if (coverList != null && coverList.size() >= 1) {
                    oneImgView.setVisibility(View.VISIBLE);
                    bigCoverView.setVisibility(View.GONE);
                    onlyTextView.setVisibility(View.GONE);
                    threeImgView.setVisibility(View.GONE);
                    // For a live-room item this cover is replaced below by the room picture.
                    oneImgCover.setImageURI(coverList.get(0));
                    if (data.getCommentCnt() == 0){
                        oneImgCommentCount.setVisibility(View.GONE);
                    }else {
                        oneImgCommentCount.setVisibility(View.VISIBLE);
                        oneImgCommentCount.setText(VideoUtils.formatCount(data.getCommentCnt()));
                    }
                    oneImgViewCount.setText(VideoUtils.formatCount(data.getViewCnt()));
                    if (isFromSearch){
                        oneImgTitle.setText(Html.fromHtml(data.getTitle()));
                    }else {
                        oneImgTitle.setText(data.getTitle());

                    }

                        if (data.isTop()){
                            oneImgTop.setVisibility(View.VISIBLE);
                        } else {
                            oneImgTop.setVisibility(View.GONE);

                        }

                    //直播
                    if (data.isRoom()) {
                        oneImgCommentCount.setVisibility(View.GONE);
                        oneImgViewCount.setVisibility(View.GONE);
                        oneImgOnlineCount.setVisibility(View.VISIBLE);
                        // Live-room rows show the first room's online count and picture in place
                        // of the comment count, view count and cover. This reads element 0 of
                        // getRooms(), so a room item is expected to carry at least one room.
                        oneImgOnlineCount.setText(VideoUtils.formatCount(data.getRooms().get(0).getOnline()));
                        oneImgCover.setImageURI(data.getRooms().get(0).getBpic());
                        livingTV.setVisibility(View.VISIBLE);
                    } else {
                        // Restores the views that a live-room item may have hidden on this
                        // recycled row. The comment text itself was already set above whenever the
                        // count is nonzero.
                        if (data.getCommentCnt() == 0){
                            oneImgCommentCount.setVisibility(View.GONE);
                        }else {
                            oneImgCommentCount.setVisibility(View.VISIBLE);
                        }
                        oneImgViewCount.setVisibility(View.VISIBLE);
                        oneImgOnlineCount.setVisibility(View.GONE);
                        livingTV.setVisibility(View.GONE);
                    }
                        // Sub type 1 shows the video play frame, which exists only in the
                        // one-image layout.
                        if (data.getSubType() == 1){
                            flVideoPlay.setVisibility(View.VISIBLE);
                    }else {
                            flVideoPlay.setVisibility(View.GONE);

                        }

                    break;
                }
            case 2:
                if (coverList != null && coverList.size() >= 1){
                    oneImgView.setVisibility(View.GONE);
                    bigCoverView.setVisibility(View.VISIBLE);
                    onlyTextView.setVisibility(View.GONE);
                    threeImgView.setVisibility(View.GONE);
                    if (data.getCommentCnt() == 0){
                        bigCoverCommentCount.setVisibility(View.GONE);
                    }else {
                        bigCoverCommentCount.setVisibility(View.VISIBLE);
                        bigCoverCommentCount.setText(VideoUtils.formatCount(data.getCommentCnt()));
                    }
                    bigCoverViewCount.setText(VideoUtils.formatCount(data.getViewCnt()));
                    if (isFromSearch){
                        bigCoverTitle.setText(Html.fromHtml(data.getTitle()));
                    }else {
                        bigCoverTitle.setText(data.getTitle());

                    }
                        if (data.isTop()){
                            bigCoverTop.setVisibility(View.VISIBLE);
                        } else {
                            bigCoverTop.setVisibility(View.GONE);

                        }
                    bigCoverImg.setImageURI(coverList.get(0));
                    break;
                }
            case 0:
                // Reached directly for style 0, and by fall-through when a richer style lacked
                // covers. This case needs no covers.
                oneImgView.setVisibility(View.GONE);
                bigCoverView.setVisibility(View.GONE);
                onlyTextView.setVisibility(View.VISIBLE);
                threeImgView.setVisibility(View.GONE);
                if (data.getCommentCnt() == 0){
                    onlyTextCommentCount.setVisibility(View.GONE);
                }else {
                    onlyTextCommentCount.setVisibility(View.VISIBLE);
                    onlyTextCommentCount.setText(VideoUtils.formatCount(data.getCommentCnt()));
                }
                onlyTextViewCount.setText(VideoUtils.formatCount(data.getViewCnt()));
                if (isFromSearch){
                    onlyTextTitle.setText(Html.fromHtml(data.getTitle()));
                }else {
                    onlyTextTitle.setText(data.getTitle());

                }
                    if (data.isTop()){
                        onlyTextTop.setVisibility(View.VISIBLE);
                    } else {
                        onlyTextTop.setVisibility(View.GONE);

                    }
                break;
        }
    }

    public void setupCoverGrid(final BaseRecyclerAdapter.BaseViewHolder2 holder) {
        RecyclerView coverGrid = (RecyclerView) holder.getView(R.id.game_info_three_img_gridview);
        // Three columns, vertical, not reversed.
        coverGrid.setLayoutManager(new GridLayoutManager(coverGrid.getContext(), 3, OrientationHelper.VERTICAL, false));
        // The 3 passed to the decoration matches the layout manager's span count.
        coverGrid.addItemDecoration(new GridSpacingItemDecoration(coverGrid.getContext(), 6, 3));
        // Nested scrolling is turned off so the small grid does not take part in scrolling with
        // the list that contains it.
        coverGrid.setNestedScrollingEnabled(false);
        // onInterceptTouchEvent always returns true, and onTouchEvent forwards ACTION_UP to the
        // row's performClick, so a tap on the covers acts like a tap on the row.
        coverGrid.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * Returns true only when the id was newly appended, and callers use that to decide whether to
     * send a redraw payload. A null item or an already-read id returns false and writes nothing.
     * Example: with ",5" stored and id 7, the text becomes ",5,7" and is saved to AppPrefs.
     */
    public boolean markAsRead(Information data) {
        if (data != null && !(readInformationIds + ",").contains("," + data.getId() + ",")) {
            readInformationIds = readInformationIds + "," + data.getId();
            AppPrefs.getInstance().setReadInformationIds(readInformationIds);
            return true;
        }
        return false;
    }
}

/*
 * Fills a news-list row that holds four alternative layouts: text only, one image, big cover and a
 * three-image grid. It shows one layout and hides the rest, according to the item's style and how
 * many covers it has. Read state lives in the static viewedIds string, a comma-joined id list
 * loaded once from SettingsStore. bindInfo reads it to pick the title color, and markViewed
 * appends to it and saves it back. initThreeImgGrid prepares the grid inside a holder, and
 * setTitleColors forces the read color on all four titles.
 */
package app.adapter;

import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.live.popup.GridSpacingItemDecoration;
import app.settings.reset.VideoUtils;
import app.util3.SettingsStore;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class GameInfoViewBinder {
    /**
     * Shared by every instance and loaded when the class is first used. markViewed keeps it and
     * the stored value in step by writing the whole string back after each append.
     */
    public static String viewedIds = SettingsStore.getInstance().getReadInformationIds();

    /**
     * Call this once per holder, when it is created: each call adds another item decoration and
     * another touch listener to the same RecyclerView. The grid has 3 vertical columns, and nested
     * scrolling is disabled.
     */
    public void initThreeImgGrid(final HeaderFooterAdapter.BaseViewHolder holder) {
        RecyclerView recyclerView = holder.findView(R.id.game_info_three_img_gridview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(recyclerView.getContext(), 6, 3));
        recyclerView.setNestedScrollingEnabled(false);
        // onInterceptTouchEvent returns true for every event, so the three images never get touches
        // of their own. onTouchEvent turns ACTION_UP into a click on the whole row, so tapping an
        // image acts like tapping the item.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    holder.itemView.performClick();
                }
            }
        });
    }


    /**
     * 设置布局的title颜色
     *
     * @param holder ViewHolder
     */
    public void setTitleColors(RecyclerView.ViewHolder holder) {
        // All four title views must exist in the holder's layout. Each one gets the same color
        // bindInfo uses for viewed items, with no check of viewedIds.
        TextView oneImgTitle = holder.itemView.findViewById(R.id.game_info_onlytext_title);
        TextView threeImgTitle = holder.itemView.findViewById(R.id.game_info_three_img_title);
        TextView onTextIgnoreTitle = holder.itemView.findViewById(R.id.game_info_one_img_title);
        TextView bigCoverIgnoreTitle = holder.itemView.findViewById(R.id.game_info_big_cover_title);
        oneImgTitle.setTextColor(ContextCompat.getColor(oneImgTitle.getContext(), R.color.lv_D_content_color_lingt));
        threeImgTitle.setTextColor(ContextCompat.getColor(threeImgTitle.getContext(), R.color.lv_D_content_color_lingt));
        onTextIgnoreTitle.setTextColor(ContextCompat.getColor(onTextIgnoreTitle.getContext(), R.color.lv_D_content_color_lingt));
        bigCoverIgnoreTitle.setTextColor(ContextCompat.getColor(bigCoverIgnoreTitle.getContext(), R.color.lv_D_content_color_lingt));
    }

    /**
     * 绑定数据
     *
     * @param holder       ViewHolder
     * @param information  数据
     * @param ignoreImage  强制使用单图样式
     * @param isHtmlTitle  标题是否为 HTML
     */
    public void bindInfo(final RecyclerView.ViewHolder holder, final Information information, boolean ignoreImage, boolean justShowText, boolean isHtmlTitle) {
        // Every layout's views are looked up on every bind, so the holder's item view must contain
        // all of these ids, even though only one layout ends up visible.
        View onTextView = holder.itemView.findViewById(R.id.game_info_onlytext_view);
        TextView onTextTitle = holder.itemView.findViewById(R.id.game_info_onlytext_title);
        ImageView onTextTop = holder.itemView.findViewById(R.id.game_info_onlytext_top);
        TextView onTextCommentCount = holder.itemView.findViewById(R.id.game_info_onlytext_comment_count);
        TextView onTextViewCount = holder.itemView.findViewById(R.id.game_info_onlytext_view_count);

        View oneImgView = holder.itemView.findViewById(R.id.game_info_one_img_view);
        FrescoImage onTextImgImgIcon = holder.itemView.findViewById(R.id.game_info_one_img_cover);
        TextView onTextImgTitle = holder.itemView.findViewById(R.id.game_info_one_img_title);
        ImageView onTextImgTop = holder.itemView.findViewById(R.id.game_info_one_img_top);
        TextView onTextImgCommentCount = holder.itemView.findViewById(R.id.game_info_one_img_comment_count);
        TextView onTextImgViewCount = holder.itemView.findViewById(R.id.game_info_one_img_view_count);
        TextView onTextImgOnlineCount = holder.itemView.findViewById(R.id.game_info_one_img_online_count);
        TextView onTextImgLiveTag = holder.itemView.findViewById(R.id.tv_living);
        FrameLayout onTextVideoTag = holder.itemView.findViewById(R.id.fl_video_play);

        View bigCoverView = holder.itemView.findViewById(R.id.game_info_big_cover_view);
        FrescoImage bigCoverCover = holder.itemView.findViewById(R.id.game_info_big_cover_img);
        TextView bigCoverTitle = holder.itemView.findViewById(R.id.game_info_big_cover_title);
        ImageView bigCoverTop = (ImageView) holder.itemView.findViewById(R.id.game_info_big_cover_top);
        TextView bigCoverCommentCount = holder.itemView.findViewById(R.id.game_info_big_cover_comment_count);
        TextView bigCoverViewCount = holder.itemView.findViewById(R.id.game_info_big_cover_view_count);

        View threeImgView = holder.itemView.findViewById(R.id.game_info_three_img_view);
        RecyclerView threeImgGridview = holder.itemView.findViewById(R.id.game_info_three_img_gridview);
        TextView threeImgTitle = holder.itemView.findViewById(R.id.game_info_three_img_title);
        ImageView threeImgTop = (ImageView) holder.itemView.findViewById(R.id.game_info_three_img_top);
        TextView threeImgCommentCount = holder.itemView.findViewById(R.id.game_info_three_img_comment_count);
        TextView threeImgViewCount = holder.itemView.findViewById(R.id.game_info_three_img_view_count);
        View gameLineInfo = holder.itemView.findViewById(R.id.game_info_line);

        // Padding both sides with commas makes this an exact id match: viewedIds ",12,5" becomes
        // ",12,5,", which contains ",5," but not ",1,". Entries added by markViewed start with a
        // comma, so each of them can match. All four titles are colored, not only the visible one,
        // so a recycled row that later switches layout keeps the right color.
        if ((viewedIds + ",").contains("," + information.getId() + ",")) {
            onTextTitle.setTextColor(ContextCompat.getColor(onTextTitle.getContext(), R.color.lv_D_content_color_lingt));
            threeImgTitle.setTextColor(ContextCompat.getColor(threeImgTitle.getContext(), R.color.lv_D_content_color_lingt));
            onTextImgTitle.setTextColor(ContextCompat.getColor(onTextImgTitle.getContext(), R.color.lv_D_content_color_lingt));
            bigCoverTitle.setTextColor(ContextCompat.getColor(bigCoverTitle.getContext(), R.color.lv_D_content_color_lingt));
        } else {
            onTextTitle.setTextColor(ContextCompat.getColor(onTextTitle.getContext(), R.color.lv_B_title_color));
            threeImgTitle.setTextColor(ContextCompat.getColor(threeImgTitle.getContext(), R.color.lv_B_title_color));
            onTextImgTitle.setTextColor(ContextCompat.getColor(onTextImgTitle.getContext(), R.color.lv_B_title_color));
            bigCoverTitle.setTextColor(ContextCompat.getColor(bigCoverTitle.getContext(), R.color.lv_B_title_color));
        }
        // The divider line is hidden for every style.
        gameLineInfo.setVisibility(View.GONE);
        // ignoreImage forces the one-image style, whatever the item's own style is.
        int infoStyle = ignoreImage ? 1 : information.getStyle();
        List<String> coverList = information.getCoverList();
        // Not enough covers for the style: fall back to one image, big cover, then text only.
        switch (infoStyle) {
            // No case has a break outside its if block, so a case whose cover check fails falls
            // through to the next one. Style 3 with 2 covers shows the one-image layout, and style
            // 3 with no covers ends in text only. Case 2 checks the same size as case 1, so
            // falling from case 1 through case 2 always reaches case 0.
            case 3: { // 3 Images
                if (coverList != null && coverList.size() >= 3) {
                    oneImgView.setVisibility(View.GONE);
                    bigCoverView.setVisibility(View.GONE);
                    onTextView.setVisibility(View.GONE);
                    threeImgView.setVisibility(View.VISIBLE);
                    // A comment count of zero hides the count view instead of showing 0; the view
                    // count is always set.
                    if (information.getCommentCnt() == 0) {
                        threeImgCommentCount.setVisibility(View.GONE);
                    } else {
                        threeImgCommentCount.setVisibility(View.VISIBLE);
                        threeImgCommentCount.setText(VideoUtils.formatCount(information.getCommentCnt()));
                    }
                    threeImgViewCount.setText(VideoUtils.formatCount(information.getViewCnt()));


                    // With isHtmlTitle the title is parsed by Html.fromHtml, so any markup in it
                    // is rendered rather than shown as text.
                    if (isHtmlTitle) {
                        threeImgTitle.setText(Html.fromHtml(information.getTitle()));
                    } else {
                        threeImgTitle.setText(information.getTitle());
                    }

                    if (information.isTop()) {
                        threeImgTop.setVisibility(View.VISIBLE);
                    } else {
                        threeImgTop.setVisibility(View.GONE);
                    }
                    // Only the first three covers are shown: subList is a view of coverList, so 5
                    // covers pass entries 0 to 2. A new adapter is set on each bind.
                    InformationAdapter.ImageGalleryAdapter imageAdapter = new InformationAdapter.ImageGalleryAdapter(coverList.subList(0, 3));
                    threeImgGridview.setAdapter(imageAdapter);
                    break;
                }
            }
            case 1: { // 1 Image
                if (coverList != null && coverList.size() >= 1) {
                    oneImgView.setVisibility(View.VISIBLE);
                    bigCoverView.setVisibility(View.GONE);
                    onTextView.setVisibility(View.GONE);
                    threeImgView.setVisibility(View.GONE);
                    // The first cover is set here and is replaced by the room picture below when
                    // the item is a room.
                    onTextImgImgIcon.setImageURI(coverList.get(0));

                    if (information.getCommentCnt() == 0) {
                        onTextImgCommentCount.setVisibility(View.GONE);
                    } else {
                        onTextImgCommentCount.setVisibility(View.VISIBLE);
                        onTextImgCommentCount.setText(VideoUtils.formatCount(information.getCommentCnt()));
                    }
                    onTextImgViewCount.setText(VideoUtils.formatCount(information.getViewCnt()));

                    if (isHtmlTitle) {
                        onTextImgTitle.setText(Html.fromHtml(information.getTitle()));
                    } else {
                        onTextImgTitle.setText(information.getTitle());
                    }

                    if (information.isTop()) {
                        onTextImgTop.setVisibility(View.VISIBLE);
                    } else {
                        onTextImgTop.setVisibility(View.GONE);
                    }
                    // A live room swaps the comment and view counts for the first room's online
                    // count and picture, so getRooms() must hold at least one room whenever
                    // isRoom() is true. The else branch restores the counts and hides the live
                    // tag, which a recycled row may still be showing.
                    if (information.isRoom()) {//在播显示
                        onTextImgCommentCount.setVisibility(View.GONE);
                        onTextImgViewCount.setVisibility(View.GONE);
                        onTextImgOnlineCount.setVisibility(View.VISIBLE);
                        onTextImgOnlineCount.setText(VideoUtils.formatCount(information.getRooms().get(0).getOnline()));
                        onTextImgImgIcon.setImageURI(information.getRooms().get(0).getBpic());
                        onTextImgLiveTag.setVisibility(View.VISIBLE);
                    } else {//非在播显示
                        if (information.getCommentCnt() == 0) {
                            onTextImgCommentCount.setVisibility(View.GONE);
                        } else {
                            onTextImgCommentCount.setVisibility(View.VISIBLE);
                        }
                        onTextImgViewCount.setVisibility(View.VISIBLE);
                        onTextImgOnlineCount.setVisibility(View.GONE);
                        onTextImgLiveTag.setVisibility(View.GONE);
                    }
                    // Only subtype 1 shows the video-play overlay; any other value hides it.
                    int isVideoTag = information.getSubType();
                    if (isVideoTag == 1) {//是视频
                        onTextVideoTag.setVisibility(View.VISIBLE);
                    } else {//不是视频
                        onTextVideoTag.setVisibility(View.GONE);
                    }
                    break;
                }
            }
            case 2: { // Big Cover
                if (coverList != null && coverList.size() >= 1) {
                    oneImgView.setVisibility(View.GONE);
                    bigCoverView.setVisibility(View.VISIBLE);
                    onTextView.setVisibility(View.GONE);
                    threeImgView.setVisibility(View.GONE);

                    if (information.getCommentCnt() == 0) {
                        bigCoverCommentCount.setVisibility(View.GONE);
                    } else {
                        bigCoverCommentCount.setVisibility(View.VISIBLE);
                        bigCoverCommentCount.setText(VideoUtils.formatCount(information.getCommentCnt()));
                    }
                    bigCoverViewCount.setText(VideoUtils.formatCount(information.getViewCnt()));
                    if (isHtmlTitle) {
                        bigCoverTitle.setText(Html.fromHtml(information.getTitle()));
                    } else {
                        bigCoverTitle.setText(information.getTitle());
                    }

                    if (information.isTop()) {
                        bigCoverTop.setVisibility(View.VISIBLE);
                    } else {
                        bigCoverTop.setVisibility(View.GONE);
                    }
                    bigCoverCover.setImageURI(coverList.get(0));
                    break;
                }
            }
            // Reached directly for style 0 or by fall-through from a failed cover check; this case
            // needs no covers.
            case 0: { // Only show the text.
                oneImgView.setVisibility(View.GONE);
                bigCoverView.setVisibility(View.GONE);
                onTextView.setVisibility(View.VISIBLE);
                threeImgView.setVisibility(View.GONE);
                if (information.getCommentCnt() == 0) {
                    onTextCommentCount.setVisibility(View.GONE);
                } else {
                    onTextCommentCount.setVisibility(View.VISIBLE);
                    onTextCommentCount.setText(VideoUtils.formatCount(information.getCommentCnt()));
                }

                onTextViewCount.setText(VideoUtils.formatCount(information.getViewCnt()));

                if (isHtmlTitle) {
                    onTextTitle.setText(Html.fromHtml(information.getTitle()));
                } else {
                    onTextTitle.setText(information.getTitle());
                }

                if (information.isTop()) {
                    onTextTop.setVisibility(View.VISIBLE);
                } else {
                    onTextTop.setVisibility(View.GONE);
                }
                break;
            }
            // By this point only the title colors and the hidden divider have been updated. The
            // four layouts keep whatever visibility and text the row had from its previous bind.
            default:
                // Unknown styles leave the views untouched.
                break;
        }
    }

    /**
     * Returns true only when the id was not yet present and has now been appended and saved. It
     * returns false for null or for an id already recorded. For example, viewedIds ",12" with id 5
     * becomes ",12,5". Because viewedIds is static, every later bindInfo call sees the change.
     * Rows already bound keep their color until they are rebound or setTitleColors is called.
     */
    public boolean markViewed(Information information) {
        if (information != null) {
            if (!((viewedIds + ",").contains("," + information.getId() + ","))) {
                viewedIds += "," + information.getId();
                SettingsStore.getInstance().setReadInformationIds(viewedIds);
                return true;
            }
        }
        return false;
    }

}

/*
 * Shows leaderboard rows with a rank number, user name, formatted experience count and a team
 * image. Ranks 1 to 3 each get their own badge background and every other rank shares one. setData
 * loads the same image twice: once as a bitmap scaled to 16dp height and set as the view's
 * background, and once as the Fresco content over http, whose final size resizes the view to 14dp
 * height. Each holder remembers its latest bitmap URL so that a late result for a recycled row is
 * dropped.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.lpl.LplVoteVerticalView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;


public class LplLeaderBoardAdapter extends BaseRecyclerViewAdapter<LiveRoomInfo.RankInfo.RankingsBean, LplLeaderBoardAdapter.ItemViewHolder> {
    
    public LplLeaderBoardAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflateItemView(R.layout.item_lpl_leader_board_rank, parent));
    }

    @Override
    public void setData(ItemViewHolder holder, int position, LiveRoomInfo.RankInfo.RankingsBean data) {
        if (data == null) {
            return;
        }
        holder.tvNo.setText(data.getTopPos() + "");
        // Only exact ranks 1, 2 and 3 get distinct backgrounds; every other value, including 0 or
        // negative, uses the shared 4 to 10 background.
        if (data.getTopPos() == 1) {
            holder.tvNo.setBackgroundResource(R.drawable.live_lpl_leader_board_rank_1);
        } else if (data.getTopPos() == 2) {
            holder.tvNo.setBackgroundResource(R.drawable.live_lpl_leader_board_rank_2);
        } else if (data.getTopPos() == 3) {
            holder.tvNo.setBackgroundResource(R.drawable.live_lpl_leader_board_rank_3);
        } else {
            holder.tvNo.setBackgroundResource(R.drawable.live_lpl_leader_board_rank_4_10);
        }

        // Both loads use the same image URL. For the content load, replace changes every
        // occurrence of "https" in the string, not only the scheme.
        holder.loadTeamRankBitmap(data.getImg());
        holder.loadTeamRankImage(data.getImg().replace("https", "http"));
        holder.tvName.setText(data.getUserName() + "");
        // Appending "" turns the formatted count into a String for setText.
        holder.tvDescribe.setText(LplVoteVerticalView.formatCount(data.getUserExp()) + "");
    }

    public class ItemViewHolder extends app.recycler.ItemViewHolder {
        @BindView(R.id.tv_no)
        public TextView tvNo;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_describe)
        public TextView tvDescribe;
        @BindView(R.id.fci_team_rank)
        public FrescoImage fciTeamRank;
        private String mBitmapUrl;
        
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Loads the image as a bitmap and sets it, scaled, as the view's background.
         */
        public void loadTeamRankBitmap(String bitmapUrl) {
            final String requestUrl = bitmapUrl;
            // mBitmapUrl marks the latest request on this holder, and the callback checks it to
            // discard answers for an earlier row.
            mBitmapUrl = bitmapUrl;
            // Clears the previous row's background so it does not show while the new bitmap loads.
            fciTeamRank.setBackground(null);
            FrescoUtil.loadBitmap(bitmapUrl, true, new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    // A result for an older URL arrives after the holder was rebound, so applying
                    // it would show the wrong team.
                    if (bitmap == null || !requestUrl.equals(mBitmapUrl)) {
                        return;
                    }
                    int imgHeight = bitmap.getHeight();
                    int imgWidth = bitmap.getWidth();
                    int newHeight = ZhanqiApplication.dip2px(16);
                    // Keeps the aspect ratio at a fixed height. For example, a 60x30 bitmap with
                    // newHeight 48 gives a width of 60*48/30 = 96. Multiplying before dividing
                    // keeps integer precision.
                    int newWidth = imgWidth * newHeight / imgHeight;

                    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                    BitmapDrawable drawable = new BitmapDrawable(ZhanqiApplication.mContext.getResources(), bitmap);

                    fciTeamRank.setBackground(drawable);

                }

                // On failure the background stays cleared, as set before the request.
                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                }
            });
        }

        /**
         * Each call builds a new controller that replaces this view's previous request, and
         * attaches the shared size listener.
         */
        public void loadTeamRankImage(String imgUrl) {
            ControllerListener listener = controllerListener;
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(listener).setUri(Uri.parse(imgUrl)).build();
            fciTeamRank.setController(controller);
        }

        /**
         * When the final image is set, the view is resized to 14dp height with the image's aspect
         * ratio. For example, a 100x50 image with showHeight 42 gets width 42*100/50 = 84.
         */
        public ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                int showHeight = ZhanqiApplication.dip2px(14);
                // The cast requires the image's parent to be a RelativeLayout; any other parent
                // throws ClassCastException.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fciTeamRank.getLayoutParams();
                lp.height = showHeight;
                lp.width = showHeight * width / height;
                fciTeamRank.setLayoutParams(lp);
                // Relays out the whole row so that the neighboring views move to fit the image's
                // new width.
                itemView.requestLayout();
            }
        };
    }
}

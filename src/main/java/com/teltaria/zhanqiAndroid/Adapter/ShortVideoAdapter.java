/*
 * Binds short-video items to grid cells, showing the cover, title, play count, author avatar and
 * nickname. Each cover loads through a Fresco controller whose listener waits for the final image.
 * It then switches the cover's aspect ratio to landscape or portrait to match the loaded picture.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class ShortVideoAdapter extends BaseRecyclerViewAdapter<Video, ShortVideoAdapter.ItemHolder> {

    public ShortVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(ItemHolder holder, int position, Video data) {
        holder.setVideoCoverImage(data.getBpic());
        holder.tvVideoTitle.setText(data.getTitle());
        holder.tvVideoViews.setText(String.valueOf(data.getPlayCnt()));
        // Adds the "-big" suffix to the avatar URL before loading it.
        holder.fiAuthorAvatar.setImageURI(data.getAvatar()+"-big");
        holder.tvAuthorNickname.setText(data.getNickName());
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateItemView(R.layout.item_short_video_home, parent));
    }

    class ItemHolder extends BaseRecyclerViewHolder{
        /**
         * These view lookups run as field initializers, which execute after super(itemView), so
         * the item view is already attached to the holder.
         */
        FrescoImage fiVideoCoverImage = findView(R.id.fi_video_cover_image);
        TextView tvVideoTitle = findView(R.id.tv_video_title);
        TextView tvVideoViews = findView(R.id.tv_video_views);
        FrescoImage fiAuthorAvatar = findView(R.id.fi_author_avatar);
        TextView tvAuthorNickname = findView(R.id.tv_author_nickname);

        ItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Uses a custom controller rather than a plain setImageURI, so that controllerListener
         * learns the real image size once loading finishes.
         */
        void setVideoCoverImage(String url){
            AbstractDraweeController  controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(Uri.parse(url))
                    .build();
            fiVideoCoverImage.setController(controller);
        }

        ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                applyImageAspectRatio(id, imageInfo, animatable);
            }

            public void applyImageAspectRatio(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                // Only two ratios are used: wider-than-tall images get 16:9 (for example
                // 1280x720), and square or taller images get 9:16.
                float aspectRatio = width > height ? 16f / 9f : 9f / 16f;
                fiVideoCoverImage.setAspectRatio(aspectRatio);
                // Requests a new layout so the row resizes to the new cover ratio.
                itemView.requestLayout();
            }
        };



    }
}

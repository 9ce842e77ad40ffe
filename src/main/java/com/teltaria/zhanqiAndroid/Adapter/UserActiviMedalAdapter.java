/*
 * Shows a user's medals in a recycler list, one row per MyActiviMedalBean.ListBean. setData looks
 * up each medal's configuration in MedalManager by medal id and hides the row when the item or
 * that configuration is missing. Otherwise it marks status 1 as the current medal with an
 * indicator and a selected background, and overlays an expired mask on timed medals with no days
 * left. It then shows the name and icon. The icon comes from MedalManager's drawable cache when it
 * has one; otherwise it is loaded by URL through Fresco, whose listener resizes the image view to
 * a 16dp height once the image arrives.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.MedalConfigFileBean;
import com.teltaria.zhanqiAndroid.Bean.MyActiviMedalBean;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.recycler.ItemViewHolder;
import app.core.MedalManager;

public class UserActiviMedalAdapter extends BaseRecyclerViewAdapter<MyActiviMedalBean.ListBean, UserActiviMedalAdapter.ItemHolder> {

    /**
     * Row holder. ButterKnife fills the annotated fields in the constructor, so they are usable
     * only after that call.
     */
    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.iv_current_status)
        public ImageView ivCurrentStatus;
        @BindView(R.id.fci_image)
        public FrescoImage fciImage;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.view_over_due_mask)
        public RelativeLayout viewOverDueMask;
        @BindView(R.id.view_container)
        public RelativeLayout mViewContainer;

        // Scales the loaded medal image to a fixed height, keeping its aspect ratio
        public ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // imageInfo is read without a null check, so this relies on Fresco supplying image
                // info whenever the final image is set.
                int imageHeight = imageInfo.getHeight();
                int imageWidth = imageInfo.getWidth();

                int height = ZhanqiApplication.dip2px(16);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fciImage.getLayoutParams();
                lp.height = height;
                // Width keeps the image's aspect ratio at the fixed height, multiplying before the
                // integer division. For a 60x20 image at 48px height, the width is 48*60/20 =
                // 144px.
                lp.width = height * imageWidth / imageHeight;
                fciImage.setLayoutParams(lp);
                // Asks the whole row to lay out again, since the image's new width can move the
                // views around it.
                itemView.requestLayout();
            }

        };

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(itemClickListener);

        }

        public void loadImage(String imageUrl) {
            // The controller carries the resizing listener, so only images loaded through this
            // path get their layout params changed; cached drawables keep whatever size the view
            // last had.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(Uri.parse(imageUrl))
                    .setAutoPlayAnimations(true)
                    .build();
            fciImage.setController(controller);

        }

    }

    private Context context;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = ((Integer) v.getTag()).intValue();
        }
    };

    public UserActiviMedalAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_user_medal_activi, parent);

        return new ItemHolder(itemView);
    }

    /**
     * View.setBackground needs API 16, which this annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setData(ItemHolder holder, int position, MyActiviMedalBean.ListBean data) {
        // A null item hides the row instead of leaving stale content in a recycled holder.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // Recycled rows may have been hidden earlier, so visibility is restored before binding.
        holder.itemView.setVisibility(View.VISIBLE);

        int status = data.getStatus();
        // Status 1 is the only value that shows the current-status indicator; every other value
        // hides it.
        if (status == 1) {
            holder.ivCurrentStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivCurrentStatus.setVisibility(View.GONE);
        }

        // The same status 1 check chooses the selected container background, so indicator and
        // background always agree.
        if (data.getStatus() == 1) {
            Drawable drawable = ZhanqiApplication.mContext.getResources().getDrawable(R.drawable.medal_manger_item_selected_bg);
            holder.mViewContainer.setBackground(drawable);
        } else {
            Drawable drawable = ZhanqiApplication.mContext.getResources().getDrawable(R.drawable.medal_manger_item_unselected_bg);
            holder.mViewContainer.setBackground(drawable);
        }

        // Rows whose medal id has no configuration in MedalManager are hidden entirely.
        MedalConfigFileBean.MedalListBean medal = MedalManager.getInstance().getMedal(data.getMedalId());
        if (medal == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }



        if (medal.getDuration() == 0) { // 永久勋章
            holder.viewOverDueMask.setVisibility(View.GONE);
        } else {
            // Timed medals show the expired mask once getLeftDay reaches 0 or goes below it.
            holder.viewOverDueMask.setVisibility(data.getLeftDay() <= 0 ? View.VISIBLE : View.GONE);
        }

        holder.tvTitle.setText(medal.getMedalName());

        Drawable drawable = MedalManager.getInstance().getDrawable(data.getMedalId());

        // The first lookup only tests whether the cache has this medal; the drawable actually
        // shown is a second, scaled copy at 16dp height.
        if (drawable != null) {
            drawable = MedalManager.getInstance().getScaledDrawable(data.getMedalId(), ZhanqiApplication.dip2px(16));
            holder.fciImage.setImageDrawable(drawable);
        } else {
            // Fetches the configuration again by the same id; it is non-null here because the
            // earlier null case returned.
            holder.loadImage(MedalManager.getInstance().getMedal(data.getMedalId()).getMobilePic());
        }

    }

}

/*
 * Renders a guard ranking: the first data row is a large card and later rows are compact entries
 * with rank, name, fight value and trend image. getItemViewType chooses the row kind,
 * onCreateDataViewHolder inflates the matching layout, and setData fills it from a GuardManBean.
 * Level, trend and status arrive as strings. The trend and status are compared with
 * TextUtils.equals, which accepts null. The sign icon is cached in signDrawable, and level icons
 * are resolved by resource name.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.MainRankListBean;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.recycler.ItemViewHolder;

public class MainRankGuardManAdapter extends BaseRecyclerViewAdapter<MainRankListBean.GuardBean.GuardManBean, ItemViewHolder> {

    /**
     * Loaded once by getSignDrawable and reused for every row with status "4".
     */
    private Drawable signDrawable;

    private static int titleViewType = 3;

    private static int contentViewType = 4;
    public MainRankGuardManAdapter(Context context) {
        super(context);
        this.context=context;
    }


    /**
     * The level string is joined to the name as given; for example, "12" looks up
     * zq_video_square_user_level_12. The method returns null when the name has no drawable or when
     * loading throws.
     */
    private Drawable loadLevelDrawable(String level) {
        Context context = ZhanqiApplication.mContext;
        int resId = context.getResources()
                .getIdentifier("zq_video_square_user_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        if (resId == 0) {
            return null;
        }
        Drawable drawable = null;
        try {
            drawable = ContextCompat.getDrawable(context, resId);
            // setCompoundDrawables only draws drawables whose bounds are set, so the bounds are
            // set to the intrinsic size here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } catch (Exception e) {

        }
        return drawable;
    }

    private Drawable getSignDrawable() {
        if (signDrawable == null) {
            // Created on first use; its bounds are set so it can be placed beside the name text.
            signDrawable = ContextCompat.getDrawable(ZhanqiApplication.mContext , R.drawable.ic_live_sign);
            signDrawable.setBounds(0, 0, signDrawable.getIntrinsicWidth(), signDrawable.getIntrinsicHeight());
        }
        return signDrawable;
    }
    @Override
    public int getItemViewType(int realPosition) {
        // Data index 0 maps to the title type and later indices map to the content type; a
        // negative index uses the base class's type.
        int position = getDataPosition(realPosition);
        if(position>=0 && position<=getDataSource().size()){
            if (position == 0){
                return titleViewType;
            }else {
                return contentViewType;
            }
        }else {
            return super.getItemViewType(realPosition);
        }
    }

    private Context context;
    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Unknown types get an empty View, which setData skips because its holder is neither a
        // ContentItemHolder nor a TitleItemHolder.
        if (viewType == titleViewType){
            View view = inflateItemView(R.layout.item_main_rank_guard_big,parent);
            return new TitleItemHolder(view);
        }else if (viewType == contentViewType){
            View view = inflateItemView(R.layout.item_main_rank_guard_small,parent);
            return new ContentItemHolder(view);
        }else {
            View view = new View(getContext());
            return new ItemViewHolder(view);
        }

    }

    /**
     * Required because setBackground on the title card's level image exists only from API 16
     * (Jelly Bean).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setData(ItemViewHolder holder, int position, MainRankListBean.GuardBean.GuardManBean data) {
        if (data == null){
            return;
        }

        if (holder instanceof ContentItemHolder){
            ContentItemHolder contentItemHolder = (ContentItemHolder) holder;
            contentItemHolder.tvName.setText(data.getNickname());
            // Appending "" turns the fight value into text before setText.
            contentItemHolder.tvContent.setText(data.getFight()+ "");

            // TextUtils.equals counts null as unequal to each literal, so a null trend value sets
            // none of the three images.
            if (TextUtils.equals("1", data.getUp())) {      //排行榜升序、降序标识
                contentItemHolder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_raise);
            }
            if (TextUtils.equals("0", data.getUp())) {
                contentItemHolder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_over);
            }
            if (TextUtils.equals("-1", data.getUp())) {
                contentItemHolder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_down);
            }

            /**
             * 排行榜 亚军 季军 样式
             */
            if (position == 1) {    //亚军
                // Positions 1 and 2 follow the title card and show a badge image instead of the
                // number text.
                contentItemHolder.ivNo.setBackgroundResource(R.drawable.main_rank_second);
                contentItemHolder.ivNo.setVisibility(View.VISIBLE);
                contentItemHolder.tvNo.setVisibility(View.GONE);
            }
            if (position == 2) {    //季军
                contentItemHolder.ivNo.setBackgroundResource(R.drawable.main_rank_third);
                contentItemHolder.ivNo.setVisibility(View.VISIBLE);
                contentItemHolder.tvNo.setVisibility(View.GONE);
            }
            if (position> 2) {           //除第一、第二、第三名外的其他名次排名
                // The addition runs before the string conversion, so position 3 shows "4" rather
                // than "31".
                contentItemHolder.tvNo.setText(position + 1 + "");
                contentItemHolder.ivNo.setVisibility(View.GONE);
                contentItemHolder.tvNo.setVisibility(View.VISIBLE);
            }
            // A null or empty level skips this block, and setCompoundDrawables is not called for
            // that row.
            if (!TextUtils.isEmpty(data.getLevel())) {
                Drawable leftDrawable = loadLevelDrawable(data.getLevel());//设置等级
                // Status "4" puts the sign icon in the third, right-hand slot next to the name.
                Drawable topDrawable = (TextUtils.equals("4",data.getStatus()) ) ? getSignDrawable() : null;
                //设置主播不同上播状态的图标
                contentItemHolder.tvName.setCompoundDrawables(leftDrawable, null, topDrawable, null);
            }
        }

        if (holder instanceof TitleItemHolder){
            TitleItemHolder titleItemHolder = (TitleItemHolder) holder;
            // The avatar is requested with "-big" appended to its URL. The level image then
            // becomes the view's background, which is null when no level drawable resolves.
            titleItemHolder.fciAvator.setImageURI(data.getAvatar()+ "-big");
            titleItemHolder.tvName.setText(data.getNickname());
            //设置等级
            titleItemHolder.ivLevel.setBackground(loadLevelDrawable(data.getLevel()));
            //设置主播不同上播状态的图标
            if ( TextUtils.equals("4",data.getStatus())) {
                // Only status "4" shows the sign icon; any other value, including null, clears the
                // name's compound drawables.
                titleItemHolder.tvName.setCompoundDrawables(null, null, getSignDrawable(), null);
            } else {
                titleItemHolder.tvName.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * The views are assigned by ButterKnife.bind through
     * MainRankGuardManAdapter$ContentItemHolder_ViewBinding.
     */
    public class ContentItemHolder extends ItemViewHolder{
        @BindView(R.id.tv_no)
        public TextView tvNo;
        @BindView(R.id.iv_no)
        public ImageView ivNo;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_up_or_down)
        public ImageView tvUpOrDown;


        public ContentItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The views are assigned by ButterKnife.bind through
     * MainRankGuardManAdapter$TitleItemHolder_ViewBinding.
     */
    public class TitleItemHolder extends ItemViewHolder{
        @BindView(R.id.fci_avator)
        public FrescoImage fciAvator;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_level)
        public ImageView ivLevel;


        public TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

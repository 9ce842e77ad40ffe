/*
 * Lays out an anchor ranking as a list whose first data row is a large title card and whose other
 * rows are compact ranked entries. getItemViewType picks the row kind from the data position,
 * onCreateDataViewHolder inflates the matching layout, and setData fills that holder from an
 * AnchorBean. Level icons are looked up by resource name at run time. The sign icon is loaded once
 * and cached in signDrawable. Both load through the application context.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

public class MainRankAnchorWomenAdapter extends BaseRecyclerViewAdapter<MainRankListBean.BeanBean.AnchorBean, ItemViewHolder> {

    /**
     * Created lazily by getSignDrawable and then shared by every row that shows the sign icon, so
     * its bounds are set only once.
     */
    private Drawable signDrawable;

    /**
     * The title and content type codes are compared in getItemViewType and onCreateDataViewHolder.
     */
    private static int titleViewType = 3;

    private static int contentViewType = 4;
    public MainRankAnchorWomenAdapter(Context context) {
        super(context);
        this.context=context;
    }


    /**
     * Resolves the drawable named zq_video_square_user_level_ followed by the level; for example,
     * level 5 looks up zq_video_square_user_level_5. Bounds are set to the intrinsic size because
     * setCompoundDrawables only draws drawables that already have bounds.
     */
    private Drawable loadLevelDrawable(int level) {
        Context context = ZhanqiApplication.mContext;
        int resId = context.getResources()
                .getIdentifier("zq_video_square_user_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        // getIdentifier returns 0 when no drawable has that name, and the method then returns
        // null.
        if (resId == 0) {
            return null;
        }
        Drawable drawable = null;
        // If getDrawable throws or returns null, the catch block leaves drawable null, so callers
        // receive null and show no level icon.
        try {
            drawable = ContextCompat.getDrawable(context, resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } catch (Exception e) {

        }
        return drawable;
    }

    /**
     * Loads ic_live_sign on first use and reuses it afterwards. Its bounds are set here because it
     * goes to setCompoundDrawables.
     */
    private Drawable getSignDrawable() {
        if (signDrawable == null) {
            signDrawable = ContextCompat.getDrawable(ZhanqiApplication.mContext , R.drawable.ic_live_sign);
            signDrawable.setBounds(0, 0, signDrawable.getIntrinsicWidth(), signDrawable.getIntrinsicHeight());
        }
        return signDrawable;
    }
    @Override
    public int getItemViewType(int realPosition) {
        // Converts the adapter position to a data index. Index 0 yields the title type and later
        // indices yield the content type, while a negative index falls through to the base class's
        // type.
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
        // The title type inflates the large card into a TitleItemHolder, and the content type
        // inflates the small row into a ContentItemHolder. Any other type gets a bare View in a
        // plain ItemViewHolder, which setData leaves alone because it matches neither holder
        // class.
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
     * The annotation is needed because View.setBackground, used on the title card, exists only
     * from API 16 (Jelly Bean).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setData(ItemViewHolder holder, int position, MainRankListBean.BeanBean.AnchorBean data) {
        // Null data returns before either holder branch runs.
        if (data == null){
            return;
        }

        if (holder instanceof ContentItemHolder){
            ContentItemHolder contentItemHolder = (ContentItemHolder) holder;
            // The detail line joins the game name with getDiff() between fixed labels; for
            // example, a diff of 120 shows the number 120 inside that sentence.
            contentItemHolder.tvContent.setText(data.getGamename() + "  距上一名差 " + data.getDiff() + " 金豆");
            contentItemHolder.tvName.setText(data.getNickname());
            if (data.getUp() == 1) {      //排行榜升序、降序标识
                // getUp() of 1 shows the raise image; the next two checks map 0 to the over image
                // and -1 to the down image.
                contentItemHolder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_raise);
            }
            if (data.getUp() == 0) {
                contentItemHolder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_over);
            }
            if (data.getUp() == -1) {
                contentItemHolder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_down);
            }

            /**
             * 排行榜 亚军 季军 样式
             */
            if (position == 1) {    //亚军
                // Position 0 is the title card, so positions 1 and 2 are the second and third
                // entries. Those two show a badge image in ivNo and hide the number text.
                contentItemHolder.ivNo.setBackgroundResource(R.drawable.main_rank_second);
                contentItemHolder.ivNo.setVisibility(View.VISIBLE);
                contentItemHolder.tvNo.setVisibility(View.GONE);
            }
            if (position == 2) {    //季军
                contentItemHolder.ivNo.setBackgroundResource(R.drawable.main_rank_third);
                contentItemHolder.ivNo.setVisibility(View.VISIBLE);
                contentItemHolder.tvNo.setVisibility(View.GONE);
            }
            // From position 3 on, the rank is shown as the number position + 1, so position 3
            // prints 4. The text background is made transparent and the badge is hidden.
            if (position> 2) {           //除第一、第二、第三名外的其他名次排名
                contentItemHolder.tvNo.setBackgroundColor(ContextCompat.getColor(ZhanqiApplication.mContext,android.R.color.transparent));
                contentItemHolder.tvNo.setText("" + (position + 1));
                contentItemHolder.ivNo.setVisibility(View.GONE);
                contentItemHolder.tvNo.setVisibility(View.VISIBLE);
            }

            // A level of 0 or less clears the name's drawables instead. The sign icon for status 4
            // goes in the third argument, which is the right-hand slot.
            if (data.getLevel() > 0) {
                // loadLevelDrawable may return null, and then only the sign icon is drawn, if the
                // status adds one.
                Drawable leftDrawable = loadLevelDrawable(data.getLevel());
                Drawable topDrawable = (data.getStatus() == 4) ? getSignDrawable() : null;
                //设置等级
                //设置主播不同上播状态的图标
                contentItemHolder.tvName.setCompoundDrawables(leftDrawable, null, topDrawable, null);
            } else {
                contentItemHolder.tvName.setCompoundDrawables(null, null, null, null);
            }
        }

        if (holder instanceof TitleItemHolder){
            TitleItemHolder titleItemHolder = (TitleItemHolder) holder;
            // The avatar URL gets "-big" appended, so a URL u is requested as u-big.
            titleItemHolder.fciAvator.setImageURI(data.getAvatar()+ "-big");
            titleItemHolder.tvName.setText(data.getNickname());
            //设置等级
            titleItemHolder.ivLevel.setBackground(loadLevelDrawable(data.getLevel()));
            //设置主播不同上播状态的图标
            if (data.getStatus() == 4) {
                // Status 4 puts the sign icon to the right of the name; any other status clears
                // all four compound drawable slots.
                titleItemHolder.tvName.setCompoundDrawables(null, null, getSignDrawable(), null);
            } else {
                titleItemHolder.tvName.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * The fields are filled by ButterKnife.bind through
     * MainRankAnchorWomenAdapter$ContentItemHolder_ViewBinding.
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
     * The fields are filled by ButterKnife.bind through
     * MainRankAnchorWomenAdapter$TitleItemHolder_ViewBinding.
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

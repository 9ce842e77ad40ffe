/*
 * Shows a spending ranking list in which the first data item is drawn as a large title card and
 * every later item as a small row with its rank, nickname, level icon and trend arrow.
 * getItemViewType maps data position 0 to the title type and other positions to the content type.
 * onCreateDataViewHolder inflates the matching layout, and setData fills the views according to
 * the holder's class. Both holder kinds get their level icon from getLevelDrawable, which resolves
 * a drawable by name from the item's slevel and pos.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.MainRankListBean;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class MainRankRichManAdapter extends BaseRecyclerViewAdapter<MainRankListBean.ConsumeBean.ConsumeManBean, ItemViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateDataViewHolder; the two
     * values must stay distinct.
     */
    private static int viewTypeTitle = 3;
    private static int viewTypeContent = 4;
    private Context context;

    public MainRankRichManAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int realPosition) {
        // Positions whose data index falls outside 0..size are passed to the base adapter, which
        // decides their type.
        int dataPosition = getDataPosition(realPosition);
        if (dataPosition >= 0 && dataPosition <= getDataSource().size()) {
            if (dataPosition == 0) {
                return viewTypeTitle;
            } else {
                return viewTypeContent;
            }
        }
        return super.getItemViewType(realPosition);
    }

    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeTitle) {
            View view = inflateItemView(R.layout.item_main_rank_guard_big, parent);
            return new TitleItemHolder(view);
        } else if (viewType == viewTypeContent) {
            View view = inflateItemView(R.layout.item_main_rank_rich_man_small, parent);
            return new ContentItemHolder(view);
        }
        // An unknown view type gets a holder wrapping an empty View, so setData fills nothing for
        // it.
        return new ItemViewHolder(new View(getContext()));
    }

    /**
     * setBackground on the title card's level view needs API 16, hence the annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setData(ItemViewHolder itemViewHolder, int position, MainRankListBean.ConsumeBean.ConsumeManBean consumeManBean) {
        if (consumeManBean == null)
            return;
        if (itemViewHolder instanceof ContentItemHolder) {
            ContentItemHolder holder = (ContentItemHolder) itemViewHolder;
            holder.tvName.setText(consumeManBean.getNickname());
            // A null drawable (no matching resource) leaves the name's compound drawable
            // unchanged.
            Drawable drawable = getLevelDrawable(consumeManBean.getSlevel(), consumeManBean.getPos());
            if (drawable != null) {
                holder.tvName.setCompoundDrawables(drawable, null, null, null);
            }
            // Only "1", "0" and "-1" choose the rise, unchanged or fall arrow; any other value
            // leaves the image as it was.
            if (TextUtils.equals("1", consumeManBean.getUp())) {
                holder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_raise);
            }
            if (TextUtils.equals("0", consumeManBean.getUp())) {
                holder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_over);
            }
            if (TextUtils.equals("-1", consumeManBean.getUp())) {
                holder.tvUpOrDown.setImageResource(R.drawable.main_rank_item_down);
            }

            // Position 0 is always the title card, so rows start at position 1, where medal images
            // replace the number for second and third place.
            if (position == 1) {//第二名
                holder.ivNo.setBackgroundResource(R.drawable.main_rank_second);
                holder.ivNo.setVisibility(View.VISIBLE);
                holder.tvNo.setVisibility(View.GONE);
            }
            if (position == 2) {//第三名
                holder.ivNo.setBackgroundResource(R.drawable.main_rank_third);
                holder.ivNo.setVisibility(View.VISIBLE);
                holder.tvNo.setVisibility(View.GONE);
            }
            // Later rows show a 1-based rank, so position 5 displays "6".
            if (position > 2) {//其他
                holder.tvNo.setText("" + (position + 1));
                holder.ivNo.setVisibility(View.GONE);
                holder.tvNo.setVisibility(View.VISIBLE);
            }
        }
        if (itemViewHolder instanceof TitleItemHolder) {
            TitleItemHolder titleItemHolder = (TitleItemHolder) itemViewHolder;
            // The "-big" suffix is appended to the avatar URL to request the large image.
            titleItemHolder.fciAvator.setImageURI(consumeManBean.getAvatar() + "-big");
            titleItemHolder.tvName.setText(consumeManBean.getNickname());

            Drawable drawable = getLevelDrawable(consumeManBean.getSlevel(), consumeManBean.getPos());

            // If no level drawable is found, null is passed here and the level view's background
            // is cleared.
            titleItemHolder.ivLevel.setBackground(drawable);
        }
    }

    /**
     * Returns the level icon with its bounds set, or null if no resource matches. For slevel "5"
     * and pos "1" it looks up bill_board_consume_level_5. A pos of "9" or "8" overrides the level
     * and picks level 37 or 36.
     */
    private Drawable getLevelDrawable(String slevel, String pos) {
        Drawable drawable = null;
        // getIdentifier returns 0 when no drawable of that name exists in the package; the check
        // below relies on that.
        int id = context.getResources().getIdentifier("bill_board_consume_level_" + slevel, "drawable", "com.teltaria.zhanqiAndroid");
        if (TextUtils.equals("9", pos)) {
            id = R.drawable.bill_board_consume_level_37;
        }
        if (TextUtils.equals("8", pos)) {
            id = R.drawable.bill_board_consume_level_36;

        }
        if (id != 0) {
            drawable = context.getResources().getDrawable(id);
            // setCompoundDrawables draws with the drawable's existing bounds, so the intrinsic
            // size is set here; without it the icon would not appear beside the name.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;

    }

    /**
     * Holder for the title card: avatar, name and level image, filled in by ButterKnife when it is
     * constructed.
     */
    public class TitleItemHolder extends ItemViewHolder {
        @BindView(R.id.fci_avator)
        public FrescoImage fciAvator;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_level)
        public ImageView ivLevel;

        public TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a content row: rank text, rank medal image, name and trend arrow.
     */
    public class ContentItemHolder extends ItemViewHolder {
        @BindView(R.id.tv_no)
        public TextView tvNo;
        @BindView(R.id.iv_no)
        public ImageView ivNo;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_up_or_down)
        public ImageView tvUpOrDown;

        public ContentItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

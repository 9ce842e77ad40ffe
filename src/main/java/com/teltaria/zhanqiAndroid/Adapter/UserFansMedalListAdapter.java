package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.MyFansMedalBean;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import butterknife.ButterKnife;

/**
 * Fans medals of the medal manager. MedalManagerActivity marks the first medal of each section
 * with a title type (1 worn, 2 wearable from level 12, 3 below level 12); such a row is drawn
 * with its section title, and the worn row's cancel button reports its position through
 * OnItemActionListener. Every other medal is a plain content row.
 */
public class UserFansMedalListAdapter extends BaseRecyclerViewAdapter<MyFansMedalBean.ListBean, ItemViewHolder> {

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_TITLE = 1;

    private OnItemActionListener onItemActionListener;

    public interface OnItemActionListener {
        void onItemAction(int position);
    }

    public UserFansMedalListAdapter(Context context) {
        super(context);
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        if (viewType != VIEW_TYPE_CONTENT) {
            return viewType;
        }
        MyFansMedalBean.ListBean bean = getFromDataSource(getDataPosition(position));
        return bean != null && bean.getTitleType() > 0 ? VIEW_TYPE_TITLE : VIEW_TYPE_CONTENT;
    }

    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            return new TitleItemHolder(inflateItemView(R.layout.item_user_medal_fans_with_title, parent));
        }
        return new ContentItemHolder(inflateItemView(R.layout.item_user_medal_fans_with_content, parent));
    }

    @Override
    public void setData(ItemViewHolder holder, final int position, MyFansMedalBean.ListBean data) {
        if (holder instanceof TitleItemHolder) {
            TitleItemHolder titleHolder = (TitleItemHolder) holder;
            bindMedal(data, titleHolder.mTvNameFans, titleHolder.mTvLoveNums);
            switch (data.getTitleType()) {
                case 1:
                    titleHolder.mTvTitleBig.setText("佩戴中");
                    titleHolder.mTvTitleSmall.setText("同一时间只能佩戴一枚粉丝勋章");
                    break;
                case 2:
                    titleHolder.mTvTitleBig.setText("可佩戴");
                    titleHolder.mTvTitleSmall.setText("粉丝等级达到12级的勋章可以佩戴");
                    break;
                default:
                    titleHolder.mTvTitleBig.setText("未达到佩戴等级");
                    titleHolder.mTvTitleSmall.setText("粉丝等级达到12级后可以佩戴");
                    break;
            }
            // Only the worn medal's row offers taking it off.
            titleHolder.mIvCancelAdornMedal.setVisibility(data.getStatus() == 1 ? View.VISIBLE : View.GONE);
            titleHolder.mIvCancelAdornMedal.setOnClickListener(v -> {
                if (onItemActionListener != null) {
                    onItemActionListener.onItemAction(position);
                }
            });
        } else {
            ContentItemHolder contentHolder = (ContentItemHolder) holder;
            bindMedal(data, contentHolder.mTvNameFans, contentHolder.mTvLoveNums);
        }
    }

    private void bindMedal(MyFansMedalBean.ListBean data, TextView nameView, TextView levelView) {
        nameView.setText(data.getFansTitle());
        levelView.setText("Lv." + data.getLevel());
    }

    public class TitleItemHolder extends ItemViewHolder {
        public ImageView mIvImgFans;
        public TextView mTvNameFans;
        public TextView mTvLoveNums;
        public TextView mTvLoveNumsLeft;
        public TextView mTvLoveText;
        public TextView mTvTitleBig;
        public TextView mTvTitleSmall;
        public TextView mIvCancelAdornMedal;

        public TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ContentItemHolder extends ItemViewHolder {
        public ImageView mIvImgFans;
        public TextView mTvNameFans;
        public TextView mTvLoveNums;
        public TextView mTvLoveNumsLeft;

        public ContentItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds each ranking entry to a row view. Placeholder entries show only the default text and a
 * rank number. Real entries show the avatar, nickname, score text with the currency name
 * normalized, and a wealth-level icon. The stored context is used to look up that icon's drawable
 * by name.
 */
package app.rank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.rank.bean.RankListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.statusbar.CurrencyNameUtil;

/**
 * 榜单的适配器
 */
public class RankListAdapter extends BaseQuickAdapter<RankListBean.ListBean, BaseViewHolder> {
    /**
     * This is used when looking up the wealth-level drawable, so it must be non-null before a real
     * entry is bound.
     */
    public Context context;
    public RankListAdapter(int layoutResId, @Nullable List<RankListBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    private void setWealthLevelIcon(ImageView view, int wealthLevel) {
        // The drawable name is built from the level, e.g. level 7 looks up
        // ic_prirotix_wealth_level_7 in a fixed package; getIdentifier returns 0 when no such
        // drawable exists.
        view.setImageResource(context.getResources().getIdentifier("ic_prirotix_wealth_level_" + wealthLevel, "drawable", "com.teltaria.zhanqiAndroid"));
    }

    @Override                                                                                                                                  //绑定下面的xml
    public void convert(@NotNull BaseViewHolder helper, RankListBean.ListBean item) {
        TextView mTvDefault = (TextView) helper.getView(R.id.tv_default);//对应xml内的tv_default
        FrescoImage mIvImage = helper.findView(R.id.iv_avatar);
        TextView mTvRankNo = helper.findView(R.id.tv_rank_no);
        TextView mTvName = helper.findView(R.id.tv_name);
        TextView mTvScoreDetail = helper.findView(R.id.tv_score_detail);
        ImageView mIvWealthLevel = helper.findView(R.id.iv_wealth_level);

        // Both branches set the visibility of the same views, because a recycled row may still
        // hold the other branch's settings.
        if (item.isNoData()) {
            mTvDefault.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
            mTvScoreDetail.setVisibility(View.GONE);
            mIvWealthLevel.setVisibility(View.GONE);
            // The rank shown is the adapter position plus 3, so position 0 shows "3" and position
            // 4 shows "7".
            mTvRankNo.setText(helper.getAdapterPosition() + 3 + "");
        } else {
            mTvDefault.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
            mTvScoreDetail.setVisibility(View.VISIBLE);
            mIvWealthLevel.setVisibility(View.VISIBLE);
            // An avatar string that already contains the image host is used as given. Any other
            // value is treated as a relative path and prefixed with the asset base address.
            if (item.getAvatar().contains("https://img2.avatar-host.example")) {
                mIvImage.setImageURI(item.getAvatar());
            } else {
                mIvImage.setImageURI("https://asset.media-host.example/" + item.getAvatar());
            }

            mTvRankNo.setText(helper.getAdapterPosition() + 3 + "");
            mTvName.setText(item.getNickname());
            // For null or empty text, the normalizer returns an empty string.
            mTvScoreDetail.setText(CurrencyNameUtil.normalizeCurrencyName(item.getText()));
            // The level string must parse as a decimal int, or parseInt throws
            // NumberFormatException and binding fails.
            setWealthLevelIcon(mIvWealthLevel, Integer.parseInt(item.getWealth_level()));
        }
    }
}

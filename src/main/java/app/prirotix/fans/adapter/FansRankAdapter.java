/*
 * Fills one row of a fan club ranking list. Each row shows the club name given at construction, a
 * medal or rank number taken from the row's adapter position, the fan's avatar, nickname, sign-in
 * text and exp value, and wealth and club level badges. The two badge helpers turn the numeric
 * levels into drawable names and resolve them at run time through the stored context.
 */
package app.prirotix.fans.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.FansRankBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FansRankAdapter extends BaseQuickAdapter<FansRankBean.DataBean, BaseViewHolder> {
    /**
     * Prefixed to avatar values that do not contain imageHost.
     */
    private String avatarBaseUrl = "https://assets.example/";
    private String imageHost = "https://img2.example";
    /**
     * Used only to look up the level drawables by name.
     */
    private Context context;
    private String fansName;

    public FansRankAdapter(Context context, int layoutResId, @Nullable List<FansRankBean.DataBean> data, String fansName) {
        super(layoutResId, data);
        this.context = context;
        this.fansName = fansName;
    }

    /**
     * Builds the name "tab_fst_" plus the level, so level 5 gives "tab_fst_5". getIdentifier
     * returns 0 when no drawable has that name.
     */
    private void setClubLevelIcon(ImageView iv_club_level, int club_level) {
        int resID = context.getResources().getIdentifier("tab_fst_" + club_level, "drawable", "com.teltaria.zhanqiAndroid");
        iv_club_level.setImageResource(resID);
    }

    private void setWealthLevelIcon(ImageView iv_wealth_level, int wealth_level) {
        int resID = context.getResources().getIdentifier("ic_prirotix_wealth_level_" + wealth_level, "drawable", "com.teltaria.zhanqiAndroid");
        iv_wealth_level.setImageResource(resID);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FansRankBean.DataBean fansPopBean) {
        LinearLayout llIntimacy = helper.findView(R.id.ll_intimacy);
        LinearLayout llNobility = helper.findView(R.id.ll_nobility);
        // Both sections are set on every bind because a recycled row keeps whatever visibility it
        // had before. This list shows the intimacy section.
        llIntimacy.setVisibility(View.VISIBLE);
        llNobility.setVisibility(View.GONE);

        ImageView iv_top_three = helper.findView(R.id.iv_top_three);//前三的icon
        ImageView iv_wealth_level = helper.findView(R.id.iv_wealth_level);//财富等级
        ImageView iv_club_level = helper.findView(R.id.iv_club_level);//粉丝团等级
        TextView tv_rank_no = helper.findView(R.id.tv_rank_no);//排行号
        TextView tvClubName = helper.findView(R.id.tv_club_name);//粉丝团名称
        FrescoImage iv_avatar = helper.findView(R.id.iv_avatar);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_score_detail = helper.findView(R.id.tv_score_detail);
        TextView tv_intimacy = helper.findView(R.id.tv_intimacy);//亲密度

        tvClubName.setText(fansName);

        // Positions 0 to 2 show a medal, and the number is made INVISIBLE so it keeps its space.
        // Later rows hide the medal and show the position plus one, so position 3 shows "4".
        if (helper.getAdapterPosition() == 0) {
            iv_top_three.setVisibility(View.VISIBLE);
            tv_rank_no.setVisibility(View.INVISIBLE);
            iv_top_three.setImageResource(R.drawable.icon_one);
        } else if (helper.getAdapterPosition() == 1) {
            iv_top_three.setVisibility(View.VISIBLE);
            tv_rank_no.setVisibility(View.INVISIBLE);
            iv_top_three.setImageResource(R.drawable.icon_two);
        } else if (helper.getAdapterPosition() == 2) {
            iv_top_three.setVisibility(View.VISIBLE);
            tv_rank_no.setVisibility(View.INVISIBLE);
            iv_top_three.setImageResource(R.drawable.icon_three);
        } else {
            iv_top_three.setVisibility(View.GONE);
            tv_rank_no.setVisibility(View.VISIBLE);
            tv_rank_no.setText(helper.getAdapterPosition() + 1 + "");
        }

        // Full URLs on imageHost are used as they are. Any other value is treated as a path and
        // appended to avatarBaseUrl.
        if (fansPopBean.getAvatar().contains(imageHost)) {
            iv_avatar.setImageURI(fansPopBean.getAvatar());
        }else {
            iv_avatar.setImageURI(avatarBaseUrl+fansPopBean.getAvatar());
        }

        tv_name.setText(fansPopBean.getNickname());
        tv_score_detail.setText(fansPopBean.getSignin_text());
        tv_intimacy.setText(fansPopBean.getExp());

        // Both levels arrive as strings. A value that is not an integer makes parseInt throw
        // NumberFormatException.
        setWealthLevelIcon(iv_wealth_level, Integer.parseInt(fansPopBean.getUser_level()));
        setClubLevelIcon(iv_club_level, Integer.parseInt(fansPopBean.getClub_level()));
    }
}

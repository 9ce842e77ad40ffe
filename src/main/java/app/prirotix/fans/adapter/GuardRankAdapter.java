/*
 * Fills one row of a guard ranking list. It uses the same medal, rank-number, avatar and
 * level-badge handling as the fan ranking rows, but shows the nobility section instead of the
 * intimacy one. Guard details come from each item's ward data: its club level picks the club
 * badge, its name picks a large guard badge and fills the nobility text, and its sign-in count
 * fills the detail line. Level badges are resolved by drawable name through the stored context.
 */
package app.prirotix.fans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.GuardRankBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GuardRankAdapter extends BaseQuickAdapter<GuardRankBean.WardListBean, BaseViewHolder> {
    /**
     * Base prepended to avatar values that do not contain imageHost.
     */
    private String avatarBaseUrl = "https://assets.example/";
    private String imageHost = "https://img2.example";
    private Context context;
    private String fansName;

    public GuardRankAdapter(Context context, int layoutResId, @Nullable List<GuardRankBean.WardListBean> data, String fansName) {
        super(layoutResId, data);
        this.context = context;
        this.fansName = fansName;
    }

    /**
     * Converts the level to text and looks up the drawable named "tab_fst_" plus that text, so
     * level 3 gives "tab_fst_3". getIdentifier yields 0 when no drawable has that name.
     */
    private void setClubLevelIcon(ImageView iv_club_level, int club_level) {
        String val = String.valueOf(club_level);
        if (TextUtils.isEmpty(val)) {
            val = "0";
        }
        int resID = context.getResources().getIdentifier("tab_fst_" + val, "drawable", "com.teltaria.zhanqiAndroid");
        iv_club_level.setImageResource(resID);
    }

    /**
     * Looks up the drawable "ic_prirotix_wealth_level_<level>" by name, e.g. level 12 gives
     * "ic_prirotix_wealth_level_12".
     */
    private void setWealthLevelIcon(ImageView iv_wealth_level, int wealth_level) {
        int resID = context.getResources().getIdentifier("ic_prirotix_wealth_level_" + wealth_level, "drawable", "com.teltaria.zhanqiAndroid");
        iv_wealth_level.setImageResource(resID);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GuardRankBean.WardListBean fansPopBean) {
        LinearLayout llIntimacy = helper.findView(R.id.ll_intimacy);
        LinearLayout llNobility = helper.findView(R.id.ll_nobility);
        // Visibility is set on each bind because rows are recycled. Guard rows hide the intimacy
        // section and show the nobility one.
        llIntimacy.setVisibility(View.GONE);
        llNobility.setVisibility(View.VISIBLE);

        ImageView iv_top_three = helper.findView(R.id.iv_top_three);//前三的icon
        ImageView iv_wealth_level = helper.findView(R.id.iv_wealth_level);//财富等级
        ImageView iv_club_level = helper.findView(R.id.iv_club_level);//粉丝团等级
        TextView tv_rank_no = helper.findView(R.id.tv_rank_no);//排行号
        FrescoImage iv_avatar = helper.findView(R.id.iv_avatar);
        TextView tv_name = helper.findView(R.id.tv_name);
        ImageView iv_right_nobility = helper.findView(R.id.iv_right_nobility);//守护贵族头像

        TextView tv_nobility = helper.findView(R.id.tv_nobility);//贵族文本
        TextView tv_score_detail = helper.findView(R.id.tv_score_detail);
        TextView tvClubName = helper.findView(R.id.tv_club_name);//粉丝团名称
        tvClubName.setText(fansName);

        // The first three positions get a medal, and the number is made INVISIBLE so it keeps its
        // space. From position 3 on, the text shows the position plus one.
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

        // Avatars already on imageHost are loaded directly. Other values are appended to
        // avatarBaseUrl.
        if (fansPopBean.getAvatar().contains(imageHost)) {
            iv_avatar.setImageURI(fansPopBean.getAvatar());
        }else {
            iv_avatar.setImageURI(avatarBaseUrl+fansPopBean.getAvatar());
        }


        tv_name.setText(fansPopBean.getNickname());
        // The wealth level comes from the item and the club level from its ward data. Both strings
        // must parse as integers. The ward data must be non-null, since it is dereferenced here
        // and twice below.
        setWealthLevelIcon(iv_wealth_level, Integer.parseInt(fansPopBean.getWealth_level()));
        setClubLevelIcon(iv_club_level, Integer.parseInt(fansPopBean.getWard_data().getFans_club_level()));
        String name = fansPopBean.getWard_data().getName();
        // Only the three known guard names set a badge. Any other name leaves whatever image the
        // recycled view showed before, while the name text is still set below.
        if ("王者守护".equals(name)) {
            iv_right_nobility.setImageResource(R.drawable.icon_king_big);
        } else if ("黄金守护".equals(name)) {
            iv_right_nobility.setImageResource(R.drawable.icon_gold_big);
        } else if ("白银守护".equals(name)) {
            iv_right_nobility.setImageResource(R.drawable.icon_silver_big);
        }

        tv_nobility.setText(name);
        // The ward data's sign-in count is inserted into a fixed consecutive-guard sentence.
        tv_score_detail.setText("已连续守护" + fansPopBean.getWard_data().getSignin() + "天");


    }
}

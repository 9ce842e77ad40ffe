/*
 * Shows each home page tag as a text label whose background drawable is chosen by the tag's
 * category.
 */
package app.prirotix.homepage.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.homepage.bean.HomePageInfoBean;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<HomePageInfoBean.TagBean, BaseViewHolder> {
    public TagAdapter(int layoutResId, List<HomePageInfoBean.TagBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomePageInfoBean.TagBean tagBean) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(tagBean.getName());

        // Five fixed category names each map to their own background. Because the comparison
        // starts from the literal, a null or unknown category falls through to the default pink
        // label instead of throwing.
        if ("性格".equals(tagBean.getCategory())) {
            tvContent.setBackgroundResource(R.drawable.bg_labal_pink200);
        } else if ("房间".equals(tagBean.getCategory())) {
            tvContent.setBackgroundResource(R.drawable.bg_labal_green);
        } else if ("爱好".equals(tagBean.getCategory())) {
            tvContent.setBackgroundResource(R.drawable.bg_labal_orange);
        } else if ("外形".equals(tagBean.getCategory())) {
            tvContent.setBackgroundResource(R.drawable.bg_labal_blue200);
        } else if ("技能".equals(tagBean.getCategory())) {
            tvContent.setBackgroundResource(R.drawable.bg_labal_blue);
        } else {
            // Every branch sets a background, so a recycled label never keeps a previous tag's
            // colour.
            tvContent.setBackgroundResource(R.drawable.bg_labal_pink);
        }
    }
}

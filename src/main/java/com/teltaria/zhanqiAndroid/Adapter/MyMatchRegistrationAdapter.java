/*
 * Binds a user's e-sport match registrations into rows of item_my_match_registration, relying on
 * SimpleRecyclerViewAdapter for item access, the click listener and holder view lookup. Each row
 * shows the game icon, the match name and a team or solo label. It shows the headcount only while
 * the match apply status is 3, and it shows a registration status whose text colour depends on the
 * status value.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ESportRegistration;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class MyMatchRegistrationAdapter extends SimpleRecyclerViewAdapter<ESportRegistration> {
    public MyMatchRegistrationAdapter(List<ESportRegistration> data, OnItemClickListener onItemClickListener) {
        super(data, onItemClickListener);
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        // A null entry skips binding, so the row keeps what it last showed.
        ESportRegistration esportRegistration = getItem(position);
        if (esportRegistration != null) {
            // Child views are fetched through the holder by id on every bind.
            FrescoImage fiLogo = (FrescoImage) holder.getView(R.id.fi_logo);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvType = (TextView) holder.getView(R.id.tv_type);
            TextView tvCurrentNum = (TextView) holder.getView(R.id.tv_current_num);
            TextView tvNumSlash = (TextView) holder.getView(R.id.tv_num_slash);
            TextView tvTotalNum = (TextView) holder.getView(R.id.tv_total_num);
            TextView tvRegisterStatus = (TextView) holder.getView(R.id.tv_register_status);

            fiLogo.setImageURI(esportRegistration.getGameIcon());
            tvName.setText(esportRegistration.getMatchName());

            // Only types 1 and 2 set a label; any other value clears it.
            switch (esportRegistration.getMatchType()) {
                case 1:
                    tvType.setText("个人赛");
                    break;
                case 2:
                    tvType.setText("团队赛");
                    break;
                default:
                    tvType.setText("");
                    break;
            }

            // match still open for registration
            if (esportRegistration.getMatchApplyStatus() == 3) {
                // All three count views are shown together, for example "12", "/" and "32" for 12
                // of 32 places.
                tvCurrentNum.setVisibility(View.VISIBLE);
                tvNumSlash.setVisibility(View.VISIBLE);
                tvTotalNum.setVisibility(View.VISIBLE);
                tvCurrentNum.setText(String.valueOf(esportRegistration.getMatchCurNum()));
                tvTotalNum.setText(String.valueOf(esportRegistration.getMatchTotalNum()));
            } else {
                // All three are hidden together, so counts from a recycled row never linger.
                tvCurrentNum.setVisibility(View.GONE);
                tvNumSlash.setVisibility(View.GONE);
                tvTotalNum.setVisibility(View.GONE);
            }

            // Statuses 1 and 2 use the main colour and 3 uses the special-situation colour. Other
            // values clear the text.
            switch (esportRegistration.getStatus()) {
                case 1:
                    tvRegisterStatus.setTextColor(ContextCompat.getColor(tvRegisterStatus.getContext(), R.color.lv_A_main_color));
                    tvRegisterStatus.setText("报名中");
                    break;
                case 2:
                    tvRegisterStatus.setTextColor(ContextCompat.getColor(tvRegisterStatus.getContext(), R.color.lv_A_main_color));
                    tvRegisterStatus.setText("报名失败");
                    break;
                case 3:
                    tvRegisterStatus.setTextColor(ContextCompat.getColor(tvRegisterStatus.getContext(), R.color.lv_F_color_special_situation));
                    tvRegisterStatus.setText("报名成功");
                    break;
                default:
                    // Clears the text but keeps whatever colour a previous bind set, which is
                    // invisible while the text is empty.
                    tvRegisterStatus.setText("");
                    break;
            }

        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_my_match_registration;
    }


}

/*
 * Fills match-registration rows with the game icon, match name, a match-type label, an optional
 * current/total participant count and a colored registration-status label. The click listener is
 * handed to the base adapter through the constructor. Each switch has a default branch that clears
 * its label, so a recycled row does not show text from an earlier item for an unknown code.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ESportRegistration;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class ESportRegistrationAdapter extends SimpleBaseAdapter<ESportRegistration> {

    public ESportRegistrationAdapter(List<ESportRegistration> data, OnItemClickListener onItemClickListener) {
        super(data, onItemClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_match_registration;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        // A null item leaves every view of the recycled row exactly as it was last bound.
        ESportRegistration registration = getItem(position);
        if (registration != null) {
            FrescoImage fiLogo = holder.getView(R.id.fi_logo);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvType = holder.getView(R.id.tv_type);
            TextView tvCurrentNum = holder.getView(R.id.tv_current_num);
            TextView tvNumSlash = holder.getView(R.id.tv_num_slash);
            TextView tvTotalNum = holder.getView(R.id.tv_total_num);
            TextView tvRegisterStatus = holder.getView(R.id.tv_register_status);

            fiLogo.setImageURI(registration.getGameIcon());
            tvName.setText(registration.getMatchName());
            // Only match types 1 and 2 set the type label. Any other value clears it.
            switch (registration.getMatchType()) {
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

            // Counts appear only when the apply status is 3. For any other value the current
            // count, slash and total are hidden together, and their old text stays in place but is
            // not visible.
            if (registration.getMatchApplyStatus() == 3) {
                tvCurrentNum.setVisibility(View.VISIBLE);
                tvNumSlash.setVisibility(View.VISIBLE);
                tvTotalNum.setVisibility(View.VISIBLE);

                // Both counts are converted with String.valueOf, because passing an int to setText
                // would be read as a string resource id.
                tvCurrentNum.setText(String.valueOf(registration.getMatchCurNum()));
                tvTotalNum.setText(String.valueOf(registration.getMatchTotalNum()));
            } else {
                tvCurrentNum.setVisibility(View.GONE);
                tvNumSlash.setVisibility(View.GONE);
                tvTotalNum.setVisibility(View.GONE);
            }

            // Statuses 1 and 2 use the main color and status 3 uses the special-situation color.
            // Other statuses clear the text.
            switch (registration.getStatus()) {
                case 1:
                    tvRegisterStatus.setTextColor(androidx.core.content.ContextCompat.getColor(tvRegisterStatus.getContext(), R.color.lv_A_main_color));
                    tvRegisterStatus.setText("报名中");
                    break;
                case 2:
                    tvRegisterStatus.setTextColor(androidx.core.content.ContextCompat.getColor(tvRegisterStatus.getContext(), R.color.lv_A_main_color));
                    tvRegisterStatus.setText("报名失败");
                    break;
                case 3:
                    tvRegisterStatus.setTextColor(androidx.core.content.ContextCompat.getColor(tvRegisterStatus.getContext(), R.color.lv_F_color_special_situation));
                    tvRegisterStatus.setText("报名成功");
                    break;
                // The default branch clears the text but leaves whatever text color the row last
                // had.
                default:
                    tvRegisterStatus.setText("");
                    break;
            }
        }
    }
}

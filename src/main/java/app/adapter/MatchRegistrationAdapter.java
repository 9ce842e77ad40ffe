/*
 * Binds a user's match registrations to list rows: game icon, match name, a Chinese match-type
 * label, a participant count and a colored registration status label. The count appears only when
 * the apply status is 3. Each branch sets every view it covers, so recycled rows keep no values
 * from earlier items.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.ESportRegistration;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class MatchRegistrationAdapter extends SingleTypeAdapter<ESportRegistration> {

    /**
     * The listener is passed to SingleTypeAdapter, which handles item clicks.
     */
    public MatchRegistrationAdapter(List<ESportRegistration> list, OnItemClickListener listener) {
        super(list, listener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_my_match_registration;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        ESportRegistration registration = getItem(position);

        // A null item leaves the row exactly as the previous binding left it.
        if (registration != null) {
            FrescoImage logo = (FrescoImage) holder.findView(R.id.fi_logo);
            TextView name = (TextView) holder.findView(R.id.tv_name);
            TextView type = (TextView) holder.findView(R.id.tv_type);
            TextView currentNum = (TextView) holder.findView(R.id.tv_current_num);
            TextView slash = (TextView) holder.findView(R.id.tv_num_slash);
            TextView totalNum = (TextView) holder.findView(R.id.tv_total_num);
            TextView status = (TextView) holder.findView(R.id.tv_register_status);

            logo.setImageURI(registration.getGameIcon());
            name.setText(registration.getMatchName());

            // Only types 1 ("individual match") and 2 ("team match") set text. Any other value
            // clears it.
            switch (registration.getMatchType()) {
                case 1:
                    type.setText("个人赛");
                    break;
                case 2:
                    type.setText("团队赛");
                    break;
                default:
                    type.setText("");
                    break;
            }

            // Apply status 3 shows "current / total": 5 of 16 filled shows "5", "/", "16". Any
            // other status hides all three views with GONE, so they take no space.
            if (registration.getMatchApplyStatus() == 3 ) {
                currentNum.setVisibility(View.VISIBLE);
                slash.setVisibility(View.VISIBLE);
                totalNum.setVisibility(View.VISIBLE);

                // String.valueOf is needed because setText with a bare int would be read as a
                // string resource id.
                currentNum.setText(String.valueOf(registration.getMatchCurNum()));
                totalNum.setText(String.valueOf(registration.getMatchTotalNum()));
            } else {
                currentNum.setVisibility(View.GONE);
                slash.setVisibility(View.GONE);
                totalNum.setVisibility(View.GONE);
            }

            // Status 1 ("registering") and 2 ("registration failed") use the main color. Status 3
            // ("registration succeeded") uses the special-situation color from another module's R.
            // Any other status clears the text.
            switch (registration.getStatus()) {
                case 1:
                    status.setTextColor(ContextCompat.getColor(status.getContext(), R.color.lv_A_main_color));
                    status.setText("报名中");
                    break;
                case 2:
                    status.setTextColor(ContextCompat.getColor(status.getContext(), R.color.lv_A_main_color));
                    status.setText("报名失败");
                    break;
                case 3:
                    status.setTextColor(ContextCompat.getColor(status.getContext(),
                            com.teltaria.xplay.R.color.lv_F_color_special_situation));
                    status.setText("报名成功");
                    break;
                // The text is cleared, but the color from any earlier binding stays.
                default:
                    status.setText("");
                    break;
            }
        }
    }
}

/*
 * Binds one list row per UserProfile that carries ward info, in one of two row variants chosen by
 * listType at construction. Variant 1 shows a renewal button, which posts the user's uid, avatar
 * and nickname on the default EventBus, and a line naming the ward level and its end date. Variant
 * 2 shows a level badge with icon and coloured name plus an end-date line. Both variants colour
 * the date and fill the avatar, nickname, gender/age, wealth icon and live marker. Avatar taps
 * reach the listener's onItemSelected and row taps reach onItemRemoved, each with the bound
 * position.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.live.model.PositionText;
import app.prirotix.api.PrirotixActionListener;
import app.prirotix.api.PrirotixApi;
import app.live.model2.UserProfile;

import java.text.SimpleDateFormat;

public class PrirotixWardUserAdapter extends BaseRecyclerViewAdapter<UserProfile, PrirotixWardUserAdapter.FansHolder> {
    /**
     * Receives avatar and row taps; while it is null, both taps do nothing.
     */
    public PrirotixActionListener onClickUserListener;
    /**
     * Read in setData: 1 and 2 select a row variant; any other value leaves the ward-level and
     * renewal views as inflated and the time text empty.
     */
    private int listType;

    public PrirotixWardUserAdapter(Context context, int listType) {
        super(context);
        this.listType = listType;
    }

    /**
     * Forwards to onItemSelected with the position captured when the row was last bound.
     */
    private void onAvatarClick(int position, View view) {
        if (onClickUserListener != null) {
            onClickUserListener.onItemSelected(position);
        }
    }

    /**
     * Row taps go to onItemRemoved, not onItemSelected, with the same bound position.
     */
    private void onItemClick(int position, View view) {
        if (onClickUserListener != null) {
            onClickUserListener.onItemRemoved(position);
        }
    }

    @Override
    public FansHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        return new FansHolder(inflateItemView(R.layout.item_prirotix_ward_users, parent));
    }

    @Override
    public void setData(FansHolder holder, int position, UserProfile userProfile) {
        // Ward info is dereferenced for the end date before listType is checked, so every profile
        // passed here needs non-null ward info.
        UserProfile.WardInfo wardInfo = userProfile.getWardInfo();
        // SimpleDateFormat uses the device's default time zone, so the shown day depends on it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // getEndAt holds epoch seconds as a string; the formatter expects milliseconds, e.g.
        // "1700000000" becomes 1700000000000. A null or non-numeric value makes parseLong throw
        // and aborts the bind.
        String endAt = format.format(Long.parseLong(wardInfo.getEndAt()) * 1000L);
        if (listType == 1) {
            holder.llWardLevel.setVisibility(View.GONE);
            holder.tvRenewal.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so a recycled row always posts the profile it
            // currently shows; subscribers read uid from firstText, avatar from secondText and
            // nickname from thirdText.
            holder.tvRenewal.setOnClickListener(view -> {
                PositionText positionText = new PositionText(0);
                positionText.secondText = userProfile.getAvatar();
                positionText.thirdText = userProfile.getNickname();
                positionText.firstText = userProfile.getUid();
                org.greenrobot.eventbus.EventBus.getDefault().post(positionText);
            });

            String levelName = wardInfo.getName();
            // The resource takes the level name then the end date, and the spans below assume the
            // name starts at index 0 and the date ends the string.
            String dateLimit = String.format(getContext().getResources().getString(R.string.prirotix_ward_follow_list_time), levelName, endAt);

            spannable.append(dateLimit);
            // Colours the last endAt.length() characters, e.g. a 25-character line ending in a
            // 10-character date gets 15 to 25 coloured; this is the date only when the resource
            // puts it last.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D81")), dateLimit.length() - endAt.length(), dateLimit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Levels other than "1" to "3" leave the name uncoloured; a null level throws, as a
            // switch on a null String does.
            switch (wardInfo.getLevel()) {
                case "1":
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#5CA3E3")), 0, levelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case "2":
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#DCAF68")), 0, levelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case "3":
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#A067E8")), 0, levelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        } else if (listType == 2) {
            // Both visibilities are set on every bind because holders are reused between rows.
            holder.llWardLevel.setVisibility(View.VISIBLE);
            holder.tvRenewal.setVisibility(View.GONE);

            holder.tvWardLevelName.setText(userProfile.getWardInfo().getName());

            // Only the end date is formatted in, so the trailing range coloured next is again the
            // date.
            String dateLimit = String.format(getContext().getResources().getString(R.string.prirotix_ward_fans_list_time), endAt);

            spannable.append(dateLimit);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D81")), dateLimit.length() - endAt.length(), dateLimit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // No default branch exists, so an unknown level keeps the icon and name colour the
            // recycled holder last had.
            switch (userProfile.getWardInfo().getLevel()) {
                case "1":
                    holder.ivWardLevelIcon.setBackgroundResource(R.drawable.ic_prirotix_ward_silver);
                    holder.tvWardLevelName.setTextColor(getContext().getResources().getColor(R.color.prirotix_ward_silver));
                    break;
                case "2":
                    holder.ivWardLevelIcon.setBackgroundResource(R.drawable.ic_prirotix_ward_gold);
                    holder.tvWardLevelName.setTextColor(getContext().getResources().getColor(R.color.prirotix_ward_gold));
                    break;
                case "3":
                    holder.ivWardLevelIcon.setBackgroundResource(R.drawable.ic_prirotix_ward_king);
                    holder.tvWardLevelName.setTextColor(getContext().getResources().getColor(R.color.prirotix_ward_king));
                    break;
            }
        }

        holder.fiAvatar.setImageURI(PrirotixApi.resolveImageUrl(userProfile.getAvatar()));
        holder.tvNickname.setText(userProfile.getNickname());
        // Genders other than 1 and 2 leave the background unchanged, which on a recycled holder is
        // the previous row's.
        if (userProfile.getGender() == 1) { // 男性
            holder.tvGenderAge.setBackgroundResource(R.drawable.ic_prirotix_gender_male);
        } else if (userProfile.getGender() == 2) { // 女性
            holder.tvGenderAge.setBackgroundResource(R.drawable.ic_prirotix_gender_female);
        }
        holder.tvGenderAge.setText(String.valueOf(userProfile.getAge()));
        // The drawable is resolved by name, e.g. wealth level 5 becomes
        // "ic_prirotix_wealth_level_5", and the lookup uses the hard-coded package. getIdentifier
        // returns 0 when no such drawable exists, and setBackgroundResource(0) removes the
        // background. Resources referenced only this way have no compile-time reference.
        int wealthIcon = getContext().getResources().getIdentifier("ic_prirotix_wealth_level_" + userProfile.getWealthLevel(), "drawable", "com.teltaria.zhanqiAndroid");
        holder.ivWealthLevel.setBackgroundResource(wealthIcon);

        holder.llLiving.setVisibility(userProfile.isInLive() ? View.VISIBLE : View.GONE);

        holder.tvWardTime.setText(spannable);

        // Both lambdas capture the position from this bind, so listeners get that index, not the
        // holder's current adapter position.
        holder.fiAvatar.setOnClickListener(v -> onAvatarClick(position, v));
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * Equivalent to assigning the public field directly; passing null turns off both tap
     * callbacks.
     */
    public void setOnClickUserListener(PrirotixActionListener onClickUserListener) {
        this.onClickUserListener = onClickUserListener;
    }

    /**
     * View holder whose fields are filled from item_prirotix_ward_users. They are null until the
     * constructor binds them.
     */
    public class FansHolder extends ItemViewHolder {
        @BindView(R.id.fi_avatar)
        public FrescoImage fiAvatar;

        @BindView(R.id.tv_renewal)
        public TextView tvRenewal;

        @BindView(R.id.iv_ward_level_icon)
        public ImageView ivWardLevelIcon;

        @BindView(R.id.tv_ward_level_name)
        public TextView tvWardLevelName;

        @BindView(R.id.ll_ward_level)
        public LinearLayout llWardLevel;

        @BindView(R.id.fl_right)
        public FrameLayout flRight;

        @BindView(R.id.tv_nickname)
        public TextView tvNickname;

        @BindView(R.id.tv_gender_age)
        public TextView tvGenderAge;

        @BindView(R.id.iv_wealth_level)
        public ImageView ivWealthLevel;

        @BindView(R.id.ll_living)
        public LinearLayout llLiving;

        @BindView(R.id.tv_ward_time)
        public TextView tvWardTime;

        /**
         * bind fills the annotated fields through the matching _ViewBinding class and must run
         * before setData touches any field.
         */
        public FansHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds one guarded anchor per row: the avatar loaded from the avatar URL with a "-big" suffix, a
 * gender icon, the name with a live marker and a guard status line. The status line puts the guard
 * level's display name and a whole-day count from remainingGuardDays into either the active or the
 * expired string resource.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class AnchorGuardAdapter extends SingleTypeAdapter<User> {

	public AnchorGuardAdapter(List<User> dataArray, BaseRecyclerAdapter.ItemEventListener listener) {
		super(dataArray, listener);
	}

	@Override
	public int getItemLayout() {
		return R.layout.anchor_guard_item;
	}

	@Override
	public void bindItem(BaseRecyclerAdapter.ItemViewHolder viewHolder, int position) {
		User anchor = getItem(position);
		if (anchor == null) {
			return;
		}
		FrescoImage avatar = viewHolder.findView(R.id.fi_avatar);
		ImageView gender = viewHolder.findView(R.id.iv_anchor_gender);
		TextView name = viewHolder.findView(R.id.tv_anchor_name);
		TextView guardType = viewHolder.findView(R.id.tv_guard_type);
		avatar.setImageURI(anchor.getAvatar() + "-big");
		// Gender 1 picks the female icon; any other value shows the male one.
		gender.setImageResource(anchor.getGender() == 1 ? R.drawable.user_info_gender_female : R.drawable.user_info_gender_male);
		name.setText(anchor.getName());
		// The right-hand drawable slot gets the live marker only when the anchor is live; passing
		// 0 clears it on a recycled row.
		name.setCompoundDrawablesWithIntrinsicBounds(0, 0, anchor.isLive() ? R.drawable.bill_live_status : 0, 0);
		int days = remainingGuardDays(anchor.getGuardEndTime());
		// A passed end time uses the expired text with the sign flipped. Less than a full day
		// left gives 0, which still shows as active.
		if (anchor.getGuardEndTime() * 1000L > System.currentTimeMillis()) {
			guardType.setText(String.format(guardType.getResources().getString(R.string.anchor_guard_status), guardLevelName(anchor.getGuardLevel()), days));
		} else {
			guardType.setText(String.format(guardType.getResources().getString(R.string.anchor_guard_status_expire), guardLevelName(anchor.getGuardLevel()), -days));
		}
	}

	/**
	 * endTime is in seconds. The millisecond gap is integer-divided down to whole days, truncating
	 * toward zero: 36 hours ahead gives 1, and 36 hours past gives -1.
	 */
	private int remainingGuardDays(long endTime) {
		long now = System.currentTimeMillis();
		long endMillis = endTime * 1000;
		long diff = endMillis - now;
		return (int) (diff / 1000 / 60 / 60 / 24);
	}

	/**
	 * Levels 1 to 8 map to fixed display names; any other level gives an empty string.
	 */
	private String guardLevelName(int level) {
		switch (level) {
			case 8:
				return "绅士";
			case 7:
				return "国王";
			case 6:
				return "公爵";
			case 5:
				return "侯爵";
			case 4:
				return "伯爵";
			case 3:
				return "骑士";
			case 2:
				return "剑士";
			case 1:
				return "平民";
		}
		return "";
	}
}

/*
 * Lists firework items in a list, pairing an icon from the fireworks_res typed array with a name
 * from fireworks_name at the same index. Items unlock by the user's level: the adapter disables
 * and greys out rows above that level, so they cannot be selected.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.UserInfo;
import com.teltaria.zhanqiAndroid.R;

public class UserCenterPurchasingAdapter extends BaseAdapter {
	private Context mContext;
	private TypedArray icons;
	private String[] names;
	private UserInfo.SLevel mSLevel;

	public UserCenterPurchasingAdapter(Context context, UserInfo.SLevel sLevel) {
		this.mContext = context;
        mSLevel = sLevel;
		this.icons = this.mContext.getResources().obtainTypedArray(R.array.fireworks_res);
		this.names = this.mContext.getResources().getStringArray(R.array.fireworks_name);
	}

	@Override
	public int getCount() {
        // The row count comes from the names array alone, so the icon array is expected to have at
        // least as many entries.
        return (names == null) ? 0 : names.length;
	}

	@Override
	public Object getItem(int i) {
		// Rows carry no data object, so callers identify an item by its position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View rowView = view;
		ViewHolder2 holder;
		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			rowView = inflater.inflate(R.layout.usercenter_purchasing_item, viewGroup, false);
			holder = new ViewHolder2();
			holder.label = (TextView) rowView.findViewById(R.id.tv_item);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder2) rowView.getTag();
		}
        // Falls back to ic_firebro_by when the typed-array entry at this index has no resource.
        Drawable topIcon = mContext.getResources().getDrawable(icons.getResourceId(i, R.drawable.ic_firebro_by));
        // The bounds must be set by hand because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws the icon using its existing bounds.
        topIcon.setBounds(0,0,topIcon.getMinimumWidth(),topIcon.getMinimumHeight());
        holder.label.setCompoundDrawables(null, topIcon, null, null);
		holder.label.setText(names[i]);
        holder.label.setEnabled(isUnlocked(i));
		return rowView;
	}
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each row, so locked rows cannot be
		// clicked.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return isUnlocked(position);
	}

    private boolean isUnlocked(int position) {
        // Row i needs a level position of at least i + 2, e.g. getPos() of 3 unlocks rows 0 and 1.
        // With no level, every row is locked.
        return (mSLevel != null) && (mSLevel.getPos() >= (position + 2));
    }

	class ViewHolder2 {
		TextView label;
	}
}

package com.dorrobex.battlestandard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

/**
 * The room view's definition choice popup (written from RoomVideoView, its only caller): super,
 * high and normal definition, in the order RoomVideoView.setDefinition numbers them (0, 1, 2). A tap
 * keeps the definition as the current one and hands it with the current line to the callback.
 */
public class fsLineDefinView {

	public interface OnDifineChangeCallback {
		boolean onDifineChanged(int LineID, int DefinitID);
	}

	public static int CurrentDefin = 0;
	public static String CurrentDefinText;
	private static PopupWindow instance;

	public static void Show(final Context context, View parent, final OnDifineChangeCallback callback) {
		Close();
		int[] names = { R.string.zqm_ds_super_hd, R.string.zqm_ds_high_hd, R.string.zqm_ds_gener_hd };
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < names.length; i++) {
			final int defin = i;
			final TextView row = new TextView(context);
			row.setText(names[i]);
			row.setPadding(30, 20, 30, 20);
			row.setSelected(i == CurrentDefin);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CurrentDefin = defin;
					CurrentDefinText = row.getText().toString();
					Close();
					if (callback != null)
						callback.onDifineChanged(fsLineChoiceView.CurrentLine, defin);
				}
			});
			list.addView(row);
		}
		instance = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		instance.setBackgroundDrawable(new ColorDrawable(0xcc000000));
		instance.showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
	}

	public static void Close() {
		if (instance != null)
			instance.dismiss();
		instance = null;
	}
}

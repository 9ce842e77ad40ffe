package com.dorrobex.battlestandard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

/**
 * The room view's line choice popup (written from RoomVideoView, its only caller): one row per line
 * the stream has (SetupMgr's line bits; line 0 when none is set). A tap keeps the line as the current
 * one and hands it with the current definition to the callback.
 */
public class fsLineChoiceView {

	public interface OnLineChangeCallback {
		boolean onLineChanged(int LineID, int DefinitID);
	}

	public static int CurrentLine = 0;
	public static String CurrentLineText;
	private static PopupWindow instance;

	public static void Show(final Context context, View parent, final OnLineChangeCallback callback) {
		Close();
		int bits = SetupMgr.getInstance(context).getVideoRealLineBits();
		int id = UZResourcesIDFinder.getResStringID("zqm_LineTextName");
		String name = context.getString(id != 0 ? id : R.string.zqm_LineTextName);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < 9; i++) {
			if ((bits & (1 << i)) == 0 && !(bits == 0 && i == 0))
				continue;
			final int line = i;
			final TextView row = new TextView(context);
			row.setText(name + (i + 1));
			row.setPadding(30, 20, 30, 20);
			row.setSelected(i == CurrentLine);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CurrentLine = line;
					CurrentLineText = row.getText().toString();
					Close();
					if (callback != null)
						callback.onLineChanged(line, fsLineDefinView.CurrentDefin);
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

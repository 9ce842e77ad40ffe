package com.dorrobex.battlestandard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The room view's full-screen setup popup (written from RoomVideoView, its only caller). Each control
 * reports to the callback with the event codes the room view handles: 1 danmu size (1..3), 2 danmu
 * opacity (0..255), 3 danmu position (0..3), 4 decoding (1 software, 2 hardware), 5 back.
 */
public class fsvSetupView {

	public interface OnSetupChangeCallback {
		boolean onHandleChanged(int event, float param);
	}

	private static PopupWindow instance;

	public static void Show(Context context, View parent, final OnSetupChangeCallback callback) {
		Close();
		SetupMgr setup = SetupMgr.getInstance(context);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.addView(bar(context, 1, 1, 3, 3 - setup.getBarrageFontLevel(), callback));
		panel.addView(bar(context, 2, 0, 255, setup.getBarrageAlpha(), callback));
		int[] position = { 0, 1, 3 };
		panel.addView(bar(context, 3, 0, 3, position[Math.min(setup.getBarrageLocation(), 2)], callback));
		panel.addView(button(context, "HW", 4, setup.decodeIsHardware() ? 1 : 2, callback));
		panel.addView(button(context, "<", 5, 0, callback));
		instance = new PopupWindow(panel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		instance.setBackgroundDrawable(new ColorDrawable(0xcc000000));
		instance.showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
	}

	private static View bar(Context context, final int event, final int min, int max, int value, final OnSetupChangeCallback callback) {
		SeekBar bar = new SeekBar(context);
		bar.setMax(max - min);
		bar.setProgress(value - min);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser)
					callback.onHandleChanged(event, progress + min);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		return bar;
	}

	private static View button(Context context, String text, final int event, final float param, final OnSetupChangeCallback callback) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setPadding(30, 20, 30, 20);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onHandleChanged(event, event == 4 ? (SetupMgr.getInstance(v.getContext()).decodeIsHardware() ? 1 : 2) : param);
			}
		});
		return button;
	}

	/** Hides the popup; Show builds it anew. */
	public static void Hide() {
		if (instance != null)
			instance.dismiss();
	}

	public static void Close() {
		Hide();
		instance = null;
	}
}

/*
 * Full-size grey panel with a notice text and a red gradient "重试" button at the bottom centre. The
 * constructor builds the layout, then the notice, then the button. Clicks go to the
 * AdActionListener set through setOnVideoViewListener, and setNoticeText changes the message. The
 * notice is placed above the button by the button's fixed id.
 */
package com.nordaza.ads.video.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.video.ad.ui.AdActionListener;

/**
 * 重试界面
 * 
 * */

public class RetryLoadView extends RelativeLayout {

	
	private TextView noticeView;
	public Context context;
	/**
	 * Fixed view id for the retry button, used by the notice's ABOVE rule to find it.
	 */
	public final int buttonId = 5638;

	public RetryLoadView(Context context) {
		super(context);
		this.context = context;
		
		setupLayout();
		addNoticeView();
		addRetryButton();
		
	}
	
	private int dpToPx(float dp){
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Converts using the display density and truncates toward zero; for example, 24 dp at
		// density 1.5 gives 36 px.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
	
	private void setupLayout(){
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutParams);
		int bgColor = Color.parseColor("#CBCBDA");
		setBackgroundColor(bgColor);
	}
	
	/**
	 * 创建一个重试按钮
	 * 
	 * */
	private void addRetryButton(){
		int colorStart = Color.parseColor("#E02926");
		int colorEnd = Color.parseColor("#C81C1F");
		int[] colors = { colorStart, colorEnd };
		
		final Button retryButton = new Button(context);
		retryButton.setText("重试");
		retryButton.setId(buttonId);
		retryButton.setTextSize(16);
		retryButton.setTextColor(Color.WHITE);
		applyGradient(retryButton, colors);
		retryButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks before a listener is set do nothing.
				if(listener != null){
					listener.onRetry();
				}
				
			}
		});
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(24),dpToPx(40));
		params.bottomMargin = dpToPx(20);
		retryButton.setLayoutParams(params);
		// These RelativeLayout params are the ones passed to addView, so the button ends up
		// wrap-content, 30 dp above the parent's bottom edge and centred horizontally.
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeLayoutParams.bottomMargin = dpToPx(30);
		
		this.addView(retryButton, relativeLayoutParams);
	}
	
	private void addNoticeView(){
		int color = Color.parseColor("#646472");
		noticeView = new TextView(context);
		noticeView.setTextSize(18);
		noticeView.setTextColor(color);
		noticeView.setEms(11);
		noticeView.setLineSpacing(0, 1.5F);
		noticeView.setGravity(Gravity.CENTER);
		int padding = dpToPx(4);
		noticeView.setPadding(padding, padding, padding, padding);
		
		noticeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams noticeViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		noticeViewParams.topMargin = dpToPx(30);
		noticeViewParams.bottomMargin = dpToPx(20);
		// The ABOVE rule is resolved at layout time, so it works even though the button with
		// buttonId is added after this view.
		noticeViewParams.addRule(RelativeLayout.ABOVE,buttonId);
		// With ALIGN_PARENT_TOP as well, the notice fills the space from the top edge down to just
		// above the button.
		noticeViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		noticeViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		
		this.addView(noticeView,noticeViewParams);
	}
	
	
	/**
	 * Draws a top-to-bottom gradient of the given colors with rounded corners and adds 40 dp of
	 * side padding. Any exception is swallowed, and the button then keeps its default background.
	 */
	public void applyGradient(Button button, int[] colors){
		try {
			float dp = 10.0F;
			// Eight values, one x/y pair for each corner, 10 each, passed to setCornerRadii as
			// pixels.
			float[] radii = new float[] { dp, dp,dp, dp,dp, dp,dp, dp};
			GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
			drawable.setCornerRadii(radii);

			dp = 40.0F;
			button.setPadding(dpToPx(dp), 0, dpToPx(dp), 0);

			// setBackground is available only from API 16, so older devices use
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				button.setBackground(drawable);
			} else {
				button.setBackgroundDrawable(drawable);
			}
		} catch (Exception ex) {
		}
	}
	
	/**
	 * 设置提示文本
	 * 
	 * */
	public void setNoticeText(String notice){
		// noticeView is set in the constructor, so this check only matters if the view is used
		// before construction has finished.
		if(noticeView != null)
			noticeView.setText(notice);
	}
	
	public AdActionListener listener;
	
	public void setOnVideoViewListener(AdActionListener l){
		listener = l;
	}
	
	
	
}

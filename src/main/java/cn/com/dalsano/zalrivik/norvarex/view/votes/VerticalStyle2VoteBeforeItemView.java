/*
 * Builds one option row shown before voting: a 120 × 30 dp relative layout with a white
 * single-line label on the left and a 12 dp icon, loaded from a remote image, on the right. Once a
 * click listener is set, a tap first swaps the icon to a second remote image and then passes the
 * click on.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class VerticalStyle2VoteBeforeItemView extends RelativeLayout {
	private Context context;
	private TextView voteText;
	private int itemSize = 0;
	private NorvarexImageView iconView;
	/**
	 * Holds the clickability asked for through setClickable; it reaches the view only when
	 * setVoteItemClickListener runs.
	 */
	private boolean clickable = true;

	public VerticalStyle2VoteBeforeItemView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		itemSize = NorvarexUIUtil.dpToPx(context, 30);
		initLayout();
		initText();
		initIcon();
	}

	private void initIcon() {
		iconView = new NorvarexImageView(context);
		iconView.setReport(ReportManager.getInstance().getReport());
		int size = NorvarexUIUtil.dpToPx(context, 12);
		LayoutParams lp = new LayoutParams(size, size);
		lp.addRule(ALIGN_PARENT_RIGHT);
		lp.addRule(CENTER_IN_PARENT);
		iconView.setLayoutParams(lp);
		ImageRequest request = new ImageRequest.Builder().url("http://cdn.example/images/android/live_vote_icon.png").build();
		iconView.loadImageWithGif(request);
		addView(iconView);
	}

	private void initText() {
		voteText = new TextView(context);
		voteText.setGravity(Gravity.START);
		voteText.setTextColor(Color.WHITE);
		// spToPx yields pixels and COMPLEX_UNIT_PX applies them unscaled, so the label ends up 40
		// sp.
		voteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, NorvarexUIUtil.spToPx(context, 40));
		voteText.setSingleLine(true);
		voteText.setEllipsize(TextUtils.TruncateAt.END);
		// The 12 dp end padding matches the 12 dp icon. With the text box 105 dp wide inside 110
		// dp of content, ellipsized text stops at 93 dp, before the icon starts at 98 dp.
		voteText.setPadding(0, 0, NorvarexUIUtil.dpToPx(context, 12), 0);
		// With a 30 dp itemSize this is 105 dp. The division comes after the multiply, so only the
		// final pixel value is truncated.
		int width = itemSize * 7 / 2;
		LayoutParams lp = new LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		lp.addRule(ALIGN_PARENT_LEFT);
		voteText.setLayoutParams(lp);
		addView(voteText);
	}

	private void initLayout() {
		setLayoutParams(new LinearLayout.LayoutParams(itemSize * 4, itemSize));
		int padding = NorvarexUIUtil.dpToPx(context, 5);
		setPadding(padding, 0, padding, 0);
	}

	@Override
	public void setBackgroundColor(int position) {
		int remainder = position % 3;
		switch (remainder) {
			case 0:
				super.setBackgroundColor(Color.parseColor("#313131"));
				break;
			case 1:
				super.setBackgroundColor(Color.parseColor("#4C4C4C"));
				break;
			case 2:
				super.setBackgroundColor(Color.parseColor("#636363"));
				break;
			default:
		}
	}

	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public void setVoteItemClickListener(final OnClickListener listener) {
		if (listener == null){
			return;
		}
		// Applies the recorded flag to the real view state before the listener is attached.
		super.setClickable(clickable);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon swap happens before the caller's listener runs.
				ImageRequest build = new ImageRequest.Builder().url("http://cdn.example/images/android/live_voted_icon.png").build();
				iconView.loadImageWithGif(build);
				listener.onClick(v);
			}
		});
	}

	public void setVoteTxt(String optionValue) {
		voteText.setText(optionValue);
	}
}

/*
 * A floating vote badge: a drawable background with a white title of up to two lines on top, which
 * can be dragged around the screen or tapped. Touch handling moves the view by the raw-coordinate
 * change between events and clamps it to the screen. Only short presses are passed on as clicks.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class VoteIconView extends FrameLayout {
	private Context context;
	private View background;
	private TextView titleView;
	/**
	 * These hold the raw screen coordinates of the previous touch event; each MOVE delta is
	 * measured from them.
	 */
	private int lastX, lastY;
	private boolean draggable = true;
	private long lastDownTime;

	public VoteIconView(Context content) {
		super(content);
		context = content;
		initBackground();
		initTitle();
		addView(background);
		addView(titleView);
		setClickable(true);
	}

	private void initBackground() {
		background = new View(context);
		int resId = ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote");
		background.setBackgroundResource(resId);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		background.setLayoutParams(lp);
	}

	private void initTitle() {
		titleView = new TextView(context);
		int padding = NorvarexUIUtil.dpToPx(context, 20);
		titleView.setPadding(padding, 0, 0, 0);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(10);
		titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		titleView.setMaxLines(2);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public void setSize(int width, int height) {
		LayoutParams lp = new LayoutParams(width, height);
		// Gravity END places the badge at the end side of a parent FrameLayout.
		lp.gravity = Gravity.END;
		setLayoutParams(lp);
		titleView.setGravity(Gravity.CENTER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		/*如果不能拖动，使用继承的方法，响应事件*/
		if (!draggable) {
			return super.onTouchEvent(e);
		}

		int rawX = (int) e.getRawX();
		int rawY = (int) e.getRawY();

		int action = e.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastDownTime = System.currentTimeMillis();
				lastX = (int) e.getRawX();
				lastY = (int) e.getRawY();
				/*必须跳出switch 设置lsatX,lsatY 使用父类方法，响应后续事件*/
				break;
			case MotionEvent.ACTION_MOVE:
				// Deltas are per event because lastX and lastY are refreshed after the switch.
				// Moving from raw x 100 to 130 shifts the view 30 px right.
				int dx = (int) e.getRawX() - lastX;
				int dy = (int) e.getRawY() - lastY;
				int left = getLeft() + dx;
				int top = getTop() + dy;
				int right = getRight() + dx;
				int bottom = getBottom() + dy;
				// Each edge is clamped while keeping the view's size. On a 1080 px screen, a 300
				// px wide view pushed to right 1100 is set to right 1080 and left 780.
				if (left < 0) {
					left = 0;
					right = getWidth();
				}
				int width = NorvarexUIUtil.getScreenWidth(context);
				int height = NorvarexUIUtil.getScreenHeight(context);
				if (right > width) {
					right = width;
					left = width - getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = getHeight();
				}
				if (bottom > height) {
					bottom = height;
					top = height - getHeight();
				}
				// layout() moves the view directly without touching its layout params, so a later
				// layout pass of the parent can place it again.
				layout(left, top, right, bottom);
				break;
			case MotionEvent.ACTION_UP:
				lastX = rawX;
				lastY = rawY;
				// a long press counts as a drag and is consumed; a short one is handled as a click
				if (System.currentTimeMillis() - lastDownTime > 200) {
					return true;
				} else {
					return super.onTouchEvent(e);
				}
			default:
		}
		lastX = rawX;
		lastY = rawY;
		return super.onTouchEvent(e);
	}

	public void setIconTitle(String title) {
		// A null or empty title is ignored and the previous text stays.
		if (TextUtils.isEmpty(title)) {
			return;
		}
		titleView.setText(title);
	}

}

/*
 * Shows active fireworks in a ViewPager, one page per entry, and counts down each entry's
 * remaining seconds. addFireInfo parses a JSON message into a FireBroInfo, appends it, and starts
 * a one-second Timer if none is running. On each tick, on the timer thread, CountdownTask
 * decrements every entry and reports the lowest remaining value to the count listener. It then
 * posts to the UI thread, which drops expired entries and calls notifyDataSetChanged. Since
 * getItemPosition returns POSITION_NONE, every notify rebuilds all pages, and the list and timer
 * are guarded by locking on the adapter.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.teltaria.zhanqiAndroid.R;

import app.core.AppLog;
import app.core.FrameAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class FirebroPagerAdapter extends PagerAdapter {
	/** each page contains only one item */
	private final int pageSize = 1;

	/** fire info of current page */
	public class FireBroInfo {
		/** owner's user id */
		public int userId;
		/** owner's display name */
		public String displayName;
		/** owner's userName */
		public String ownerName;
		/** fire value */
		public int fireValue;
		/** remaining seconds */
		public int remainingSeconds;
	}

	/**
	 * Called when any page is tapped; no position is passed.
	 */
	public interface ClickListener {
		public void onItemClicked();
	}

	/**
	 * Called once per tick from the Timer thread, not the UI thread, with the fire value that
	 * started the countdown and the lowest remaining seconds seen.
	 */
	public interface CountListener {
		public void onCountdownTick(int fireVal, int seconds);
	}

	/** Item click notify for Activity */
	private ClickListener clickListener;

	/** Countdown notify for Activity */
	private CountListener countListener;

	/**
	 * Fire value of the info that started the countdown, passed to the
	 * count listener
	 */
	private int totalFireValue = 0;

	/** Fire info list */
	private List<FireBroInfo> infos = new ArrayList<FirebroPagerAdapter.FireBroInfo>();

	/** Cached view for instantiate item */
	private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	/** View holder */
	public ViewHolder currentHolder = null;

	/**
	 * Caches a page's four child views and is stored on the page view under the tag id
	 * R.id.zqm_firebro_icon.
	 */
	public class ViewHolder {
		/** fire icon */
		private ImageView icon;
		/** from name */
		private TextView fromNameText;
		/** position text */
		private TextView posText;
		/** remaining sec */
		private TextView fromNameLabel;

		public ImageView getIcon() {
			return icon;
		}

		public ImageView setIcon(ImageView icon) {
			this.icon = icon;
			return icon;
		}

		public TextView getFromNameText() {
			return fromNameText;
		}

		public TextView setFromNameText(TextView fromName) {
			this.fromNameText = fromName;
			return fromName;
		}

		public TextView getPosText() {
			return posText;
		}

		public TextView setPosText(TextView posText) {
			this.posText = posText;
			return posText;
		}

		/**
		 * The countdown label is held in the field fromNameLabel; instantiateItem binds the
		 * zqm_firebro_countdown view to it.
		 */
		public TextView getCountdownText() {
			return fromNameLabel;
		}

		public TextView setCountdownText(TextView fromNameLabel) {
			this.fromNameLabel = fromNameLabel;
			return fromNameLabel;
		}
	}

	/** countdown handler */
	private Timer countdownTimer = null;

	/**
	 * The countdown task
	 */
	public class CountdownTask extends TimerTask {
		/** Min remaining seconds for notify activity */
		private int minRemaining = 300;

		/** List of remaining elemenets (remaining seconds > 0) */
		private List<FireBroInfo> pendingInfos;

		/**
		 * minRemaining lives in the task and resets to 300 only after a 0 has been reported to a
		 * listener. It therefore reports the lowest value seen since the last reset; for example,
		 * entries at 120 and 45 seconds report 44 after one tick.
		 */
		@Override
		public void run() {

			// Locking the adapter keeps addFireInfo, release and the UI-thread removal from
			// changing infos while every entry is decremented.
			synchronized (FirebroPagerAdapter.this) {
			// An empty list stops the timer and clears the field, so the next addFireInfo starts a
			// new one. Timer.cancel called inside a task lets the current run finish.
			if (infos.size() == 0) {
				countdownTimer.cancel();
				countdownTimer = null;
			}
			pendingInfos = new ArrayList<FirebroPagerAdapter.FireBroInfo>();
			for (int i = 0; i < infos.size(); i++) {
				infos.get(i).remainingSeconds -= 1;
				minRemaining = Math.min(minRemaining,
						infos.get(i).remainingSeconds);
				// Entries at or below zero stay in infos until the UI-thread pass removes them.
				if (infos.get(i).remainingSeconds > 0) {
					pendingInfos.add(infos.get(i));
				}
			}
			}

			if (FirebroPagerAdapter.this.countListener != null) {
				countListener.onCountdownTick(totalFireValue, minRemaining);
				if (minRemaining == 0) {
					minRemaining = 300;
				}
			}

			// The cast requires the context to be an Activity, because the list change and notify
			// run on its UI thread.
			if (FirebroPagerAdapter.this.context != null) {
				((Activity) FirebroPagerAdapter.this.context)
						.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Expired entries are removed on the UI thread before notifying,
								// so the pager counts and binds against the same list.
								synchronized (FirebroPagerAdapter.this) {
									for (int i = infos.size() - 1; i >= 0; i--) {
										if (infos.get(i).remainingSeconds <= 0) {
											infos.remove(i);
										}
									}
								}
								AppLog.verbose("烟花倒计时显示");
								notifyDataSetChanged();
							}
						});
			}
		}
	}

	/** context for rendering view */
	private Context context;

	public FirebroPagerAdapter(Context context) {
		this.context = context;
	}

	/** update fire icon */
	private void updateFireBadge(ImageView icon, TextView posText, int position) {

		// The frame_animation_repeat tag is false while the frames load and true afterwards.
		// Values 2 to 9 each pick an animation and a position text, with 8 and 9 sharing one
		// animation; any other value leaves the icon and text as they were.
		icon.setTag(R.id.frame_animation_repeat, false);
		switch (infos.get(position).fireValue) {
		case 2:
			// 白银
			FrameAnimator.loadResourceFrames(
					R.drawable.fire_bro_anim_silver_anim, icon, null, null);
			posText.setText(R.string.firebro_pos_by);
			break;
		case 3:
			// 黄金
			FrameAnimator.loadResourceFrames(
					R.drawable.fire_bro_anim_gold_anim, icon, null, null);
			posText.setText(R.string.firebro_pos_hj);
			break;
		case 4:
			// 白金
			FrameAnimator.loadResourceFrames(
					R.drawable.fire_bro_anim_platina_anim, icon, null, null);
			posText.setText(R.string.firebro_pos_bj);
			break;
		case 5:
			// 钻石
			FrameAnimator.loadResourceFrames(
					R.drawable.fire_bro_anim_diamond_anim, icon, null, null);
			posText.setText(R.string.firebro_pos_zs);
			break;
		case 6:
			// 大师
			FrameAnimator.loadResourceFrames(
					R.drawable.fire_bro_anim_master_anim, icon, null, null);
			posText.setText(R.string.firebro_pos_ds);
			break;
		case 7:
			// 王者
			FrameAnimator.loadResourceFrames(
					R.drawable.fire_bro_anim_king_anim, icon, null, null);
			posText.setText(R.string.firebro_pos_wz);
			break;
		case 8:
			// 神
			FrameAnimator.loadResourceFrames(
					R.drawable.fire_bro_anim_jesus_anim, icon, null, null);
			posText.setText(R.string.firebro_pos_god);
			break;
		case 9:
			// 创世神
			FrameAnimator.loadResourceFrames(
					R.drawable.fire_bro_anim_jesus_anim, icon, null, null);
			posText.setText(R.string.firebro_pos_css);
			break;
		default:
			break;
		}
		icon.setTag(R.id.frame_animation_repeat, true);
	}

	/**
	 * Only detaches the view; it stays in viewCache and is reused by instantiateItem at the same
	 * position.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// recreate all pages on notifyDataSetChanged
		return POSITION_NONE;
	}

	/**
	 * Returns the live list, not a copy, which the Timer thread also changes under the adapter
	 * lock.
	 */
	public List<FireBroInfo> getInfoList() {
		if (infos == null) {
			return null;
		}
		return infos;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View layout;
		// Views are cached by position and never evicted, so a page view is reused for whatever
		// entry later sits at that position.
		if (viewCache.get(position) == null) {
			layout = LayoutInflater.from(context).inflate(
					R.layout.zqm_firebro_info_item, null);
			viewCache.put(position, layout);
		} else {
			layout = viewCache.get(position);
		}
		// The holder is created once per cached view and found again through the tag, but its
		// child views are looked up again on every call.
		if (layout.getTag(R.id.zqm_firebro_icon) == null) {
			currentHolder = new ViewHolder();
		} else {
			currentHolder = (ViewHolder) layout
					.getTag(R.id.zqm_firebro_icon);
		}
		// 初始化持有的对象
		currentHolder.setIcon((ImageView) layout
				.findViewById(R.id.zqm_firebro_icon));
		currentHolder.setFromNameText((TextView) layout
				.findViewById(R.id.zqm_firebro_fromname));
		currentHolder.setPosText((TextView) layout
				.findViewById(R.id.zqm_firebro_pos));
		currentHolder.setCountdownText((TextView) layout
				.findViewById(R.id.zqm_firebro_countdown));

		// 视图的持有人
		layout.setTag(R.id.zqm_firebro_icon, currentHolder);

		this.updateFireBadge(currentHolder.getIcon(),
				currentHolder.getPosText(), position);

		currentHolder.getFromNameText().setText(
				infos.get(position).displayName + "的");
		// Shows the seconds left at bind time; the per-tick notify rebuilds the page with the new
		// value.
		currentHolder.getCountdownText().setText(
				String.valueOf(infos.get(position).remainingSeconds));

		container.addView(layout);

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onItemClicked();
				}
			}
		});

		return layout;
	}

	/**
	 * Release
	 */
	public void release() {
		// Cancelling and clearing under the lock the countdown uses keeps both from interleaving
		// with a tick's decrement loop.
		synchronized (this) {
			if (countdownTimer != null) {
				countdownTimer.cancel();
				countdownTimer = null;
			}
			infos.clear();
		}
		// currentHolder belongs to the last page instantiated, so only that icon's repeat tag is
		// reset.
		if (this.currentHolder != null
				&& currentHolder.getIcon() != null) {
			currentHolder.getIcon().setTag(R.id.frame_animation_repeat,
					false);
		}
		AppLog.verbose("FireBroPageAdapter onDestroy:");
	}

	private FireBroInfo currentInfo;

	private int lastPosition;

	/**
	 * Add one item to the info list
	 *
	 * @param msg
	 */
	public void addFireInfo(JSONObject msg) {
		// Missing keys read as an empty string or 0 through optString and optInt.
		currentInfo = this.new FireBroInfo();
		currentInfo.ownerName = msg.optString("ownername");
		currentInfo.displayName = msg.optString("name");
		currentInfo.fireValue = msg.optInt("bp");
		currentInfo.remainingSeconds = msg.optInt("lefttime");
		currentInfo.userId = msg.optInt("uid");
		synchronized (this) {
		infos.add(currentInfo);

		if (countdownTimer == null) {
			// start the countdown if it is not running
			countdownTimer = new Timer();
			// The first tick comes after one second, then one each second.
			countdownTimer.schedule(this.new CountdownTask(), 1000, 1000);
			// Set only when a timer starts, so every tick of that run reports the first entry's
			// fire value, even after more entries are added.
			totalFireValue = currentInfo.fireValue;
		}
		}
		AppLog.verbose("烟花显示");
		// Runs outside the lock, after the new entry is already in infos.
		this.notifyDataSetChanged();
	}

	public void setCountListener(CountListener cb) {
		this.countListener = cb;
	}

	public void setClickListener(ClickListener cb) {
		this.clickListener = cb;
	}
}

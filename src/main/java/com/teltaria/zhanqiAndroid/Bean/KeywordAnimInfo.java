/*
 * Turns chat text into falling-image animations. setKeywordsList stores the host and the parallel
 * Words and Icons lists (same index per entry), splits each words entry on commas into Keywords,
 * and builds the keyword-to-image map. The show methods test a message against every keyword and,
 * on a match, schedule 14 to 19 small images that drop from above the view to the screen bottom.
 * animEnd is cleared at launch and set again by the last-indexed image's end callback.
 * animTimeEnd, used only by showDanmuAnim, blocks playback for 60 seconds after three launches.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeywordAnimInfo {

	public List<String>		Words					= new ArrayList<String>();
	public List<String>		Keywords				= new ArrayList<String>();
	public List<String>		Icons					= new ArrayList<String>();
	public String			host;
	private Map<String, List<String>>	KeywordAnimMap			= new HashMap<String,List< String>>();

	private boolean animTimeEnd = true;
	private boolean animEnd = true;
	private int mWidth,mHeight;
	private int startWidth,endWidth;
	private int playCount = 0;

	private final int ANIM_TIME_END = 1;
	/**
	 * Built with the default constructor, so it binds to the Looper of the thread that creates
	 * this object, and the delayed runnables that add views run there. Its only handled message
	 * ends the 60-second cooldown by resetting animTimeEnd and playCount.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == ANIM_TIME_END) {
				animTimeEnd = true;
				playCount = 0;
			}
		}
	};

	private void setDanmuAnim(String keyword, final Context mContext,
			final ViewGroup view) {
		ZhanqiApplication.getCountData("live_keyword_anim_start",null);
		// Each keyword is split from a Words entry that contains it, so after setKeywordsList the
		// map has an entry for every keyword.
		final List<String> anim = KeywordAnimMap.get(keyword);
		final Random random = new Random();
		//随机数量20个以下
		final int count = random.nextInt(6)+14;
		for (int i = 0; i < count; i++) {
			// Position from 1 to count. Only the image with currentCount == count resets animEnd,
			// and its random delay need not be the longest, so other images may still be falling
			// when the flag clears.
			final int currentCount = i+1;
			//0-2s后开始
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final FrescoImage FallAnimImage = new FrescoImage(mContext);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ZhanqiApplication.dip2px(20), ZhanqiApplication.dip2px(20));
					view.addView(FallAnimImage, params);
					//从该关键字下随机取图生成动画
					int shift = 0;
					if (anim.size()>1) {
						shift = random.nextInt(anim.size());
					}
					String url = host + anim.get(shift);
					FallAnimImage.setImageURI(url);

					mWidth = ZhanqiApplication.ScreenWidth;
					mHeight = ZhanqiApplication.ScreenHeight;
					// Start x lies in [0, width - 20dp) so the image fits. A start at or left of
					// the middle drifts right into [start, width), otherwise left into [0, start).
					// With width 1080, start 300 ends in [300, 1080) and start 800 ends in [0,
					// 800).
					startWidth = random.nextInt(mWidth - ZhanqiApplication.dip2px(20));
					if (startWidth <= mWidth / 2) {
						endWidth = startWidth + random.nextInt(mWidth - startWidth);
					}else{
						endWidth = random.nextInt(startWidth);
					}
					TranslateAnimation animation = new TranslateAnimation(startWidth, endWidth, -ZhanqiApplication.dip2px(20), mHeight);
					// Fall time is 2500 to 3999 ms, and fillAfter keeps the image at its final
					// spot until it is removed.
					animation.setDuration(random.nextInt(1500) + 2500);
					animation.setFillAfter(true);
					animation.setInterpolator(new AccelerateInterpolator(1));
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							if (currentCount == count) {
								animEnd = true;
							}
							// Removal is posted as a later message rather than done inside the
							// animation callback, so the view is not detached while that callback
							// runs.
							new Handler().post(new Runnable() {
								@Override
								public void run() {
									view.removeView(FallAnimImage);
								}
							});
						}
					});
					FallAnimImage.setAnimation(animation);
				}
			}, random.nextInt(2000));
		}
	}

	/**
	 * 生成动画关键字表
	 */
	public Map<String, List<String>> getKeywordAnimMap() {
		// A keyword contained in several Words entries is put once per match, so the icons of the
		// last matching entry win. Example: Words ["a,b"] with Icons ["x.png,y.png"] maps both a
		// and b to [x.png, y.png].
		Map<String, List<String>> keywordAnimMap = new HashMap<String,List< String>>();
		//遍历关键字链表
		for (int k=0;k<Keywords.size();k++) {
			//从关键字提取所有关联图片
			for (int i=0;i<Words.size();i++) {
				if (Words.get(i).contains(Keywords.get(k)))
				{
					List<String> icons = new ArrayList<String>();
					if (Icons.get(i).contains(",")) {
						String[] urls = Icons.get(i).split(",");
						icons.addAll(Arrays.asList(urls));//asList将String[]转换为List String
					}else{
						icons.add(Icons.get(i));
					}
					keywordAnimMap.put(Keywords.get(k), icons);
				}
			}
		}
		return keywordAnimMap;
	}

	public void setInteractDanmuAnim(final String url, final Context mContext,
									 final ViewGroup view) {
		ZhanqiApplication.getCountData("live_keyword_anim_start",null);
		final Random random = new Random();
		//随机数量20个以下
		final int count = random.nextInt(6)+14;
		for (int i = 0; i < count; i++) {
			final int currentCount = i+1;
			//0-2s后开始
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final FrescoImage FallAnimImage = new FrescoImage(mContext);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ZhanqiApplication.dip2px(20), ZhanqiApplication.dip2px(20));
					view.addView(FallAnimImage, params);
					FallAnimImage.setImageURI(url);

					mWidth = ZhanqiApplication.ScreenWidth;
					mHeight = ZhanqiApplication.ScreenHeight;
					startWidth = random.nextInt(mWidth - ZhanqiApplication.dip2px(20));
					if (startWidth <= mWidth / 2) {
						endWidth = startWidth + random.nextInt(mWidth - startWidth);
					}else{
						endWidth = random.nextInt(startWidth);
					}
					TranslateAnimation animation = new TranslateAnimation(startWidth, endWidth, -ZhanqiApplication.dip2px(20), mHeight);
					animation.setDuration(random.nextInt(1500) + 2500);
					animation.setFillAfter(true);
					animation.setInterpolator(new AccelerateInterpolator(1));
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							if (currentCount == count) {
								animEnd = true;
							}
							new Handler().post(new Runnable() {
								@Override
								public void run() {
									view.removeView(FallAnimImage);
								}
							});
						}
					});
					FallAnimImage.setAnimation(animation);
				}
			}, random.nextInt(2000));
		}
	}

	/**
	 * Without a host key nothing is stored. The lists are appended to, not cleared, so a second
	 * call adds to the first and rebuilds the map over everything.
	 */
	public void setKeywordsList(JSONObject json) {
		if (!json.has("host")) {
			return;
		}
		host = json.optString("host");
		JSONArray AnimList = json.optJSONArray("list");
		if (AnimList == null) {
			return;
		}
		for (int i = 0; i < AnimList.length(); i++) {
			String key = AnimList.optJSONObject(i).optString("words");
			String url = AnimList.optJSONObject(i).optString("icons");
			
			Words.add(key);
			Icons.add(url);

			if (key.contains(",")) {
				List<String> keys = Arrays.asList(key.split(","));
				Keywords.addAll(keys);
			}else{
				Keywords.add(key);
			}
		}
		KeywordAnimMap = getKeywordAnimMap();
	}
	
	public void showDanmuAnim(String danmu, Context mContext,ViewGroup view){
		if (!animEnd||!animTimeEnd) {
			return;
		}
		// The loop does not stop at the first match, so a message holding two keywords launches
		// two runs in one call, each counting toward the limit of three.
		for (int i=0;i<Keywords.size();i++) {
			if (danmu.contains(Keywords.get(i))) {
				if (playCount<3) {
					animEnd = false;
					setDanmuAnim(Keywords.get(i),mContext,view);
					playCount++;
					if (playCount == 3) {
						//当该直播间触发动画3次，开启60s倒计时
						animTimeEnd = false;
						// Until this message arrives 60000 ms later, animTimeEnd stays false and
						// playCount stays at 3, so every call returns at the first check.
						Message msg = new Message();
						msg.what = ANIM_TIME_END;
						mHandler.sendMessageDelayed(msg, 60000);
					}
				}
			}
		}
	}
	
	/**
	 * Same matching as showDanmuAnim, but without the three-run limit or the cooldown; only
	 * animEnd gates it.
	 */
	public void showDanmuAnimSelf(String danmu, Context mContext,ViewGroup view){
		if (!animEnd) {
			return;
		}
		for (int i=0;i<Keywords.size();i++) {
			if (danmu.contains(Keywords.get(i))) {
					animEnd = false;
					setDanmuAnim(Keywords.get(i),mContext,view);
			}
		}
	}
	/**
	 * Plays one run with the given image URL as is, without the host prefix or keyword matching.
	 */
	public void showInteractDanmuAnim(String url, Context mContext,ViewGroup view){
		if (!animEnd) {
			return;
		}
		animEnd = false;
		setInteractDanmuAnim(url,mContext,view);
	}
}

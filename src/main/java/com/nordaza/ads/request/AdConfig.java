/*
 * Mutable holder of the options for an ad request, read through getters. Numeric fields default to
 * -1 and adType to null, so -1 marks a value that was never set.
 */
package com.nordaza.ads.request;

import android.content.Context;
import android.util.Pair;

import com.nordaza.ads.commonlib.adtype.AdType;

import java.util.ArrayList;

public class AdConfig {
	public int position = -1;// 广告位置类型
	public Context context; // 上下文环境
	public boolean enabled = false;//广告是否开启
	public int index = -1; // 广告索引
	public int count = -1; // 广告数量
	
	public int maxWidth = -1; // 广告投放的最大宽度
	public int maxHeight = -1;// 广告投放的最大高度
	
	public boolean cached = false; // 是否支持广告缓存
	/**
	 * Defaults to 0 and is only returned by getRatio(); nothing in this class links it to the
	 * cached flag.
	 */
	public float ratio = 0; // 广告缓存比率
	
	/**
	 * Starts empty rather than null, so callers can add pairs without a null check; getExtras()
	 * returns this same list.
	 */
	public ArrayList<Pair<String,String>> extras = new ArrayList<Pair<String,String>>();  /** 其它扩展字段 */
	public int targetWidth = -1; // 广告需要的实际宽度
	public int targetHeight = -1; // 广告需要的实际高度
	
	public boolean debug = false; // debug模式开关
	
	public AdType adType = null;

	/**
	 * Only the context is set here; every other field keeps its default until it is assigned
	 * directly or through setIndex, setCount or setAdType.
	 */
	public AdConfig(Context context){
		this.context = context;
	}
	
	public int getPosition() {
		return position;
	}

	public Context getContext() {
		return context;
	}
	/**
	 * 获取广告索引
	 * @return 
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * 获取需要投放的广告数量
	 * @return
	 */
	public int getCount() {
		return count;
	}
	/**
	 * 获取广告投放的最大宽度，-1为无效
	 * @return
	 */
	public int getMaxWidth() {
		return maxWidth;
	}
	/**
	 * 获取广告投放的最大高度，-1为无效
	 * @return
	 */
	public int getMaxHeight() {
		return maxHeight;
	}
	/**
	 * 获取广告投放的最大宽度，-1为无效
	 * @return
	 */
	public int getWidthLimit() {
		// getWidthLimit() and getHeightLimit() return the same fields as getMaxWidth() and
		// getMaxHeight().
		return maxWidth;
	}
	/**
	 * 获取广告投放的最大高度，-1为无效
	 * @return
	 */
	public int getHeightLimit() {
		return maxHeight;
	}
	
	/**
	 * 广告开关功能
	 * @return
	 */
	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * 获取广告缓存的比例
	 * @return
	 */
	public float getRatio() {
		return ratio;
	}
	/**
	 * 获取其它扩展字段
	 * @return
	 */
	public ArrayList<Pair<String, String>> getExtras() {
		return extras;
	}
	/**
	 * 是否支持广告缓存功能
	 * @return
	 */
	public boolean isCached() {
		return cached;
	}
	/**
	 * 获取广告类型
	 * @return
	 */
	public AdType getAdType() {
		return adType;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * 设置广告类型
	 * @param adType
	 */
	public void setAdType(AdType adType) {
		this.adType = adType;
	}
	
}

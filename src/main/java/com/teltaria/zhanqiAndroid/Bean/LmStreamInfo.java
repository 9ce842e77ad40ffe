/*
 * Holds one stream's on-screen placement: four edge coordinates, a view width and height, its
 * stream and lm identifiers, and the ViewLive that plays it. All state is private and changes only
 * through the paired getters and setters. Nothing checks one field against another.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.teltaria.zhanqiAndroid.live.view.custom.ViewLive;

public class LmStreamInfo {

	/**
	 * Edge coordinates default to 0 until set. Nothing here keeps right at or above left, or
	 * bottom at or above top.
	 */
	private int left ;
	private int top ;
	private int right ;
	private int bottom ;
	private String streamId ;
	private String lmId ;
	private int viewHeihgt ;
	private int viewWidth ;
	/**
	 * Holds a reference to the view, not a copy, so every holder of this object shares the same
	 * ViewLive.
	 */
	private ViewLive playView ;

	public int getBottom() {
		return bottom;
	}

	public int getLeft() {
		return left;
	}

	public String getLmId() {
		return lmId;
	}

	public ViewLive getPlayView() {
		return playView;
	}

	public int getRight() {
		return right;
	}

	public String getStreamId() {
		return streamId;
	}

	public int getTop() {
		return top;
	}

	public int getViewHeihgt() {
		return viewHeihgt;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setLmId(String lmId) {
		this.lmId = lmId;
	}

	public void setPlayView(ViewLive playView) {
		this.playView = playView;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setViewHeihgt(int viewHeihgt) {
		this.viewHeihgt = viewHeihgt;
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}
	
	
}

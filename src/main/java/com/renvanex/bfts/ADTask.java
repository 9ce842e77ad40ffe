package com.renvanex.bfts;

/**
 * A promotion task of the ad type.
 */
public class ADTask extends Task {

	public ADTask() {
		super(TYPE_AD);
	}
}

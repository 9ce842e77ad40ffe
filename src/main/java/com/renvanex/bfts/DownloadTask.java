package com.renvanex.bfts;

/**
 * A promotion task of the download type.
 */
public class DownloadTask extends Task {

	public DownloadTask() {
		super(TYPE_DOWNLOAD);
	}
}

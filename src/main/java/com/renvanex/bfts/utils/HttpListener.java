package com.renvanex.bfts.utils;

/**
 * The answer of an {@link HttpHelper} post: the status code with the body, or with the error text.
 */
public interface HttpListener {
	void onSuccess(int code, String body);

	void onFail(int code, String message);
}

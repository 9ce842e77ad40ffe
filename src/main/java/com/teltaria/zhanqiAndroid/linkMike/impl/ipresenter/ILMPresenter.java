/*
 * Turns link-mic on or off and answers a user's link request.
 */
package com.teltaria.zhanqiAndroid.linkMike.impl.ipresenter;

public interface ILMPresenter {

    void openLmFunc();

    void closeLmFunc(boolean needResponse);

    void responseLm(int i, int uid, int channelId);
}

/*
 * View that redraws the link-mic list from a received JSON message.
 */
package com.teltaria.zhanqiAndroid.linkMike.impl.iview;

import org.json.JSONObject;

public interface ILMView {

    void refreshLmList(JSONObject data);
}

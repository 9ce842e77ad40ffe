/*
 * Extends the push SDK's PushService unchanged, as an app-owned service class.
 */
package com.teltaria.zhanqiAndroid.service;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}

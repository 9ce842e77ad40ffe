/*
 * Adds nothing of its own; every behavior comes from the Umeng Weibo share callback activity.
 */
package com.teltaria.zhanqiAndroid;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}

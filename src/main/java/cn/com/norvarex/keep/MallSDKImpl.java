/*
 * Initializes the mall module by logging a tag and then starting the X5 web core environment
 * through QbSdk with the given context and no callback.
 */
package cn.com.norvarex.keep;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import app.player.callback.SdkInitializer;
import cn.com.norvarex.common.utils.LogUtil;

/**
 * 电商模块初始化的地方
 */
public class MallSDKImpl implements SdkInitializer {

    @Override
    public void init(Context context) {
        //这里做预加载逻辑机初始化
        String TAG = "--预加载x5内核";
        LogUtil.d(TAG);
        QbSdk.initX5Environment(context, null);

    }
}

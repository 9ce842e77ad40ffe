/*
 * Fetches the user's stream configuration and applies it to a shared BoundsHost. onFinish posts
 * the platform ids and, when set, the config's category. A parsed reply with a resource list
 * copies the server clock offset, streamer, platform, config id and web view flag into the
 * BoundsHost, then passes the list to the loader callback. A reply without the list calls the
 * empty listener instead. setIds must run first, since onFinish sends nothing while either id is
 * empty.
 */
package app.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.StreamConfig;
import app.ads.parser.StreamConfigParser;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import player.listener.WidgetEmptyListener;
import player.listener.LoadCallback;
import app.util3.Logger;
import app.view.layout.BoundsHost;

import java.util.HashMap;
import java.util.List;

public class UserInfoLoader extends BaseLoader<List<String>> {

    private BoundsHost userConfig;
    private String platformUserId;
    private String platformId;
    private WidgetEmptyListener listener;

    public UserInfoLoader(BoundsHost config) {
        // The config is kept by reference and must not be null. onFinish reads its category and
        // writes the results back into it, so callers see the updates on their own object.
        this.userConfig = config;
    }

    @Override
    public void onFinish() {
        if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(platformUserId))
            return;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("platformId", platformId);
        params.put("platformUserId", platformUserId);

        if (!TextUtils.isEmpty(userConfig.category)) {
            params.put("cate", userConfig.category);
        }
        RequestParams request = NorvarexRequest.post("http://liveapi.tagservice.example/api/v1/getUser", params);
        onWidgetEvent(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams request, IResponse response) {
                if (!response.isSuccess()) {
                    return;
                }
                try {
                    String result = response.getString();
                    StreamConfig configs = StreamConfigParser.parseStreamConfig(result);
                    // An unparseable reply ends here without calling the callback or the listener.
                    if (configs == null) return;
                    List<String> list = configs.resource;
                    // An empty but present list still counts as a result and reaches the callback;
                    // only a missing list counts as empty.
                    if (list != null) {
                        // Server time minus the local clock. For example, current 1,000,000
                        // with a clock of 400,000 gives 600,000.
                        userConfig.timeOffset = configs.current - System.currentTimeMillis();
                        String displayName = configs.mobilePlat;
                        userConfig.streamerId = configs.streamerId;
                        userConfig.platform = displayName;
                        userConfig.configId = configs.id;
                        StreamConfig.Flag flag = configs.mobileConf;
                        // A missing flag counts as no live web view.
                        userConfig.isOrange = flag != null && flag.liveOSWebView;
                        // The config fields are written before the callback runs, so the callback
                        // can read the updated BoundsHost.
                        LoadCallback<List<String>> callback = UserInfoLoader.this.callback;
                        if (callback != null)
                            callback.loadSuccess(list);
                    } else {
                        if (listener != null)
                            listener.onEmpty();
                    }
                } catch (Exception e) {
                    // Exceptions from parsing, copying or the callbacks are caught here, reported
                    // to the platform and logged, so they do not escape requestFinish.
                    LiveOsManager.sLivePlatform.getReport().report(e);
                    Logger.error(" error = " + e.toString());
                }
            }
        });
    }

    public void setIds(@NonNull String platformUserId, @NonNull String platformId) {
        this.platformUserId = platformUserId;
        this.platformId = platformId;
    }

    public void setListener(WidgetEmptyListener listener) {
        this.listener = listener;
    }

    private static String TAG = "j";
}

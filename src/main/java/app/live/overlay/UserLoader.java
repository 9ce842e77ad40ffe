/*
 * Fetches a user's profile for a platform and copies its fields into the shared PlayerConfig
 * before reporting the tag list. prepare does nothing unless setUser has supplied both ids. It
 * sends a retried request through BaseLoader's attachWithListener and parses the response text
 * into a UserProfile. A profile with a tag list updates config and then calls
 * callback.loadSuccess; a profile whose tags are null calls listener.onEmpty instead. Failed
 * responses and null profiles end with no call to either callback or listener.
 */
package app.live.overlay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.norvarex.keep.LiveOsManager;

import ad.model.UserProfile;
import ad.position.PlayerConfig;
import ad.parser.UserParser;
import ad.log.Logger;
import app.net.request.HttpResponse;
import app.net.request.Request2;
import app.net.request.RequestListener.RequestListenerAdapter;
import app.net.upload.HttpTask;
import player.listener.WidgetEmptyListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载页面用户相关信息
 */
public class UserLoader extends BaseLoader<List<String>> {

    public static String TAG = "j";
    public PlayerConfig config;
    public String platformId;
    public String userId;
    public WidgetEmptyListener listener;

    public UserLoader(PlayerConfig config){
        this.config = config;
    }

    public void setUser(@NonNull String userId, @NonNull String platformId) {
        this.userId = userId;
        this.platformId = platformId;
    }

    public void setListener(WidgetEmptyListener listener){
        this.listener = listener;
    }


    @Override
    public void prepare() {
        // TextUtils.isEmpty covers both null and empty text, so a missing id skips the request and
        // neither callback nor listener is called.
        if (TextUtils.isEmpty(platformId)) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("platformId", platformId);
        parameters.put("platformUserId", userId);
        if (!TextUtils.isEmpty(config.cover)) {
            parameters.put("cate", config.cover);
        }
        Request2 request = HttpTask.createRequestWithParams("http://api.example/api/v1/getUser",
            parameters);
        request.setRetryPolicy(3);
        attachWithListener(request,
            new RequestListenerAdapter() {
                @Override public void onResponse(Request2 request2, HttpResponse response) {
                    // An unsuccessful response returns without calling callback or listener.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    try {
                        // The text from getContentType is what gets parsed into the profile.
                        String s = response.getContentType();
                        UserProfile profile = UserParser.parse(s);
                        if (profile == null) {
                            return;
                        }
                        List<String> tags = profile.tags;

                        // An empty but non-null list still counts as success and reaches
                        // loadSuccess.
                        if (tags != null) {
                            // duration is the time left until expireTime: an expiry 60,000 ms
                            // ahead gives 60,000, and a past expiry gives a negative value.
                            config.duration = profile.expireTime - System.currentTimeMillis();

                            // This local userId comes from the profile and shadows the field set
                            // by setUser.
                            String userId = profile.userId;
                            config.source = profile.category;
                            config.setReferer(userId);
                            config.playerType = profile.label;
                            UserProfile.Privilege p = profile.privilege;
                            // A missing privilege turns autoPlay off.
                            config.autoPlay = p == null ? false : p.enabled;
                            // config is written before loadSuccess, so the callback already sees
                            // the new values.
                            if (callback != null) {
                                callback.loadSuccess(tags);
                            }
                        } else {
                            if(listener != null){
                                listener.onEmpty();
                            }
                        }
                    } catch (Exception e) {
                        LiveOsManager.sLivePlatform.getPlatformInfo().reportError(TAG, e);
                        Logger.error(" error = " + e.toString());
                    }
                }
            });
    }
}

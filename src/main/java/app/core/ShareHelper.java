/*
 * Builds and launches share actions with the Umeng share SDK for web links, local image files and
 * mini-program cards. Each public share method first checks that the target app is installed,
 * showing a toast and returning if it is not. It then picks a builder from the platform, the type
 * and the ZhanqiApplication.isMiniPragramSahre flag, and attaches a callback before calling
 * share(). Builders read instance defaults (title, content, image id or url, share url), a
 * one-shot shareJson override and the LiveRoomInfo singleton. The static sharePath, set by
 * initSharePath, is the image file used when no path is given. On success reportShare sends a
 * per-type report.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.sobot.chat.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import app.framework.FrameworkConfig;
import app.util.FileUtils2;

import java.io.File;

import org.json.JSONObject;

public class ShareHelper {

    /**
     * The type passed to a share call chooses what reportShare sends after a successful share;
     * TYPE_OTHER and values outside 0..4 send nothing.
     */
    public static final int TYPE_LIVE_ROOM = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_INFORMATION = 2;
    public static final int TYPE_MOMENTS = 3;
    public static final int TYPE_OTHER = 4;

    private static final String LOG_TAG = "ShareHelper";
    private static final String MINI_PROGRAM_USER_NAME = "YOUR_MINI_PROGRAM_USER_NAME";
    /**
     * Empty until initSharePath runs; after that it points to qrCode.jpg inside the "share" cache
     * directory.
     */
    private static String sharePath = "";
    private static String qrCodeFileName = "qrCode.jpg";

    private UMShareListener shareListener;
    private boolean shareInProgress = false;

    private String defaultTitle = "";
    private String defaultContent = "";
    private int imageResId = 0;
    private String imageUrl = "";
    private String shareUrl = "";
    /**
     * -1 matches no TYPE constant, so shares made with the default type report nothing unless
     * setDefaultType is called.
     */
    private int defaultType = -1;
    private JSONObject shareJson;

    public ShareHelper(String defaultShareTitle) {
        defaultTitle = defaultShareTitle;
    }

    public ShareHelper(String defaultShareTitle, String defaultShareContent) {
        defaultTitle = defaultShareTitle;
        defaultContent = defaultShareContent;
    }

    private void reportShare(final int type) {
        switch (type) {
            case ShareHelper.TYPE_LIVE_ROOM:
                reportLiveRoomShare();
                break;
            case ShareHelper.TYPE_VIDEO:
                reportVideoShare();
                break;
            case ShareHelper.TYPE_INFORMATION:
                reportInformationShare();
                break;
            case ShareHelper.TYPE_MOMENTS:
                reportMomentsShare();
                break;
            case ShareHelper.TYPE_OTHER:
                break;
        }
    }

    private boolean checkInstalled(Activity activity, SHARE_MEDIA shareMedia) {
        // The toast text names the missing app by platform group (WEIXIN or WEIXIN_CIRCLE, QQ or
        // QZONE, SINA, or a generic message); returning false makes every caller abort before
        // anything is built.
        if (!UMShareAPI.get(activity).isInstall(activity, shareMedia)) {
            String info = "";
            if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                info = "您还没有安装微信";
            } else if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
                info = "您还没有安装QQ";
            } else if (shareMedia == SHARE_MEDIA.SINA) {
                info = "您还没有安装微博";
            } else {
                info = "您还没有安装该应用";
            }
            if (!TextUtils.isEmpty(info)) {
                Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * One-shot override. Both room builders clear it once read, so the next share falls back to
     * LiveRoomInfo. If its url is empty, buildRoomWebAction clears it and builds nothing.
     */
    public void setShareJson(JSONObject shareJson){

        this.shareJson = shareJson;

    }

    /**
     * Uses the default title, content and type, so the empty-value fallbacks in the builders
     * apply.
     */
    public void shareWeb(SHARE_MEDIA shareMedia, Activity activity, String imageUrl, String url) {
        shareWebWithType(shareMedia, activity, imageUrl, url, defaultTitle, defaultContent, defaultType);
    }

    public void shareWebWithType(SHARE_MEDIA shareMedia, final Activity activity, String imageUrl, String url,
                                 String title, String content, final int type) {
        if (!checkInstalled(activity, shareMedia)) {
            return;
        }

        ShareAction shareAction = null;

        // A mini-program card is built only when the flag is set, the platform is WEIXIN and the
        // type is TYPE_LIVE_ROOM or TYPE_VIDEO. Example: flag set, WEIXIN_CIRCLE, TYPE_LIVE_ROOM
        // gives a plain web card.
        if (!ZhanqiApplication.isMiniPragramSahre || shareMedia != SHARE_MEDIA.WEIXIN) {
            shareAction = buildWebAction(shareMedia, activity, imageUrl, url, title, content);
        } else {
            if (type != TYPE_LIVE_ROOM && type != TYPE_VIDEO) {
                shareAction = buildWebAction(shareMedia, activity, imageUrl, url, title, content);
            } else {
                shareAction = buildMiniOrWebAction(shareMedia, activity, imageUrl, url, title, content);
            }
        }

        if (shareAction == null) {
            return;
        }

        // The callback must be attached before share() so that reporting, the listener and the
        // result toasts see the outcome.
        setShareCallback(shareAction, type, activity);
        shareAction.share();
    }

    public void shareImage(SHARE_MEDIA shareMedia, Activity activity, String path) {
        shareImageWithCallback(shareMedia, activity, path, defaultType);
    }

    public void shareImageWithCallback(SHARE_MEDIA shareMedia, final Activity activity, String path, final int type) {

        if (!checkInstalled(activity, shareMedia)) {
            return;
        }

        ShareAction shareAction = null;
        // An empty path falls back to the static sharePath. If that file does not exist,
        // buildImageAction returns null and nothing is shared, with no message.
        if (TextUtils.isEmpty(path)) {
            shareAction = buildImageAction(shareMedia, activity, sharePath);
        } else {
            shareAction = buildImageAction(shareMedia, activity, path);
        }

        if (shareAction != null) {
            // Unlike setShareCallback, this callback only reports on success; it neither calls
            // shareListener nor shows toasts.
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    reportShare(type);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
            shareAction.share();
        }
    }


    public void shareMiniProgram(SHARE_MEDIA shareMedia, Activity activity){
        shareMiniProgramWithType(shareMedia,activity,defaultType);
    }

    public void shareMiniProgramWithType(SHARE_MEDIA shareMedia,Activity activity, final int type){
        if (!checkInstalled(activity, shareMedia)) {
            return;
        }

        ShareAction shareAction = null;

        // Same selection rule as shareWebWithType, but the builders take their content from room
        // state instead of from arguments.
        if (!ZhanqiApplication.isMiniPragramSahre || shareMedia != SHARE_MEDIA.WEIXIN) {
            shareAction = buildRoomWebAction(shareMedia, activity);
        } else {
            if (type != TYPE_LIVE_ROOM && type != TYPE_VIDEO) {
                shareAction = buildRoomWebAction(shareMedia, activity);
            } else {
                shareAction = buildRoomMiniAction(shareMedia, activity);
            }
        }
        if (shareAction == null) {
            return;
        }
        setShareCallback(shareAction, type, activity);
        shareAction.share();

    }


    /**
     * Content comes from, in order: the one-shot shareJson, then a non-empty
     * LiveRoomInfo.shareJsonObject, then the instance defaults. Returns null only when shareJson
     * has an empty url.
     */
    private ShareAction buildRoomWebAction(SHARE_MEDIA shareMedia, Activity activity){

        UMImage umImage = null;
        String title = "";
        String content = "";
        String url = "";
        if (shareJson != null){
            title = shareJson.optString("title");
            content = shareJson.optString("content");
            String imageUrl = shareJson.optString("image");
            url = shareJson.optString("url");
            if (TextUtils.isEmpty(url)){
                shareJson = null;
                return null;
            }

            if (!TextUtils.isEmpty(imageUrl)){
                umImage = new UMImage(activity,imageUrl);
            }

            // Only for SINA with empty content: the title is used as content, or else a generic
            // "shared from <app_name>" text.
            if (shareMedia == SHARE_MEDIA.SINA && TextUtils.isEmpty(content)){
                if (!TextUtils.isEmpty(title)){
                    content = title;
                }else {
                    content = String.format("来自%s的网页分享", activity.getString(R.string.app_name));
                }
            }
            // Cleared after use so the override affects a single share.
            shareJson = null;
        }else {
            LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();

            if (roomInfo.shareJsonObject != null && roomInfo.shareJsonObject.length() != 0){
                title = roomInfo.shareJsonObject.optString("title");
                content = roomInfo.shareJsonObject.optString("content");
                String imageUrlR = roomInfo.shareJsonObject.optString("image");
                if (!TextUtils.isEmpty(imageUrlR)){
                    umImage = new UMImage(activity,imageUrlR);
                }
                // The url field of the room's JSON is not read; the link is always the web home
                // page plus the room code.
                url = ApiUrls.webHomePageUrl() + LiveRoomInfo.getInstance().code;
            }else {
                // Later sources overwrite imageUrl: a non-zero imageResId wins, otherwise a
                // non-empty roomPic. Example: imageUrl set, imageResId 0, roomPic non-empty gives
                // the roomPic thumbnail.
                if (!TextUtils.isEmpty(imageUrl)) {
                    umImage = new UMImage(activity, imageUrl);
                }

                if (imageResId != 0) {
                    umImage = new UMImage(activity, imageResId);
                } else if (!TextUtils.isEmpty(roomInfo.roomPic)) {
                    umImage = new UMImage(activity, LiveRoomInfo.getInstance().roomPic);
                }

                // Content falls back from defaultContent to the streamer nickname with a "live
                // now, come and watch" text, then to the generic app text.
                if (!TextUtils.isEmpty(defaultContent)) {
                    content = defaultContent;
                } else if (!TextUtils.isEmpty(LiveRoomInfo.getInstance().nickName)) {
                    content = LiveRoomInfo.getInstance().nickName + "正在直播，快来围观";
                } else {
                    content = String.format("来自%s的网页分享", activity.getString(R.string.app_name));
                }
                title = defaultTitle;
                if (shareUrl != null && !TextUtils.isEmpty(shareUrl)) {
                    url = shareUrl;
                } else {
                    url = ApiUrls.webHomePageUrl() + LiveRoomInfo.getInstance().code;
                }

            }
        }

        // umImage can still be null here when the chosen branch found no image source.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(content);

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(shareMedia).withMedia(web);

        return shareAction;
    }

    private ShareAction buildMiniOrWebAction(SHARE_MEDIA shareMedia, Activity activity, String imageUrl, String url,
                                             String title, String content) {
        ShareAction shareAction = new ShareAction(activity);

        // Empty title and content fall back to the instance defaults, and an empty imageUrl falls
        // back to the zq_shareweixin drawable.
        if (TextUtils.isEmpty(title)) {
            title = defaultTitle;
        }

        if (TextUtils.isEmpty(content)) {
            content = defaultContent;
        }

        UMImage umImage = null;
        if (TextUtils.isEmpty(imageUrl)) {
            umImage = new UMImage(activity, com.teltaria.zhanqiAndroid.R.drawable.zq_shareweixin);
        } else {
            umImage = new UMImage(activity, imageUrl);
        }

        if(FrameworkConfig.isDebug()) {
            Log.d("ShareHelper_Min", TextUtils.isEmpty(url) ? "URL 空" : "pages/live/view?roomId=" + LiveRoomInfo.getInstance().roomID);
        }

        // With a url, a mini-program card is built whose path opens the live view for the current
        // LiveRoomInfo roomID, and the url goes to the UMMin constructor. Without one, a web card
        // is built on the empty url instead.
        if(!TextUtils.isEmpty(url)){
            UMMin umMin = new UMMin(url);
            umMin.setPath("pages/live/view?roomId=" + LiveRoomInfo.getInstance().roomID);
            umMin.setUserName(MINI_PROGRAM_USER_NAME);
            umMin.setThumb(umImage);
            umMin.setTitle(title);
            umMin.setDescription(content);
            shareAction.withMedia(umMin).setPlatform(shareMedia);
        }else {
            umImage.setTitle(title);
            umImage.setDescription(content);
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(umImage);
            web.setDescription(content);
            shareAction.setPlatform(shareMedia).withMedia(web);
        }


        return shareAction;
    }


    private ShareAction buildRoomMiniAction(SHARE_MEDIA shareMedia,Activity activity){

        // Only WEIXIN gets a mini-program card here; any other platform goes to the room web
        // builder.
        if (shareMedia != SHARE_MEDIA.WEIXIN){
           return buildRoomWebAction(shareMedia,activity);
        }

        ShareAction shareAction = new ShareAction(activity);
        UMMin umMin = null;
        String title ="";
        String content = "";
        UMImage umImage = null;

        if (shareJson != null){
            title = shareJson.optString("title");
            content = shareJson.optString("content");
            String imageUrl = shareJson.optString("image");
            String url = shareJson.optString("url");
            // shareJson yields a card only when its url is non-empty; either way it is cleared so
            // it affects one share only.
            if (!TextUtils.isEmpty(url)){
                umMin =new UMMin(url);
            }
            if (!TextUtils.isEmpty(imageUrl)){
                umImage = new UMImage(activity,imageUrl);
            }
            shareJson = null;
        }else {

            LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();

            if (roomInfo.shareJsonObject != null && roomInfo.shareJsonObject.length() != 0){
                title = roomInfo.shareJsonObject.optString("title");
                content = roomInfo.shareJsonObject.optString("content");
                String thumbImage = roomInfo.shareJsonObject.optString("image");
                if (!TextUtils.isEmpty(thumbImage)){
                    umImage = new UMImage(activity,thumbImage);
                }

                // As in the web builder, the room JSON's url field is not read; the link is the
                // home page plus the room code.
                String url = ApiUrls.webHomePageUrl() + LiveRoomInfo.getInstance().code;
                    umMin = new UMMin(url);
            }else {


                // Image precedence here is imageUrl, then imageResId, then roomPic, which is the
                // reverse of buildRoomWebAction.
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)){
                    umImage = new UMImage(activity,imageUrl);
                }else if (imageResId != 0){
                    umImage = new UMImage(activity,imageResId);
                }else if (!TextUtils.isEmpty(roomInfo.roomPic)){
                    umImage = new UMImage(activity,LiveRoomInfo.getInstance().roomPic);
                }

                if (TextUtils.isEmpty(defaultContent)){
                    content = LiveRoomInfo.getInstance().nickName+"正在直播，快来围观";
                }else {
                    content = defaultContent;
                }

                title = defaultTitle;

                String url ;
                if (shareUrl != null && !TextUtils.isEmpty(shareUrl)){
                    url = shareUrl;
                }else {
                    url = ApiUrls.webHomePageUrl() + LiveRoomInfo.getInstance().code;
                }
                umMin = new UMMin(url);

            }

        }

        // Last fallbacks: the zq_shareweixin drawable as thumbnail, and a single space when
        // content is empty.
        if (umImage == null){
            umImage = new UMImage(activity,com.teltaria.zhanqiAndroid.R.drawable.zq_shareweixin);
        }
        if (TextUtils.isEmpty(content)){
            content = " ";
        }

        // Only reached when shareJson had an empty url. A toast with this literal text is shown,
        // and the null return makes the caller share nothing.
        if (umMin == null){
            Toast.makeText(activity,"umMin == null",Toast.LENGTH_SHORT).show();
            return null;
        }

        if(FrameworkConfig.isDebug()) {
            Log.d("ShareHelper_Calcelate", "Share ummin path" + "pages/live/view?roomId=" + LiveRoomInfo.getInstance().roomID);
        }
        // The path always uses the current LiveRoomInfo roomID, even when the rest of the card
        // came from shareJson.
        umMin.setPath("pages/live/view?roomId=" + LiveRoomInfo.getInstance().roomID);
        umMin.setUserName(MINI_PROGRAM_USER_NAME);
        umMin.setThumb(umImage);
        umMin.setTitle(title);
        umMin.setDescription(content);
        shareAction.withMedia(umMin).setPlatform(shareMedia);
        return shareAction;
    }



    private ShareAction buildWebAction(SHARE_MEDIA shareMedia, Activity activity, String imageUrl, String url,
                                       String title, String content) {
        ShareAction shareAction = new ShareAction(activity);

        UMImage umImage = null;
        // The same fallbacks as buildMiniOrWebAction: the drawable thumbnail and the default title
        // and content; the image also carries the title and description.
        if (TextUtils.isEmpty(imageUrl)) {
            umImage = new UMImage(activity, com.teltaria.zhanqiAndroid.R.drawable.zq_shareweixin);
        } else {
            umImage = new UMImage(activity, imageUrl);
        }

        if (TextUtils.isEmpty(title)) {
            title = defaultTitle;
        }

        if (TextUtils.isEmpty(content)) {
            content = defaultContent;
        }

        umImage.setTitle(title);
        umImage.setDescription(content);

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(content);

        shareAction.setPlatform(shareMedia).withMedia(web);

        return shareAction;
    }

    private ShareAction buildImageAction(SHARE_MEDIA shareMedia, Activity activity, String path) {
        // Returns null when the path is empty or the file does not exist, so callers share
        // nothing.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        UMImage umImage = new UMImage(activity, new File(path));

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(shareMedia).withMedia(umImage);

        return shareAction;
    }

    /**
     * Must run before share() or an image share with an empty path; until then sharePath is "" and
     * those calls share nothing.
     */
    public static void initSharePath(Context context) {
        File path = FileUtils2.getCacheDirectory("share");
        sharePath = path.getPath();

        File dir = new File(sharePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The file name is appended only after mkdirs, so only the directory is created, not a
        // folder named qrCode.jpg.
        sharePath = sharePath + File.separator + qrCodeFileName;
    }

    public static String getSharePath() {
        return sharePath;
    }

    private void reportLiveRoomShare() {
        AppLog.debugFormat(LOG_TAG, "reportLiveRoomShare");

        // Fire-and-forget GET through HttpClient with an empty handler; the response is not
        // checked.
        HttpClient.get(ApiUrls.shareChancePageUrl(), new HttpResponseHandler() {});
    }

    private void reportVideoShare() {
        AppLog.debugFormat(LOG_TAG, "reportVideoShare");
    }

    private void reportInformationShare() {
        AppLog.debugFormat(LOG_TAG, "reportInformationShare");

        // Reports completion of the "SHARE_INFORMATION" task target the same way.
        HttpClient.get(ApiUrls.taskTargetUrl("SHARE_INFORMATION"), new HttpResponseHandler() {});
    }

    private void reportMomentsShare() {
        AppLog.debugFormat(LOG_TAG, "reportMomentsShare");
    }

    public void setShareListener(UMShareListener listener) {
        shareListener = listener;
    }

    /**
     * Shares the image at sharePath with the default type.
     */
    public void share(SHARE_MEDIA shareMedia, Activity activity) {
        shareImageWithCallback(shareMedia, activity, null, defaultType);
    }
    public void setDefaultContent(String defaultContent) {
        // Empty values are ignored, so an earlier non-empty default stays in place;
        // setDefaultTitle follows the same rule.
        if (TextUtils.isEmpty(defaultContent)) {
            return;
        }
        this.defaultContent = defaultContent;
    }

    public void setImageResId(int resId) {
        this.imageResId = resId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDefaultTitle(String defaultTitle) {
        if (TextUtils.isEmpty(defaultTitle)) {
            return;
        }
        this.defaultTitle = defaultTitle;
    }

    public void setDefaultType(int defaultType) {
        this.defaultType = defaultType;
    }

    /**
     * Accepts null and empty; both room builders then fall back to the home page url plus the room
     * code.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * shareListener is read when each callback fires, so a listener set after share() was called
     * still receives the result.
     */
    private void setShareCallback(ShareAction shareAction, final int type, final Activity activity) {
        shareAction.setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (shareListener != null) {
                    shareListener.onStart(share_media);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Reporting runs before the listener is notified and before the success toast.
                reportShare(type);
                if (shareListener != null) {
                    shareListener.onResult(share_media);
                }
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (shareListener != null) {
                    shareListener.onError(share_media, throwable);
                }
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareListener != null) {
                    shareListener.onCancel(share_media);
                }
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

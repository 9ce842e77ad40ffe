/*
 * Builds and launches shares through the Umeng ShareAction API for one piece of content. Title,
 * text, image and link come from fields, or are overridden by a one-shot JSON in shareData, or by
 * the share JSON of the current LiveRoomInfo. Each share path first checks that the target app is
 * installed. It then builds a web card, a mini-program card, or an image-file share, attaches a
 * callback and calls share(). A mini-program card is built only for SHARE_MEDIA.WEIXIN when the
 * application flag is on and the type is a live room or video. A successful result reports by
 * type; live-room and information shares call server URLs through HttpHelper, and the other types
 * only log.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.teltaria.xplay.R;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import app.core.AppConfig;
import app.core.system.StorageUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * 分享内容
 */
public class ShareContent {
    public static final String TAG = "ShareHelper";

    /**
     * These constants pick the report made in reportByType. For WEIXIN with the mini-program flag
     * on, they also pick a mini-program card (live room, video) or a web card (the rest).
     */
    public final static int TYPE_LIVE_ROOM = 0;      //直播间
    public final static int TYPE_VIDEO = 1;          //视频
    public final static int TYPE_INFORMATION = 2;    //咨询
    public final static int TYPE_MOMENTS = 3;        //发布到朋友圈
    public final static int TYPE_CUSTOM = 4;         //无统计目的

    public String shareTitle = "";
    public String shareContent = "";
    public int imageResId = 0;
    public String imageUrl = "";
    public String webUrl = "";

    public boolean pending = false;
    /**
     * Optional caller listener; setShareCallback forwards start, result, error and cancel to it
     * when it is non-null.
     */
    public UMShareListener shareListener;
    /**
     * Static and shared by all instances. It stays empty until initSharePath runs, which sets it
     * to the full path of the QR-code image file.
     */
    public static String sharePath = "";                       //分享图片的保存路径
    public static String QR_CODE_FILE_NAME = "qrCode.jpg";
    /**
     * -1 matches no type constant, so until setShareType is called a successful share reports
     * nothing.
     */
    public int shareType = -1;

    /**
     * One-shot override: buildWebAction and buildMiniProgramAction read it and then set it to
     * null, so it applies to a single share.
     */
    public JSONObject shareData;
    public final static String MINI_PROGRAM_USER_NAME = "YOUR_MINI_PROGRAM_ID";

    public static void reportShareAction(ShareContent shareContent, int type){
        shareContent.reportByType(type);
    }

    public static UMShareListener getShareListener(ShareContent shareContent){
        return shareContent.shareListener;
    }

    /**
     * shareContent keeps its "" default with this constructor.
     */
    public ShareContent(String shareTitle){
        this.shareTitle = shareTitle;
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }

    public void setShareTitle(String shareTitle){
        // Empty or null input is ignored and the previous title stays.
        if(TextUtils.isEmpty(shareTitle)){
            return;
        }
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent){
        // Empty or null input is ignored and the previous text stays.
        if(TextUtils.isEmpty(shareContent)){
            return;
        }
        this.shareContent = shareContent;
    }

    public ShareContent(String shareTitle, String shareContent){
        this.shareContent = shareContent;
        this.shareTitle = shareTitle;
    }

    public void setImageResId(int resId){
        this.imageResId = resId;
    }

    public void setWebUrl(String webUrl){
        this.webUrl = webUrl;
    }


    public  void shareDefault(SHARE_MEDIA platform, Activity activity){
        // A null path makes shareFileWithCallback fall back to the static sharePath image.
        shareFileWithCallback(platform, activity, null, shareType);
    }

    public  void shareWithType(SHARE_MEDIA platform, Activity activity){
        this.shareByType(platform, activity, shareType);
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public  void shareByType(SHARE_MEDIA platform, Activity activity, final int type){
        // When the app is missing, checkInstalled has already shown a toast, and nothing is
        // shared.
        if (!checkInstalled(activity, platform))
        {
            return;
        }

        ShareAction shareAction;
        // Example: with the flag on, platform WEIXIN and type TYPE_VIDEO this builds a
        // mini-program card; the same call with TYPE_INFORMATION, or with SHARE_MEDIA.QQ, builds a
        // web card.
        if(ZhanqiApplication.isMiniPragramSahre && platform == SHARE_MEDIA.WEIXIN){
            if(type == TYPE_LIVE_ROOM || type == TYPE_VIDEO) {
                shareAction = buildMiniProgramAction(platform, activity);
            }else{
                shareAction = buildWebAction(platform, activity);
            }
        }else{
            shareAction = buildWebAction(platform, activity);
        }

        // A builder returns null when shareData has an empty url or no mini-program object could
        // be made; then no callback fires and nothing is shared.
        if(shareAction == null) return;

        setShareCallback(shareAction, type, activity);
        shareAction.share();
    }

    public  void shareWithParams(SHARE_MEDIA platform, Activity activity, String imagePath, String webUrl, String title, String content, final int type){
        if (!checkInstalled(activity, platform))
        {
            return;
        }
        ShareAction shareAction;
        if(ZhanqiApplication.isMiniPragramSahre && platform == SHARE_MEDIA.WEIXIN){
            if(type == TYPE_LIVE_ROOM || type == TYPE_VIDEO) {
                // Here the explicit webUrl decides the card: non-empty gives a mini-program card,
                // otherwise the web-card branch of buildMiniOrWebAction.
                shareAction = buildMiniOrWebAction(platform, activity, imagePath, webUrl , title, content);
            }else{
                shareAction = buildWebActionWithParams(platform, activity, imagePath, webUrl, title, content);
            }
        }else{
            shareAction = buildWebActionWithParams(platform, activity, imagePath, webUrl, title, content);
        }

        if(shareAction == null) return;

        setShareCallback(shareAction, type, activity);
        shareAction.share();


    }

    public  void shareWithUrl(SHARE_MEDIA platform, Activity activity, String imagePath, String webUrl){
        // Passes the stored title, text and type; the builders would also fall back to these
        // fields for empty arguments.
        shareWithParams(platform, activity, imagePath, webUrl , shareTitle, shareContent, shareType);
    }

    public  void shareFile(SHARE_MEDIA platform, Activity activity, String sharePath){
        shareFileWithCallback(platform, activity, sharePath, shareType);
    }

    public  void shareFileWithCallback(SHARE_MEDIA platform, Activity activity, String sharePath, final int type){
        if(!checkInstalled(activity, platform)){
           return;
        }
        ShareAction shareAction;
        // A null or empty argument falls back to the static sharePath set by initSharePath.
        if(TextUtils.isEmpty(sharePath)){
           shareAction = buildFileAction(platform, activity, this.sharePath);
        }else{
            shareAction = buildFileAction(platform, activity, sharePath);
        }
        // A null action means the file is missing; nothing is shared and no message is shown.
        if(shareAction != null){
            // This callback only reports a successful share. Unlike setShareCallback, it neither
            // forwards to shareListener nor shows toasts.
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    reportShareAction(ShareContent.this, type);
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            });
            shareAction.share();
        }
    }

    private ShareAction buildFileAction(SHARE_MEDIA platform,Activity context, String path){
        // A share is built only when the path names a file that exists.
        if(!TextUtils.isEmpty(path) && new File(path).exists()){
            UMImage image = new UMImage(context, new File(path));
            ShareAction shareAction = new ShareAction(context);
            shareAction.setPlatform(platform).withMedia(image);
            return shareAction;
        }else {
            return null;
        }
    }

    public void setShareData(JSONObject data){
        this.shareData = data;
    }

    private ShareAction buildWebAction(SHARE_MEDIA platform, Activity context){
        ShareAction shareAction = new ShareAction(context);
        UMImage image = null;
        String webImage;
        String title = shareTitle;
        String content = shareContent;
        String url = "";
        // Sources are tried in order: the one-shot shareData, then the room's share JSON when it
        // has keys, then this object's fields with room values as fallbacks.
        if(shareData != null){
            title = shareData.optString("title");
            content = shareData.optString("content");
            webImage = shareData.optString("image");
            url = shareData.optString("url");
            // Cleared before returning so a later share does not reuse this data.
            if(TextUtils.isEmpty(url)){
                shareData = null;
                return null;
            }
            if(!TextUtils.isEmpty(webImage)){
                image = new UMImage(context, webImage);
            }
            // For SINA, empty text is filled from the title; if the title is also empty, a
            // generated line built from the app_name string is used.
            if(platform == SHARE_MEDIA.SINA && TextUtils.isEmpty(content)){
                if(!TextUtils.isEmpty(title)){
                    content = title;
                }else{
                    content = String.format("来自%s的网页分享", context.getString(com.geetest.sdk.R.string.app_name));
                }
            }
            shareData = null;
        }else{
            LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();
            // length() counts keys, so an empty JSON object falls through to the field-based
            // branch.
            if(liveRoomInfo.shareJsonObject != null && liveRoomInfo.shareJsonObject.length() != 0){
                title = liveRoomInfo.shareJsonObject.optString("title");
                content = liveRoomInfo.shareJsonObject.optString("content");
                webImage = liveRoomInfo.shareJsonObject.optString("image");
                if(!TextUtils.isEmpty(webImage)){
                    image = new UMImage(context, webImage);
                }
                // The link is the site URL followed by the room code; webUrl is not used in this
                // branch.
                url = ApiUrls.getSiteUrl() + LiveRoomInfo.getInstance().code;
            }else{
                //图片优先级 res->roomPic->url
                if(!TextUtils.isEmpty(imageUrl)){
                    image = new UMImage(context, imageUrl);
                }
                // Later sources overwrite earlier ones. With imageUrl set, imageResId 0 and a
                // non-empty roomPic, the room picture wins; imageUrl is kept only when both later
                // sources are absent.
                if(imageResId != 0){
                    image = new UMImage(context, imageResId);
                }else if(!TextUtils.isEmpty(LiveRoomInfo.getInstance().roomPic)){
                    image = new UMImage(context, LiveRoomInfo.getInstance().roomPic);
                }

                //内容优先级 content->nickName
                if(!TextUtils.isEmpty(shareContent)){
                    content = shareContent;
                }else{
                    if(!TextUtils.isEmpty(LiveRoomInfo.getInstance().nickName)){
                        // With no shareContent, text falls back to the room nickname plus the live
                        // phrase, and then to the app-name line.
                        content = LiveRoomInfo.getInstance().nickName +"正在直播，快来围观";
                    }else{
                        content = String.format("来自%s的网页分享", context.getString(com.geetest.sdk.R.string.app_name));
                    }
                }
                // The title is always the field here, even when empty.
                title = shareTitle;

                if(webUrl != null && !TextUtils.isEmpty(webUrl)){
                    url = webUrl;
                }else{
                    url = ApiUrls.getSiteUrl() + LiveRoomInfo.getInstance().code;
                }
            }
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        shareAction.setPlatform(platform).withMedia(web);
        return shareAction;
    }

    private ShareAction buildMiniProgramAction(SHARE_MEDIA platform, Activity context){
        // Only WEIXIN gets a mini-program card; other platforms are passed to buildWebAction.
        if(platform != SHARE_MEDIA.WEIXIN){
            return buildWebAction(platform, context);
        }

        UMImage image = null;
        String title;
        String content;
        String url;
        UMMin umMin = null;

        ShareAction shareAction = new ShareAction(context);
        if(shareData != null){
            title = shareData.optString("title");
            content = shareData.optString("content");
            String webImage = shareData.optString("image");
            url = shareData.optString("url");
            // Unlike buildWebAction, an empty url does not stop the method here; umMin stays null
            // and the method returns null further down, after shareData is cleared.
            if(!TextUtils.isEmpty(url)){
                umMin = new UMMin(url);
            }
            if(!TextUtils.isEmpty(webImage)){
                image = new UMImage(context, webImage);
            }

            shareData = null;
        }else{
            LiveRoomInfo liveRoomInfo = LiveRoomInfo.getInstance();

            if(liveRoomInfo.shareJsonObject != null && liveRoomInfo.shareJsonObject.length() != 0){
                title = liveRoomInfo.shareJsonObject.optString("title");
                content = liveRoomInfo.shareJsonObject.optString("content");
                String webImage = liveRoomInfo.shareJsonObject.optString("image");
                if(!TextUtils.isEmpty(webImage)){
                    image = new UMImage(context, webImage);
                }
                url = ApiUrls.getSiteUrl() + LiveRoomInfo.getInstance().code;
                umMin = new UMMin(url);
            }else{
                //图片优先级 url->res->roomPic
                if(!TextUtils.isEmpty(imageUrl)){
                    // This chain stops at the first source that is present, so imageUrl beats
                    // imageResId, which beats roomPic, the reverse of buildWebAction's outcome.
                    image = new UMImage(context, imageUrl);
                }else if(imageResId != 0){
                    image = new UMImage(context, imageResId);
                }else if(!TextUtils.isEmpty(LiveRoomInfo.getInstance().roomPic)){
                    image = new UMImage(context, LiveRoomInfo.getInstance().roomPic);
                }

                //内容优先级 content->nickName
                if(!TextUtils.isEmpty(shareContent)){
                    content = shareContent;
                }else{
                    // This branch has no app-name fallback; the text is always the nickname
                    // followed by the live phrase.
                    content = LiveRoomInfo.getInstance().nickName +"正在直播，快来围观";
                }
                title = shareTitle;

                if(webUrl != null && !TextUtils.isEmpty(webUrl)){
                    url = webUrl;
                }else{
                    url = ApiUrls.getSiteUrl() + LiveRoomInfo.getInstance().code;
                }
                umMin = new UMMin(url);
            }
        }

        if(image == null){
            // With no image from any source, the bundled share drawable is the thumbnail.
            image = new UMImage(context, R.drawable.zq_shareweixin);
        }

        if(TextUtils.isEmpty(content)){
            // A single space replaces empty text, so the description is never empty.
            content = " ";
        }

        if(umMin == null){
            Toast.makeText(context, "umMin == null", Toast.LENGTH_SHORT).show();
            // The toast is shown, and the null result makes shareByType skip the share.
            return null;
        }

        if(AppConfig.isDebug()){
            Log.d("ShareHelper_Calcelate", "Share ummin" + " path" + "pages/live/view?roomId=" + LiveRoomInfo.getInstance().roomID);
        }
        // The mini-program page path always carries the current LiveRoomInfo roomID, whichever url
        // came from shareData, the room JSON or the fields.
        umMin.setPath("pages/live/view?roomId=" + LiveRoomInfo.getInstance().roomID);
        umMin.setUserName(MINI_PROGRAM_USER_NAME);
        //网页兼容端 image为UMImage 而不是具体的缩略图地址
        umMin.setThumb(image);
        //小程序分享标题
        umMin.setTitle(title);
        //小程序内容简介
        umMin.setDescription(content);
        shareAction.withMedia(umMin).setPlatform(platform);

        return shareAction;
    }

    /**
     * Empty title and text fall back to the fields; the image is imageRes or the bundled drawable.
     * A non-empty webUrl gives a mini-program card, otherwise a UMWeb card.
     */
    private ShareAction buildMiniOrWebAction(SHARE_MEDIA platform, Activity context, String imageRes, String webUrl, String title, String content){
        ShareAction action = new ShareAction(context);
        if(TextUtils.isEmpty(title)){
            title = shareTitle;
        }

        if(TextUtils.isEmpty(content)){
            content = shareContent;
        }

        UMImage image = null;
        // imageRes is a string passed to UMImage's string constructor, not a resource id.
        if(TextUtils.isEmpty(imageRes)){
            image = new UMImage(context, R.drawable.zq_shareweixin);
        }else{
            image = new UMImage(context, imageRes);
        }

        if(AppConfig.isDebug()){
            if(!TextUtils.isEmpty(webUrl)){
                Log.d("ShareHelper_Min", "pages/live/view?roomId=" + LiveRoomInfo.getInstance().roomID);
            }else{
                Log.d("ShareHelper_Min", "URL 空");
            }
        }



        if(!TextUtils.isEmpty(webUrl)){
            UMMin umMin = new UMMin(webUrl);
            umMin.setPath("pages/live/view?roomId=" + LiveRoomInfo.getInstance().roomID);
            umMin.setUserName(MINI_PROGRAM_USER_NAME);
            //网页兼容端 image为UMImage 而不是具体的缩略图地址
            umMin.setThumb(image);
            //小程序分享标题
            umMin.setTitle(title);
            //小程序内容简介
            umMin.setDescription(content);
            action.withMedia(umMin).setPlatform(platform);
        }else{
            image.setTitle(title);
            image.setDescription(content);

            UMWeb web = new UMWeb(webUrl);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(content);//描述
            action.setPlatform(platform).withMedia(web);
        }

        return action;
    }

    /**
     * Never returns null: a missing image becomes the bundled drawable, and an empty title or text
     * becomes the field value.
     */
    private ShareAction buildWebActionWithParams(SHARE_MEDIA platform, Activity activity, String imageRes, String webUrl, String title, String content){
        ShareAction shareAction = new ShareAction(activity);
        UMImage image ;
        if(TextUtils.isEmpty(imageRes)){
            image = new UMImage(activity, R.drawable.zq_shareweixin);
        }else{
            image = new UMImage(activity, imageRes);
        }

        if(TextUtils.isEmpty(title)){
            title = shareTitle;
        }
        if(TextUtils.isEmpty(content)){
            content = shareContent;
        }

        // Title and description go on the image too, as well as on the web card below.
        image.setTitle(title);
        image.setDescription(content);

        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        shareAction.setPlatform(platform).withMedia(web);
        return shareAction;
    }

    private void reportByType(int type){
        // TYPE_CUSTOM, the -1 default and any other value report nothing.
        switch (type){
            case TYPE_LIVE_ROOM:
                reportLiveRoomShare();
                break;
            case TYPE_VIDEO:
                reportVideoShare();
                break;
            case TYPE_INFORMATION:
                reportInformationShare();
                break;
            case TYPE_MOMENTS:
                reportMomentsShare();
                break;
            case TYPE_CUSTOM:

                break;
        }
    }

    /**
     * On success the order is report, forward to shareListener, then the success toast. Error and
     * cancel forward and then show their toast; onStart only forwards.
     */
    private void setShareCallback(ShareAction shareAction, final int type , final Activity activity){
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if(getShareListener(ShareContent.this) != null){
                    getShareListener(ShareContent.this).onStart(platform);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                reportShareAction(ShareContent.this, type);
                if(getShareListener(ShareContent.this) != null){
                    getShareListener(ShareContent.this).onResult(platform);
                }
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if(getShareListener(ShareContent.this) != null){
                    getShareListener(ShareContent.this).onError(platform, t);
                }
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if(getShareListener(ShareContent.this) != null){
                    getShareListener(ShareContent.this).onCancel(platform);
                }
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //report
    private void reportLiveRoomShare(){
        Logger.debugTagged(TAG, "reportLiveRoomShare");
        // Reports with a GET to the share-chance URL, using a handler that overrides nothing.
        HttpHelper.getUrl(ApiUrls.getShareChance(), new HttpResponseHandler() {
        });
    }

    private void reportVideoShare(){
        // Video and moments shares are only logged; no request is sent.
        Logger.debugTagged(TAG, "reportVideoShare");
    }

    private void reportMomentsShare(){
        Logger.debugTagged(TAG, "reportMomentsShare");
    }

    private void reportInformationShare(){
        Logger.debugTagged(TAG, "reportInformationShare");
        // Reports with a GET to the task-target URL built for the SHARE_INFORMATION key.
        HttpHelper.getUrl(ApiUrls.getTaskTarget("SHARE_INFORMATION"), new HttpResponseHandler() {
        });
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public static String getSharePath(){
        return sharePath;
    }

    public static void initSharePath(Context context){
        // Only the share cache directory is created, never the image file. Run this before any
        // file share without a path, or sharePath stays empty and buildFileAction returns null.
        sharePath = StorageUtils.getCacheDirectory("share").getPath();
        File file = new File(sharePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // After this, sharePath names the image file inside the directory. A second call rebuilds
        // it from the directory, so the file name is not appended twice.
        sharePath += java.io.File.separator + QR_CODE_FILE_NAME;
    }

    private boolean checkInstalled(Activity activity, SHARE_MEDIA platform)
    {
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        // isInstall asks the share SDK whether the target app is present for that platform.
        boolean isInstalled = shareAPI.isInstall(activity, platform);
        String msg = "";
        if (isInstalled)
        {
            return  true;
        }
        else if(platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE)
        {
            msg = "您还没有安装微信";
        }
        else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE)
        {
            msg = "您还没有安装QQ";
        }
        else if (platform == SHARE_MEDIA.SINA)
        {
            msg = "您还没有安装微博";
        }
        else
        {
            msg = "您还没有安装该应用";
        }

        // Every not-installed branch sets a non-empty message, so a toast is always shown before
        // returning false.
        if (!TextUtils.isEmpty(msg))
        {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }

        return  false;
    }}

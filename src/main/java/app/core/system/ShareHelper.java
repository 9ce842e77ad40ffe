/*
 * Builds Umeng ShareAction objects for three kinds of share and sends them to a chosen SHARE_MEDIA
 * target: a web link with a thumbnail, a local image file, or text with an image. Each public
 * share path first checks that the target app is installed, then builds the action, attaches a
 * listener that calls ShareCallback on success, and calls share(). Link shares read a one-shot
 * shareJson when it is set, and the title, content, url and imageUrl fields otherwise. Image
 * shares fall back to the static savedImagePath, which init() must fill first.
 */
package app.core.system;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltaria.framework.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import org.json.JSONObject;

public class ShareHelper {

    public static final String TAG = "ShareHelper";
    /**
     * Share type codes passed through to setResultCallback; the shorter public wrappers all pass
     * SHARE_TYPE_0.
     */
    public static final int SHARE_TYPE_0 = 0;
    public static final int SHARE_TYPE_1 = 1;
    public static final int SHARE_TYPE_2 = 2;

    public JSONObject shareJson;
    public ShareCallback callback;
    /**
     * Empty until init() runs. After that it holds the share cache path ending in qrCode.jpg,
     * shared by every instance.
     */
    public static String savedImagePath = "";

    /**
     * A JSON object set here overrides the fields for the next link share only; buildShareAction
     * clears it once it has been read.
     */
    public void setShareJson(JSONObject shareJson) {
            this.shareJson = shareJson;
    }

    /**
     * Field initializers run before the constructor body, so the later title = "" declaration does
     * not overwrite this value.
     */
    public ShareHelper(String title){
        this.title = title;
    }

    public String title = "";
    public String content = "";
    public int shareMode = 0;
    public String url = "";
    public String imageUrl = "";
    public boolean enabled = false;

    public static String getSavedImagePath() {
        return savedImagePath;
    }



    public interface ShareCallback {
        void onShareDone();
    }


    public ShareHelper(String title, String content) {
        this.content = content;
        this.title = title;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public void setTitle(String title) {
        // Empty or null input is ignored, so these setters cannot reset a field to empty and the
        // previous value stays.
        if(TextUtils.isEmpty(title)){
            return;
        }
        this.title = title;
    }

    public void setImageUrl(String imagePath){
        if(TextUtils.isEmpty(imagePath)){
            return;
        }
        this.imageUrl = imagePath;
    }

    public void setContent(String content) {
        if(TextUtils.isEmpty(content)){
            return;
        }
        this.content = content;
    }

    public void setUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        this.url = url;
    }

    public static String QR_CODE_FILE_NAME = "qrCode.jpg";


    public static void init(Context context){
        // The path is the directory returned for "share" plus the QR file name; mkdirs creates any
        // missing parent folders.
        savedImagePath = StorageUtils.getCacheDirectory("share").getPath();
        File localFile = new File(savedImagePath);
        if (!localFile.exists())
            localFile.mkdirs();
        savedImagePath += File.separator+ QR_CODE_FILE_NAME;
    }

    public boolean isEnabled(){
        return enabled;
    }

    private ShareAction buildShareAction(SHARE_MEDIA share_media, Activity activity) {
        ShareAction shareAction = new ShareAction(activity);
        UMImage firstBitmap = null;
        String strContent;
        String strTitle;
        String strUrl;

        // shareJson is cleared after one build, also when its url is empty, and later shares use
        // the fields.
        if (this.shareJson != null) {
            // optString returns an empty string for missing keys, so absent fields become empty
            // text rather than null.
            strTitle = this.shareJson.optString("title");
            strContent = this.shareJson.optString("content");
            String strImage = this.shareJson.optString("image");
            String strVideoUrl = this.shareJson.optString("url");
            strUrl = strVideoUrl;
            // With no url the JSON is still cleared and null is returned, so the caller shares
            // nothing and the next share uses the fields.
            if (TextUtils.isEmpty(strVideoUrl)) {
                this.shareJson = null;
                return null;
            }
            if (!TextUtils.isEmpty(strImage)) {
                firstBitmap = new UMImage(activity, strImage);
            }
            this.shareJson = null;
        } else {
            strContent = this.content;
            strTitle = this.title;
            strUrl = this.url;
            String imageContent = this.imageUrl;
            // The field path also needs a url; without one, nothing is shared.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            if (!TextUtils.isEmpty(imageContent)) {
                firstBitmap = new UMImage(activity, imageContent);
            }
        }

        if(firstBitmap == null){
            // With no image given, the thumbnail is a bundled drawable, so every link share
            // carries a thumbnail.
            firstBitmap = new UMImage(activity, R.drawable.zq_shareweixin);
        }

        // The link card carries the title, thumbnail and description, and the same content is also
        // set as the share text.
        UMWeb web = new UMWeb(strUrl);
        web.setTitle(strTitle);
        web.setThumb(firstBitmap);
        web.setDescription(strContent);
        shareAction.setPlatform(share_media);
        shareAction.withText(strContent).withMedia(web);// 分享内容（文字）文字图片分享

        if (share_media == SHARE_MEDIA.SINA) {
        }

        return shareAction;
    }

    private ShareAction buildImageShareAction(SHARE_MEDIA share_media, Activity activity,String imagePath) {
        ShareAction shareAction = null;
        UMImage firstBitmap = null;
        // Returns null when the path is empty or the file is missing, and the caller then skips
        // sharing.
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()){
            firstBitmap = new UMImage(activity, new File(imagePath));
            shareAction = new ShareAction(activity);
            shareAction.setPlatform(share_media).withMedia(firstBitmap);
        }
        return shareAction;
    }


    private ShareAction buildTextShareAction(SHARE_MEDIA share_media, Activity activity,String imageContent,String strContent,String videoTitle,String shareContent) {
        ShareAction shareAction = new ShareAction(activity);
        UMImage firstBitmap = null;

        if (!TextUtils.isEmpty(imageContent)) {
            firstBitmap = new UMImage(activity, imageContent);
        }else {
            firstBitmap = new UMImage(activity, R.drawable.zq_shareweixin);
        }

        TextUtils.isEmpty(videoTitle);
        // 没有分享文字时使用默认内容
        String text = TextUtils.isEmpty(shareContent) ? this.content : shareContent;

        // Text comes from shareContent when it is non-empty and from the content field otherwise;
        // shareText passes its content argument here.
        shareAction.setPlatform(share_media).withText(text).withMedia(firstBitmap);// 分享内容（文字）文字图片分享

        if (share_media == SHARE_MEDIA.SINA) {
        }

        return shareAction;
    }



    public void shareDefaultImage(SHARE_MEDIA share_media, Activity activity){
        shareImageWithType(share_media,activity,null,SHARE_TYPE_0);
    }

    public void share(SHARE_MEDIA share_media, Activity activity) {
        shareContent(share_media,activity,SHARE_TYPE_0);
    }

    public void shareContent(SHARE_MEDIA share_media, Activity activity,int shareType) {
        // Stops before building when the target app is missing; checkInstalled has already shown a
        // toast.
        if (!checkInstalled(activity,share_media)) {
            return;
        }
        ShareAction shareAction = buildShareAction(share_media, activity);
        if (shareAction != null) {
            // The listener is attached before share() so that the result reaches callback.
            setResultCallback(shareAction,shareType);
            shareAction.share();
        }
    }


    public void shareImage(SHARE_MEDIA share_media, Activity activity,String imagePath) {
        shareImageWithType(share_media,activity,imagePath,SHARE_TYPE_0);
    }

    public void shareImageWithType(SHARE_MEDIA share_media, Activity activity,String imagePath,int shareType) {
        if (!checkInstalled(activity,share_media)) {
            return;
        }
        ShareAction shareAction = null;
        // An empty path falls back to savedImagePath. Before init() runs that is empty, so
        // buildImageShareAction returns null and nothing is shared.
        if (!TextUtils.isEmpty(imagePath)){
            shareAction = buildImageShareAction(share_media, activity,imagePath);
        }else {
            shareAction = buildImageShareAction(share_media, activity,savedImagePath);
        }
        if (shareAction != null) {
            setResultCallback(shareAction,shareType);
            shareAction.share();
        }
    }

    public void shareText(SHARE_MEDIA share_media, Activity activity,String content,String imageUrl){
        // The content argument serves as both the text and shareContent, and the current title
        // fills videoTitle.
        shareTextWithType(share_media,activity,imageUrl,content,this.title,content,SHARE_TYPE_0);
    }

    public void shareTextWithType(SHARE_MEDIA share_media, Activity activity,String imageUrl,String content,String videoTitle,String shareContent,int shareType) {
        if (!checkInstalled(activity,share_media)) {
            return;
        }
        ShareAction shareAction = null;
        shareAction = buildTextShareAction(share_media, activity,imageUrl,content,videoTitle,shareContent);

        if (shareAction != null) {
            setResultCallback(shareAction,shareType);
            shareAction.share();
        }
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    private void setResultCallback(ShareAction shareAction, final int type) {
        // Only a successful result calls onShareDone; start, error and cancel do nothing. The
        // callback field is read when the result arrives, not when the share starts.
        shareAction.setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if(callback != null) {
                    callback.onShareDone();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    private boolean checkInstalled(Activity activity,SHARE_MEDIA share_media) {
        // UMShareAPI.isInstall reports whether the app for the target platform is present on the
        // device.
        boolean isInstalled = UMShareAPI.get(activity).isInstall(activity, share_media);
        if (isInstalled) {
            return true;
        }
        String msg = "";
        // Each group of platforms gets its own not-installed message, and any other platform gets
        // a generic one, so msg is never empty when it reaches the toast.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            msg = "您还没有安装微信";
        } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            msg = "您还没有安装QQ";
        } else if (share_media == SHARE_MEDIA.SINA) {
            msg = "您还没有安装微博";
        } else {
            msg = "您还没有安装该应用";
        }
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}

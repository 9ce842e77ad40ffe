/*
 * Wraps the UMeng social share SDK to send a text-with-image share, a local image file or a web
 * link to a chosen platform from an Activity. An instance holds a default title, content, link and
 * image set through the constructors and setters, plus an optional JSON object that overrides them
 * for one share; the private create methods turn that state into a ShareAction. Each public share
 * method first checks that the target app is installed, then builds the action, attaches a
 * listener that records success and notifies OnShareSuccessListener, and calls share(). The static
 * shareDir is shared by all instances and must be set by initShareDir before shareImageDefault can
 * find its file.
 */
package app.util;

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

    /**
     * TYPE_TEXT 纯文本
     * TYPE_IMAGE 图片
     * TYPE_LINK 链接
     *
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_LINK = 2;

    private static final String TAG = "ShareHelper";

    //图片的同文件夹， 名字必须保持一致
    private static String shareDir = "";
    /**
     * initShareDir appends this name to the cache folder path, so shareDir ends up naming the
     * image file itself.
     */
    private static String shareImageName = "qrCode" + ".jpg";

    /**
     * Called from the SDK result callback after a share succeeds.
     */
    private OnShareSuccessListener shareSuccessListener;

    public interface OnShareSuccessListener {
        void onSuccess();
    }

    /**
     * Set to true on the first successful result and never reset for this instance.
     */
    private boolean shareSuccess = false; // 本地分享是否成功
    /**
     * When set, createAction reads content, image and url from it and then clears it, so it
     * applies to one share only.
     */
    private JSONObject shareJson; // 分享 Json
    private String shareTitle = "";
    private String shareContent = ""; // 默认分享文字
    private String shareUrl = ""; // 链接
    private String shareImageUrl = ""; // 默认分享图片
    private int shareType = TYPE_TEXT; // 默认分享类型

    // 默认标题
    public ShareHelper(String defaultShareTitle) {
        shareTitle = defaultShareTitle;
    }
    // 默认的文本和标题
    public ShareHelper(String defaultShareTitle, String defaultShareContent) {
        this.shareContent = defaultShareContent;
        this.shareTitle = defaultShareTitle;
    }

    // 创建一个带图片的分享
    private ShareAction createAction(SHARE_MEDIA plateform, Activity mActivityContext) {
        // Content comes from either the one-shot JSON or the instance fields; in both cases a
        // missing url returns null, so nothing is shared, and a missing image falls back to the
        // bundled drawable.
        String title =	"";
        String content = "";
        String imagUrl = "";
        ShareAction shareAction = new ShareAction(mActivityContext);
        UMImage image = null;
        if (shareJson != null) {
            title = shareJson.optString("title");
            content = shareJson.optString("content");
            String image_url = shareJson.optString("image");
            if(TextUtils.isEmpty(shareJson.optString("url"))){
                return null;
            }
            if (!TextUtils.isEmpty(image_url)) {
                image = new UMImage(mActivityContext, image_url);
            }
            // Cleared so that later shares fall back to the instance fields.
            shareJson = null;
        } else {
            content = shareContent;
            imagUrl = shareImageUrl;
            if(TextUtils.isEmpty(shareUrl)){
                return null;
            }
            if (!TextUtils.isEmpty(imagUrl)) {
                image = new UMImage(mActivityContext, imagUrl);
            }
        }

        if (image == null) {
            image = new UMImage(mActivityContext, R.drawable.zq_shareweixin);
        }

        // The action carries only the content text and the image.
        shareAction.setPlatform(plateform).withText(content)
                .withMedia(image);
        return shareAction;

    }


    private ShareAction createImageAction(SHARE_MEDIA plateform, Activity mActivityContext, String imageFile) {
        // An empty path or a file that does not exist returns null, and the callers then share
        // nothing.
        if (TextUtils.isEmpty(imageFile)) {
            return null;
        }

        File file = new File(imageFile);
        if (!file.exists()) {
            return null;
        }

        UMImage image = new UMImage(mActivityContext, new File(imageFile));
        ShareAction shareAction = new ShareAction(mActivityContext);
        shareAction.setPlatform(plateform).withMedia(image);

        return shareAction;

    }

    private ShareAction createWebAction(SHARE_MEDIA plateform, Activity mActivityContext, String shareImageUrl, String shareLinkUrl, String shareTitle, String shareContent) {

        ShareAction shareAction = new ShareAction(mActivityContext);
        UMImage image = null;
        // An empty image URL falls back to the bundled drawable, and an empty title or content
        // below falls back to the instance defaults.
        if (TextUtils.isEmpty(shareImageUrl)) {
            image = new UMImage(mActivityContext, R.drawable.zq_shareweixin);
        } else {
            image = new UMImage(mActivityContext, shareImageUrl );
        }

        String title = shareTitle;
        if (TextUtils.isEmpty(shareTitle)) {
            title = this.shareTitle;
        }

        String content = shareContent;
        if (TextUtils.isEmpty(shareContent)) {
            content = this.shareContent;
        }

        // The link, title, thumbnail and description go into the UMWeb card, and the content is
        // also set as the action text.
        UMWeb web = new UMWeb(shareLinkUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);
        shareAction.setPlatform(plateform).withText(content)
                .withMedia(web);
        return shareAction;

    }

    public static String getShareDir() {
        return shareDir;
    }

    public static void initShareDir(Context context) {
        // Resolves the cache subfolder and creates it if absent; shareDir is first reset to the
        // folder path, so calling this again rebuilds the full image path instead of appending the
        // name twice.
        File file = FileUtils2.getCacheDirectory("share");
        shareDir = file.getPath();

        file = new File(shareDir);
        if (!file.exists()) { // 文件夹没有被创建
            file.mkdirs();
        }

        shareDir += File.separator + shareImageName;
    }


    /**
     * 是否安装了某某 app
     */
    private boolean checkInstalled(Activity mActivityContext, SHARE_MEDIA plateform) {
        // Returns true at once when the SDK reports the app as installed. Otherwise a toast names
        // the missing app (WeChat for both WeChat targets, QQ for QQ and Qzone, Weibo for Sina,
        // and a generic message for the rest), and the method returns false.
        boolean isInstall = UMShareAPI.get(mActivityContext).isInstall(mActivityContext, plateform);
        if(isInstall){
            return true;
        }

        String message = "";
        if (plateform == SHARE_MEDIA.WEIXIN || plateform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            message = "您还没有安装微信";
        }
        else if (plateform == SHARE_MEDIA.QQ || plateform == SHARE_MEDIA.QZONE) {
            message = "您还没有安装QQ";
        }
        else if (plateform == SHARE_MEDIA.SINA) {
            message = "您还没有安装微博";
        }
        else {
            message = "您还没有安装该应用";
        }

        if(!TextUtils.isEmpty(message)){
            Toast.makeText(mActivityContext, message, Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    private void attachCallback(final  ShareAction action, final int shareType) {

        // Only onResult changes state; errors, cancels and starts leave shareSuccess as it was and
        // notify no one.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA plateform) {
                shareSuccess = true;
                if (shareSuccessListener != null) {
                    shareSuccessListener.onSuccess();
                }
            }
            @Override
            public void onError(SHARE_MEDIA plateform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA plateform) {
            }

            @Override
            public void onStart(SHARE_MEDIA plateform) {
            }
        };
        action.setCallback(umShareListener);
    }

    public boolean isShareSuccess() {
        return shareSuccess;
    }

    public void setShareSuccessListener(OnShareSuccessListener shareSuccessListener) {
        this.shareSuccessListener = shareSuccessListener;
    }

    public void setShareContent(String shareContent) {
        // Empty values are ignored so the constructor defaults stay in place; the title, URL and
        // image setters follow the same rule.
        if(TextUtils.isEmpty(shareContent)){
            return;
        }
        this.shareContent = shareContent;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareImageUrl(String shareImageUrl) {
        if(TextUtils.isEmpty(shareImageUrl)){
            return;
        }
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareJson(JSONObject jsonObject){
        // Unlike the string setters, this one accepts null, which turns the JSON override off.
        shareJson = jsonObject;
    }

    public void setShareTitle(String shareTitle) {
        if(TextUtils.isEmpty(shareTitle)){
            return;
        }

        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareLinkUrl) {
        if(TextUtils.isEmpty(shareLinkUrl)){
            return;
        }
        this.shareUrl = shareLinkUrl;
    }

    /**
     * 简单的类型的分享，都使用文字类的方式进行分享
     */
    public void shareSimple(SHARE_MEDIA plateform, Activity mActivityContext) {
        // Goes through createAction, so it needs either a JSON url or an earlier setShareUrl,
        // otherwise nothing is shared.
        shareWithType(plateform, mActivityContext, TYPE_TEXT);
    }


    public void shareWithType(SHARE_MEDIA plateform, final Activity mActivityContext, final int type ) {

        // 判断一个应用是否被安装
        if ( !checkInstalled(mActivityContext, plateform) ) {
            return;
        }

        ShareAction shareAction = createAction(plateform, mActivityContext);
        if(shareAction != null){
            attachCallback(shareAction, type);
            shareAction.share();
        }
    }

    public void shareImageDefault(SHARE_MEDIA plateform, Activity mActivityContext) {
        // Passing null makes shareImage use shareDir.
        shareImage(plateform, mActivityContext, null, 0);
    }

    public void shareImageFile(SHARE_MEDIA plateform, Activity mActivityContext, String imgPath){
        shareImage(plateform, mActivityContext, imgPath, 0);
    }

    public void shareImage(SHARE_MEDIA plateform, final Activity mActivityContext, String imgPath, final int type ) {
        if ( !checkInstalled(mActivityContext, plateform) ) {
            return;
        }

        ShareAction shareAction;
        // Without an explicit path, the file at shareDir is used; before initShareDir runs,
        // shareDir is empty, createImageAction returns null and nothing is shared.
        if (TextUtils.isEmpty(imgPath)) {
            shareAction = createImageAction(plateform, mActivityContext, shareDir);
        } else {
            shareAction = createImageAction(plateform, mActivityContext, imgPath);
        }

        if(shareAction != null){
            attachCallback(shareAction, type);
            shareAction.share();
        }
    }

    public void shareWebDefault(SHARE_MEDIA plateform, Activity mActivityContext, String shareImageUrls, String shareLinkUrls) {
        // Passes the instance title and content, so the fallbacks in createWebAction only apply
        // when those fields are empty.
        shareWeb(plateform, mActivityContext, shareImageUrls, shareLinkUrls, shareTitle, shareContent, 0);
    }
    /**
     * // 分享的是链接
     * @param plateform 平台
     * @param shareImageUrls 分享的图片链接
     * @param shareLinkUrls 分享的链接
     * @param shareTitle 分享的标题
     * @param shareContent 分享的内容
     * @param type 分享的类型
     */
    public void shareWeb(SHARE_MEDIA plateform, final Activity mActivityContext, String shareImageUrls, String shareLinkUrls, String shareTitle, String shareContent, final int type ) {
        // Returns quietly after the not-installed toast; a built action gets the success listener
        // before share() is called, so the result reaches it.
        if ( !checkInstalled(mActivityContext, plateform) ) {
            return;
        }

        ShareAction shareAction = createWebAction(plateform, mActivityContext, shareImageUrls, shareLinkUrls, shareTitle, shareContent);
        if(shareAction != null){
            attachCallback(shareAction, type);
            shareAction.share();
        }
    }

}

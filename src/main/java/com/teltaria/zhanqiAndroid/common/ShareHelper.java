/*
 * Builds share actions and launches them from one of three sources: a one-time share JSON, the
 * current live room, or an image file or link given by the caller. buildContentAction,
 * buildImageAction and buildCustomAction each return a configured ShareAction or null. The public
 * share methods attach a listener whose success path notifies the optional onShareSuccessListener
 * and then reports the share to the server by type. initSharePath must run before image shares
 * without a path, because it sets the static QR code file path they fall back to. Shares to
 * SHARE_MEDIA.SINA always get an empty title, with the title folded into the text for content and
 * link shares.
 */
package com.teltaria.zhanqiAndroid.common;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.util3.HttpResponseHandler;
import app.util3.ApiUrls;
import app.util3.HttpHelper;
import app.util3.Logger;

import java.io.File;

import org.json.JSONObject;

public class ShareHelper {
    private boolean enabled = false;
    private String title = "";
    private String text = "";
    private int imageRes = 0;
    private JSONObject shareJson;
    /**
     * Relative directory placed under either external storage or the app files directory by
     * initSharePath.
     */
    private static final String SHARE_DIR = "com.teltaria.zhanqiAndroid" + File.separator + "share";
    //生成的二维码图片路径
    private static String qrCodePath = "";
    //二维码生成的名字
    private static String QR_CODE_NAME = "qrCode.jpg";
    private onShareSuccessListener shareListener;

    /**
     * Uses the external storage root when it is mounted, otherwise the app's internal files
     * directory, and creates the share directory there. The final path is e.g.
     * <root>/com.teltaria.zhanqiAndroid/share/qrCode.jpg; the image file itself is not created
     * here.
     */
    public static void initSharePath(Context context){
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            qrCodePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + SHARE_DIR;
        } else {
            qrCodePath = context.getFilesDir().getAbsolutePath()
                    + File.separator + SHARE_DIR;
        }

        File dir = new File(qrCodePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Appended only after mkdirs, so the directory is created rather than a directory named
        // like the image.
        qrCodePath = qrCodePath + File.separator + QR_CODE_NAME;
    }

    /**
     * Empty until initSharePath has run.
     */
    public static String getQrCodePath() {
        return qrCodePath;
    }

    public ShareHelper(String title) {
        this.title = title;
    }

    public ShareHelper(String title, String text) {
        this.text = text;
        this.title = title;
    }

    /**
     * Used by the next content share only; buildContentAction clears it whether or not it shares.
     */
    public void setShareJson(JSONObject shareJson) {
        this.shareJson = shareJson;
    }

    /**
     * Empty or null text is ignored and the previous text is kept.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
        }
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Chooses content in priority order: shareJson, then a non-empty room share JSON, then the
     * room's own fields. Returns null only when shareJson is set without a url.
     */
    private ShareAction buildContentAction(SHARE_MEDIA platform, Activity activity) {
        ShareAction shareAction = null;
        String title;
        UMImage shareImage = null;
        String text;
        String url;
        shareAction = new ShareAction(activity);
        if (shareJson != null) {
            title = shareJson.optString("title");
            text = shareJson.optString("content");
            String imgUrl = shareJson.optString("image");
            url = shareJson.optString("url");
            // With no url this returns null and nothing is shared. shareJson is cleared here too,
            // so the next attempt does not reuse it.
            if (TextUtils.isEmpty(url)) {
                shareJson = null;
                return null;
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                shareImage = new UMImage(activity, imgUrl);
            }
            // Cleared after use so later shares fall back to the live room data.
            shareJson = null;
        } else {
            LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();
            if (roomInfo.shareJsonObject == null || roomInfo.shareJsonObject.length() == 0) {
                // Image priority here is imageRes, then the room picture, then the default
                // drawable applied below.
                if (imageRes != 0) {
                    shareImage = new UMImage(activity, imageRes);
                } else {
                    if (!TextUtils.isEmpty(roomInfo.roomPic)) {
                        shareImage = new UMImage(activity, LiveRoomInfo.getInstance().roomPic);
                    }
                }
                // With no text set and nickName "abc", the text is "abc" followed by the fixed
                // live-now phrase.
                text = TextUtils.isEmpty(this.text)
                        ? LiveRoomInfo.getInstance().nickName + "正在直播，快来围观"
                        : this.text;
                title = this.title;
                // Both room branches link to the site URL plus the room code; only the shareJson
                // branch supplies its own url.
                url = ApiUrls.getSiteUrl() + LiveRoomInfo.getInstance().code;
            } else {
                title = roomInfo.shareJsonObject.optString("title");
                text = roomInfo.shareJsonObject.optString("content");
                String imgUrl = roomInfo.shareJsonObject.optString("image");
                if (!TextUtils.isEmpty(imgUrl)) {
                    shareImage = new UMImage(activity, imgUrl);
                }
                url = ApiUrls.getSiteUrl() + LiveRoomInfo.getInstance().code;
            }
        }

        // Any branch that found no image falls back to the bundled share drawable.
        if (shareImage == null) {
            shareImage = new UMImage(activity, R.drawable.zq_shareweixin);
        }
        shareAction.setPlatform(platform);
        shareAction.withText(text)
                .withMedia(shareImage)
                .withTitle(title)
                .withTargetUrl(url);
        // Title "T" and text "X" become empty title and text "TX", joined without a separator.
        if (platform == SHARE_MEDIA.SINA) {
            shareAction.withTitle("").withText(title + text);
        }
        return shareAction;
    }

    /**
     * Returns null when the path is empty or no file exists there, and callers then share nothing.
     * SINA gets an empty title and a single space as text.
     */
    private ShareAction buildImageAction(SHARE_MEDIA platform, Activity activity, String path) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            UMImage img = new UMImage(activity, new File(path));
            ShareAction action = new ShareAction(activity);
            action.setPlatform(platform).withMedia(img);
            if (platform == SHARE_MEDIA.SINA) {
                action.withTitle("").withText(" ");
            }
            return action;
        }
        return null;
    }

    /**
     * Never returns null; an empty image falls back to the bundled drawable, empty title or text
     * fall back to the instance fields, and url is used as given.
     */
    private ShareAction buildCustomAction(SHARE_MEDIA platform, Activity activity, String shareImage, String url, String title, String text) {
        ShareAction shareAction = new ShareAction(activity);
        UMImage image;
        if (TextUtils.isEmpty(shareImage)) {
            image = new UMImage(activity, R.drawable.zq_shareweixin);
        } else {
            image = new UMImage(activity, shareImage);
        }
        if (TextUtils.isEmpty(title)) {
            title = this.title;
        }
        if (TextUtils.isEmpty(text)) {
            text = this.text;
        }
        shareAction.setPlatform(platform)
                .withText(text)
                .withMedia(image)
                .withTitle(title)
                .withTargetUrl(url);
        if (platform == SHARE_MEDIA.SINA) {
            shareAction.withTitle("").withText(title + text);
        }
        return shareAction;
    }

    /**
     * Same as shareContent with report type 0, the live room report.
     */
    public void share(SHARE_MEDIA platform, Activity activity) {
        shareContent(platform, activity, 0);
    }

    /**
     * Does nothing when no action is built; on success the listener is notified before the share
     * is reported by reportType.
     */
    public void shareContent(SHARE_MEDIA platform, Activity activity, final int reportType) {
        ShareAction sa = buildContentAction(platform, activity);
        if (sa != null) {
            sa.setCallback(new UMShareListener() {
                               @Override
                               public void onResult(SHARE_MEDIA platform) {
                                   if (shareListener != null) {
                                       shareListener.onShareSuccess();
                                   }
                                   reportShare(reportType);
                               }

                               @Override
                               public void onError(SHARE_MEDIA platform, Throwable t) {

                               }

                               @Override
                               public void onCancel(SHARE_MEDIA platform) {
                               }
                           }
            );
            sa.share();
        }
    }

    public void shareDefault(SHARE_MEDIA platform, Activity activity) {
        shareImageWithReport(platform, activity, null, 0);
    }

    public void shareImage(SHARE_MEDIA platform, Activity activity, String path) {
        shareImageWithReport(platform, activity, path, 0);
    }

    public void shareImageWithReport(SHARE_MEDIA platform, Activity activity, String path, final int reportType) {
        ShareAction sa;

        // An empty or null path means the QR code image from initSharePath is shared.
        if (TextUtils.isEmpty(path)) {
            sa = buildImageAction(platform, activity, qrCodePath);
        } else {
            sa = buildImageAction(platform, activity, path);
        }
        if (sa != null) {
            sa.setCallback(new UMShareListener() {
                               @Override
                               public void onResult(SHARE_MEDIA platform) {
                                   if (shareListener != null) {
                                       shareListener.onShareSuccess();
                                   }
                                   reportShare(reportType);
                               }

                               @Override
                               public void onError(SHARE_MEDIA platform, Throwable t) {
                               }

                               @Override
                               public void onCancel(SHARE_MEDIA platform) {
                               }
                           }
            );
            sa.share();
        }
    }

    /**
     * Uses this helper's own title and text and reports as a live room share.
     */
    public void shareLink(SHARE_MEDIA platform, Activity activity, String url, String image) {
        shareCustom(platform, activity, image, url, title, text, 0);
    }

    /**
     * The title and text parameters shadow the fields; empty values are replaced by the fields
     * inside buildCustomAction.
     */
    public void shareCustom(SHARE_MEDIA platform, Activity activity, String shareImage, String url, String title, String text, final int reportType) {
        ShareAction sa = buildCustomAction(platform, activity, shareImage, url, title, text);
        if (sa != null) {
            sa.setCallback(new UMShareListener() {
                               @Override
                               public void onResult(SHARE_MEDIA platform) {
                                   if (shareListener != null) {
                                       shareListener.onShareSuccess();
                                   }
                                   reportShare(reportType);
                               }

                               @Override
                               public void onError(SHARE_MEDIA platform, Throwable t) {
                               }

                               @Override
                               public void onCancel(SHARE_MEDIA platform) {
                               }
                           }
            );
            sa.share();
        }
    }

    /**
     * Holds one listener; setting another replaces it for all later shares.
     */
    public void setOnShareSuccessListener(onShareSuccessListener listener) {
        this.shareListener = listener;
    }

    public interface onShareSuccessListener {
        void onShareSuccess();
    }

    // 0: live room, 1: video, 2: information
    private void reportShare(int reportType) {
        // Any type other than 0, 1 or 2 reports nothing.
        switch (reportType) {
            case 0:
                reportLiveRoomShare();
                break;
            case 1:
                reportVideoShare();
                break;
            case 2:
                reportInformationShare();
                break;
            default:
                break;
        }
    }

    private void reportLiveRoomShare() {
        Logger.debugTagged("ShareHelper", "reportLiveRoomShare");
        // The response is not acted on here; the request only records the share.
        HttpHelper.getUrl(ApiUrls.getShareChance(), new HttpResponseHandler() {
        });
    }

    private void reportVideoShare() {
        // Video shares are only logged; no request is made.
        Logger.debugTagged("ShareHelper", "reportVideoShare");
    }

    private void reportInformationShare() {
        Logger.debugTagged("ShareHelper", "reportInformationShare");
        // Records the share against the "SHARE_INFORMATION" task target; the response is not acted
        // on.
        HttpHelper.getUrl(ApiUrls.getTaskTarget("SHARE_INFORMATION"), new HttpResponseHandler() {
        });
    }
}

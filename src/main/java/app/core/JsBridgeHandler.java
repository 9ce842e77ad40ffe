/*
 * Routes named events from web pages shown in a ZhanqiWebView to native app actions, and sends
 * results back to the page through callJs with names starting NTJ_. handleJsCall switches on the
 * event string. Some events are handled in place, such as starting activities, sharing and showing
 * dialogs. Others go to private helpers for match reservations, alert dialogs and image upload.
 * onActivityResult completes the login and recharge flows that were started here with the two
 * request codes. The handler keeps no per-page state, and several events cast the web view's
 * context to Activity or BaseActivity, so those events need the view to be hosted by such an
 * activity.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.Activty.ActivityCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessRechargeActivity;
import com.teltaria.zhanqiAndroid.Activty.MissionActivity;
import com.teltaria.zhanqiAndroid.Activty.RechargeActivity;
import com.teltaria.zhanqiAndroid.Activty.RechargePayActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.BookingManager;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.captcha.GeetestHelper;
import app.dialog.ImagePickerDialog;
import app.dialog.ShareDialog;
import app.api2.ApiClient;
import app.live.model.ESportGuessJumpEvent;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.core.system.AppContext;
import com.teltaria.zhanqiAndroid.common.ImageUploader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields, so one handler can serve any page; every method that talks to a page
 * receives the ZhanqiWebView as a parameter.
 */
public class JsBridgeHandler extends ZhanqiWebView.JsHandler {

    // 登录跳转
    public static final int loginRequestCode = 1101;
    // 充值
    private static final int rechargeRequestCode = 2102;

    /**
     * 推送赛事预约状态
     *
     * @param mWebView 实例
     * @param matchId  赛事id
     */
    public static void pushReservationState(JsBridgeHandler jsbridgeHandler, final ZhanqiWebView mWebView, int matchId) {
        // Static entry point that forwards to the private sendMatchReservationState on the given
        // instance. The booking callbacks below use it with JsBridgeHandler.this to push the fresh
        // state after a change.
        jsbridgeHandler.sendMatchReservationState(mWebView, matchId);
    }

    /**
     * 提示框的回调
     *
     * @param mWebView
     * @param alertId
     * @param clickIndex ,0 确定，1，取消
     */
    public static void pushAlertResult(JsBridgeHandler jsbridgeHandler, final ZhanqiWebView mWebView, String alertId, int clickIndex) {
        // Static entry point to the private sendAlertResult. The dialog buttons in showAlertDialog
        // call it with click index 0 or 1.
        jsbridgeHandler.sendAlertResult(mWebView, alertId, clickIndex);
    }

    @Override
    public boolean onActivityResult(final ZhanqiWebView mWebView, int requestCode, int resultCode, Intent data) {
        // A successful login reloads getOriginalUrl(), so the page renders again with the new
        // session, and reports the result as handled.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            mWebView.loadUrl(mWebView.getOriginalUrl());
            return true;
        } else if (requestCode == rechargeRequestCode && resultCode == 3) {
            int amount = data.getIntExtra("amount", -1);

            if (amount == -1) {
                // A missing amount shows a fixed toast, and sendRechargeGift is then called with
                // the value read.
                Toast.makeText(mWebView.getContext(), "\u94b1\u6ca1\u6536\u4e86!", Toast.LENGTH_SHORT).show();
            }
            // 调用接口 发放充值礼包
            sendRechargeGift(amount);
        }
        // Reached by unmatched results and also after the recharge branch, so a recharge result is
        // reported as unhandled to the caller.
        return false;
    }

    @Override
    public boolean handleJsCall(final ZhanqiWebView mWebView, String event, JSONObject params, JSONObject data) throws JSONException {
        // Returning true marks the event as consumed. Unknown event names break out of the switch
        // and return false.
        switch (event) {
            case "JTN_can_open_url": { // 判断某个app是否已经安装
                // message_id, scheme and packagename are all echoed back in the reply so the page
                // can match it to its request. Only packagename is used for the installed check.
                String messageId = data.optString("message_id");
                String scheme = data.optString("scheme");
                String packagename = data.optString("packagename");
                boolean canOpen = ZhanqiApplication.isAppInstalled(packagename);

                JSONObject stateData = new JSONObject();
                // Replies share an envelope with the stored user token as sid and the user phone
                // as bind_mobile. The event-specific result is nested under its own key, and
                // can_open is sent as 1 or 0 rather than a boolean.
                stateData.put("sid", AppPrefs.getInstance().getString("user_token"));
                stateData.put("bind_mobile", AppPrefs.getInstance().getUserPhone());

                JSONObject states = new JSONObject();
                states.put("message_id", messageId);
                states.put("scheme", scheme);
                states.put("packagename", packagename);
                states.put("can_open", canOpen ? 1 : 0);
                stateData.put("can_open_url_result", states);

                mWebView.callJs("NTJ_can_open_url_result", stateData);
                return true;
            }
            case "JTN_Geetest" : { // 极验
                // Runs the captcha check on the hosting Activity, with both subscription and
                // delivery on the main thread. onError is empty, so a failed or cancelled check
                // sends nothing to the page.
                GeetestHelper.verify((Activity) mWebView.getContext())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<Map<String, String>>() {
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Map<String, String> data) {
                                try {
                                    JSONObject jo = new JSONObject();
                                    // Copies the three values returned by the check and adds a
                                    // fixed geetest_ver of "3.0" before calling NTJ_Geetest.
                                    jo.put("geetest_challenge", data.get("geetest_challenge"));
                                    jo.put("geetest_seccode", data.get("geetest_seccode"));
                                    jo.put("geetest_validate", data.get("geetest_validate"));
                                    jo.put("geetest_ver", "3.0");
                                    mWebView.callJs("NTJ_Geetest", jo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                return true;
            }
            case "JTN_share_to": { // 分享
                // share_platform 6 only copies share_content.url to the clipboard and returns
                // early. That path works even when the context is not an Activity.
                JSONObject rt = data.optJSONObject("share_content");
                String url = rt.optString("url");
                int type = data.optInt("share_platform");

                if (type == 6) {
                    ClipboardManager cmb = (ClipboardManager) mWebView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    Toast.makeText(mWebView.getContext(), "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // The share SDK calls below need an Activity, so from any other context the event
                // is consumed without doing anything.
                if (!(mWebView.getContext() instanceof Activity)) {
                    return true;
                }

                String title = rt.optString("title");
                String desc = rt.optString("content");

                // An empty title or content falls back to the default share strings in resources.
                if (TextUtils.isEmpty(title)) {
                    title = mWebView.getContext().getResources().getString(R.string.zq_share_default_title);
                }

                if (TextUtils.isEmpty(desc)) {
                    desc = mWebView.getContext().getString(R.string.zq_share_default_desc);
                }

                ShareHelper shareHelper = new ShareHelper(title, desc);
                // The whole share_content object is handed to ShareHelper, so fields other than
                // title and content also reach it.
                shareHelper.setShareJson(rt);

                // Codes 0 to 4 select a SHARE_MEDIA target; for example, 1 selects WEIXIN. Any
                // other code shares nothing but still returns true.
                switch (type) {
                    case 0:
                        shareHelper.shareMiniProgram(SHARE_MEDIA.WEIXIN_CIRCLE, (Activity) mWebView.getContext());
                        break;
                    case 1:
                        shareHelper.shareMiniProgram(SHARE_MEDIA.WEIXIN, (Activity) mWebView.getContext());
                        break;
                    case 2:
                        shareHelper.shareMiniProgram(SHARE_MEDIA.QQ, (Activity) mWebView.getContext());
                        break;
                    case 3:
                        shareHelper.shareMiniProgram(SHARE_MEDIA.QZONE, (Activity) mWebView.getContext());
                        break;
                    case 4:
                        shareHelper.shareMiniProgram(SHARE_MEDIA.SINA, (Activity) mWebView.getContext());
                        break;
                    default:
                        break;
                }
                return true;
            }
            case "JTN_go_queues": { // 打开任务页
                Intent intent = new Intent(mWebView.getContext(), MissionActivity.class);
                mWebView.getContext().startActivity(intent);
                return true;
            }
            case "JTN_go_video": { // 打开视频
                JSONObject videoObj = data.optJSONObject("video");
                // Without a video object the page gets a toast and no player is opened.
                if (videoObj == null) {
                    Toast.makeText(mWebView.getContext(), "\u6570\u636e\u9519\u8bef\uff0c\u65e0\u6cd5\u6253\u5f00\u89c6\u9891", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // optInt yields 0 for a missing id, and that 0 is passed on to the player as is.
                int videoId = videoObj.optInt("video_id");
                int albumId = videoObj.optInt("album_id");
                Intent intent = new Intent(mWebView.getContext(), VideoPlayActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("albumId", albumId);
                mWebView.getContext().startActivity(intent);
                return true;
            }
            case "JTN_go_room": { // 打开直播间
                JSONObject room = data.optJSONObject("room");
                // room_id and style come from the room object. The room is opened through
                // LiveRoomOpenHelper with a fixed source label rather than by starting an activity
                // here.
                int roomId = room.optInt("room_id");
                int style = room.optInt("style");
                LiveRoomOpenHelper.operatorForRoomId(mWebView.getContext(), roomId)
                        .setRoomStyle(style)
                        .setFrom("\u7f51\u9875")
                        .open();
                return true;
            }
            case "JTN_go_activities": { // 跳转到活动中心
                Intent intent = new Intent(mWebView.getContext(), ActivityCenterActivity.class);
                mWebView.getContext().startActivity(intent);
                return true;
            }
            case "JTN_esport_guess_recharge": { // 竞猜充值
                mWebView.getContext().startActivity(new Intent(mWebView.getContext(), ESportGuessRechargeActivity.class));
                return true;
            }

            case "JTN_esport_guess": { // 赛事竞猜
                // No screen is started here; navigation is left to whatever subscribes to
                // ESportGuessJumpEvent on the default EventBus.
                EventBus.getDefault().post(new ESportGuessJumpEvent());
                return true;
            }
            case "JTN_announcement": { // 跳转到公告详情
                // announce_id is passed on as the notice_id extra, and it becomes 0 when absent.
                int notice_id = data.optInt("announce_id");
                Intent intent4 = new Intent(mWebView.getContext(), NoticeReadingActivity.class);
                intent4.putExtra("notice_id", notice_id);
                mWebView.getContext().startActivity(intent4);
                return true;
            }
            case "JTN_apply_anchor": // 申请主播
                AnchorEntryRouter.openAnchorEntry(mWebView.getContext());
                return true;
            case "JTN_bindPhone": { // 绑定手机
                // Shows only a prompt whose single button dismisses it. No binding screen is
                // opened and nothing is reported back to the page.
                ZhanqiAlertDialog dialog = new ZhanqiAlertDialog.Builder(mWebView.getContext())
                        .setTitle("\u8bf7\u7ed1\u5b9a\u624b\u673a\u53f7\u7801")
                        .setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();

                dialog.show();

                return true;
            }
            case "JTN_match_reservation": { // 预约赛事
                handleMatchReservation(mWebView, data);
                return true;
            }
            case "JTN_get_match_reservation_list": { // 获取赛事预约数据
                sendReservationList(mWebView);
                return true;
            }
            case "JTN_get_state_match_reservation": { // 获取赛事预约信息
                // A missing match_id is read as 0 and its state is reported like any other id.
                sendMatchReservationState(mWebView, data.optInt("match_id"));
                return true;
            }
            case "JTN_Alert": { // 弹出提示框
                showAlertDialog(mWebView, data);
                return true;
            }
            case "JTN_go_recharge": { //跳转充值页
                // The page's msg field is forwarded as the msg extra. Only type "migu" opens the
                // pay screen for a result, with payType 3 and the money value, so onActivityResult
                // can later send the gift. Every other type opens the plain recharge screen
                // without a result.
                String url = data.optString("msg");
                String type = data.optString("type");
                int money = data.optInt("money");
                if (data.has("type") && type.equals("migu")) {

                    Intent intent2 = new Intent(mWebView.getContext(), RechargePayActivity.class);
                    intent2.putExtra("msg", url);
                    intent2.putExtra("payType", 3);
                    intent2.putExtra("amount", money);
                    ((Activity)mWebView.getContext()).startActivityForResult(intent2, rechargeRequestCode);
                } else {
                    mWebView.getContext().startActivity(new Intent(mWebView.getContext(), RechargeActivity.class));
                }
                return true;
            }
            case "JTN_share": { // 分享
                // Unlike JTN_share_to, this path uses ShareDialog and reports progress back to the
                // page. Only WEIXIN and WEIXIN_CIRCLE are reported, each through a commonMethod
                // status string sent exactly as written; errors are never reported.
                JSONObject shareInfo = data.optJSONObject("share_content");
                String vsTitle = shareInfo.optString("title");
                String vsDescribe = shareInfo.optString("content");
                String vsLinkUrl = shareInfo.optString("url");
                String vsImageUrl = shareInfo.optString("image");
                ShareHelper shareHelper = new ShareHelper(vsTitle, vsDescribe);
                shareHelper.setImageUrl(vsImageUrl);
                shareHelper.setShareUrl(vsLinkUrl);
                shareHelper.setShareListener(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            // Reports to the page by loading a javascript: URL that calls
                            // commonMethod directly, instead of going through callJs.
                            mWebView.loadUrl("javascript:commonMethod('success','weixin')");
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            mWebView.loadUrl("javascript:commonMethod('backApp','weixin')");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            mWebView.loadUrl("javascript:commonMethod('cannel','weixin')");
                        }
                    }
                });
                // ShareDialog takes a BaseActivity, so the hosting context must be one.
                ShareDialog dialog = new ShareDialog((BaseActivity) mWebView.getContext());
                dialog.setShareHelper(shareHelper);
                dialog.showShare();
                return true;
            }
            case "JTN_browser_openweb": { // 跳转到网页
                // Hands the URL to whatever app handles ACTION_VIEW, which leaves the in-app web
                // view.
                String url = data.optString("url");
                Uri uri = Uri.parse(url);
                mWebView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
            case "JTN_openweb": { // 跳转内嵌页面
                String url = data.optString("url");
                String title = data.optString("title");
                // Inside the in-app web screen, the share button stays on unless the page sends
                // showShare false.
                boolean showShare = data.optBoolean("showShare", true);
                Intent intent1 = new Intent(mWebView.getContext(), WebViewActivity.class);
                intent1.putExtra("title", title);
                intent1.putExtra("url", url);
                intent1.putExtra("showShare", showShare);
                mWebView.getContext().startActivity(intent1);
                return true;
            }
            case "JTN_upload_picture": { // 上传图片
                // The picked file goes to uploadPicture. Unlike the other branches, this one
                // returns false after showing the picker.
                final ImagePickerDialog imagePickerDialog = ImagePickerDialog.newInstance();
                imagePickerDialog.setListener(new ImagePickerDialog.ImagePickListener() {
                    @Override
                    public void onImagePicked(Dialog dialog, String filePath) {
                        uploadPicture(mWebView, dialog, filePath);
                    }
                });
                imagePickerDialog.showDialog(((BaseActivity)mWebView.getContext()).getSupportFragmentManager());
                return false;
            }

            case "JTN_openGameCenter": { // 打开游戏中心
                Intent intent = new Intent(mWebView.getContext(), WebGameCenterActivity.class);
                intent.putExtra("title", "\u6e38\u620f\u4e2d\u5fc3");
                // Both game entries open the same activity. The center uses a fixed ApiUrls
                // address, and the detail page builds its address from the gameid string.
                intent.putExtra("url", ApiUrls.gameCenterUrl);
                mWebView.getContext().startActivity(intent);
                return true;
            }
            case "JTN_openGameDetail": { // 打开游戏详情
                String id = data.optString("gameid");
                Intent intent = new Intent(mWebView.getContext(), WebGameCenterActivity.class);
                intent.putExtra("title", "\u6e38\u620f\u8be6\u60c5");
                intent.putExtra("url", ApiUrls.gameInfoWithIdUrl(id));
                mWebView.getContext().startActivity(intent);
                return true;
            }
            case "JTN_login": { // 登录
                Intent intent = new Intent(mWebView.getContext(), LoginActivity.class);
                // From a non-Activity context the login screen starts without a result, so no
                // reload follows the login. From an Activity, onActivityResult reloads the page on
                // success.
                if (!(mWebView.getContext() instanceof Activity)) {
                    mWebView.getContext().startActivity(intent);
                } else {
                    ((Activity) mWebView.getContext()).startActivityForResult(intent, JsBridgeHandler.loginRequestCode);
                }
                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Starts the upload to the anchor recruit upload address, then closes the picker at once
     * without waiting for the upload to finish.
     */
    private void uploadPicture(final ZhanqiWebView mWebView, Dialog dialog, String filePath) {
        String url = ApiUrls.anchorRecruitUploadPageUrl();
        uploadImage(mWebView, filePath, url);
        dialog.dismiss();
    }

    /**
     * 充值接口
     *
     * @param cnt 充值数量
     */
    private void sendRechargeGift(int cnt) {
        // Posts the amount as form field cnt on an io thread and shows the success toast on the
        // main thread. There is no onError override here, so this method adds no failure message.
        String url = ApiUrls.miguBuyPageUrl();
        Map<String, Object> params = new ArrayMap<>();
        params.put("cnt", cnt);
        ApiClient.getService().postForm(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        Toast.makeText(AppContext.getContext(), "\u5145\u503c\u6210\u529f,\u793c\u5305\u5df2\u7ecf\u53d1\u9001\u81f3\u80cc\u5305!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 调用 回调 JS 接口
     *
     * @param mWebView
     * @param alertId
     * @param clickIndex
     */
    private void sendAlertResult(final ZhanqiWebView mWebView, String alertId, int clickIndex) {
        // Sends the clicked index under the key alert_reulst, spelled exactly as in the code,
        // inside the usual sid and bind_mobile envelope. Any exception is only printed.
        try {
            JSONObject stateData = new JSONObject();
            stateData.put("sid", AppPrefs.getInstance().getString("user_token"));
            stateData.put("bind_mobile", AppPrefs.getInstance().getUserPhone());

            JSONObject states = new JSONObject();
            states.put("alert_id", alertId);
            states.put("click_index", clickIndex);
            stateData.put("alert_reulst", states);

            mWebView.callJs("NTJ_Alert_result", stateData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取预约赛事列表
     *
     * @param mWebView
     */
    private void sendReservationList(final ZhanqiWebView mWebView) {
        // Sends only the matchId of each booked record, as an int array. With no bookings the page
        // receives an empty reservation_list.
        List<JSONObject> bookedMatches = BookingManager.getInstance().getBookedMatches();
        JSONArray jsonArray = new JSONArray();
        for (JSONObject object : bookedMatches) {
            jsonArray.put(object.optInt("matchId"));
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("sid", AppPrefs.getInstance().getUserToken());
            obj.put("bind_mobile", AppPrefs.getInstance().getUserPhone());
            obj.put("reservation_list", jsonArray);
            mWebView.callJs("NTJ_match_reservation_list", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取预约赛事的状态：1 已预约 、0 未预约
     *
     * @param mWebView
     * @param matchId  赛事id
     */
    private void sendMatchReservationState(final ZhanqiWebView mWebView, int matchId) {
        // Reads the booking state locally from BookingManager, so no network request is made. The
        // state is 1 when booked and 0 otherwise.
        int state = BookingManager.getInstance().isBooked(matchId) ? 1 : 0;
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("sid", AppPrefs.getInstance().getUserToken());
            obj.put("bind_mobile", AppPrefs.getInstance().getUserPhone());
            obj.put("matchId", matchId);
            obj.put("reservation_state", state);
            mWebView.callJs("NTJ_state_match_reservation", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleMatchReservation(final ZhanqiWebView mWebView, JSONObject data) {
        // reservation 1 books the match, and any other value, including a missing one read as 0,
        // cancels the booking.
        int status = data.optInt("reservation");
        JSONObject match = data.optJSONObject("match");
        if (match == null) {
            Toast.makeText(mWebView.getContext(), "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
            return;
        }
        int matchId = match.optInt("matchId");
        if (status == 1) {
            //预约
            if (BookingManager.getInstance().isBooked(matchId)) {
                Toast.makeText(mWebView.getContext(), "\u60a8\u5df2\u9884\u7ea6\u6b64\u8d5b\u4e8b", Toast.LENGTH_SHORT).show();
                sendMatchReservationState(mWebView, matchId);
                return;
            }
            final String esportName = match.optString("esportName");
            String matchTimeStr = match.optString("matchTime");
            // matchTime must follow the pattern yyyy-MM-dd HH:mm:ss and is read in the device's
            // default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            long time = 0;
            try {
                time = sdf.parse(matchTimeStr).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A parse failure leaves time at 0, which stops the booking with a toast before
            // BookingManager is called.
            if (time == 0) {
                Toast.makeText(mWebView.getContext(), "\u9884\u8ba2\u65f6\u95f4\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                return;
            }

            final int finalMatchId = matchId;
            // True from BookingManager shows success and pushes the new state. False or an error
            // only shows a failure toast and sends nothing to the page.
            BookingManager.getInstance().requestBooking((Activity) mWebView.getContext(), matchId, esportName, time)
                    .subscribe(new ApiSubscriber<Boolean>() {

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(mWebView.getContext(), R.string.booking_booking_failed, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Boolean result) {
                            if (result) {
                                Toast.makeText(mWebView.getContext(), R.string.booking_booking_succeed, Toast.LENGTH_SHORT).show();
                                pushReservationState(JsBridgeHandler.this, mWebView, finalMatchId);
                            } else {
                                Toast.makeText(mWebView.getContext(), R.string.booking_booking_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        } else {
            //取消预约
            final int finalMatchId = matchId;
            // Cancelling mirrors booking: only a true result pushes the updated state to the page.
            BookingManager.getInstance().requestUnbooking((Activity) mWebView.getContext(), matchId)
                    .subscribe(new ApiSubscriber<Boolean>() {

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(mWebView.getContext(), R.string.booking_unBooking_failed, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(Boolean result) {
                            if (result) {
                                Toast.makeText(mWebView.getContext(), R.string.booking_unBooking_succeed, Toast.LENGTH_SHORT).show();
                                pushReservationState(JsBridgeHandler.this, mWebView, finalMatchId);
                            } else {
                                Toast.makeText(mWebView.getContext(), R.string.booking_unBooking_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * 弹出提示框
     *
     * @param mWebView
     * @param data
     */
    private void showAlertDialog(final ZhanqiWebView mWebView, JSONObject data) {
        // Only the number of entries in btn_list matters; their texts are not used, and the
        // buttons get fixed labels.
        List<String> btnList = new ArrayList<>();
        final String alertId = data.optString("alert_id");
        String title = data.optString("title");
        String content = data.optString("content");
        JSONArray arrays = data.optJSONArray("btn_list");
        for (int i = 0; i < arrays.length(); i++) {
            btnList.add(arrays.optString(i));
        }

        // One entry gives a single positive button reporting index 0. Two entries add a negative
        // button reporting index 1. Any other count shows no dialog and sends no result. Closing
        // the dialog without a button sends nothing either.
        if (btnList.size() == 1) {
            new AlertDialog.Builder(mWebView.getContext())
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pushAlertResult(JsBridgeHandler.this, mWebView, alertId, 0);
                            dialog.dismiss();
                        }
                    }).show();
        } else if (btnList.size() == 2) {
            new AlertDialog.Builder(mWebView.getContext())
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pushAlertResult(JsBridgeHandler.this, mWebView, alertId, 0);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pushAlertResult(JsBridgeHandler.this, mWebView, alertId, 1);
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 图片上传接口
     *
     * @param mWebView
     * @param imagePath 图片路径
     * @param uploadUrl 图片上传接口地址
     */
    private void uploadImage(final ZhanqiWebView mWebView, String imagePath, String uploadUrl) {
        // onStart creates the progress dialog that onSuccess and onFail later dismiss. A success
        // unwraps the "data" object, and a missing object is routed to onFail.
        ImageUploader.create(imagePath, uploadUrl)
                .upload(new ImageUploader.ImageUploadCallback() {
                    // Kept on the callback object because it is created in onStart and dismissed
                    // by the other two callbacks, so onStart has to run before them.
                    public ProgressDialog progressDialog;

                    @Override
                    public void onSuccess(JSONObject data) {
                        data = data.optJSONObject("data");
                        if (data == null) {
                            onFail("error: data is empty");
                            return;
                        }
                        String file = data.optString("file");
                        progressDialog.dismiss();
                        JSONObject obj = new JSONObject();
                        try {
                            // An empty file path shows a failure dialog and reports result 1. A
                            // non-empty path reports result 0 with imageUrl. Both cases end in
                            // NTJ_picture_upload_result.
                            boolean empty = TextUtils.isEmpty(file);
                            if (empty) {
                                ZhanqiAlertDialog dialog = new ZhanqiAlertDialog.Builder(mWebView.getContext())
                                        .setTitle("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
                                        .setNegativeVisible(false)
                                        .setPositiveButton("\u786e\u5b9a", (dialog1, which) -> dialog1.dismiss())
                                        .create();
                                dialog.show();
                                obj.put("result", 1);
                            } else {
                                obj.put("result", 0);
                                obj.put("imageUrl", file);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mWebView.callJs("NTJ_picture_upload_result", obj);
                    }

                    @Override
                    public void onFail(String error) {
                        // The failure path only shows the error text as a toast; the page is not
                        // told that the upload failed.
                        if (progressDialog != null) progressDialog.dismiss();
                        Toast.makeText(AppContext.getContext(), error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                        // The dialog cannot be cancelled by touching outside it, so it stays until
                        // a result callback dismisses it.
                        progressDialog = new ProgressDialog(mWebView.getContext());
                        progressDialog.setMessage("\u56fe\u7247\u5904\u7406\u4e2d\u2026\u2026");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                });
    }
}

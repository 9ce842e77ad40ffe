/*
 * Bridges named events from page script in a web view to native Android actions: opening screens,
 * sharing, dialogs, captcha verification, picture upload and match reservations. handleJsEvent
 * dispatches on the event name and reads its arguments from the parameters object. Replies go back
 * to the page through view.sendEvent under NTJ_-prefixed names, or, for share progress, through
 * loadUrl of a javascript: URL. Login and one recharge path are started for a result with the two
 * request codes, and onActivityResult must receive those results to reload the page or report the
 * recharge. Reservation, alert and app-check replies carry the stored user token and phone next to
 * their payload.
 */
package app.util3;

import android.app.Activity;
import android.app.AlertDialog;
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

import app.api2.ApiClient;
import app.captcha.GeetestHelper;
import app.core.system.AppContext;
import app.core.system.AvatarUploader;
import app.live.bean2.EmptyBeanF;
import app.net.ApiObserver;
import app.net.ApiResponse;
import app.ui.dialog.ImagePickerDialog;
import app.ui.dialog.ShareDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields: every call works through the view passed in, and the anonymous
 * callbacks capture that view, so all Android context comes from the hosting web view.
 */
public class JsBridgeHandler extends ZhanqiWebView.JsMessageHandler {

    /**
     * Matched in onActivityResult, where a RESULT_OK reloads the page so it sees the signed-in
     * state.
     */
    public static final int LOGIN_REQUEST_CODE = 1101;
    /**
     * Used only by the purchase branch of JTN_go_recharge; onActivityResult acts on it only when
     * the result code is 3.
     */
    public static final int RECHARGE_REQUEST_CODE = 2102;

    /**
     * Switches on eventName only; events is never read. Arguments come from opt* getters, so a
     * missing key yields an empty string, 0 or the given default rather than an exception. Every
     * matched case returns true, and an unknown name reaches the final return false.
     */
    @Override
    public boolean handleJsEvent(final ZhanqiWebView view, String eventName, JSONObject events, JSONObject parameters) throws JSONException {
        switch (eventName) {
            case "JTN_login": {
                Context context = view.getContext();
                Intent intent = new Intent(context, LoginActivity.class);
                // Only an Activity can deliver a result back; from any other context the login
                // screen still opens, but onActivityResult will not see it and the page is not
                // reloaded.
                if (!(context instanceof Activity)) {
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, LOGIN_REQUEST_CODE);
                }
                return true;
            }
            // Opens the share chooser dialog with title, content, link and image taken from
            // share_content. The listener reports to the page only for the two WEIXIN targets, by
            // calling the page function commonMethod with a status word and the platform name.
            case "JTN_share": {
                JSONObject jsonObject = parameters.optJSONObject("share_content");
                String title = jsonObject.optString("title");
                String content = jsonObject.optString("content");
                String url = jsonObject.optString("url");
                String imageUrl = jsonObject.optString("image");
                ShareHelper shareHelper = new ShareHelper(title, content);
                shareHelper.setImageUrl(imageUrl);
                shareHelper.setWebUrl(url);
                shareHelper.setShareListener(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // A share that starts on either WEIXIN target is reported with the
                        // 'success' word; other platforms report nothing.
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            view.loadUrl("javascript:commonMethod('success','weixin')");
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Completion on a WEIXIN target sends the 'backApp' word.
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            view.loadUrl("javascript:commonMethod('backApp','weixin')");
                        }
                    }

                    // Errors send nothing to the page, so it gets no reply for a failed share.
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // Cancellation on a WEIXIN target sends its own status word, spelled as in
                        // the string.
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            view.loadUrl("javascript:commonMethod('cannel','weixin')");
                        }
                    }
                });
                // The cast requires the web view to sit inside a BaseActivity; any other context
                // throws ClassCastException here.
                ShareDialog shareDialog = new ShareDialog((BaseActivity) view.getContext());
                shareDialog.setShareContent(shareHelper);
                shareDialog.showDialog();
                return true;
            }
            // Shares straight to one platform picked by share_platform, with no chooser dialog.
            // Every value returns true, including values that trigger nothing.
            case "JTN_share_to": {
                JSONObject jsonObject = parameters.optJSONObject("share_content");
                final String url = jsonObject.optString("url");
                int shareType = parameters.optInt("share_platform");
                // Value 6 copies only the url and shows a toast; it runs before the Activity
                // check, so it works from any context.
                if (shareType == 6) {
                    ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(url);
                    Toast.makeText(view.getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // Direct sharing needs an Activity; from any other context the event is consumed
                // with no action and no reply.
                Context context = view.getContext();
                if (!(context instanceof Activity)) {
                    return true;
                }

                String title = jsonObject.optString("title");
                String content = jsonObject.optString("content");
                // Empty or absent title and content fall back to string resources, e.g. a page
                // sending no title gets the zq_share_default_title text.
                if (TextUtils.isEmpty(title)) {
                    title = view.getContext().getResources().getString(R.string.zq_share_default_title);
                }
                if (TextUtils.isEmpty(content)) {
                    content = view.getContext().getString(R.string.zq_share_default_desc);
                }

                ShareHelper helper = new ShareHelper(title, content);
                // The whole share_content object goes to the helper as well as the resolved title
                // and content.
                helper.setShareData(jsonObject);

                // Mapping: 0 WEIXIN_CIRCLE, 1 WEIXIN, 2 QQ, 3 QZONE, 4 SINA; e.g. share_platform 2
                // shares to QQ. 5, negatives and values above 6 match no case and do nothing.
                switch (shareType) {
                    case 0:
                        helper.shareWithType(SHARE_MEDIA.WEIXIN_CIRCLE, (Activity) view.getContext());
                        break;
                    case 1:
                        helper.shareWithType(SHARE_MEDIA.WEIXIN, (Activity) view.getContext());
                        break;
                    case 2:
                        helper.shareWithType(SHARE_MEDIA.QQ, (Activity) view.getContext());
                        break;
                    case 3:
                        helper.shareWithType(SHARE_MEDIA.QZONE, (Activity) view.getContext());
                        break;
                    case 4:
                        helper.shareWithType(SHARE_MEDIA.SINA, (Activity) view.getContext());
                        break;
                }
                return true;
            }

            case "JTN_openweb": {
                String url = parameters.optString("url");
                String title = parameters.optString("title");
                // showShare defaults to true when the key is absent, so a page must send false
                // explicitly to hide sharing in the opened screen.
                boolean showShare = parameters.optBoolean("showShare", true);
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("showShare", showShare);
                view.getContext().startActivity(intent);
                return true;
            }

            // Hands the url to whichever installed app handles ACTION_VIEW, leaving the app
            // instead of using the in-app web screen.
            case "JTN_browser_openweb": {
                String url = parameters.optString("url");
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                view.getContext().startActivity(it);
                return true;
            }

            // Shows a one-button prompt only; the button just dismisses it and nothing is sent
            // back to the page.
            case "JTN_bindPhone": { // 请求绑定手机
                new ZhanqiAlertDialog.Builder(view.getContext())
                        .setMessage("请绑定手机号码")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();
                return true;
            }

            // Runs captcha verification through GeetestHelper and forwards its three result values
            // to the page as NTJ_Geetest with a fixed version field. onError is empty, so the page
            // gets no reply on failure. The cast requires an Activity context.
            case "JTN_Geetest": {
                GeetestHelper.verify((Activity) view.getContext())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<Map<String, String>>() {
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Map<String, String> map) {
                                try {
                                    JSONObject object = new JSONObject();
                                    // map.get gives null for a missing key, and org.json put with
                                    // a null value removes the key, so any missing value is simply
                                    // absent from the reply.
                                    object.put("geetest_challenge", map.get("geetest_challenge"));
                                    object.put("geetest_seccode", map.get("geetest_seccode"));
                                    object.put("geetest_validate", map.get("geetest_validate"));
                                    object.put("geetest_ver", "3.0");
                                    view.sendEvent("NTJ_Geetest", object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                return true;
            }


            // Opens a live room from room_id and style inside the room object, tagging the open
            // with a fixed source label for web pages.
            case "JTN_go_room": {
                JSONObject roomObject = parameters.optJSONObject("room");
                int roomId = roomObject.optInt("room_id");
                int style = roomObject.optInt("style");

                LiveRoomOpenHelper.with(view.getContext(), roomId).setStyle(style).setSource("网页").open();
                return true;
            }

            case "JTN_go_recharge": { // 去充值
                String msg = parameters.optString("msg");
                String gameName = parameters.optString("type");
                int amount = parameters.optInt("money");
                // Only the one type value tested here goes to RechargePayActivity for a result,
                // passing msg, payType 3 and money as amount; any other or absent type opens
                // RechargeActivity with no result expected. optString gives an empty string for an
                // absent key, so equals is never called on null.
                if (parameters.has("type") && gameName.equals("migu")) {//充值咪咕币
                    Intent intent = new Intent(view.getContext(), RechargePayActivity.class);
                    intent.putExtra("msg", msg);
                    intent.putExtra("payType", 3);
                    intent.putExtra("amount", amount);
                    ((Activity) view.getContext()).startActivityForResult(intent, RECHARGE_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(view.getContext(), RechargeActivity.class);
                    view.getContext().startActivity(intent);
                }
                return true;
            }
            case "JTN_go_queues":  //奖品任务页
            {
                Intent intent = new Intent(view.getContext(), MissionActivity.class);
                view.getContext().startActivity(intent);
                return true;
            }
            case "JTN_go_activities": //活动列表页
            {
                Intent intent = new Intent(view.getContext(), ActivityCenterActivity.class);
                view.getContext().startActivity(intent);
                return true;
            }

            case "JTN_openGameCenter": {
                // Game center opens with a fixed title and a constant URL rather than anything
                // sent by the page.
                Intent intent = new Intent(view.getContext(), WebGameCenterActivity.class);
                intent.putExtra("title", "游戏中心");
                intent.putExtra("url", ApiUrls.GAME_CENTER_URL);
                view.getContext().startActivity(intent);
                return true;
            }
            case "JTN_openGameDetail": {
                // gameid is passed on as received to build the detail URL; an absent key gives an
                // empty string.
                String gameId = parameters.optString("gameid");
                Intent intent = new Intent(view.getContext(), WebGameCenterActivity.class);
                intent.putExtra("title", "游戏详情");
                intent.putExtra("url", ApiUrls.getGameInfoByGame(gameId));
                view.getContext().startActivity(intent);
                return true;
            }

            case "JTN_announcement": {
                // A missing announce_id reads as 0 and is still passed on as notice_id.
                int announceId = parameters.optInt("announce_id");
                Intent intent = new Intent(view.getContext(), NoticeReadingActivity.class);
                intent.putExtra("notice_id", announceId);
                view.getContext().startActivity(intent);
                return true;
            }

            case "JTN_apply_anchor": {
                AnchorCertRouter.routeAnchorCertification(view.getContext());
                return true;
            }

            // Answers whether an app is installed, checking packagename only; scheme is echoed
            // back but plays no part in the check. message_id is echoed so the reply carries the
            // request's id.
            case "JTN_can_open_url": {
                String message_id = parameters.optString("message_id");
                String gameId = parameters.optString("scheme");
                String pkgName = parameters.optString("packagename");
                boolean isInstall = ZhanqiApplication.isAppInstalled(pkgName);
                // can_open is sent as 1 for installed and 0 otherwise, not as a boolean.
                int result = isInstall ? 1 : 0;

                JSONObject data = new JSONObject();
                data.put("sid", SettingsStore.getInstance().getStringValue("user_token"));
                data.put("bind_mobile", SettingsStore.getInstance().getUserPhone());

                JSONObject js_data = new JSONObject();
                js_data.put("message_id", message_id);
                js_data.put("scheme", gameId);
                js_data.put("packagename", pkgName);
                js_data.put("can_open", result);

                // The per-request result is nested under can_open_url_result, beside the token and
                // phone at the top level.
                data.put("can_open_url_result", js_data);
                view.sendEvent("NTJ_can_open_url_result", data);
                return true;
            }

            case "JTN_go_video": {
                JSONObject videoObject = parameters.optJSONObject("video");
                // A missing video object shows an error toast and still returns true, so the event
                // counts as handled with no screen opened.
                if (videoObject == null) {
                    Toast.makeText(view.getContext(), "数据错误，无法打开视频", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // Missing ids inside the object read as 0 and are passed on unchanged.
                int videoId = videoObject.optInt("video_id");
                int albumId = videoObject.optInt("album_id");

                Intent intent = new Intent(view.getContext(), VideoPlayActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("albumId", albumId);
                view.getContext().startActivity(intent);
                return true;
            }

            // Lets the user pick an image, then uploads it to the anchor recruitment upload URL;
            // the outcome reaches the page as NTJ_picture_upload_result. The picker is dismissed
            // right after uploadPicture is called, and the cast requires a BaseActivity.
            case "JTN_upload_picture": {
                ImagePickerDialog dialog = ImagePickerDialog.newInstance();
                dialog.setListener((d, path) -> {
                    uploadPicture(view, path, ApiUrls.getAnchorRecruitUpload());
                    d.dismiss();
                });
                dialog.showDialog(((BaseActivity) view.getContext()).getSupportFragmentManager());
                return true;
            }// case "JTN_upload_picture"

            case "JTN_get_match_reservation_list": {
                sendMatchReservationList(view);
                return true;
            }

            case "JTN_get_state_match_reservation": {
                // A missing match_id reads as 0 and is queried as match 0.
                int matchId = parameters.optInt("match_id");

                sendMatchReservationState(view, matchId);
                return true;
            }

            case "JTN_match_reservation": {
                handleMatchReservation(view, parameters);
                return true;
            }

            // Only the number of btn_list entries shapes the dialog; see showAlert.
            case "JTN_Alert": {
                showAlert(view, parameters);
                return true;
            }

            case "JTN_esport_guess": {
                // Posts an EmptyBeanF on the default EventBus; no parameters are read and nothing
                // is sent back to the page.
                EventBus.getDefault().post(new EmptyBeanF());
                return true;
            }
            case "JTN_esport_guess_recharge": {//预言家跳转充值界面
                Intent intent = new Intent(view.getContext(), ESportGuessRechargeActivity.class);
                view.getContext().startActivity(intent);
                return true;
            }
        }


        // Reached only when no case above matched the event name.
        return false;
    }

    /**
     * Returns true only for a successful login. The recharge result is processed but leaves
     * handled false. Login with any result code other than RESULT_OK does nothing.
     */
    @Override
    public boolean onActivityResult(ZhanqiWebView view, int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloads the original URL of the view, so the page is fetched again after login.
                view.loadUrl(view.getOriginalUrl());
                handled = true;
            }

        }
        if (requestCode == RECHARGE_REQUEST_CODE) {//充值
            // Only result code 3 triggers the reward request; other codes for this request are
            // ignored.
            if (resultCode == 3) {
                // A missing amount extra reads as -1, which shows a toast; sendRechargeReward is
                // called in both cases with the value read.
                int amount = data.getIntExtra("amount", -1);
                if (amount == -1) {
                    Toast.makeText(view.getContext(), "钱没收了!", Toast.LENGTH_SHORT).show();
                }
                sendRechargeReward(amount);
            }
        }
        return handled;
    }

    /**
     * Posts the amount as cnt to the purchase URL, running the request on the io scheduler and the
     * callback on the main thread. Only onNext is overridden, so errors go to ApiObserver's own
     * handling, and the toast uses the application context from AppContext.
     */
    private void sendRechargeReward(int amount) {//向服务器提交充值数量
        String url = ApiUrls.getMiguBuy();
        Map<String, Object> params = new ArrayMap<>();
        params.put("cnt", amount);
        ApiClient.getService().post(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ApiResponse>() {
            @Override
            public void onNext(ApiResponse response) {
                String message = "充值成功,礼包已经发送至背包!";
                Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a progress dialog in onStart and closes it in later callbacks. A reply with a
     * non-empty file field sends result 0 with imageUrl; an empty file shows an alert and sends
     * result 1; a reply without a data object goes to onFailure, which only closes the dialog and
     * toasts, sending nothing to the page.
     */
    private void uploadPicture(ZhanqiWebView view, String filePath, String url) {
        AvatarUploader.create(filePath, url)
                .upload(new AvatarUploader.UploadCallback() {
                    // Shared between the callbacks; it stays null until onStart runs, which is why
                    // onFailure checks it.
                    public ProgressDialog progressDialog;

                    @Override
                    public void onStart() {
                        progressDialog = new ProgressDialog(view.getContext());
                        progressDialog.setMessage("图片处理中……");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(JSONObject resp) {
                        JSONObject data = resp.optJSONObject("data");
                        if (data == null) {
                            // onFailure closes the progress dialog, so this path returns before
                            // the dismiss below.
                            onFailure("error: data is empty");
                            return;
                        }

                        String imageUrl = data.optString("file");
                        // Dismissed before the file check, so the dialog closes on both the empty
                        // and the non-empty branch.
                        progressDialog.dismiss();

                        JSONObject message = new JSONObject();
                        try {
                            if (TextUtils.isEmpty(imageUrl)) {
                                new ZhanqiAlertDialog.Builder(view.getContext())
                                        .setMessage("图片上传失败")
                                        .setCancelable(false)
                                        .setNegativeButton("确定", (dialog, which) -> dialog.dismiss())
                                        .create()
                                        .show();
                                message.put("result", 1);
                                view.sendEvent("NTJ_picture_upload_result", message);
                                // Returning here keeps the final sendEvent from sending the result
                                // a second time.
                                return;
                            } else {
                                message.put("result", 0);
                                message.put("imageUrl", imageUrl);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        view.sendEvent("NTJ_picture_upload_result", message);
                    }

                    @Override
                    public void onFailure(String err) {
                        // The null check covers a failure reported before onStart created the
                        // dialog.
                        if (progressDialog != null) progressDialog.dismiss();
                        Toast.makeText(AppContext.getContext(), err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Turns each booked match object into its matchId, so the page gets a list of ids only; an
     * object without matchId adds 0. With no bookings an empty array is still sent.
     */
    private void sendMatchReservationList(ZhanqiWebView view) {
        Collection<JSONObject> matches = BookingManager.getInstance().getBookedMatches();

        JSONArray array = new JSONArray();
        for (JSONObject match : matches) {
            array.put(match.optInt("matchId"));
        }

        try {
            JSONObject message = new JSONObject();
            message.put("sid", SettingsStore.getInstance().getUserToken());
            message.put("bind_mobile", SettingsStore.getInstance().getUserPhone());
            message.put("reservation_list", array);
            view.sendEvent("NTJ_match_reservation_list", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports 1 if BookingManager has the match booked and 0 otherwise, echoing matchId so the
     * page can match the reply.
     */
    private void sendMatchReservationState(ZhanqiWebView view, int matchId) {
        boolean isBooked = BookingManager.getInstance().isBooked(matchId);

        int state = isBooked ? 1 : 0;
        try {
            JSONObject message = new JSONObject();
            message.put("sid", SettingsStore.getInstance().getUserToken());
            message.put("bind_mobile", SettingsStore.getInstance().getUserPhone());
            message.put("matchId", matchId);
            message.put("reservation_state", state);
            view.sendEvent("NTJ_state_match_reservation", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * reservation 1 books the match; any other value, including a missing key read as 0, unbooks
     * it. A missing match object shows a failure toast and sends no reply.
     */
    private void handleMatchReservation(ZhanqiWebView view, JSONObject parameters) {
        int reservation = parameters.optInt("reservation");
        JSONObject matchObject = parameters.optJSONObject("match");
        if (matchObject == null) {
            Toast.makeText(view.getContext(), "操作失败", Toast.LENGTH_SHORT).show();
            return;
        }
        int matchId = matchObject.optInt("matchId");
        if (reservation == 1) {
            // An already booked match shows a toast and re-sends its state so the page can update,
            // without sending a second booking request.
            boolean isBooked = BookingManager.getInstance().isBooked(matchId);
            if (isBooked) {
                Toast.makeText(view.getContext(), "您已预约此赛事", Toast.LENGTH_SHORT).show();
                sendMatchReservationState(view, matchId);
                return;
            }

            String matchName = matchObject.optString("esportName");
            String matchTime = matchObject.optString("matchTime");
            // matchTime must match yyyy-MM-dd HH:mm:ss; it is read in the device's default locale
            // and time zone and turned into epoch milliseconds.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            long time = 0;
            try {
                time = formatter.parse(matchTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // time stays 0 when parsing throws, and 0 is treated as invalid, so the booking is not
            // attempted.
            if (time == 0) {
                Toast.makeText(view.getContext(), "预订时间异常", Toast.LENGTH_SHORT).show();
                return;
            }

            // The cast requires an Activity. On success a toast shows and the new state is pushed
            // to the page; on false or an error only a failure toast shows, and the page gets no
            // state reply.
            BookingManager.getInstance().bookMatch((Activity) view.getContext(), matchId, matchName, time)
                    .subscribe(new ApiObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean booking) {
                            if (booking) {
                                Toast.makeText(view.getContext(), R.string.booking_booking_succeed, Toast.LENGTH_SHORT).show();
                                notifyMatchState(JsBridgeHandler.this, view, matchId);
                            } else {
                                Toast.makeText(view.getContext(), R.string.booking_booking_failed, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(view.getContext(), R.string.booking_booking_failed, Toast.LENGTH_SHORT).show();
                        }

                    });
        } else {
            // Unbooking mirrors booking: success pushes the new state to the page, false or an
            // error only shows a failure toast.
            BookingManager.getInstance().unbookMatch((Activity) view.getContext(), matchId)
                    .subscribe(new ApiObserver<Boolean>() {
                                   @Override
                                   public void onNext(Boolean value) {
                                       if (value) {
                                           Toast.makeText(view.getContext(), R.string.booking_unBooking_succeed, Toast.LENGTH_SHORT).show();
                                           notifyMatchState(JsBridgeHandler.this, view, matchId);
                                       } else {
                                           Toast.makeText(view.getContext(), R.string.booking_unBooking_failed, Toast.LENGTH_SHORT).show();
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       Toast.makeText(view.getContext(), R.string.booking_unBooking_failed, Toast.LENGTH_SHORT).show();
                                   }

                               }

                    );
        }
    }

    /**
     * Static entry point that forwards to the private sendMatchReservationState of the given
     * handler; the booking callbacks pass JsBridgeHandler.this.
     */
    public static void notifyMatchState(JsBridgeHandler handler, ZhanqiWebView view, int matchId) {
        handler.sendMatchReservationState(view, matchId);
    }

    /**
     * Sends alert_id and the tapped index nested under the result key, beside the token and phone.
     * Any exception while building or sending is caught and printed.
     */
    private void sendAlertResult(ZhanqiWebView view, String id, int clickIndex) {
        try {
            JSONObject object = new JSONObject();
            object.put("sid", SettingsStore.getInstance().getStringValue("user_token"));
            object.put("bind_mobile", SettingsStore.getInstance().getUserPhone());

            JSONObject result = new JSONObject();
            result.put("alert_id", id);
            result.put("click_index", clickIndex);
            object.put("alert_reulst", result);
            view.sendEvent("NTJ_Alert_result", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the number of btn_list entries matters: their labels are not shown, and the buttons use
     * fixed texts. One entry gives one button that sends click_index 0. Two entries give confirm
     * sending 0 and cancel sending 1. Any other count shows nothing and sends no reply.
     */
    private void showAlert(final ZhanqiWebView view, JSONObject parameters) {

        List<String> list = new ArrayList<>();
        final String id = parameters.optString("alert_id");
        String title = parameters.optString("title");
        String message = parameters.optString("content");

        JSONArray array = parameters.optJSONArray("btn_list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }

        // E.g. btn_list with two entries shows both fixed buttons; tapping cancel sends
        // click_index 1 for the given alert_id. Dismissing the dialog with the back key sends
        // nothing, as no cancel listener is set.
        if (list.size() == 1) { //一个按钮
            // 展示普通的AlertDialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    notifyAlertResult(JsBridgeHandler.this, view, id, 0);
                                    dialog.dismiss();
                                }
                            });
            alertDialogBuilder.show();
        } else if (list.size() == 2) { //2个按钮
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    notifyAlertResult(JsBridgeHandler.this, view, id, 0);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    notifyAlertResult(JsBridgeHandler.this, view, id, 1);
                                    dialog.dismiss();
                                }
                            });
            alertDialogBuilder.show();
        }
    }

    /**
     * Static entry point that forwards to the private sendAlertResult of the given handler; the
     * dialog click listeners pass JsBridgeHandler.this.
     */
    public static void notifyAlertResult(JsBridgeHandler handler, ZhanqiWebView view, String alertId, int clickIndex) {
        handler.sendAlertResult(view, alertId, clickIndex);
    }
}

/*
 * Routes in-app scheme URLs to screens. handle first enforces login and an account match when the
 * URL asks for it. It then tests the raw URL text against a fixed sequence of substrings, opens
 * the target of the first match and returns whether it took the URL. Because the tests run in
 * order, a URL holding several keys goes to the earliest one, and app_url beats all the others.
 * The handler also listens on the default EventBus and feeds any non-empty TextHolder text back
 * through handle as a URL, so a link deferred behind a login can be replayed. The gift branch
 * fetches a JSON list off the main thread and passes it to showGiftDialog on the main thread.
 */
package app.util3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportAwardsActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportPlayerListActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportRegisterActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationPersonalDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportRegistrationTeamDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportScheduleActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.MissionActivity;
import com.teltaria.zhanqiAndroid.Activty.MyWorksActivity;
import com.teltaria.zhanqiAndroid.Activty.TopicDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.register.PersonalInformationActivity;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.adapter.PropsAdapter;
import app.api2.ApiClient;
import app.cocos.host.CocosSdk;
import app.core.system.AppContext;
import app.util.DisplayUtil;
import app.core.system.SpanFormatter;
import app.live.bean2.TextHolder;
import app.login.QqLoginManager;
import app.net.ApiDataMapper;
import app.net.ApiObserver;
import com.teltaria.framework.account.LoginStateUtil;
import g.i.a.navigation.SchemeRouter.SchemeHandler;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class UrlSchemeHandler extends SchemeHandler {
    public UrlSchemeHandler() {
        // Registers on the default bus at construction so onEventLogin gets TextHolder events for
        // as long as the instance stays registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();

        // Drops the bus registration that the constructor made; super.finalize runs first.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextHolder event) {
        // TextUtils.isEmpty treats null and "" alike, so an event carrying no text is ignored and
        // nothing is routed.
        if (!TextUtils.isEmpty(event.getText())) {
            // Replays the event text as a URL with the context from AppContext.getContext() and
            // the feature tag "after_login"; the branches that cast the context to Activity need
            // that context to be one.
            UrlSchemeHandler.this.handle(AppContext.getContext(), event.getText(), "after_login");
        }
    }

    @Override
    public boolean handle(final Context context, String url, String feature) {
        // The parsed form gives decoded query parameters; several branches below still match on
        // the raw url string instead.
        Uri urlInfo = Uri.parse(url);
        // 需要登录
        String needLogin = urlInfo.getQueryParameter("need_login");
        // need_login is checked only when it parses to exactly 1; a value that is missing,
        // non-numeric or any other number skips the whole login and account block.
        if (SpanFormatter.parseIntOrDefault(needLogin, 0) == 1) {
            if (LoginStateUtil.isLoggedOut()) {
                // The original URL goes to the login screen and handle reports the URL as handled,
                // so no routing happens now.
                LoginActivity.launchWithUrlScheme(context, url);
                return true;
            }
            String uid = urlInfo.getQueryParameter("uid");
            // A uid that is missing, non-numeric or "0" parses to 0 and skips the account
            // comparison; otherwise it must equal the logged-in uid as a string. For example,
            // uid=123 with current uid "123" falls through to the routing below.
            if (SpanFormatter.parseIntOrDefault(uid, 0) == 0 || TextUtils.equals(LoginStateUtil.getUid(), uid)) {
                // uid为空或者uid和当前用户uid一致：不做任何处理

            } else {
                // On a mismatch a confirmation dialog is shown and routing stops; the URL is only
                // retried through the login screen if the user picks the positive button.
                new ZhanqiAlertDialog.Builder(context)
                        .setMessage("检测到来源账号与当前账号不一致，是否切换账号？")
                        .setPositiveButton("切换", (dialog, which) -> {
                            dialog.dismiss();

                            // 注销登录
                            ApiClient.getService().get(ApiUrls.getLogout()).subscribe(new ApiObserver<>());

                            // Every stored session, video setting and third-party login record is
                            // cleared before the login screen opens, so the new login starts from
                            // an empty local state.
                            SettingsStore.getInstance().clearUserData();
                            SettingsStore.getInstance().clearVideoSettings();
                            SettingsStore.getInstance().clearQqData();
                            SettingsStore.getInstance().clearWeixinData();
                            SettingsStore.getInstance().clearSinaData();
                            // The cast needs the handler to have been called with an Activity
                            // context.
                            new QqLoginManager().logout((Activity) context);

                            // Posts a TextHolder built with no arguments, which this class's own
                            // subscriber routes only if its text is non-empty.
                            EventBus.getDefault().post(new TextHolder());

                            LoginActivity.launchWithUrlScheme(context, url);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .create().show();

                // Returning true here marks the URL as handled even though the dialog may still be
                // open.
                return true;
            }
        }

        if (url.contains("app_url")) {
            // The split uses the raw string, so everything after the first "app_url=" becomes the
            // page address, later parameters included. For app_url=X&title=T the extra holds the
            // decoded form of "X&title=T", while the title is still read separately from the
            // parsed query.
            String[] values = url.split("app_url=");
            if (values.length <= 1) {
                // 这种参数应该不会出现
                return true;
            }
            // Starts empty so that a failed decode still opens the web view, with an empty url
            // extra.
            String data = "";
            try {
                data = URLDecoder.decode(values[1], "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", data);
            // A missing or empty title falls back to the fixed default string.
            String title = urlInfo.getQueryParameter("title");
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            } else {
                intent.putExtra("title", "网页");
            }
            context.startActivity(intent);
            return true;
        } else if (url.contains("liveRoom?") || url.contains("liveroom?")) {
            // The room id must be a non-empty run of digits before it reaches Integer.parseInt;
            // anything else is logged and swallowed as handled.
            String roomid = urlInfo.getQueryParameter("roomid");
            if (TextUtils.isEmpty(roomid) || !TextUtils.isDigitsOnly(roomid)) {
                Log.e(name, "onHandleUrlScheme: illegal roomId = " + roomid);
                return true;
            }

            String style = urlInfo.getQueryParameter("style");
            int videotype = 0;
            // style is used only when it is all digits; otherwise the room opens with style 0. For
            // example, roomid=88&style=1 opens room 88 with style 1.
            if (!TextUtils.isEmpty(style) && TextUtils.isDigitsOnly(style)) {
                videotype = Integer.parseInt(style);
            }

            // The feature argument is passed on as the source tag. This branch and the zmverify
            // one have no return of their own and reach the final return false after starting
            // their screens.
            LiveRoomOpenHelper.operatorForRoomId(context, Integer.parseInt(roomid))
                    .setRoomStyle(videotype)
                    .setFrom(feature)
                    .open();
        } else if (url.contains("videoPlay?")) {
            // The id is cut from the raw text: after the first "video_id=" and up to the next "&".
            // For example, video_id=42&x=1 gives 42, and a non-numeric value gives 0.
            String[] values = url.split("video_id=");
            if (values.length <= 1) {
                // 这种参数应该不会出现
                return true;
            }
            int videoId = SpanFormatter.parseIntOrDefault(values[1].split("&")[0], 0);
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("videoId", videoId);
            context.startActivity(intent);
            return true;
        } else if (url.contains("informationDetail?")) {
            // Same raw-text extraction as the video branch, keyed on "information_id=".
            String[] values = url.split("information_id=");
            if (values.length <= 1) {
                // 这种参数应该不会出现
                return true;
            }
            int informationId = SpanFormatter.parseIntOrDefault(values[1].split("&")[0], 0);
            Intent intent = new Intent(context, GameInformationDetailActivity.class);
            intent.putExtra("informationId", informationId);
            context.startActivity(intent);
            return true;
        } else if (url.contains("gameCenter")) {
            Uri uri = Uri.parse(url);
            Set<String> set = uri.getQueryParameterNames();
            // The mere presence of the gameId key chooses the game-specific page, even when its
            // value is empty.
            if (set.contains("gameId")) {
                String gameId = uri.getQueryParameter("gameId");
                Intent intent = new Intent(context, WebGameCenterActivity.class);
                intent.putExtra("title", "游戏中心");
                intent.putExtra("url", ApiUrls.getGameInfoByGame(gameId));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, WebGameCenterActivity.class);
                intent.putExtra("title", "游戏中心");
                intent.putExtra("url", ApiUrls.gameCenterUrl);
                context.startActivity(intent);
            }
            return true;
        } else if(url.contains("zmverify")) {// 芝麻认证页面的跳转
            Log.d("cert", "" + url);
            // The whole URL is handed over as the intent data, so the target activity reads its
            // own parameters from it.
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setClass(context, PersonalInformationActivity.class);
            context.startActivity(intent);
        } else if (url.contains("esportsSchedule")) {
            // A missing or non-numeric matchId becomes 0, and mode becomes match_type only when it
            // is all digits.
            int match_id = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("matchId"), 0);
            String mode = urlInfo.getQueryParameter("mode");
            int match_type = 0;
            if (!TextUtils.isEmpty(mode) && TextUtils.isDigitsOnly(mode)) {
                match_type = Integer.parseInt(mode);
            }
            Intent intent = new Intent(context, ESportScheduleActivity.class);
            intent.putExtra("match_id", match_id);
            intent.putExtra("match_type", match_type);
            context.startActivity(intent);
            return true;
        } else if (url.contains("esportsContestant")) {
            // organizer and organizerLogo are passed through unchecked and may be null when
            // absent.
            int match_id = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("matchId"), 0);
            String organizer = urlInfo.getQueryParameter("organizer");
            String organizerLogo = urlInfo.getQueryParameter("organizerLogo");
            Intent intent = new Intent(context, ESportPlayerListActivity.class);
            intent.putExtra("match_id", match_id);
            intent.putExtra("organizer_name", organizer);
            intent.putExtra("organizer_avatar", organizerLogo);
            context.startActivity(intent);
            return true;
        } else if (url.contains("esportsReward")) {
            int match_id = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("matchId"), 0);
            Intent intent = new Intent(context, ESportAwardsActivity.class);
            intent.putExtra("match_id", match_id);
            context.startActivity(intent);
            return true;
        } else if (url.contains("esportsArticle")) {
            int informationId = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("articleId"), 0);
            Intent intent = new Intent(context, GameInformationDetailActivity.class);
            intent.putExtra("informationId", informationId);
            context.startActivity(intent);
            return true;
        } else if (url.contains("esportsRegister")) {
            // Unlike need_login, this branch opens the plain login screen without the URL, so the
            // link is not replayed after signing in.
            if (LoginStateUtil.isLoggedOut()) {
                LoginActivity.launch(context);
                return true;
            } else {
                int match_id = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("matchId"), 0);
                String registerCode = urlInfo.getQueryParameter("registerCode");
                int status = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("status"), 0);
                int memberId = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("memberId"), 0);
                // The groupId parameter picks the detail screen: with status=1, 0 means a personal
                // registration and any other value a team one, which also receives the register
                // code.
                int element_id = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("groupId"), 0);
                // 如果已经填写报名表单，则跳转到表单详情
                if (status == 1) {
                    if (element_id == 0) {
                        ESportRegistrationPersonalDetailActivity.start(context, element_id, memberId);
                    } else {
                        ESportRegistrationTeamDetailActivity.startWithCode(context, element_id, memberId, registerCode);
                    }
                } else {
                    // 未填写报名表单，跳转未报名网页
                    Intent intent = new Intent(context, ESportRegisterActivity.class);
                    // Any status other than 1, including a missing one, is treated as not yet
                    // registered.
                    intent.putExtra("match_id", match_id);
                    intent.putExtra("register_code", registerCode);
                    context.startActivity(intent);
                }
            }
            return true;
        } else if (url.contains("daynamicDetail")) {
            // The daynamic_id value is handed over under the same "informationId" extra key that
            // the information branches use.
            int informationId = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("daynamic_id"), 0);
            Intent intent = new Intent(context, AnchorMomentsDetailActivity.class);
            intent.putExtra("informationId", informationId);
            context.startActivity(intent);
            return true;
        } else if (url.contains("daynamicTopicDetail")) {
            // A "daynamicTopicDetail" URL does not contain "daynamicDetail", so the earlier test
            // does not catch it.
            int informationId = SpanFormatter.parseIntOrDefault(urlInfo.getQueryParameter("topicId"), 0);
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topicId", informationId);
            context.startActivity(intent);
            return true;
        } else if (url.contains("im?")) {
            // conversationId is forwarded as-is and is null when the parameter is absent.
            String conversationId = urlInfo.getQueryParameter("conversationId");
            Intent intent = new Intent(context, IMChatActivity.class);
            intent.putExtra("IMConversationId", conversationId);
            context.startActivity(intent);
            return true;
        } else if (url.contains("openMyVideo")) {
            // 我的作品，我的视频，视频页面上的我的上传
            Intent intent = new Intent(context, MyWorksActivity.class);
            context.startActivity(intent);
            return true;
        } else if (url.contains("openTask")) { // 原生任务中心入口wap页面的跳转
            Intent intent = new Intent(context, MissionActivity.class);
            context.startActivity(intent);
            return true;
        } else if (url.contains("openVipLevel")) { // 原生跳转到我的等级页面
            Intent intent = new Intent(context, UserHomePageActivity.class);
            // The uid comes from stored settings rather than the URL, so this always opens the
            // current user's own page.
            intent.putExtra("uid", SettingsStore.getInstance().getUserUid());
            context.startActivity(intent);
            return true;
        } else if (url.contains("getSysGift")) {
            // The url parameter is decoded once more on top of the decoding that getQueryParameter
            // already does.
            String giftUrl = "";
            try {
                giftUrl = URLDecoder.decode(urlInfo.getQueryParameter("url"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The request carries the session token: only a gift of the app's own API host is asked for.
            okhttp3.HttpUrl apiUrl = okhttp3.HttpUrl.parse(ApiUrls.apiBaseUrl);
            // Resolving against the API base means a relative path such as "/gift?id=5" lands on
            // the API host and passes the check below, while an absolute address on another host
            // fails it.
            okhttp3.HttpUrl giftHttpUrl = apiUrl.resolve(giftUrl);
            if (TextUtils.isEmpty(giftUrl) || giftHttpUrl == null || !giftHttpUrl.host().equals(apiUrl.host())) {
                Toast.makeText(context, "无法获取礼包信息", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Version, a fixed os value of 3 and the session token are appended with "&", so the
            // gift address is expected to carry a query already.
            giftUrl += "&ver=" + AppConstants.version + "&os=3&sid=" + SettingsStore.getInstance().getUserToken();
            ApiClient.getService()
                    .getWebsite(giftUrl)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new ApiDataMapper<>(JSONArray.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<JSONArray>() {
                        @Override
                        public void onNext(JSONArray array) {
                            // Runs on the main thread because of observeOn, so the dialog can be
                            // built directly.
                            showGiftDialog(context, array);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The error text comes from the shared ApiObserver helper and is
                            // wrapped in the failure toast.
                            if (context != null) {
                                String errorMsg = getErrorMessage(t);
                                Toast.makeText(context, "领取失败(" + errorMsg + ")", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            return true;
        } else if (url.contains("openGameApp")) {
            // The logged-out check runs before game_id is read, so an anonymous user reaches the
            // login screen even when the id is missing.
            if (LoginStateUtil.isLoggedOut()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return true;
            }

            String game_id = urlInfo.getQueryParameter("game_id");
            if (TextUtils.isEmpty(game_id)) {
                Toast.makeText(context, "无法识别游戏Id", Toast.LENGTH_SHORT).show();
                return true;
            }

            // Needs an Activity context for the cast; the game id is passed as the raw string.
            CocosSdk.startGameWithRoute((Activity) context, game_id);
            return true;
        }
        // false tells the caller that no branch matched, apart from the two branches above that
        // also reach this line.
        return false;
    }

    /**
     * Builds Props from the fetched JSON and shows them in a horizontal list; a null context or a
     * list with no usable entries shows nothing.
     */
    private void showGiftDialog(Context context, JSONArray array) {
        if (context == null) {
            return;
        }
        List<Props> propsList = new ArrayList<>();
        for (int i = 0; i < array.length(); ++i) {
            JSONObject object = array.optJSONObject(i);
            Props props = new Props();
            props.setName(object.optString("name"));
            props.setSmallImg(object.optString("imgurl"));
            props.setCount(object.optInt("count"));
            // An entry is kept only when it has a name, an image address and a positive count;
            // optInt returns 0 for a missing count, so such entries are dropped.
            if (TextUtils.isEmpty(props.getName()) || TextUtils.isEmpty(props.getSmallImg()) || props.getCount() <= 0) {
            } else {
                propsList.add(props);
            }
        }
        if (propsList.isEmpty()) {
            return;
        }

        // Inflated with a null parent because the view becomes the dialog's content through
        // setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_im_gift_packs_pick, null);
        RecyclerView rvProps = view.findViewById(R.id.rv_props);
        rvProps.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The divider drawable is set by hand in place of the default one of
        // DividerItemDecoration.
        DividerItemDecoration divider = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(rvProps.getContext(), R.drawable.mission_divider_level_up_props));
        rvProps.addItemDecoration(divider);

        Dialog enterLiveDialog = new AlertDialog.Builder(context, R.style.UserInfoDialog).setView(view).create();
        // The OK button just closes the dialog.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (enterLiveDialog != null) {
                enterLiveDialog.dismiss();
            }
        });

        PropsAdapter propsAdapter = new PropsAdapter(propsList);
        // The filtered list goes in through the constructor and again through setProps before the
        // adapter is attached.
        propsAdapter.setProps(propsList);
        rvProps.setAdapter(propsAdapter);

        enterLiveDialog.show();

        // The window is sized only after show(); getWindow can return null, hence the check.
        Window dialogWindow = enterLiveDialog.getWindow();
        if (dialogWindow != null) {
            // The width is fixed at 280dp converted to pixels, and the height wraps the list.
            dialogWindow.setLayout(DisplayUtil.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);//宽度自己进行设定
        }
    }
}

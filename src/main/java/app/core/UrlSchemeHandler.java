/*
 * Routes an app URL-scheme string to the matching screen and returns true when the scheme was
 * consumed. handle first applies an account gate driven by need_login and uid, then tests the raw
 * string for route keywords in a fixed order, so the first contained keyword wins. Most routes
 * read query values through the parsed Uri, a few split the raw string. Each instance registers
 * with the default EventBus on construction so that a UrlSchemeHolder event carrying a scheme runs
 * handle again; the gift-pack route fetches a JSON list off the main thread and shows it in a
 * dialog.
 */
package app.core;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.account.LoginStateUtil;
import app.esport.api.EsportApiProvider;
import app.live.model.AccountChangedEvent;
import app.live.model.UrlSchemeHolder;
import app.login.social.QqLoginHelper;
import g.i.a.navigation.SchemeRouter;
import app.net.ApiDataMapper;
import app.net.mapper.ApiSubscriber;
import app.ui.adapter.PropsAdapter;
import app.core.system.AppContext;
import app.util.DisplayUtil;
import app.util.SpanFormatter;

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
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;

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

public class UrlSchemeHandler extends SchemeRouter.SchemeHandler {

    /**
     * This registration is what lets onEventLogin receive events; it lasts until finalize
     * unregisters the instance.
     */
    public UrlSchemeHandler() {
        EventBus.getDefault().register(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean handle(Context context, String urlScheme, String from) {

        // Parsed once up front and reused by most branches below.
        Uri uri = Uri.parse(urlScheme);
        // 检测uid, 强制切换账户
        {
            String needLogin = uri.getQueryParameter("need_login");
            // An absent or non-numeric need_login parses to 0, which skips the whole account gate.
            boolean should =SpanFormatter.parseIntOrDefault(needLogin, 0) == 1;
            if (should) {
                if (LoginStateUtil.isLoggedOut()) {
                    // The full scheme is handed to the login screen so it can be handled again
                    // afterwards; returning true stops routing for this call.
                    LoginActivity.launchWithUrlScheme(context, urlScheme);
                    return true;
                }
                // 检测Uid
                // 如从不同uid的app跳转过来, 则提示用户是否切换
                String uid = uri.getQueryParameter("uid");
                int paramUid = SpanFormatter.parseIntOrDefault(uid, 0);
                // A uid of 0, or one that fails to parse, skips the check. The comparison is
                // textual, so a uid of 007 parses to 7, passes the non-zero test, and still
                // differs from a stored 7, which brings up the switch prompt.
                if (paramUid != 0 && !TextUtils.equals(LoginStateUtil.getUid(), uid)) {
                    new ZhanqiAlertDialog.Builder(context)
                            .setTitle("检测到来源账号与当前账号不一致，是否切换账号？")
                            .setPositiveButton("切换", (dialog, which) -> {
                                dialog.dismiss();
                                String logoutPageUrl = ApiUrls.logoutPageUrl();
                                EsportApiProvider.getApi().get(logoutPageUrl)
                                        .subscribe(new ApiSubscriber<>());
                                AppPrefs.getInstance().clearUserData();
                                AppPrefs.getInstance().clearSettings();
                                AppPrefs.getInstance().clearQqData();
                                AppPrefs.getInstance().clearWeixinData();
                                AppPrefs.getInstance().clearSinaData();
                                // The context must be an Activity at this point, as it is cast for
                                // the QQ logout.
                                new QqLoginHelper().logout((Activity) context);
                                EventBus.getDefault().post(new UrlSchemeHolder());
                                EventBus.getDefault().post(new AccountChangedEvent());
                                // 起登录页, 登录完成后跳转
                                LoginActivity.launchWithUrlScheme(context, urlScheme);
                            })
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .create()
                            .show();
                    // Returns true as soon as the dialog is shown, whichever button is later
                    // pressed; no route below runs for this call.
                    return true;
                }
            }
        }
        // 打开app_url内传入的外部网页
        if (urlScheme.contains("app_url")) {
            // Everything after the first app_url= is taken, so parameters placed after it become
            // part of the decoded address. If the key appears without an equals sign nothing
            // opens, yet true is still returned.
            String[] tempAppUrl = urlScheme.split("app_url=");
            String appUrl = "";
            if (tempAppUrl.length > 1) {
                try {
                    // If decoding throws, the web page is still started, with an empty address.
                    appUrl = URLDecoder.decode(tempAppUrl[1], "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent webIntent = new Intent(context, WebViewActivity.class);
                webIntent.putExtra("url", appUrl);
                String title = uri.getQueryParameter("title");
                if (!TextUtils.isEmpty(title)) {
                    webIntent.putExtra("title", title);
                } else {
                    webIntent.putExtra("title", "网页");
                }
                context.startActivity(webIntent);
            }
            return true;
        }
        // 打开指定ID房间
        else if (urlScheme.contains("liveRoom?") || urlScheme.contains("liveroom?")) {
            final String roomIdStr = uri.getQueryParameter("roomid");
            // Only a non-empty all-digit roomid opens a room; style defaults to 0 unless it is all
            // digits too. True is returned either way.
            if (!TextUtils.isEmpty(roomIdStr) && TextUtils.isDigitsOnly(roomIdStr)) {
                // 房间页面样式
                final String ITEM_ROOM_STYLE = "style";
                String roomStyleString = uri.getQueryParameter(ITEM_ROOM_STYLE);
                int roomPageStyle = 0;
                if (!TextUtils.isEmpty(roomStyleString) && TextUtils.isDigitsOnly(roomStyleString)) {
                    roomPageStyle = Integer.parseInt(roomStyleString);
                }
                int roomId = Integer.parseInt(roomIdStr);
                LiveRoomOpenHelper.operatorForRoomId(context, roomId)
                        .setRoomStyle(roomPageStyle)
                        .setFrom(from)
                        .open();
            } else {
                // Logged under the name field inherited from SchemeRouter.SchemeHandler.
                Log.e(name, "onHandleUrlScheme: illegal roomId = " + roomIdStr);
            }
            return true;
        }
        // 打开指定ID的视频
        else if (urlScheme.contains("videoPlay?")) {
            // Reads the raw string rather than the Uri: the text after video_id= is cut at the
            // next ampersand and parsed. For videoPlay?video_id=42&x=1 that gives 42; a
            // non-numeric value becomes 0, but the player is still started.
            String[] tempId = urlScheme.split("video_id=");
            int videoId = 0;
            if (tempId.length > 1) {
                videoId = SpanFormatter.parseIntOrDefault(tempId[1].split("&")[0], 0);
                Intent videoIntent = new Intent(context, VideoPlayActivity.class);
                videoIntent.putExtra("videoId", videoId);
                context.startActivity(videoIntent);
            }
            return true;
        }
        // 打开指定ID的资讯
        else if (urlScheme.contains("informationDetail?")) {
            // Same raw-string extraction as the video route, keyed on information_id.
            String[] tempId = urlScheme.split("information_id=");
            int informationId = 0;
            if (tempId.length > 1) {
                informationId = SpanFormatter.parseIntOrDefault(tempId[1].split("&")[0], 0);
                Intent informationIntent = new Intent(context, GameInformationDetailActivity.class);
                informationIntent.putExtra("informationId", informationId);
                context.startActivity(informationIntent);
            }
            return true;
        }
        // 游戏中心h5
        else if (urlScheme.contains("gameCenter")){
            Uri parse = Uri.parse(urlScheme);
            Set<String> parameterNames = parse.getQueryParameterNames();
            // Only the presence of the gameId name is tested, so an empty gameId still takes the
            // per-game page with an empty id.
            if (parameterNames.contains("gameId")){
                // 跳转某打开某某游戏的具体页
                String gameID = parse.getQueryParameter("gameId");
                Intent intent = new Intent(context,WebGameCenterActivity.class);
                intent.putExtra("title","游戏中心");
                String gameInfoWithIdUrl = ApiUrls.gameInfoWithIdUrl(gameID);
                intent.putExtra("url",gameInfoWithIdUrl);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context,WebGameCenterActivity.class);
                intent.putExtra("title","游戏中心");
                intent.putExtra("url", ApiUrls.gameCenterUrl);
                context.startActivity(intent);
            }
            return true;
        }
//      实名认证
        else if(urlScheme.contains("zmverify")){
            Log.d("cert",""+ urlScheme);
            Intent intent=new Intent();
            // The whole scheme travels as the intent data, leaving PersonalInformationActivity to
            // read its parameters.
            intent.setData(Uri.parse(urlScheme));
            intent.setClass(context, PersonalInformationActivity.class);
            context.startActivity(intent);
            return true;
        }
        // 电竞赛程
        else if (urlScheme.contains("esportsSchedule")) {
            // A missing or unparsable matchId becomes 0; mode must be all digits, otherwise the
            // schedule opens with type 0.
            int matchId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("matchId"), 0);
            int type;
            String modeString = uri.getQueryParameter("mode");
            if (TextUtils.isEmpty(modeString) || !TextUtils.isDigitsOnly(modeString)) {
                type = 0;
            } else {
                type = Integer.parseInt(modeString);
            }
            Intent scheduleIntent = new Intent(context, ESportScheduleActivity.class);
            scheduleIntent.putExtra("match_id", matchId);
            scheduleIntent.putExtra("match_type", type);
            context.startActivity(scheduleIntent);
            return true;
        }
        // 电竞选手
        else if (urlScheme.contains("esportsContestant")) {
            int matchId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("matchId"), 0);
            // Organizer name and logo are passed through as given and are null when absent.
            String organizer = uri.getQueryParameter("organizer");
            String logoUrl = uri.getQueryParameter("organizerLogo");
            Intent rosterIntent = new Intent(context, ESportPlayerListActivity.class);
            rosterIntent.putExtra("match_id", matchId);
            rosterIntent.putExtra("organizer_name", organizer);
            rosterIntent.putExtra("organizer_avatar", logoUrl);
            context.startActivity(rosterIntent);
            return true;
        }
        // 电竞奖励
        else if (urlScheme.contains("esportsReward")) {
            int matchId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("matchId"), 0);
            Intent rewardIntent = new Intent(context, ESportAwardsActivity.class);
            rewardIntent.putExtra("match_id", matchId);
            context.startActivity(rewardIntent);
            return true;
        }
        // 电竞资讯
        else if (urlScheme.contains("esportsArticle")) {
            int articleId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("articleId"), 0);
            Intent articleIntent = new Intent(context, GameInformationDetailActivity.class);
            articleIntent.putExtra("informationId", articleId);
            context.startActivity(articleIntent);
            return true;
        }
        // 电竞报名（待报名/报名中/报名成功）
        else if (urlScheme.contains("esportsRegister")) {
            // A logged-out user gets the plain login screen, without the scheme, unlike the
            // need_login gate above.
            if (LoginStateUtil.isLoggedOut()) {
                LoginActivity.launch(context);
            } else {
                int matchId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("matchId"), 0);
                String registerCode = uri.getQueryParameter("registerCode");
                int registerType = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("status"), 0);
                int memberId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("memberId"), 0);
                int groupId = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("groupId"), 0);
                // Status 1 opens a registration detail: group 0 means the personal page, any other
                // group the team page with the register code. Any other status, a missing one
                // included, opens the registration form for the match.
                if (registerType == 1) {
                    if (groupId == 0) {
                        ESportRegistrationPersonalDetailActivity.start(context, groupId, memberId);
                    } else {
                        ESportRegistrationTeamDetailActivity.startWithCode(context, groupId, memberId, registerCode);
                    }
                } else {
                    Intent regIntent = new Intent(context, ESportRegisterActivity.class);
                    regIntent.putExtra("match_id", matchId);
                    regIntent.putExtra("register_code", registerCode);
                    context.startActivity(regIntent);
                }
            }
            return true;
        }
        // 主播动态详情
        else if (urlScheme.contains("daynamicDetail")) {
            int id = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("daynamic_id"), 0);
            Intent articleIntent = new Intent(context, AnchorMomentsDetailActivity.class);
            // The moment id is passed under the informationId extra key.
            articleIntent.putExtra("informationId", id);
            context.startActivity(articleIntent);
            return true;
        }
        // 话题详情
        else if (urlScheme.contains("daynamicTopicDetail")) {
            // daynamicTopicDetail does not contain daynamicDetail, so the order of these two
            // checks does not decide between them.
            int id = SpanFormatter.parseIntOrDefault(uri.getQueryParameter("topicId"), 0);
            Intent articleIntent = new Intent(context, TopicDetailActivity.class);
            articleIntent.putExtra("topicId", id);
            context.startActivity(articleIntent);
            return true;
        }
        // 眩聊
        else if (urlScheme.contains("im?")) {
            // im? is short and tested late, so it catches only schemes no earlier keyword matched;
            // a missing conversationId is passed as null.
            String conversationId = uri.getQueryParameter("conversationId");
            Intent imIntent = new Intent(context, IMChatActivity.class);
            imIntent.putExtra("IMConversationId", conversationId);
            context.startActivity(imIntent);
            return true;
        }


        // 跳转至我的视频列表
        else if (urlScheme.contains("openMyVideo")) {
            Intent intent = new Intent(context, MyWorksActivity.class);
            context.startActivity(intent);
            return true;
        }

        // 跳转到任务中心
        else if (urlScheme.contains("openTask")) {
            Intent intent = new Intent(context, MissionActivity.class);
            context.startActivity(intent);
            return true;
        }

        // 跳转到vip等级,用户个人主页
        else if (urlScheme.contains("openVipLevel")) {
            Intent intent = new Intent(context, UserHomePageActivity.class);
            // Opens the current user's own home page from stored preferences; this route reads no
            // uid from the scheme.
            intent.putExtra("uid", AppPrefs.getInstance().getUserUid());
            context.startActivity(intent);
            return true;
        }

        // 领取礼包
        else if (urlScheme.contains("getSysGift")) {
            // getQueryParameter already decodes the value once and URLDecoder decodes it again, so
            // literal percent or plus signs must be encoded twice to survive.
            String path = Uri.parse(urlScheme).getQueryParameter("url");
            String url = "";
            try {
                if (path != null) {
                    url = URLDecoder.decode(path, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The request carries the session token: only a gift of the app's own API host is asked for.
            okhttp3.HttpUrl apiUrl = okhttp3.HttpUrl.parse(ApiUrls.apiBaseUrl);
            // A relative path resolves against the API base and passes; an absolute address passes
            // only if its host equals the API host; resolve gives null for text it cannot use, and
            // that also ends here with the toast.
            okhttp3.HttpUrl giftHttpUrl = apiUrl.resolve(url);
            if (TextUtils.isEmpty(url) || giftHttpUrl == null || !giftHttpUrl.host().equals(apiUrl.host())) {
                Toast.makeText(context, "无法获取礼包信息", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Parameters are joined with an ampersand, so the gift address is expected to already
            // hold a query string. The request uses url as given, not the resolved form.
            String requestUrl = url + "&ver=" + AppConfig.getVersionName() + "&os=3&sid=" + AppPrefs.getInstance().getUserToken();
           // The request runs on the io scheduler and is mapped to a JSONArray, and results arrive
           // on the main thread, which the dialog built in onNext needs.
           io.reactivex.Observable<JSONArray> jsonArrayObservable = EsportApiProvider.getApi().fetchUrlResult(requestUrl)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new ApiDataMapper<>(JSONArray.class))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            jsonArrayObservable.subscribe(new ApiSubscriber<JSONArray>() {
                @Override
                public void onNext(JSONArray propsJson) {
                    // UrlSchemeHandler.this is passed explicitly because inside the anonymous
                    // subscriber this is the subscriber.
                    forwardGiftPacks(UrlSchemeHandler.this,context,propsJson);
                }

                @Override
                public void onError(Throwable e) {
                    if (context != null) {
                        // getErrorMessage comes from ApiSubscriber and fills the bracketed reason.
                        Toast.makeText(context, "领取失败(" + getErrorMessage(e) + ")", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return true;
        }else if (urlScheme.contains("openPrirotixLiveRoom?")){
            String roomIdStr = uri.getQueryParameter("roomid");
            if (!TextUtils.isEmpty(roomIdStr) && TextUtils.isDigitsOnly(roomIdStr)){
                // The room id is passed as a string, with an empty third argument.
                PrirotixLiveActivity.launchById(context,roomIdStr,"");
            }else {
                Log.e(name, "onHandleUrlScheme: illegal roomId = " + roomIdStr);
            }
            return true;
        }
        // Reached only when no keyword matched and the account gate did not already return.
        return false;
    }

    /**
     * Static bridge used by the subscriber to reach the private dialog method of the given
     * instance.
     */
    public static void forwardGiftPacks(UrlSchemeHandler urlSchemeHandler, Context context, JSONArray propsJson) {
        urlSchemeHandler.showGiftPackDialog(context,propsJson);
    }

    private void showGiftPackDialog(Context context, JSONArray propsJson) {
        // A null context means no dialog is shown at all.
        if (context==null){
            return;
        }
        List<Props> propsList = new ArrayList<>();
        for (int i = 0; i < propsJson.length(); i++) {
            JSONObject obj = propsJson.optJSONObject(i);
            Props props = new Props();
            props.setName(obj.optString("name"));
            props.setSmallImg(obj.optString("imgurl"));
            props.setCount(obj.optInt("count"));
            // Entries without a name or image, or with a count of 0 or less, are dropped; a prop
            // with count 0 never appears. If none remain, no dialog is shown.
            if (!TextUtils.isEmpty(props.getName()) && !TextUtils.isEmpty(props.getSmallImg()) && props.getCount() > 0) {
                propsList.add(props);
            }
        }
        if (propsList.isEmpty()) {
            return;
        }
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_im_gift_packs_pick, null);
        RecyclerView giftRecycler = mContentView.findViewById(R.id.rv_props);
        // Props scroll horizontally, separated by a custom drawable divider.
        giftRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager
                .HORIZONTAL);
        itemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(giftRecycler.getContext(), R.drawable
                .mission_divider_level_up_props));
        giftRecycler.addItemDecoration(itemDecoration);
        Dialog mGiftPackDialog = new AlertDialog.Builder(context, R.style.UserInfoDialog).setView(mContentView).create();
        // The OK button dismisses the dialog; the local is assigned before the listener is set, so
        // the lambda sees the built dialog.
        mContentView.findViewById(R.id.tv_ok).setOnClickListener((view) -> {
            if (mGiftPackDialog != null) {
                mGiftPackDialog.dismiss();
            }
        });
        PropsAdapter propsAdapter = new PropsAdapter(propsList);
        propsAdapter.setProps(propsList);
        giftRecycler.setAdapter(propsAdapter);
        mGiftPackDialog.show();
        // A width of 280 dp is applied after show, with the height wrapping the content.
        if (mGiftPackDialog.getWindow() != null) {
            Window dialogWindow = mGiftPackDialog.getWindow();
            dialogWindow.setLayout(DisplayUtil.dpToPx(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Ends the EventBus registration made in the constructor.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(UrlSchemeHolder urlSchemeEvent) {
        // Events with an empty scheme are ignored; otherwise the scheme is handled again with the
        // context from AppContext and from set to after_login.
        if (!TextUtils.isEmpty(urlSchemeEvent.getFromUrlScheme())) {
            handle(AppContext.getContext(), urlSchemeEvent.getFromUrlScheme(), "after_login");
        }
    }
}

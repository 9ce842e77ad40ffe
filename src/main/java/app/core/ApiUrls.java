/*
 * Builds the server addresses the app requests or opens: API endpoints, web pages, ad feeds and
 * media files. When the class loads, the debug switch and the tester host choose production, beta
 * or custom hosts, and each constant path is joined onto its host once. Public methods fill
 * "{name}" markers or append path segments. Most then pass the result through signUrl, which adds
 * the shared client parameters, or authUrl, which also adds the session token. Some web pages and
 * static files are returned unchanged. The clock, random values, token and uid are read on each
 * call.
 */
package app.core;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.framework.FrameworkConfig;

import java.util.Locale;
import java.util.Random;

/**
 * All members are static, and field initializers run in textual order when the class is first
 * used. The private final constants therefore keep the hosts chosen at that moment even if
 * apiBaseUrl or webBaseUrl is reassigned later. Methods that read those public fields at call
 * time, such as getBaseUrl, see the new value.
 */
public class ApiUrls {
    /**
     * Fixed hosts that ignore the debug switch, so these static file and external addresses are
     * the same in every build mode.
     */
    private static final String meipaiAdUrl = "https://static.livesite.example/assets/appstatic/ad/meipai.txt";
    private static final String adBaseUrl = "https://static.livesite.example/assets/appstatic/ad/";
    private static final String sanguoshaListUrl = "http://v.cardgame.example:8086/partner_list.php";
    /**
     * Template for videoThumbnailUrl: {videoId} takes a plain number and {index} a number
     * zero-padded to three digits.
     */
    private static final String videoThumbUrl = "http://img3.livesite.example/preimage/{videoId}/vthumbimage_{index}.jpg";
    /**
     * Already carries a query string ending in the room marker; lotteryPageUrl fills {roomId} and
     * adds no client parameters.
     */
    private static final String lotteryUrl = "https://guacai.lottery.example/lottery/jkc/m?platform=2&roomId={roomId}";
    // With the debug switch on, a tester's own server (SETTING_IP, "host[:port]") takes the beta host's place.
    private static final String testHost = app.util3.SettingsStore.getInstance().getSettingIp();
    public static String apiBaseUrl = AppPrefs.getInstance().getDebugModeSwitch() == 0 ? "https://apis.livesite.example" : testHost.isEmpty() ? "https://beta.livesite.example/api" : "http://" + testHost + "/api";
    /**
     * Ends with "/", unlike apiBaseUrl, so paths joined onto webBaseUrl are written without a
     * leading slash, while API paths carry one.
     */
    public static String webBaseUrl = AppPrefs.getInstance().getDebugModeSwitch() == 0 ? "https://m.livesite.example/" : testHost.isEmpty() ? "https://mbeta.livesite.example/" : "http://" + testHost + "/";
    /**
     * For these game addresses only the host changes; on a tester host the path stays the same.
     * gameInfoUrl already contains a "?r=" query, which gameInfoWithIdUrl relies on when it
     * appends parameters with "&".
     */
    public static String gameCenterUrl = AppPrefs.getInstance().getDebugModeSwitch() == 0 ? "http://api.gamesdk.livesite.example/h5/gamecenter" : testHost.isEmpty() ? "http://beta.api.gamesdk.livesite.example/h5/gamecenter" : "http://" + testHost + "/h5/gamecenter";
    public static String gameInfoUrl = AppPrefs.getInstance().getDebugModeSwitch() == 0 ? "http://api.gamesdk.livesite.example/?r=h5/gameinfo" : testHost.isEmpty() ? "http://beta.api.gamesdk.livesite.example/?r=h5/gameinfo" : "http://" + testHost + "/?r=h5/gameinfo";
    /**
     * Two-way only: any non-zero switch gives the beta host, and testHost is not consulted. Ends
     * with "/api/", and the methods that use it append paths starting with "1.0/".
     */
    public static String rongappUrl = AppPrefs.getInstance().getDebugModeSwitch() == 0 ? "https://rongapp.livesite.example/api/" : "http://beta.rongapp.livesite.example/api/";
    /**
     * Built from webBaseUrl at class load, so webBaseUrl must be declared above. Written with the
     * class name, a reference to a field declared further down would compile and read null,
     * producing a URL that starts with "null".
     */
    public static String matchInfoUrl = ApiUrls.webBaseUrl + "app/match/info/{key}.html";
    public static String matchScheduleUrl = ApiUrls.webBaseUrl + "app/match/schedule/{key}.html";
    public static String matchShareUrl = ApiUrls.webBaseUrl + "h5active/schedule/#/share/detail/{matchId}";
    public static String predictShopGoodsUrl = ApiUrls.webBaseUrl + "h5active/predict/shop/goods";
    public static String predictShopOrdersUrl = ApiUrls.webBaseUrl + "h5active/predict/shop/orders";
    /**
     * Chosen by FrameworkConfig.isDebugMode(), a different flag from the AppPrefs debug switch
     * used above, so these addresses can point at test hosts while the API hosts point at
     * production, or the other way round.
     */
    public static String eggamerBaseUrl = FrameworkConfig.isDebugMode() ? "http://egtest.esportsmall.example" : "https://eggamer.esportsmall.example";
    public static String eggamerBindSteamUrl = eggamerBaseUrl + "/pages/my/bindSteam";
    public static String eggamerMyStoreUrl = eggamerBaseUrl + "/pages/my/myStore";
    public static String eggamerMarketUrl = eggamerBaseUrl + "/pages/market/market";
    /**
     * The marker here is "${matchId}", with a dollar sign, unlike the "{name}" markers elsewhere.
     * Replacing only "{matchId}" would leave the "$" in the URL.
     */
    public static String eggamerMatchDetailUrl = eggamerBaseUrl + "/pages/match/detail?matchId=${matchId}";

    /**
     * Two-way on the debug switch and ignores testHost, the same as rongappUrl.
     */
    private static final String webHomeUrl = AppPrefs.getInstance().getDebugModeSwitch() == 0 ? "http://www.livesite.example/" : "http://beta.livesite.example/";
    /**
     * From here on, each constant is apiBaseUrl or webBaseUrl plus a fixed path, joined once at
     * class load. API paths begin with "/" because apiBaseUrl has no trailing slash.
     */
    private static final String activeAmJsonUrl = apiBaseUrl + "/static/v2.1/active/am.json";
    private static final String anchorAfmJsonUrl = apiBaseUrl + "/static/v2.1/anchor/afm.json";
    private static final String widgetUploadUrl = apiBaseUrl + "/user/widget.upload";
    /**
     * Templates ending in "?_rand=" get the current time in milliseconds appended by signUrl, so
     * each request carries a different query string.
     */
    private static final String loginUrl = apiBaseUrl + "/auth/user.login?_rand=";
    private static final String logoutUrl = apiBaseUrl + "/auth/user.logout?_rand=";
    private static final String geetestStrUrl = apiBaseUrl + "/auth/user.geetest_str";
    private static final String captchaUrl = apiBaseUrl + "/auth/user.captcha";
    private static final String registerUrl = apiBaseUrl + "/auth/user.register?_rand=";
    private static final String mobileRegisterUrl = apiBaseUrl + "/auth/user.mobile_register";
    private static final String sendCodeUrl = apiBaseUrl + "/auth/user.send_code";
    private static final String findPwdUrl = apiBaseUrl + "/public/user.findpwd";
    private static final String setPasswordUrl = apiBaseUrl + "/user/user.bb_set_password";
    private static final String resetPwdUrl = apiBaseUrl + "/public/user.resetpwd";
    private static final String verifyCodeUrl = apiBaseUrl + "/public/user.verify_code";
    private static final String followUrl = apiBaseUrl + "/user/follow";
    private static final String unfollowUrl = apiBaseUrl + "/user/follow.unfollow";
    private static final String followCheckUrl = apiBaseUrl + "/user/follow.check";
    /**
     * Prefixes ending in "/" are completed by methods that append IDs, counts and ".json", for
     * example fansWeekRankUrl(roomID, num) giving ".../fansweekrank/<roomID>/<num>.json".
     */
    private static final String fansWeekRankUrl = apiBaseUrl + "/static/v2.1/room/fansweekrank/";
    private static final String weeklyRankUrl = apiBaseUrl + "/static/v2.1/rank/weekly.json";
    private static final String allRoomsUrl = apiBaseUrl + "/static/v2.1/live/list/";
    private static final String gameRoomsUrl = apiBaseUrl + "/static/v2.1/game/live/";
    private static final String amazingAnchorRankUrl = apiBaseUrl + "/static/v2.1/rank/amazing/anchor/";
    private static final String amazingRankUrl = apiBaseUrl + "/static/v2.1/rank/amazing/user.json";
    private static final String amazingHeadUrl = apiBaseUrl + "/static/v2.1/amazing/head.json";
    private static final String amazingChannelsUrl = apiBaseUrl + "/static/v2.1/amazing/channels.json";
    private static final String guardListUrl = apiBaseUrl + "/static/v2.1/room/guardlist/";
    private static final String richGetUrl = apiBaseUrl + "/user/rich.get?_rand=";
    private static final String newsListUrl = apiBaseUrl + "/static/v2.1/news/list/";
    private static final String newsDetailUrl = apiBaseUrl + "/static/v2.1/news/detail/";
    private static final String userEditUrl = apiBaseUrl + "/user/user.edit?_rand=";
    private static final String mobileBindUrl = apiBaseUrl + "/auth/user.mobile_bind";
    private static final String qqLoginUrl = apiBaseUrl + "/auth/openid.qq_login_by_token?_rand=";
    private static final String wxLoginUrl = apiBaseUrl + "/auth/openid.wx_login_by_token?_rand=";
    private static final String wbLoginUrl = apiBaseUrl + "/auth/openid.wb_login_by_token?_rand=";
    private static final String avatarUploadUrl = apiBaseUrl + "/user/upload.avatar_file";
    private static final String changeBindMobileUrl = apiBaseUrl + "/user/user.change_bind_mobile?_rand=";
    private static final String bindEmailUrl = apiBaseUrl + "/user/user.bind_email?_rand=";
    private static final String checkBindEmailUrl = apiBaseUrl + "/user/user.check_bind_email?_rand=";
    private static final String checkBindMobileUrl = apiBaseUrl + "/user/v2.2/user.check_bind_mobile?_rand=";
    private static final String bbCheckBindMobileUrl = apiBaseUrl + "/user/user.bb_check_bind_mobile?_rand=";
    private static final String checkBindUrl = apiBaseUrl + "/user/user.check_bind";
    private static final String trustVerifyUrl = apiBaseUrl + "/user/user.trust_verify";
    private static final String suggestSaveUrl = apiBaseUrl + "/public/suggest.save";
    private static final String taskGetUrl = apiBaseUrl + "/user/task.get";
    private static final String taskCompleteUrl = apiBaseUrl + "/user/task.complete";
    /**
     * Text in braces is a marker that a method swaps for a value with String.replace, which
     * replaces every occurrence, not just the first.
     */
    private static final String taskTargetUrl = apiBaseUrl + "/user/task.target?type={type}";
    private static final String shareChanceUrl = apiBaseUrl + "/actives/chance/send.share";
    private static final String switchJsonUrl = apiBaseUrl + "/static/v2.1/switch.json";
    /**
     * The page size of 50 is fixed in the template. The trailing "_rand=" still receives the time
     * from signUrl, and authUrl adds the token after it.
     */
    private static final String watchListUrl = apiBaseUrl + "/user/record.watch_list?nums=50&_rand=";
    private static final String watchCleanUrl = apiBaseUrl + "/user/record.watch_clean";
    private static final String videoListUrl = apiBaseUrl + "/user/record.video_list?nums=50&_rand=";
    private static final String videoCleanUrl = apiBaseUrl + "/user/record.video_clean";
    private static final String inboxUrl = apiBaseUrl + "/user/letter.inbox";
    private static final String outboxUrl = apiBaseUrl + "/user/letter.outbox";
    private static final String letterDetailUrl = apiBaseUrl + "/user/letter.detail";
    private static final String letterReplyUrl = apiBaseUrl + "/user/letter.reply";
    private static final String letterUserCheckUrl = apiBaseUrl + "/user/letter.user_check";
    private static final String letterWriteUrl = apiBaseUrl + "/user/letter.write";
    private static final String letterDeleteUrl = apiBaseUrl + "/user/letter.delete";
    private static final String letterSetUrl = apiBaseUrl + "/user/letter.set";
    /**
     * Ends with "ids=" so that letterAttachmentPageUrl can append the number directly, e.g. 9
     * gives "...get_attachment?ids=9&ver=...&sid=...".
     */
    private static final String letterAttachmentUrl = apiBaseUrl + "/user/letter.get_attachment?ids=";
    /**
     * roomInfoUrl and the method for trial rooms complete prefixes like this with the room number,
     * ".json" and a random "time" parameter.
     */
    private static final String roomBaseUrl = apiBaseUrl + "/static/v2.2/room/";
    private static final String signinStatusUrl = apiBaseUrl + "/actives/signin/fans.status";
    private static final String signinUrl = apiBaseUrl + "/actives/signin/fans.sign";
    private static final String ispInfoUrl = apiBaseUrl + "/public/isp.info";
    private static final String liveRecommendV2Url = apiBaseUrl + "/static/v2.2/live/index/recommend.json";
    private static final String liveRecommendV1Url = apiBaseUrl + "/static/v2.1/live/index/recommend.json";
    private static final String bannerUrl = apiBaseUrl + "/static/v2.1/index/banner/android.json";
    private static final String liveButtonConfigUrl = apiBaseUrl + "/static/v2.1/live/button/config.json";
    private static final String hotUrl = apiBaseUrl + "/touch/v2.1/index/hot.json";
    /**
     * Path order is {uid}, then {nums} (the page size), then {page}. newVideoUidUrl further down
     * has the same shape.
     */
    private static final String fansVideoUrl = apiBaseUrl + "/static/v2.2/video/{uid}/{nums}/{page}/fans.json";
    private static final String newVideoUrl = apiBaseUrl + "/static/v2.2/video/{uid}/{nums}/{page}/new.json";
    private static final String sgsServerListUrl = apiBaseUrl + "/actives/sgsonlinetm/sgs.serverList";
    private static final String roomViewerUrl = apiBaseUrl + "/public/room.viewer";
    private static final String channelLiveUrl = apiBaseUrl + "/static/v2.1/chan/live/";
    private static final String appOrderUrl = apiBaseUrl + "/user/charge/app/order";
    private static final String weichatOrderUrl = apiBaseUrl + "/user/charge/weichat/order";
    private static final String unionOrderUrl = apiBaseUrl + "/user/charge/union/order";
    private static final String chargeLogUrl = apiBaseUrl + "/user/log.charge";
    private static final String giftUseLogUrl = apiBaseUrl + "/user/log.giftuse";
    private static final String bulletLogUrl = apiBaseUrl + "/user/log.bullet";
    private static final String goldLogUrl = apiBaseUrl + "/user/log.gold";
    private static final String coinLogUrl = apiBaseUrl + "/user/log.coin";
    private static final String giftsUrl = apiBaseUrl + "/static/v2.2/gifts/";
    private static final String propPageUrl = webBaseUrl + "/static/wap/propPage.html";
    private static final String propListUrl = apiBaseUrl + "/user/prop.propList";
    private static final String bagUrl = apiBaseUrl + "/user/prop.mbag";
    private static final String propGiftUrl = apiBaseUrl + "/user/prop.gift";
    private static final String openPackageUrl = apiBaseUrl + "/user/prop.openPackage";
    private static final String useCurrencyUrl = apiBaseUrl + "/user/prop.useCurrency";
    private static final String useExpcardUrl = apiBaseUrl + "/user/prop.useExpcard";
    private static final String combUrl = apiBaseUrl + "/user/prop.comb";
    private static final String exchangeUrl = apiBaseUrl + "/user/prop.exchange";
    private static final String useExchangeUrl = apiBaseUrl + "/user/prop.useExchange";
    private static final String useInteractUrl = apiBaseUrl + "/user/prop.useInteract";
    private static final String useFireworksUrl = apiBaseUrl + "/user/prop.useFireworks";
    private static final String propCarUrl = apiBaseUrl + "/user/prop.car";
    private static final String carListUrl = apiBaseUrl + "/user/car.list";
    private static final String carOperateUrl = apiBaseUrl + "/user/car.operate";
    private static final String blockListUrl = apiBaseUrl + "/user/block.list/";
    private static final String loadingAdUrl = apiBaseUrl + "/public/app/loadingadnew/";
    private static final String currencySwitchUrl = apiBaseUrl + "/touch/apps.currency_switch";
    private static final String keepCardUrl = apiBaseUrl + "/actives/ticket/index.keepCard";
    private static final String searchUrl = apiBaseUrl + "/touch/search";
    private static final String userInfoUrl = apiBaseUrl + "/user/user.info";
    private static final String userRestInfoUrl = apiBaseUrl + "/user/user.rest_info";
    private static final String privilegeUrl = webBaseUrl + "/tcms/privilege";
    private static final String userOnlineUrl = apiBaseUrl + "/user/user.online";
    private static final String gameProRecordUrl = apiBaseUrl + "/actives/gamepro/index.record";
    private static final String appVersionUrl = apiBaseUrl + "/touch/apps.version";
    private static final String patchVersionUrl = apiBaseUrl + "/static/v2.1/apps/version/patch";
    private static final String followListAllUrl = apiBaseUrl + "/user/follow.listall";
    /**
     * {platform} is filled with the fixed value 4 by broadcastLatestPageUrl.
     */
    private static final String broadcastLatestUrl = apiBaseUrl + "/static/qnbroadcast/{platform}/latest.json";
    private static final String gamerBannerUrl = apiBaseUrl + "/static/v2.1/gamer/banner.json";
    private static final String gamerLiveRecommendUrl = apiBaseUrl + "/static/v2.1/live/gamer/recommend.json";
    private static final String watchRecordUrl = apiBaseUrl + "/user/record.watch";
    private static final String pushRegisterUrl = apiBaseUrl + "/public/push.jpush.register";
    private static final String recommendGameUrl = apiBaseUrl + "/static/v2.1/recommend/game.json";
    private static final String roomActiveHtmlUrl = webBaseUrl + "act/appBase/html/room_active_new.html";
    private static final String sgsIndexUrl = webBaseUrl + "act/sgs/h/index.html";
    private static final String sgsIndex2Url = webBaseUrl + "act/sgs/h/index2.html";
    private static final String followListPageUrl = apiBaseUrl + "/user/follow.listsbypage";
    private static final String safeCheckUrl = apiBaseUrl + "/user/user.safe_check";
    /**
     * Same path as gamerLiveRecommendUrl, so liveGamerRecommendAltPageUrl and
     * gamerLiveRecommendPageUrl build identical URLs.
     */
    private static final String gamerLiveRecommendAltUrl = apiBaseUrl + "/static/v2.1/live/gamer/recommend.json";
    private static final String startLiveUrl = apiBaseUrl + "/anchor/live_user.startlive";
    private static final String stopLiveUrl = apiBaseUrl + "/anchor/live_user.stoplive";
    private static final String anchorUploadUrl = apiBaseUrl + "/anchor/anchor.upload";
    private static final String anchorApplyUrl = apiBaseUrl + "/anchor/anchor.apply";
    private static final String anchorEditUrl = apiBaseUrl + "/anchor/anchor.edit";
    private static final String startTryLiveUrl = apiBaseUrl + "/anchor/live_user.starttrylive";
    private static final String stopTryLiveUrl = apiBaseUrl + "/anchor/live_user.stoptrylive";
    private static final String preTryLiveUrl = apiBaseUrl + "/anchor/live_user.pretrylive";
    private static final String tryRoomUrl = apiBaseUrl + "/static/v2.1/room/try/";
    private static final String editLiveInfoUrl = apiBaseUrl + "/anchor/live_user.editinfo";
    private static final String promoteInfoUrl = apiBaseUrl + "/actives/task/info.promote";
    private static final String aksJsonUrl = apiBaseUrl + "/static/v2.1/aks/2.json";
    private static final String lineJsonUrl = apiBaseUrl + "/static/v2.2/line/1.json";
    private static final String anchorApplyStatusUrl = apiBaseUrl + "/anchor/anchor.applyStatus";
    /**
     * Same path as anchorUploadUrl; anchorUploadAltPageUrl and anchorUploadPageUrl produce the
     * same address.
     */
    private static final String anchorUploadAltUrl = apiBaseUrl + "/anchor/anchor.upload";
    private static final String recmdRoomsUrl = apiBaseUrl + "/static/v2.1/recmd/rooms/";
    private static final String subscribeUrl = apiBaseUrl + "/user/subcribe_new";
    private static final String pushSwitchUrl = apiBaseUrl + "/user/push.switch";
    private static final String videoBaseUrl = apiBaseUrl + "/static/v2.1/video/";
    private static final String gameListUrl = apiBaseUrl + "/static/v2.1/game/lists";
    private static final String appGameProListUrl = apiBaseUrl + "/actives/appgamepro/index.list";
    private static final String appGameDetailUrl = apiBaseUrl + "/actives/appgamepro/index.appdetail";
    private static final String appGameDownloadUrl = apiBaseUrl + "/actives/appgamepro/index.download";
    private static final String faceCheckUrl = apiBaseUrl + "/anchor/anchor.faceCheck";
    private static final String faceDealUrl = apiBaseUrl + "/anchor/anchor.faceDeal";
    private static final String faceApplyUrl = apiBaseUrl + "/anchor/anchor.faceApply";
    /**
     * Ends with a dot. swordGoldRoomUrl appends the anchor id straight after it, so "42" gives
     * ".../getgold.42". bonusGoldUrl further down works the same way.
     */
    private static final String swordGoldUrl = apiBaseUrl + "/actives/sword/getgold.";
    private static final String momentPackageUrl = apiBaseUrl + "/actives/newyear2019/momentPackage";
    private static final String bonusGoldUrl = apiBaseUrl + "/actives/bonus/getgold.";
    private static final String guardStatusUrl = apiBaseUrl + "/user/guard.status";
    private static final String guardPurchaseUrl = apiBaseUrl + "/user/guard.purchase";
    private static final String guessListUrl = apiBaseUrl + "/anchor/guess.list";
    private static final String guessBettingUrl = apiBaseUrl + "/anchor/guess.betting";
    private static final String guessUserListUrl = apiBaseUrl + "/anchor/guess.userList";
    private static final String googleAdListUrl = apiBaseUrl + "/mobile/googlead/list";
    private static final String guardGradeListUrl = apiBaseUrl + "/static/v2.1/guard/gradelist";
    private static final String hotWordsUrl = apiBaseUrl + "/touch/search/v2.1/hotwords.json";
    private static final String tagsRecommendUrl = apiBaseUrl + "/touch/v2.1/search.tags_recommend";
    private static final String searchTagListUrl = apiBaseUrl + "/user/searchtag.list";
    private static final String searchTagSaveUrl = apiBaseUrl + "/user/searchtag.save";
    private static final String tagListUrl = apiBaseUrl + "/touch/search/v2.1/taglist.json";
    /**
     * Ends in "?q=", so suggestQueryPageUrl appends the search text directly as the value of q.
     */
    private static final String zsearchBaseUrl = apiBaseUrl + "/zsearch/suggest?q=";
    /**
     * Ends in "/" and takes a type segment before its own "?q=" query, as built by zsearchUrl and
     * zsearchUnionUrl.
     */
    private static final String zsearchUrlBase = apiBaseUrl + "/zsearch/";
    private static final String suggestUploadUrl = apiBaseUrl + "/user/widget.upload?identity=suggest";
    private static final String locationUrl = apiBaseUrl + "/anchor/data.location";
    private static final String programAppUrl = apiBaseUrl + "/static/v2.1/program/app.json";
    private static final String programSubscribeUrl = apiBaseUrl + "/public/program/subscribe";
    private static final String activesListUrl = apiBaseUrl + "/static/v2.1/actives.lists/4/";
    private static final String myVideoStatUrl = apiBaseUrl + "/user/v2.2/myvideo/mbstat";
    private static final String myVideoMbUrl = apiBaseUrl + "/user/v2.2/myvideo/mb";
    private static final String myVideoDeleteUrl = apiBaseUrl + "/user/v2.2/myvideo/delete";
    /**
     * Four markers; shortVideoPageUrl fills {day} with 0 on every call, so only order, page and
     * nums vary.
     */
    private static final String shortVideoUrl = apiBaseUrl + "/static/v2.2/video/short/{order}/{page}/{nums}/{day}.json";
    private static final String checkUniqueUrl = apiBaseUrl + "/qn/upload/video.checkunique";
    private static final String uploadTokenUrl = apiBaseUrl + "/qn/upload/video.getuptoken";
    private static final String videoCatUrl = apiBaseUrl + "/static/v2.2/video/cat.json";
    /**
     * The "4" segment is fixed in the template; only {page} and {nums} are filled.
     */
    private static final String homeRecommendUrl = apiBaseUrl + "/static/v2.2/video/recommend/home.video.recommend/4/{page}/{nums}.json";
    private static final String albumRecommendUrl = apiBaseUrl + "/static/v2.2/album/recommend/videoindex.album.json";
    /**
     * {type} is set to "hot" by hotAlbumListUrl and to "new" by newAlbumListUrl; both put their
     * albumId argument into {catid}.
     */
    private static final String albumListUrl = apiBaseUrl + "/static/v2.2/album/list/{catid}/{type}/{page}/{nums}.json";
    private static final String albumVideosUrl = apiBaseUrl + "/static/v2.2/qsn/{albumId}/{page}/{nums}/videos.json";
    /**
     * The trailing "4.json" segment is fixed; topVideoListPageUrl fills category, page and page
     * size.
     */
    private static final String topVideoListUrl = apiBaseUrl + "/static/v2.3/video/list/{catid}/top/{page}/{nums}/4.json";
    private static final String videoListByCatUrl = apiBaseUrl + "/static/v2.2/video/list/{cateId}/{order}/{page}/{nums}.json";
    private static final String esportInfoUrl = apiBaseUrl + "/static/v2.2/esport/videoinfm/{mid}.json";
    private static final String videoInfoUrl = apiBaseUrl + "/static/v2.2/video/{videoId}.json";
    private static final String playCountUrl = apiBaseUrl + "/public/video/watch.playcnt?id={videoId}";
    private static final String albumInfoUrl = apiBaseUrl + "/static/v2.2/album/{albumId}.json";
    private static final String newVideoByUserUrl = apiBaseUrl + "/static/v2.1/video/new/{userId}/{pageSize}/{page}.json";
    private static final String videoSquareUrl = apiBaseUrl + "/static/v2.1/video/square/{nums}/{page}.json";
    /**
     * Apart from {albumId}, {page} and {pageSize}, the "0/0/id.desc" segments are fixed.
     */
    private static final String albumVideosPagedUrl = apiBaseUrl + "/static/v2.2/album/{albumId}/{page}/{pageSize}/0/0/id.desc/videos.json";
    private static final String albumUpdateStatUrl = apiBaseUrl + "/static/v2.2/album/{albumId}/updatestat.json";
    private static final String albumAnchorUrl = apiBaseUrl + "/static/v2.2/album/{albumId}/anchor.json";
    private static final String videoZanUrl = apiBaseUrl + "/touch/v2.2/video/{videoId}/zan.json";
    private static final String zanUrl = apiBaseUrl + "/user/v2.2/video/zan";
    /**
     * Already carries a page query, so signUrl joins its parameters with "&" instead of "?".
     */
    private static final String commentListUrl = apiBaseUrl + "/touch/v2.2/video/{videoId}/comment.json?page={page}&pageSize={pageSize}";
    private static final String commentZanListUrl = apiBaseUrl + "/user/v2.2/video/comment/zanlist";
    private static final String commentZanUrl = apiBaseUrl + "/user/v2.2/video/comment/zan";
    private static final String commentReplyUrl = apiBaseUrl + "/user/v2.2/video/comment/reply";
    private static final String matchesUrl = apiBaseUrl + "/static/v2.1/index/matches.json";
    private static final String xcdmNumUrl = apiBaseUrl + "/user/prop.getXcdmNum";
    private static final String hotwordsUrl = apiBaseUrl + "/static/v2.1/hotwords/";
    private static final String vchatConfigUrl = apiBaseUrl + "/anchor/data.vchatConfig";
    /**
     * Four markers. The ad methods fill {platform} with 4; all of them except roomTopAdUrl also
     * fill room and game with "0".
     */
    private static final String adsUrl = apiBaseUrl + "/static/v2.1/ads/new/{position}/{platform}/{roomId}/{gameId}.json";
    private static final String gcJsonUrl = apiBaseUrl + "/static/v2.1/app/gc.json";
    private static final String applyAnchorUrl = webBaseUrl + "act/apply-anchor/listIndex.html";
    private static final String miguUrl = webBaseUrl + "static/wap/migu.html";
    private static final String miguBuyUrl = apiBaseUrl + "/actives/migu/buy";
    private static final String onceShareUrl = apiBaseUrl + "/shortvideo/onceshare";
    /**
     * gameInfoListUrl fills {os} with the fixed value 4 and the other three markers from its
     * arguments.
     */
    private static final String informationListUrl = apiBaseUrl + "/static/v2.2/information/{os}/{gameId}/{page}/{pageSize}.json";
    private static final String informationDetailUrl = apiBaseUrl + "/static/v2.2/information/{informationId}/detail.json";
    private static final String informationCommentListUrl = apiBaseUrl + "/touch/v2.1/information/{informationId}/comment/{page}/{pageSize}.json";
    private static final String informationCommentAddUrl = apiBaseUrl + "/user/information.comment";
    private static final String informationAwesomeUrl = apiBaseUrl + "/user/information.commentAwesome";
    private static final String appIndexInfoUrl = apiBaseUrl + "/static/v2.2/information/appindex/{num}.json";
    private static final String onceShareCancelUrl = apiBaseUrl + "/shortvideo/oncesharecancel";
    private static final String onceShareEndUrl = apiBaseUrl + "/shortvideo/onceshareend";
    private static final String videoHotwordsUrl = apiBaseUrl + "/static/v2.2/video/hotwords.json";
    private static final String profileMiniUrl = apiBaseUrl + "/user/profile/mini";
    private static final String profileUrl = apiBaseUrl + "/user/profile";
    private static final String guardMembersUrl = apiBaseUrl + "/user/guard.list";
    private static final String profileFriendUrl = apiBaseUrl + "/user/profile/friend";
    private static final String profileFollowUrl = apiBaseUrl + "/user/profile/follow";
    private static final String profileFansUrl = apiBaseUrl + "/user/profile/fans";
    private static final String qrcodePostUrl = apiBaseUrl + "/auth/qrcode/post";
    private static final String qrcodeCancelUrl = apiBaseUrl + "/auth/qrcode/cancel_login";
    private static final String qrcodeDoingUrl = apiBaseUrl + "/auth/qrcode/doing";
    private static final String roomReportConfigUrl = apiBaseUrl + "/public/room/report/config";
    private static final String widgetUploadBackupUrl = apiBaseUrl + "/user/widget.upload";
    private static final String reportRoomUrl = apiBaseUrl + "/user/widget/report/room";
    private static final String reportVideoUrl = apiBaseUrl + "/user/widget/report/video";
    /**
     * {roomId} is taken as a String from roomCardInfoPageUrl, so it is inserted exactly as passed.
     */
    private static final String roomCardInfoUrl = apiBaseUrl + "/static/anchor/{roomId}/cardinfo.json";
    private static final String sgsResUrl = apiBaseUrl + "/actives/sgs/info.sgsres";
    private static final String sgsRewardUrl = apiBaseUrl + "/actives/sgs/info.sgsgetreward";
    private static final String sgsBindUrl = apiBaseUrl + "/actives/sgs/info.sgsbind";
    private static final String sgsTaskUrl = apiBaseUrl + "/actives/sgs/info.sgstask";
    private static final String sgsRewardListUrl = apiBaseUrl + "/actives/sgs/info.sgsreward";
    private static final String protocolUrl = webBaseUrl + "common/protocal.html";
    private static final String anchorRecruitUploadUrl = apiBaseUrl + "/user/widget.upload?identity=anchorRecruit";
    private static final String agreementUrl = webBaseUrl + "common/agreement.html";
    private static final String privacyUrl = webBaseUrl + "common/privacy.html";
    private static final String unsignUrl = webBaseUrl + "h5active/unsign/index.html";
    private static final String redpointUrl = apiBaseUrl + "/public/app.redpoint";
    private static final String helpUrl = webBaseUrl + "help/android";
    private static final String ixteRenGetUrl = apiBaseUrl + "/actives/ixteren/get";
    private static final String ixteRenStatsUrl = apiBaseUrl + "/actives/ixteren/stats";
    private static final String sysMsgSkinUrl = apiBaseUrl + "/static/v2.1/sysmsgskin/4.json";
    private static final String wawajiInitUrl = apiBaseUrl + "/actives/wawaji/init";
    private static final String wawajiStartUrl = apiBaseUrl + "/actives/wawaji/startGame";
    private static final String wawajiUnlockUrl = apiBaseUrl + "/actives/wawaji/gameUnlock";
    private static final String wawajiLogUrl = apiBaseUrl + "/actives/wawaji/playLog";
    private static final String wawajiInfoUrl = apiBaseUrl + "/actives/wawaji/info";
    private static final String addrInfoUrl = apiBaseUrl + "/user/addr/info";
    private static final String wawajiPostAddrUrl = apiBaseUrl + "/actives/wawaji/setPostAddr";
    private static final String wawajiOrderUrl = apiBaseUrl + "/actives/wawaji/orderDetail";
    private static final String addrEditUrl = apiBaseUrl + "/user/addr/edit";
    private static final String medalActiveUrl = apiBaseUrl + "/user/v2.2/medal/active";
	private static final String medalListUrl = apiBaseUrl + "/user/v2.2/medal/list";
    private static final String medalWearUrl = apiBaseUrl + "/user/v2.2/medal/wear";
    private static final String medalDetailUrl = apiBaseUrl + "/user/v2.2/medal/detail";
    private static final String rankUrl = apiBaseUrl + "/static/v2.2/index/rank.json";
    private static final String flowProductUrl = apiBaseUrl + "/public/flow/product";
    private static final String flowSearchUrl = apiBaseUrl + "/public/flow/search";
    private static final String ixteRen2TagUrl = apiBaseUrl + "/actives/ixteren2/tag";
    private static final String ixteRen2GetUrl = apiBaseUrl + "/actives/ixteren2/get";
    private static final String ixteRen2UserAddUrl = apiBaseUrl + "/actives/anchortask2/userAdd";
    private static final String videoImgUploadUrl = apiBaseUrl + "/anchor/videos.uploadVideoImgFile";
    private static final String upcatUrl = apiBaseUrl + "/static/v2.2/video/upcat.json";
    private static final String guessPoolUrl = apiBaseUrl + "/anchor/guess.pool";
    private static final String ixteRen2AddUrl = apiBaseUrl + "/actives/ixteren2/add";
    private static final String ixteRen2FetchUrl = apiBaseUrl + "/actives/ixteren2/get";
    private static final String ixteRen2DelUrl = apiBaseUrl + "/actives/ixteren2/del";
    private static final String publishUrl = apiBaseUrl + "/actives/ixteren2/publish";
    private static final String ixteRen2SettingsUrl = apiBaseUrl + "/actives/ixteren2/settings";
    private static final String ixteRen2ClearUrl = apiBaseUrl + "/actives/ixteren2/clear";
    private static final String acceptUrl = apiBaseUrl + "/actives/ixteren2/accept";
    private static final String ixteRen2RefuseUrl = apiBaseUrl + "/actives/ixteren2/refuse";
    private static final String ixteRen2FinishUrl = apiBaseUrl + "/actives/ixteren2/finish";
    private static final String liveBroadcastListUrl = apiBaseUrl + "/anchor/live_broadcast.infolist";
    private static final String expressionListUrl = apiBaseUrl + "/static/v2.2/expression/lists/";
    private static final String expressionVersionUrl = apiBaseUrl + "/static/v2.2/expression/version.json";
    private static final String rechargePackageUrl = webBaseUrl + "h5active/recharge-package/rechargePackage.html";
    private static final String singleRechargeUrl = webBaseUrl + "h5active/recharge-package/singleRecharge.html";
    private static final String telecomExchangeUrl = webBaseUrl + "/h5active/telecom-exchange/score-enter.html";
    private static final String preloginUrl = apiBaseUrl + "/auth/user.prelogin";
    private static final String qsnVerifyUrl = apiBaseUrl + "/user/qsn/identity/verify";
    private static final String hasBlockedUrl = apiBaseUrl + "/user/has_blocked";
    private static final String blockUserUrl = apiBaseUrl + "/user/block.user";
    private static final String blockRemoveUrl = apiBaseUrl + "/user/block.remove";
    private static final String lplMatchUrl = apiBaseUrl + "/actives/lplinteract/match";
    private static final String lplVoteTeamUrl = apiBaseUrl + "/actives/lplinteract/voteTeamInfo";
    private static final String lplVoteUrl = apiBaseUrl + "/actives/lplinteract/vote";
    private static final String lplVoteFreeUrl = apiBaseUrl + "/actives/lplinteract/voteFree";
    private static final String lplFreeLeftUrl = apiBaseUrl + "/actives/lplinteract/freeVoteLeft";
    private static final String lplBindUrl = apiBaseUrl + "/actives/lplinteract/bind";
    private static final String lplRankUrl = apiBaseUrl + "/actives/lplinteract/rank";
    private static final String lplMatchRankUrl = apiBaseUrl + "/actives/lplinteract/matchRank";
    private static final String lplTotalRankUrl = apiBaseUrl + "/actives/lplinteract/totalRank";
    private static final String lplGiftUrl = apiBaseUrl + "/actives/lplinteract/gift";
    private static final String medalTcmsUrl = webBaseUrl + "tcms/medal";
    private static final String interactVideoUrl = apiBaseUrl + "/public/user/interact_video";
    /**
     * Markers {id}, {pages} and {rows} are filled by anchorInfoCommentsUrl.
     */
    private static final String anchorInfoCommentListUrl = apiBaseUrl + "/touch/v2.1/anchorinformation/{id}/comment/{pages}/{rows}.json";
    private static final String anchorInfoCommentAddUrl = apiBaseUrl + "/user/anchorinformation.comment";
    private static final String anchorInfoAwesomeUrl = apiBaseUrl + "/user/anchorinformation.commentAwesome";
    private static final String anchorInfoDelUrl = apiBaseUrl + "/user/anchorinformation.commentDel";
    private static final String albumVideoUidUrl = apiBaseUrl + "/static/v2.2/album/video/{uid}.json";
    private static final String newVideoUidUrl = apiBaseUrl + "/static/v2.2/video/{uid}/{nums}/{page}/new.json";

    /**
     * {albumId} appears twice, in the path and in the query. The single replace call in albumH5Url
     * fills both, e.g. "12" gives ".../album/12.html?albumid=12".
     */
    private static final String albumH5Url = webBaseUrl + "v2/videos/album/{albumId}.html?albumid={albumId}";
    /**
     * Hash routes: ids are appended after "#/", in the fragment, which browsers keep on the client
     * and do not send in the HTTP request.
     */
    private static final String matchScoreUrl = webBaseUrl + "h5active/match/#/score/";
    private static final String matchDetailH5Url = webBaseUrl + "h5active/match/#/detail/";
    private static final String scheduleDetailUrl = webBaseUrl + "h5active/schedule/index/#/detail/";
    private static final String matchRegisterUrl = webBaseUrl + "h5active/match/detail/{matchId}/{registerCode}";
    private static final String scheduleRoundUrl = webBaseUrl + "h5active/schedule/index/#/round/";
    /**
     * Upload address with a fixed identity query; authUrl then appends its parameters with "&".
     */
    private static final String esportsUploadUrl = apiBaseUrl + "/user/widget.upload?identity=esports";

    private static final String teenModeUrl = apiBaseUrl + "/user/teen/mode";
    private static final String teenVerifyUrl = apiBaseUrl + "/user/teen/verify";
    private static final String teenFindPwdUrl = apiBaseUrl + "/user/teen/find_password";
    /**
     * Public and non-final, and built from webBaseUrl at class load. legendNewsPageUrl reads it at
     * call time, so a later reassignment is seen there.
     */
    public static String legendNewsUrl = webBaseUrl + "legend/news/{id}.html";

    /**
     * Example: anchorID 5, pages 2 and rows 20 give
     * ".../anchorinformation/5/comment/2/20.json?ver=..." with the client parameters and no
     * session token.
     */
    public static String anchorInfoCommentsUrl(int anchorID, int pages, int rows) {
        return signUrl(anchorInfoCommentListUrl.replace("{id}", String.valueOf(anchorID)).replace("{pages}", String.valueOf(pages)).replace("{rows}", String.valueOf(rows)));
    }

    /**
     * A Java method may share its name with a field: calls with parentheses reach this method,
     * while the bare name inside it reads the private constant.
     */
    public static String suggestUploadUrl() {
        return authUrl(suggestUploadUrl);
    }

    // Appends the common client parameters; a trailing "_rand=" gets the current time.
    private static String signUrl(String url) {
        // The same version value is sent as "ver" on every signed URL.
        String version = AppConstants.defaultValue;
        String new_url;
        // Checks for an existing query to pick the separator: "&" when there is one, "?"
        // otherwise. The "_rand=" check only sits in this branch. That is enough because every
        // template ending in "_rand=" also contains "?".
        if (url.contains("?")) {
            if (url.endsWith("_rand=")) {
                // Example: loginUrl ends in "?_rand=", so with a clock of 12345 ms it becomes
                // "...user.login?_rand=12345&ver=...".
                new_url =url + System.currentTimeMillis();
            } else {
                new_url = url;
            }
            // The os, platform and publisher values are fixed, and the 4G value comes from
            // AppConstants.currentIndex at call time. Either branch returns a URL containing "?",
            // which authUrl relies on when it appends "&sid=".
            return new_url + "&ver="
                    + version + "&os=3&platform=4&publisher=8&4G=" + AppConstants.currentIndex;
        }
        // Example: followUrl has no "?", so it becomes
        // ".../user/follow?ver=<version>&os=3&platform=4&publisher=8&4G=<index>".
        return url + "?ver="
                + version + "&os=3&platform=4&publisher=8&4G=" + AppConstants.currentIndex;
    }

    // Signed url plus the user's session token.
    private static String authUrl(String url) {
        // The token is read from AppPrefs on every call. A URL string built earlier keeps the
        // token of the moment it was built, even after a login or logout.
        return signUrl(url) + "&sid="
                + AppPrefs.getInstance().getUserToken();
    }

    /**
     * Reads apiBaseUrl at call time, so unlike the private constants it follows a later
     * reassignment of that field.
     */
    public static String getBaseUrl() {
        return apiBaseUrl;
    }

    /**
     * Builds the same address as imConfigUrl, from apiBaseUrl read at call time.
     */
    public static String getImConfigUrl() {
        return authUrl(apiBaseUrl + "/im/v2.1/user/config");
    }

    /**
     * The profile, fans, follow and friend addresses carry the session token; the mini profile
     * below is signed only.
     */
    public static String profilePageUrl() {
        return authUrl(profileUrl);
    }
    public static String profileFansPageUrl() {
        return authUrl(profileFansUrl);
    }
    public static String profileFollowPageUrl() {
        return authUrl(profileFollowUrl);
    }
    public static String profileFriendPageUrl() {
        return authUrl(profileFriendUrl);
    }

    /**
     * Signed without "sid", so the request carries the client parameters but not the user's token.
     */
    public static String profileMiniPageUrl() {
        return signUrl(profileMiniUrl);
    }

    public static String bbCheckBindMobilePageUrl() {
        return authUrl(bbCheckBindMobileUrl);
    }

    public static String mobileRegisterPageUrl() {
        return signUrl(mobileRegisterUrl);
    }

    public static String carListPageUrl() {
        return authUrl(carListUrl);
    }

    public static String setPasswordPageUrl() {
        return signUrl(setPasswordUrl);
    }

    public static String roomReportConfigPageUrl() {
        return authUrl(roomReportConfigUrl);
    }

    /**
     * The query is written inline with "?", so signUrl adds its parameters with "&" and authUrl
     * adds the sid. Example: page 1 and pageSize 20 give
     * ".../user/im/qnbroadcast?page=1&pageSize=20&ver=...&sid=...".
     */
    public static String broadcastListUrl(int page, int pageSize) {
        return authUrl(apiBaseUrl + "/user/im/qnbroadcast" + "?page=" + page + "&pageSize=" + pageSize);
    }

    /**
     * Same shape as broadcastListUrl, with the interaction path instead of the broadcast path.
     */
    public static String interactionListUrl(int page, int pageSize) {
        return authUrl(apiBaseUrl + "/user/im/interaction" + "?page=" + page + "&pageSize=" + pageSize);
    }

    public static String followListAllPageUrl() {
        return authUrl(followListAllUrl);
    }

    public static String ixteRenStatsPageUrl() {
        return signUrl(ixteRenStatsUrl);
    }

    public static String unionOrderPageUrl() {
        return authUrl(unionOrderUrl);
    }

    public static String weichatOrderPageUrl() {
        return authUrl(weichatOrderUrl);
    }

    public static String appOrderPageUrl() {
        return authUrl(appOrderUrl);
    }

    /**
     * The three QR login steps use signUrl only, so no session token is added to them.
     */
    public static String qrcodePostPageUrl() {
        return signUrl(qrcodePostUrl);
    }

    public static String qrcodeCancelPageUrl() {
        return signUrl(qrcodeCancelUrl);
    }

    public static String qrcodeDoingPageUrl() {
        return signUrl(qrcodeDoingUrl);
    }

    public static String ixteRenGetPageUrl() {
        return signUrl(ixteRenGetUrl);
    }

    /**
     * Uses the ixteRen2 "get" path with a roomId query and then adds the token. Example: room 7
     * gives ".../ixteren2/get?roomId=7&ver=...&sid=...".
     */
    public static String ixteRenRoomUrl(int roomId) {
        return authUrl(ixteRen2FetchUrl + "?roomId=" + roomId);
    }

    public static String reportRoomPageUrl() {
        return authUrl(reportRoomUrl);
    }

    public static String reportVideoPageUrl() {
        return authUrl(reportVideoUrl);
    }

    public static String esportsUploadPageUrl() {
        return authUrl(esportsUploadUrl);
    }

    /**
     * Returned without client parameters or token; only the {id} marker is replaced.
     */
    public static String legendNewsPageUrl(String id){
        return legendNewsUrl.replace("{id}", id);
    }

    /**
     * The String roomId fills {roomId} in ".../static/anchor/{roomId}/cardinfo.json", and the
     * result is signed without a token.
     */
    public static String roomCardInfoPageUrl(String roomId) {
        return signUrl(roomCardInfoUrl.replace("{roomId}", roomId));
    }

    public static String giftUseLogPageUrl() {
        return authUrl(giftUseLogUrl);
    }

    public static String bulletLogPageUrl() {
        return authUrl(bulletLogUrl);
    }

    public static String coinLogPageUrl() {
        return authUrl(coinLogUrl);
    }

    public static String chargeLogPageUrl() {
        return authUrl(chargeLogUrl);
    }

    public static String goldLogPageUrl() {
        return authUrl(goldLogUrl);
    }

    public static String currencySwitchPageUrl() {
        return signUrl(currencySwitchUrl);
    }

    public static String propGiftPageUrl() {
        return authUrl(propGiftUrl);
    }

    /**
     * Example: roomID "100", blockNums 20 and blockPage 1 give
     * ".../block.list/100/20-1.json?_rand=<ms>&ver=...&sid=<token>". The count comes before the
     * page, joined by "-".
     */
    public static String blockListUrl(String roomID, int blockNums, int blockPage) {
        return authUrl(blockListUrl + roomID + "/" + blockNums + "-" + blockPage + ".json?_rand=");
    }

    public static String blockRemovePageUrl() {
        return authUrl(blockRemoveUrl);
    }

    public static String blockUserPageUrl() {
        return authUrl(blockUserUrl);
    }

    public static String hasBlockedPageUrl() {
        return authUrl(hasBlockedUrl);
    }

    public static String vchatConfigPageUrl() {
        return authUrl(vchatConfigUrl);
    }

    /**
     * Web pages in this group are returned as stored, with no client parameters or token.
     */
    public static String miguPageUrl() {
        return miguUrl;
    }

    public static String propPageLinkUrl() {
        return propPageUrl;
    }

    public static String miguBuyPageUrl() {
        return authUrl(miguBuyUrl);
    }

    public static String rechargePackagePageUrl() {
        return rechargePackageUrl;
    }

    public static String singleRechargePageUrl() {
        return singleRechargeUrl;
    }

    public static String propListPageUrl() {
        return signUrl(propListUrl);
    }

    public static String propCarPageUrl() {
        return authUrl(propCarUrl);
    }

    public static String carOperatePageUrl() {
        return authUrl(carOperateUrl);
    }

    public static String gameProRecordPageUrl() {
        return signUrl(gameProRecordUrl);
    }

    public static String patchVersionPageUrl() {
        return signUrl(patchVersionUrl);
    }

    /**
     * Static file address, not signed. ver and andFixVer are joined with "-" into one folder name,
     * so "a" and 5 give ".../ad/a-5/out.apatch".
     */
    public static String patchFileUrl(String ver, int andFixVer) {
        return adBaseUrl + ver + "-" + andFixVer + "/out.apatch";
    }

    public static String appVersionPageUrl() {
        return signUrl(appVersionUrl);
    }

    public static String logoutPageUrl() {
        return authUrl(logoutUrl);
    }

    /** The stats server's clock, as the app logs read it: data{timestamp} in seconds. */
    public static String getServerTimeUrl() {
        return AppLogReporter.TIME_URL;
    }

    public static String taskGetPageUrl() {
        return authUrl(taskGetUrl);
    }

    public static String taskCompletePageUrl() {
        return authUrl(taskCompleteUrl);
    }

    /**
     * type fills {type} inside an existing query, so "x" gives
     * "...task.target?type=x&ver=...&sid=...".
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static String taskTargetUrl(String type) {
        return authUrl(taskTargetUrl.replace("{type}", type));
    }

    /**
     * registerUrl ends in "_rand=", so each call stamps the current time before the client
     * parameters.
     */
    public static String registerPageUrl() {
        return signUrl(registerUrl);
    }

    public static String checkBindPageUrl() {
        return authUrl(checkBindUrl);
    }

    public static String trustVerifyPageUrl() {
        return authUrl(trustVerifyUrl);
    }

    public static String userOnlinePageUrl() {
        return authUrl(userOnlineUrl);
    }

    /**
     * Login, registration and the code and captcha requests are signed without "sid".
     */
    public static String loginPageUrl() {
        return signUrl(loginUrl);
    }

    public static String sendCodePageUrl() {
        return signUrl(sendCodeUrl);
    }

    public static String captchaPageUrl() {
        return signUrl(captchaUrl);
    }
    public static String bindEmailPageUrl() {
        return authUrl(bindEmailUrl);
    }

    public static String geetestStrPageUrl() {
        return signUrl(geetestStrUrl);
    }

    public static String agreementPageUrl() {
        return agreementUrl;
    }

    public static String privacyPageUrl() {
        return privacyUrl;
    }

    public static String protocolPageUrl() {
        return protocolUrl;
    }

    public static String unsignPageUrl() {
        return unsignUrl;
    }

    public static String useInteractPageUrl() {
        return authUrl(useInteractUrl);
    }

    /**
     * The push registration carries the session token in "sid".
     */
    public static String pushRegisterSignedUrl() {
        return authUrl(pushRegisterUrl);
    }

    public static String followCheckPageUrl() {
        return authUrl(followCheckUrl);
    }

    public static String followPageUrl() {
        return authUrl(followUrl);
    }

    public static String checkBindMobilePageUrl() {
        return authUrl(checkBindMobileUrl);
    }

    public static String faceApplyUrl() {
        return authUrl(faceApplyUrl);
    }

    public static String faceCheckUrl() {
        return authUrl(faceCheckUrl);
    }

    public static String xcdmNumPageUrl() {
        return authUrl(xcdmNumUrl);
    }

    public static String changeBindMobilePageUrl() {
        return authUrl(changeBindMobileUrl);
    }

    public static String checkBindEmailPageUrl() {
        return authUrl(checkBindEmailUrl);
    }

    public static String faceDealPageUrl() {
        return authUrl(faceDealUrl);
    }

    public static String userRestInfoPageUrl() {
        return authUrl(userRestInfoUrl);
    }

    public static String userInfoPageUrl() {
        return authUrl(userInfoUrl);
    }

    public static String unfollowPageUrl() {
        return authUrl(unfollowUrl);
    }

    public static String letterDeletePageUrl() {
        return authUrl(letterDeleteUrl);
    }

    public static String letterAttachmentPageUrl(int id) {
        return authUrl(letterAttachmentUrl + id);
    }

    public static String letterSetPageUrl() {
        return authUrl(letterSetUrl);
    }

    public static String letterReplyPageUrl() {
        return authUrl(letterReplyUrl);
    }

    public static String letterWritePageUrl() {
        return authUrl(letterWriteUrl);
    }

    public static String letterUserCheckPageUrl() {
        return authUrl(letterUserCheckUrl);
    }

    public static String inboxUrl() {
        return authUrl(inboxUrl);
    }

    public static String outboxUrl() {
        return authUrl(outboxUrl);
    }

    public static String letterDetailPageUrl() {
        return authUrl(letterDetailUrl);
    }

    /**
     * Fills the ad template with position "hotad", platform 4 and room and game 0, giving
     * ".../ads/new/hotad/4/0/0.json?ver=...".
     */
    public static String hotAdUrl() {return signUrl(adsUrl.replace("{position}","hotad").replace("{platform}", "4").replace("{roomId}","0").replace("{gameId}","0"));}

    public static String tigerAdUrl() {
        return signUrl(adsUrl.replace("{position}", "tiger.android").replace("{platform}", "4").replace("{roomId}", "0").replace("{gameId}", "0"));
    }

    /**
     * The parameters are passed as gameID then roomID, but each value goes to its own marker, so
     * the path reads ".../mobile.room.top/4/<roomID>/<gameID>.json".
     */
    public static String roomTopAdUrl(String gameID, String roomID) {
        return signUrl(adsUrl.replace("{position}", "mobile.room.top").replace("{platform}", "4").replace("{roomId}", roomID).replace("{gameId}", gameID));
    }

    public static String ispInfoPageUrl() {
        return signUrl(ispInfoUrl);
    }

    public static String signinPageUrl() {
        return authUrl(signinUrl);
    }

    public static String gcJsonPageUrl() {
        return signUrl(gcJsonUrl);
    }

    public static String shareChancePageUrl() {
        return authUrl(shareChanceUrl);
    }

    public static String signinStatusPageUrl() {
        return authUrl(signinStatusUrl);
    }

    /**
     * The random float after "time=" makes the URL differ on each call; room 123 might give
     * ".../v2.2/room/123.json?time=0.41723454&ver=...". A new Random is created on every call.
     */
    public static String roomInfoUrl(int roomID) { return signUrl(roomBaseUrl + roomID + ".json?time=" + new Random().nextFloat()); }

    public static String liveRecommendV2PageUrl() {
        return signUrl(liveRecommendV2Url);
    }

    public static String liveRecommendV1PageUrl() {
        return signUrl(liveRecommendV1Url);
    }

    public static String bannerPageUrl() {
        return signUrl(bannerUrl);
    }

    public static String getLiveButtonConfigUrl() {
        return signUrl(liveButtonConfigUrl);
    }

    public static String followListPagePageUrl() {
        return authUrl(followListPageUrl);
    }

    public static String userEditPageUrl() {
        return authUrl(userEditUrl);
    }

    public static String verifyCodePageUrl() {
        return signUrl(verifyCodeUrl);
    }

    public static String resetPwdPageUrl() {
        return signUrl(resetPwdUrl);
    }

    public static String findPwdPageUrl() {
        return signUrl(findPwdUrl);
    }

    /**
     * Example: anchorID "9", nums 20 and page 1 give ".../video/9/20/1/fans.json?ver=...".
     */
    public static String fansVideoPageUrl(String anchorID, int nums, int page) {
        return signUrl(fansVideoUrl.replace("{uid}", anchorID)
                .replace("{nums}", Integer.toString(nums))
                .replace("{page}", Integer.toString(page)));
    }

    /**
     * Same path layout as fansVideoPageUrl, ending in "new.json" instead of "fans.json".
     */
    public static String newVideoPageUrl(String anchorID, int nums, int page) {
        return signUrl(newVideoUrl.replace("{uid}", anchorID)
                .replace("{nums}", Integer.toString(nums))
                .replace("{page}", Integer.toString(page)));
    }

    /**
     * 根据对应游戏ID查询对应游戏服列表
     */
    public static String sgsServerListWithGameUrl(String gameID) {
        return signUrl(sgsServerListUrl + "?gameId=" + gameID);
    }

    /**
     * 观看记录
     */
    public static String recordPageUrl() {
        // Signed without the session token.
        return signUrl(watchRecordUrl);
    }

    /**
     * Uses combUrl, the "prop.comb" path, with the session token.
     */
    public static String compPageUrl() {
        return authUrl(combUrl);
    }

    public static String useCurrencyPageUrl() {
        return authUrl(useCurrencyUrl);
    }

    /**
     * Example: channelId 3, num 30 and page 2 give ".../chan/live/3/30/2.json?ver=...".
     */
    public static String channelLiveListUrl(int channelId, int num, int page) {
        return signUrl(channelLiveUrl + channelId + "/" + num + "/" + page + ".json");
    }

    public static String giftsJsonUrl(String roomid) {
        return signUrl(giftsUrl + roomid + ".json");
    }

    /**
     * Not passed through signUrl. It adds its own gameid, ver and the device IMEI with "&",
     * relying on the "?r=" query already in gameInfoUrl.
     */
    public static String gameInfoWithIdUrl(String gameid) {
        return gameInfoUrl + "&gameid=" + gameid + "&ver=" + AppConstants.defaultValue + "&imei=" + ZhanqiApplication.IMEI;
    }

    public static String useExpcardPageUrl() {
        return authUrl(useExpcardUrl);
    }

    public static String richGetPageUrl() {
        return authUrl(richGetUrl);
    }

    /**
     * Example: type "t", num 10 and page 1 give ".../news/list/t/10/1.json?_rand=<ms>&ver=...",
     * because the template ends in "_rand=".
     */
    public static String newsListUrl(String type, int num, int page) {
        return signUrl(newsListUrl + type + "/" + num + "/" + page + ".json?_rand=");
    }

    /**
     * The news id is followed by ".json?_rand=", so each call is time-stamped by signUrl.
     */
    public static String newsDetailUrl(int newId) {
        return signUrl(newsDetailUrl + newId + ".json?_rand=");
    }

    public static String mobileBindPageUrl() {
        return authUrl(mobileBindUrl);
    }

    public static String qqLoginPageUrl() {
        return signUrl(qqLoginUrl);
    }

    public static String wbLoginPageUrl() {
        return signUrl(wbLoginUrl);
    }

    public static String wxLoginPageUrl() {
        return signUrl(wxLoginUrl);
    }

    public static String bagPageUrl() {
        return authUrl(bagUrl);
    }

    public static String exchangePageUrl() {
        return authUrl(exchangeUrl);
    }

    public static String useExchangePageUrl() {
        return authUrl(useExchangeUrl);
    }

    public static String startLivePageUrl() {
        return authUrl(startLiveUrl);
    }

    public static String stopLivePageUrl() {
        return authUrl(stopLiveUrl);
    }

    public static String sgsRewardListPageUrl() {
        return authUrl(sgsRewardListUrl);
    }

    public static String sgsTaskPageUrl() {
        return authUrl(sgsTaskUrl);
    }

    public static String lplMatchPageUrl() {
        return signUrl(lplMatchUrl);
    }

    public static String lplVoteTeamPageUrl() {
        return signUrl(lplVoteTeamUrl);
    }

    public static String lplVotePageUrl() {
        return authUrl(lplVoteUrl);
    }

    public static String anchorApplyPageUrl(){
        return authUrl(anchorApplyUrl);
    }

    public static String anchorEditPageUrl() {
        return authUrl(anchorEditUrl);
    }

    public static String anchorRecruitUploadPageUrl() {
        return authUrl(anchorRecruitUploadUrl);
    }

    public static String sgsResPageUrl() {
        return signUrl(sgsResUrl);
    }

    public static String sgsRewardPageUrl() {
        return authUrl(sgsRewardUrl);
    }

    public static String sgsBindAuthUrl() {
        return authUrl(sgsBindUrl);
    }

    public static String startTryLivePageUrl() {
        return authUrl(startTryLiveUrl);
    }

    public static String stopTryLivePageUrl() {
        return authUrl(stopTryLiveUrl);
    }

    public static String preTryLivePageUrl() {
        return authUrl(preTryLiveUrl);
    }

    /**
     * Same ad template with position "app.active" and platform 4, room and game 0.
     */
    public static String appActiveAdUrl() {
        return signUrl(adsUrl.replace("{position}", "app.active").replace("{platform}", "4").replace("{roomId}", "0").replace("{gameId}", "0"));
    }

    /**
     * Unsigned, and uses the token the caller passes rather than the stored one; the base address
     * is read at call time.
     */
    public static String userInfoByTokenUrl(String token) {
        return getBaseUrl() + "/user/user.info?sid=" + token;
    }

    /**
     * Same shape as roomInfoUrl, with the trial-room prefix and the session token added after the
     * random time parameter.
     */
    public static String tryRoomInfoUrl(int roomID) { return authUrl(tryRoomUrl + roomID + ".json?time=" + new Random().nextFloat()); }

    public static String promoteInfoPageUrl() { return signUrl(promoteInfoUrl);}

    public static String editLiveInfoPageUrl() {
        return authUrl(editLiveInfoUrl);
    }

    public static String lineJsonPageUrl() {
        return signUrl(lineJsonUrl);
    }

    public static String aksJsonPageUrl() {
        return signUrl(aksJsonUrl);
    }

    public static String anchorApplyStatusPageUrl() {
        return authUrl(anchorApplyStatusUrl);
    }

    public static String anchorUploadAltPageUrl() { return authUrl(anchorUploadAltUrl); }

    public static String anchorUploadPageUrl() { return authUrl(anchorUploadUrl); }

    /**
     * Fixed host that ignores the debug switch, and unsigned. roomNums 6 and gameID "10" give a
     * path ending in "/recommend/rooms/6-10-index.qiniang-0.json".
     */
    public static String recommendRoomsUrl(int roomNums, String gameID) {
        return "http://www.livesite.example/recommend/rooms/" + roomNums + "-" + gameID + "-index.qiniang-0.json";
    }

    public static String subscribePageUrl() { return authUrl(subscribeUrl); }

    public static String pushSwitchPageUrl() { return authUrl(pushSwitchUrl); }

    public static String videoUrl(int videoID) { return signUrl(videoBaseUrl + videoID + ".json");}
    /**
     * Unsigned web page built with String.format in the default locale. webBaseUrl ends with "/",
     * so 88 gives webBaseUrl + "v2/videos/88.html".
     */
    public static String videoPageUrl(int videoID) { return String.format("%sv2/videos/%d.html", webBaseUrl, videoID);}

    /**
     * Page size 200 and page 1 are fixed in the path.
     */
    public static String gameListFirstPageUrl() { return signUrl(gameListUrl + "/200/1.json"); }

    public static String appGameProListUrl() { return signUrl(appGameProListUrl); }

    public static String appGameDetailPageUrl() { return signUrl(appGameDetailUrl); }

    public static String appGameDownloadPageUrl() { return signUrl(appGameDownloadUrl); }

    public static String recommendGamePageUrl() { return signUrl(recommendGameUrl); }

    /**
     * Example: gameId 2, page 1 and pageSize 10 give ".../information/4/2/1/10.json?ver=...".
     */
    public static String gameInfoListUrl(int gameId, int page, int pageSize) {
        return signUrl(informationListUrl.replace("{os}", "4").replace("{gameId}", "" + gameId).replace("{page}", "" + page).replace("{pageSize}",  "" + pageSize));
    }

    public static String informationDetailPageUrl(int informationId) {
        return signUrl(informationDetailUrl.replace("{informationId}", "" + informationId));
    }
    /**
     * Unsigned web page; see the field of the same name for how both markers are filled.
     */
    public static String albumH5Url(String albumid) {
        return albumH5Url.replace("{albumId}", albumid);
    }

    public static String informationCommentPageUrl(int informationId, int page, int pageSize) {
        return signUrl(informationCommentListUrl.replace("{informationId}", "" + informationId).replace("{page}", "" + page).replace("{pageSize}", "" + pageSize));
    }

    public static String informationCommentAddPageUrl() { return authUrl(informationCommentAddUrl); }

    public static String informationAwesomePageUrl() { return authUrl(informationAwesomeUrl); }

    /**
     * Example: roomID "100" and num 10 give ".../room/guardlist/100/10.json?ver=...".
     */
    public static String guardListByRoomUrl(String roomID, int num) { return signUrl(guardListUrl + roomID + "/" + num + ".json"); }

    public static String fansWeekRankUrl(String roomID, int num) { return signUrl(fansWeekRankUrl + roomID + "/" + num + ".json"); }

    public static String weeklyRankPageUrl() { return signUrl(weeklyRankUrl); }

    /**
     * Example: num 20 and page 3 give ".../live/list/20/3.json?ver=...".
     */
    public static String allRoomsPageUrl(int num, int page) { return signUrl(allRoomsUrl + num + "/" + page + ".json"); }

    public static String gameRoomsPageUrl(int gameId, int num, int page) { return signUrl(gameRoomsUrl + gameId + "/" + num + "/" + page + ".json"); }

    public static String amazingAnchorRankPageUrl(int gameId) { return signUrl(amazingAnchorRankUrl + gameId + ".json"); }

    public static String amazingRankPageUrl() { return signUrl(amazingRankUrl); }

    public static String amazingHeadPageUrl() { return signUrl(amazingHeadUrl); }

    public static String amazingChannelsPageUrl() { return signUrl(amazingChannelsUrl); }

    /**
     * client is appended after the trailing slash with no extension, so 2 gives
     * ".../loadingadnew/2?ver=...".
     */
    public static String loadingAdPageUrl(int client) { return signUrl(loadingAdUrl + client); }

    public static String liveBroadcastPageUrl(int roomID) { return signUrl(liveBroadcastListUrl); }

    /**
     * Unsigned; sends the stored uid and token and a timestamp in whole seconds (milliseconds
     * divided by 1000).
     */
    public static String venueSessionUrl() {
        return "https://shop.shoppartner.example/mobile/open/liveShopPage?" + "&uid=" + AppPrefs.getInstance().getUserUid() + "&token=" + AppPrefs.getInstance().getUserToken() + "&ts=" + System.currentTimeMillis() / 1000;
    }

    /**
     * Two shapes by token state. When AppPrefs reports the token invalid, uid and token are sent
     * empty and the heights come first; otherwise uid and token come before the heights. ts is in
     * seconds, and the anchor id is read from the LiveRoomInfo singleton at call time.
     */
    public static String venueUrl(int minHeight,int maxHeight) {
        String url = "https://shop.shoppartner.example/mobile/open/liveShopPage?zb_id=" + LiveRoomInfo.getInstance().AnchorID;
        if(AppPrefs.getInstance().isUserTokenInvalid()){
            url = url + "&h=" + minHeight + "&max_h=" + maxHeight + "&uid=&token=&ts=" + System.currentTimeMillis() / 1000;
        }else{
            url = url + "&uid=" + AppPrefs.getInstance().getUserUid() + "&token=" + AppPrefs.getInstance().getUserToken() + "&h=" + minHeight + "&max_h=" + maxHeight + "&ts=" + System.currentTimeMillis() / 1000;
        }
        return url;
    }

    /**
     * Parameter mapping: type goes to t, mSearchtext to q, page to page and ancgornum to nums,
     * followed by the signUrl parameters.
     */
    public static String searchUrl(String type, String mSearchtext, int page, int ancgornum) {
        return signUrl(searchUrl + "?t=" + type + "&q=" + mSearchtext + "&page=" + page + "&nums=" + ancgornum);
    }

    public static String searchTagListPageUrl() { return authUrl(searchTagListUrl); }

    public static String searchTagSaveUrl() { return authUrl(searchTagSaveUrl); }

    public static String hotWordsPageUrl() { return signUrl(hotWordsUrl); }

    public static String guardGradeListPageUrl() { return signUrl(guardGradeListUrl); }

    public static String guardMembersPageUrl() { return authUrl(guardMembersUrl); }

    public static String tagListPageUrl() { return signUrl(tagListUrl); }

    public static String tagsRecommendPageUrl() { return authUrl(tagsRecommendUrl); }

    /**
     * The version is sent twice: once as "version=" here and once as "ver=" added by signUrl.
     */
    public static String animSubUrl() { return signUrl(switchJsonUrl + "?version=" + AppConstants.defaultValue); }

    /**
     * order goes into "num=" and page into "page=". Example: type "room", psw "abc", order 10 and
     * page 1 give ".../zsearch/room?q=abc&page=1&num=10&ver=...".
     */
    public static String zsearchUrl(String type, String psw, int order, int page) {
        return signUrl(zsearchUrlBase + type + "?q=" + psw + "&page=" + page + "&num=" + order);
    }

    public static String suggestQueryPageUrl(String psw) { return signUrl(zsearchBaseUrl + psw); }

    public static String suggestSavePageUrl() { return signUrl(suggestSaveUrl); }

    /**
     * Fixed "union" segment before the query.
     */
    public static String zsearchUnionUrl(String psw) { return signUrl(zsearchUrlBase + "union?q=" + psw); }

    public static String locationPageUrl() { return authUrl(locationUrl); }

    /**
     * The identity value is appended after "?identity=", before the signUrl and sid parameters.
     */
    public static String widgetUploadIdentityUrl(String identity) { return authUrl(widgetUploadUrl + "?identity=" + identity); }

    public static String widgetUploadPageUrl() { return authUrl(widgetUploadBackupUrl); }

    public static String programAppPageUrl() { return signUrl(programAppUrl); }

    public static String programSubscribePageUrl() { return signUrl(programSubscribeUrl); }

    public static String appIndexInfoPageUrl(int num) { return signUrl(appIndexInfoUrl.replace("{num}", "" + num)); }

    public static String applyAnchorUrl() { return applyAnchorUrl; }

    /**
     * type is appended after the sid, so it ends up as the last parameter.
     */
    public static String avatarUploadTypedUrl(String type) { return authUrl(avatarUploadUrl) + "&type=" + type; }

    public static String upcatPageUrl() { return authUrl(upcatUrl); }

    public static String videoImgUploadPageUrl() { return authUrl(videoImgUploadUrl); }

    public static String myVideoStatPageUrl() { return authUrl(myVideoStatUrl); }

    /**
     * status, page and pageSize follow the sid. Example: mbstatus 1, lastPage 3 and pageSize 20
     * give "...&sid=<token>&status=1&page=3&pageSize=20".
     */
    public static String myVideoListUrl(int mbstatus, int lastPage, int pageSize) {
        return authUrl(myVideoMbUrl) + "&status=" + mbstatus + "&page=" + lastPage + "&pageSize=" + pageSize;
    }

    public static String myVideoDeletePageUrl() { return authUrl(myVideoDeleteUrl); }

    public static String widgetUploadSignedAltUrl() { return authUrl(widgetUploadBackupUrl); }

    /**
     * Example: order "hot", page 2 and pageSize 10 give ".../video/short/hot/2/10/0.json?ver=...".
     */
    public static String shortVideoPageUrl(String order, int page, int pageSize) {
        return signUrl(shortVideoUrl.replace("{order}", order).replace("{page}", "" + page).replace("{nums}", "" + pageSize).replace("{day}", String.valueOf(0)));
    }

    /**
     * {nums} takes pageSize and {page} takes page, under the fixed "4" segment.
     */
    public static String homeRecommendUrl(int page, int pageSize) {
        return signUrl(homeRecommendUrl.replace("{nums}", "" + pageSize).replace("{page}", "" + page));
    }

    public static String albumRecommendPageUrl() {
        return signUrl(albumRecommendUrl);
    }

    /**
     * The path order is gameId, channelId, roomID, not the parameter order: gameId 1, roomID 2 and
     * channelId 3 give ".../actives.lists/4/1/3/2.json".
     */
    public static String activesListUrlWithIds(int gameId, int roomID, int channelId) {
        return signUrl(activesListUrl + gameId + "/" + channelId + "/" + roomID + ".json");
    }

    /**
     * Example: albumId 5, page 1 and pageSize 10 give ".../album/list/5/hot/1/10.json?ver=...".
     */
    public static String hotAlbumListUrl(int albumId, int page, int pageSize) {
        return signUrl(albumListUrl.replace("{type}", "hot").replace("{catid}", String.valueOf(albumId)).replace("{nums}", String.valueOf(pageSize)).replace("{page}", String.valueOf(page)));
    }

    public static String newAlbumListUrl(int albumId, int page, int pageSize) {
        return signUrl(albumListUrl.replace("{type}", "new").replace("{catid}", String.valueOf(albumId)).replace("{nums}", String.valueOf(pageSize)).replace("{page}", String.valueOf(page)));
    }

    /**
     * Path order is album, page, page size: albumId 4, page 1 and pageSize 20 give
     * ".../qsn/4/1/20/videos.json".
     */
    public static String albumVideosPageUrl(int albumId, int page, int pageSize) {
        return signUrl(albumVideosUrl.replace("{albumId}", String.valueOf(albumId)).replace("{nums}", String.valueOf(pageSize)).replace("{page}",String.valueOf(page)));
    }

    /**
     * Example: cateId 3, page 1 and pageSize 20 give ".../video/list/3/top/1/20/4.json?ver=...".
     */
    public static String topVideoListPageUrl(int cateId, int page, int pageSize) {
        return signUrl(topVideoListUrl.replace("{catid}", String.valueOf(cateId)).replace("{nums}", String.valueOf(pageSize)).replace("{page}",String.valueOf(page)));
    }

    /**
     * videoID fills the {mid} marker of the esport info template.
     */
    public static String esportInfoPageUrl(int videoID) {
        return signUrl(esportInfoUrl.replace("{mid}", String.valueOf(videoID)));
    }

    public static String videoInfoPageUrl(int videoID) {
        return signUrl(videoInfoUrl.replace("{videoId}", String.valueOf(videoID)));
    }

    public static String playCountPageUrl(int videoID) {
        return signUrl(playCountUrl.replace("{videoId}", String.valueOf(videoID)));
    }

    /**
     * gameID comes before anchorID in the path, the reverse of the parameter order:
     * ".../hotwords/<gameID>/<anchorID>.json".
     */
    public static String hotwordsRoomUrl(String anchorID, String gameID) {
        return signUrl(hotwordsUrl + gameID + "/" + anchorID + ".json");
    }

    public static String videoCatPageUrl() { return signUrl(videoCatUrl); }

    /**
     * Builds the same address as getImConfigUrl.
     */
    public static String imConfigUrl() {
        return authUrl(apiBaseUrl + "/im/v2.1/user/config");
    }

    public static String albumInfoPageUrl(int albumId) {
        return signUrl(albumInfoUrl.replace("{albumId}", String.valueOf(albumId)));
    }
    /** The video square's page (written from its caller, no file names the path). */
    public static String videoSquarePageUrl(int page, int nums) {
        return signUrl(videoSquareUrl.replace("{nums}", String.valueOf(nums)).replace("{page}", String.valueOf(page)));
    }

    /**
     * Path order is user, page size, page: userId 7, page 2 and nums 20 give
     * ".../video/new/7/20/2.json".
     */
    public static String newVideoByUserPageUrl(int userId, int page, int nums) {
        return signUrl(newVideoByUserUrl.replace("{userId}", String.valueOf(userId)).replace("{page}",String.valueOf(page)).replace("{pageSize}", String.valueOf(nums)));
    }
    public static String newVideoUidPageUrl(int userId, int page, int nums) {
        return signUrl(newVideoUidUrl.replace("{uid}", String.valueOf(userId)).replace("{page}",String.valueOf(page)).replace("{nums}", String.valueOf(nums)));
    }
    public static String albumVideoUidPageUrl(int userId) {
        return signUrl(albumVideoUidUrl.replace("{uid}", String.valueOf(userId)));
    }

    /**
     * The argument named pages fills {pageSize}.
     */
    public static String albumVideosPagedUrlWithPage(int albumId, int page, int pages) {
        return signUrl(albumVideosPagedUrl.replace("{albumId}", String.valueOf(albumId)).replace("{page}", String.valueOf(page)).replace("{pageSize}", String.valueOf(pages)));
    }

    /**
     * page and num are added as a query before signing, so signUrl and authUrl join their
     * parameters with "&".
     */
    public static String medalActiveUrlWithPage(int page, int nums) {
        return authUrl(medalActiveUrl + "?page=" + page + "&num=" + nums);
    }

    public static String medalListUrlWithPage(int page, int nums) {
        return authUrl(medalListUrl + "?page=" + page + "&num=" + nums);
    }

    public static String medalWearPageUrl() {
        return authUrl(medalWearUrl);
    }

    public static String medalDetailPageUrl() {
        return authUrl(medalDetailUrl);
    }

    public static String medalTcmsPageUrl() {
        return medalTcmsUrl;
    }

    public static String teenModePageUrl(){
        return authUrl(teenModeUrl);
    }

    public static String teenVerifyPageUrl(){
        return authUrl(teenVerifyUrl);
    }

    public static String teenFindPwdPageUrl(){
        return authUrl(teenFindPwdUrl);
    }

    public static String openPackagePageUrl() {
        return authUrl(openPackageUrl);
    }

    /**
     * Signed without token; only {albumId} is filled.
     */
    public static String albumUpdateStatUrl(int albumId) {
        return signUrl(albumUpdateStatUrl.replace("{albumId}", String.valueOf(albumId)));
    }

    public static String albumAnchorUrl(int albumId) {
        return signUrl(albumAnchorUrl.replace("{albumId}", String.valueOf(albumId)));
    }

    /**
     * Goes through authUrl, so the request carries the session token.
     */
    public static String videoZanPageUrl(int id) {
        return authUrl(videoZanUrl.replace("{videoId}", String.valueOf(id)));
    }

    public static String rankPageUrl() {
        return signUrl(rankUrl);
    }

    public static String flowProductPageUrl() {
        return signUrl(flowProductUrl);
    }

    public static String flowSearchPageUrl() {
        return signUrl(flowSearchUrl);
    }

    public static String ixteRen2TagPageUrl() {
        return signUrl(ixteRen2TagUrl);
    }

    public static String ixteRen2GetPageUrl() {
        return signUrl(ixteRen2GetUrl);
    }

    public static String ixteRen2UserAddPageUrl() {
        return authUrl(ixteRen2UserAddUrl);
    }

    /**
     * Example: videoId 8, page 1 and pageSize 15 give
     * ".../video/8/comment.json?page=1&pageSize=15&ver=...".
     */
    public static String commentListPageUrl(int videoId, int page, int pageSize) {
        return signUrl(commentListUrl.replace("{videoId}", String.valueOf(videoId)).replace("{page}", String.valueOf(page)).replace("{pageSize}", String.valueOf(pageSize)));
    }

    public static String commentZanListPageUrl() {
        return authUrl(commentZanListUrl);
    }

    public static String commentZanPageUrl() {
        return authUrl(commentZanUrl);
    }

    public static String commentReplyPageUrl() {
        return authUrl(commentReplyUrl);
    }

    public static String zanPageUrl() {
        return authUrl(zanUrl);
    }

    public static String onceSharePageUrl() {
        return authUrl(onceShareUrl);
    }

    /**
     * The cancel step is signed only, while onceSharePageUrl and onceShareEndPageUrl add the
     * session token.
     */
    public static String onceShareCancelPageUrl() {
        return signUrl(onceShareCancelUrl);
    }

    public static String onceShareEndPageUrl() {
        return authUrl(onceShareEndUrl);
    }

    /**
     * With a null locale, no localization is applied to the number, and %03d pads it to at least
     * three digits: 7 gives "007", 42 gives "042" and 1234 stays "1234". The result is unsigned.
     */
    public static String videoThumbnailUrl(int videoId, int num) {
        return videoThumbUrl.replace("{videoId}", String.valueOf(videoId)).replace("{index}", String.format((Locale) null, "%03d", num));
    }

    public static String videoHotwordsPageUrl() { return signUrl(videoHotwordsUrl); }

    public static String qsnVerifyPageUrl() {
        return signUrl(qsnVerifyUrl);
    }

    public static String matchesJsonUrl() {
        return signUrl(matchesUrl);
    }

    public static String preloginPageUrl() { return signUrl(preloginUrl); }

    public static String videoCleanPageUrl() {
        return authUrl(videoCleanUrl);
    }

    public static String videoRecordListPageUrl() {
        return authUrl(videoListUrl);
    }

    public static String keepCardPageUrl() {
        return authUrl(keepCardUrl);
    }

    public static String watchListPageUrl() {
        return authUrl(watchListUrl);
    }

    public static String watchCleanPageUrl() {
        return authUrl(watchCleanUrl);
    }

    /**
     * ids is appended after "?roomIds=" as given.
     */
    public static String hotRoomsUrl(String ids) {
        return signUrl(hotUrl + "?roomIds=" + ids);
    }

    /**
     * Unsigned web page; the room number fills {key}.
     */
    public static String matchInfoUrlForRoom(int roomID) {
        return matchInfoUrl.replace("{key}", String.valueOf(roomID));
    }

    public static String matchScheduleUrlForRoom(int roomID) {
        return matchScheduleUrl.replace("{key}", String.valueOf(roomID));
    }

    public static String sysMsgSkinPageUrl() {
        return signUrl(sysMsgSkinUrl);
    }

    public static String webHomePageUrl() {
        return webHomeUrl;
    }

    public static String ixteRen2ClearPageUrl() {
        return authUrl(ixteRen2ClearUrl);
    }

    public static String useFireworksPageUrl() {
        return authUrl(useFireworksUrl);
    }

    public static String addrInfoPageUrl() {
        return authUrl(addrInfoUrl);
    }

    /**
     * Example: matchId 3 and registerCode "ab" give ".../h5active/match/detail/3/ab".
     */
    public static String matchRegisterUrl(int matchId, String registerCode) {
        return matchRegisterUrl.replace("{matchId}", String.valueOf(matchId)).replace("{registerCode}", registerCode);
    }

    /**
     * The id is appended after "#/detail/", inside the fragment, and no client parameters are
     * added.
     */
    public static String matchDetailPageUrl(int matchId) {
        return matchDetailH5Url + String.valueOf(matchId);
    }

    public static String matchScorePageUrl(int matchScheduleId) {
        return matchScoreUrl + String.valueOf(matchScheduleId);
    }

    public static String scheduleDetailPageUrl(int matchId) {
        return scheduleDetailUrl + matchId;
    }

    public static String scheduleRoundPageUrl(int matchId) {
        return scheduleRoundUrl + matchId;
    }

    public static String addrEditPageUrl() {
        return signUrl(addrEditUrl);
    }

    public static String wawajiInitPageUrl() {
        return authUrl(wawajiInitUrl);
    }

    public static String wawajiStartPageUrl() { return authUrl(wawajiStartUrl); }

    public static String wawajiUnlockPageUrl() {
        return authUrl(wawajiUnlockUrl);
    }

    public static String wawajiLogPageUrl() {
        return authUrl(wawajiLogUrl);
    }

    public static String wawajiInfoPageUrl() {
        return authUrl(wawajiInfoUrl);
    }

    public static String wawajiOrderPageUrl() {
        return authUrl(wawajiOrderUrl);
    }

    /**
     * Signed only; unlike the other wawaji methods, no session token is added.
     */
    public static String wawajiPostAddrPageUrl() {
        return signUrl(wawajiPostAddrUrl);
    }

    public static String roomActivePageUrl() {
        return roomActiveHtmlUrl;
    }

    public static String sgsIndexPageUrl() {
        return sgsIndexUrl;
    }

    public static String sgsIndex2PageUrl() {
        return sgsIndex2Url;
    }

    public static String liveGamerBannerPageUrl() {
        return signUrl(gamerBannerUrl);
    }

    public static String gamerLiveRecommendPageUrl() {
        return signUrl(gamerLiveRecommendUrl);
    }

    public static String placeholderUrl() {
        return "";
    }

    public static String emptyPageUrl() {
        return "";
    }

    public static String safeCheckPageUrl() {
        return authUrl(safeCheckUrl);
    }

    public static String liveGamerRecommendAltPageUrl() {
        return signUrl(gamerLiveRecommendAltUrl);
    }

    public static String ixteRen2DelPageUrl() { return authUrl(ixteRen2DelUrl); }

    public static String publishPageUrl() {
        return authUrl(publishUrl);
    }

    public static String ixteRen2SettingsPageUrl() {
        return authUrl(ixteRen2SettingsUrl);
    }

    public static String checkUniquePageUrl() {
        return signUrl(checkUniqueUrl);
    }

    public static String uploadTokenPageUrl() {
        return signUrl(uploadTokenUrl);
    }

    public static String acceptPageUrl() {
        return authUrl(acceptUrl);
    }

    public static String ixteRen2RefusePageUrl() { return authUrl(ixteRen2RefuseUrl);}

    public static String ixteRen2FinishPageUrl() { return authUrl(ixteRen2FinishUrl); }

    public static String ixteRen2AddPageUrl() { return authUrl(ixteRen2AddUrl); }

    public static String anchorAfmUrl() {
        // Coarse timestamp as cache buster: keeps only the leading digits of the current time
        String currMinutes = ("?_v=" + System.currentTimeMillis()).substring(0, 12);
        // With a clock of 1234567890123, "?_v=1234567890123" is cut to its first 12 characters,
        // "?_v=12345678". The value therefore changes once every 100,000 ms while the clock has 13
        // digits. signUrl then appends its parameters with "&".
        return signUrl(anchorAfmJsonUrl + currMinutes);
    }

    /**
     * Same 12-character cut as anchorAfmUrl, so both JSON requests use the same coarse version
     * value within each window.
     */
    public static String activeAmUrl() {
        String currMinutes = ("?_v=" + System.currentTimeMillis()).substring(0, 12);
        return signUrl(activeAmJsonUrl + currMinutes);
    }

    public static String interactVideoPageUrl() {
        return signUrl(interactVideoUrl);
    }

    /**
     * Example: id "3" gives ".../expression/lists/3.json?ver=...".
     */
    public static String expressionListUrl(String id) {
        return signUrl(expressionListUrl + id + ".json");
    }

    public static String expressionVersionPageUrl() {
        return signUrl(expressionVersionUrl);
    }

    public static String anchorInfoCommentAddUrl() {
        return authUrl(anchorInfoCommentAddUrl);
    }

    public static String anchorInfoAwesomePageUrl() {
        return authUrl(anchorInfoAwesomeUrl);
    }

    public static String anchorInfoDelPageUrl() {
        return authUrl(anchorInfoDelUrl);
    }

    public static String redpointPageUrl() {
        return authUrl(redpointUrl);
    }

    public static String privilegeUrl() {
        return signUrl(privilegeUrl);
    }

    public static String roomViewerPageUrl() {
        return authUrl(roomViewerUrl);
    }

    /**
     * Example: anchorid "42" gives ".../getgold.42?ver=...&sid=<token>".
     */
    public static String swordGoldRoomUrl(String anchorid) {
        return authUrl(swordGoldUrl + anchorid);
    }

    public static String helpPageUrl() {
        return helpUrl;
    }

    public static String momentPackagePageUrl() {
        return authUrl(momentPackageUrl);
    }

    public static String bonusGoldRoomUrl(String anchorid) {
        return authUrl(bonusGoldUrl + anchorid);
    }

    public static String broadcastLatestPageUrl() {
        return signUrl(broadcastLatestUrl.replace("{platform}", String.valueOf(4)));
    }

    public static String guardStatusPageUrl() {
        return authUrl(guardStatusUrl);
    }

    public static String guardPurchasePageUrl() {
        return authUrl(guardPurchaseUrl);
    }

    public static String guessListPageUrl() {
        return authUrl(guessListUrl);
    }

    public static String guessUserListPageUrl() {
        return authUrl(guessUserListUrl);
    }

    public static String guessBettingPageUrl() {
        return authUrl(guessBettingUrl);
    }

    public static String googleAdListPageUrl() {
        return signUrl(googleAdListUrl);
    }

    /**
     * rongappUrl ends in "/api/", so the result reads
     * ".../api/1.0/v8/videoList?custom_id=114&user_id=...&video_id=...", and signUrl joins with
     * "&". Each of these methods fixes custom_id at 114.
     */
    public static String adVideoListUrl(int userid, int videoid) {
        return signUrl(rongappUrl + "1.0/v8/videoList?custom_id=114&user_id=" + userid + "&video_id=" + videoid);
    }

    public static String videoPlayUrl(int videoId) {
        return signUrl(rongappUrl + "1.0/v8/videoPlay?custom_id=114&video_id=" + videoId);
    }

    /**
     * The unlike and jubao paths are shared by ads and videos; only the ad_id or video_id
     * parameter differs between the two forms.
     */
    public static String adUnlikeUrl(int userid, int adId) {
        return signUrl(rongappUrl + "1.0/v8/unlike?custom_id=114&user_id=" + userid + "&ad_id=" + adId);
    }

    public static String adReportUrl(int userid, int adId) {
        return signUrl(rongappUrl + "1.0/v8/jubao?custom_id=114&user_id=" + userid + "&ad_id=" + adId);
    }

    public static String videoUnlikeUrl(int userid, int videoid) {
        return signUrl(rongappUrl + "1.0/v8/unlike?custom_id=114&user_id=" + userid + "&video_id=" + videoid);
    }

    public static String videoReportUrl(int userid, int videoid) {
        return signUrl(rongappUrl + "1.0/v8/jubao?custom_id=114&user_id=" + userid + "&video_id=" + videoid);
    }

    public static String adDownloadUrl(int userid, int adId) {
        return signUrl(rongappUrl + "1.0/v8/adDownload?custom_id=114&user_id=" + userid + "&ad_id=" + adId);
    }

    public static String adVisitUrl(int userid, int adId) {
        return signUrl(rongappUrl + "1.0/v8/adVisit?custom_id=114&user_id=" + userid + "&ad_id=" + adId);
    }

    public static String guessPoolPageUrl() {
        return signUrl(guessPoolUrl);
    }

    /**
     * Unsigned web page; the match id fills {matchId} in the hash route.
     */
    public static String matchSharePageUrl(int matchId) {
        return matchShareUrl.replace("{matchId}", String.valueOf(matchId));
    }

    public static String telecomExchangePageUrl() {
        return telecomExchangeUrl;
    }

    /**
     * Unsigned address on a fixed host; only {roomId} is filled, inside the existing query.
     */
    public static String lotteryPageUrl(int roomId) {
        return lotteryUrl.replace("{roomId}", String.valueOf(roomId));
    }

    public static String lplBindPageUrl() {
        return authUrl(lplBindUrl);
    }

    public static String lplRankPageUrl() {
        return signUrl(lplRankUrl);
    }

    public static String lplMatchRankPageUrl() {
        return signUrl(lplMatchRankUrl);
    }

    public static String lplTotalRankPageUrl() {
        return signUrl(lplTotalRankUrl);
    }

    public static String lplFreeLeftPageUrl() {
        return authUrl(lplFreeLeftUrl);
    }

    public static String lplVoteFreePageUrl() {
        return authUrl(lplVoteFreeUrl);
    }

    public static String meipaiAdPageUrl() {
        return meipaiAdUrl;
    }

    public static String lplGiftPageUrl() {
        return authUrl(lplGiftUrl);
    }

    public static String sanguoshaListPageUrl() {
        return sanguoshaListUrl;
    }
}

/*
 * Builds every server, web-page and outside link the app requests, from a few base hosts chosen
 * once when the class loads. The static block reads the debug switch and an optional test host
 * from SettingsStore to pick apiBaseUrl, webBaseUrl and the other bases, and the static final
 * templates below are concatenated from those bases during the same class initialization. Most
 * getters fill {name} placeholders with String.replace and pass the result to buildUrl, which
 * appends the shared version and platform query, or to buildSignedUrl, which also appends the
 * current session token as sid. Getters for web pages and outside hosts skip both and return the
 * plain string.
 */
package app.util3;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.AppConfig;

import java.util.Locale;
import java.util.Random;

/**
 * 服务器接口和RUL链接信息
 */
public class ApiUrls {
    /**
     * Public and non-final, but only the static block here writes it. Each static final template
     * built from it copies its text during class initialization, so a later assignment reaches
     * only code that reads the field at call time: getApiBase, and through it getUserInfoSid, plus
     * getImConfig, getImUserConfig, getUserBroadcast and getUserInteraction. It has no trailing
     * slash, so every path appended to it starts with "/".
     */
    public static String apiBaseUrl; // 切换测试与线上URL地址
    /**
     * Same lifetime as apiBaseUrl, but every choice ends with "/", so most pages appended to it
     * start without one. Only getVideoWebPage reads it at call time. Every other web URL kept the
     * value it had when the class loaded.
     */
    public static String webBaseUrl; // 切换测试与线上URL地址
    /**
     * Besides the two bases above, only this and gameInfoUrl let the tester's host replace the
     * beta host.
     */
    public static String gameCenterUrl;
    /**
     * Every choice already carries the query "?r=h5/gameinfo", so getGameInfoByGame continues it
     * with "&" rather than starting a new query.
     */
    public static String gameInfoUrl;
    /**
     * Ends with "/", so the rongapp getters append paths such as "1.0/v8/videoPlay?..." directly,
     * with no leading slash.
     */
    public static String rongappUrl;
    public static String matchInfoUrl;
    public static String matchScheduleUrl;
    public static String matchShareUrl;
    public static String predictShopGoodsUrl;
    public static String predictShopOrdersUrl;
    /**
     * Base for the mall pages below. It has no trailing slash, so bindSteam, myStore, market and
     * matchDetail each append a path that starts with "/".
     */
    public static String eggamerBaseUrl;
    public static String bindSteamUrl;
    public static String myStoreUrl;
    public static String marketUrl;
    public static String matchDetailUrl; // 赛事详情

    /**
     * Returns the live field rather than a copy frozen at class load, so it reflects any later
     * assignment to apiBaseUrl.
     */
    public static String getApiBase() {
        return apiBaseUrl;
    }

    static {
        // These assignments run when the class first loads, before every static final field below.
        // Java initializes statics in textual order, and the constants built from apiBaseUrl and
        // webBaseUrl depend on that. If this block moved below them, each of those URLs would
        // start with the text "null". A debug switch of 0 picks the first host and any other value
        // picks the beta one. The switch is read only at class load, so changing it later moves no
        // URL until the process restarts.
        // With the debug switch on, a tester's own server (SETTING_IP, "host[:port]") takes the beta host's place.
        String testHost = SettingsStore.getInstance().getSettingIp();
        apiBaseUrl = SettingsStore.getInstance().getDebugModeSwitch() == 0 ? "https://apis.streamhub.example"
                : testHost.isEmpty() ? "https://beta.streamhub.example/api" : "http://" + testHost + "/api";
        webBaseUrl = SettingsStore.getInstance().getDebugModeSwitch() == 0 ? "https://m.streamhub.example/"
                : testHost.isEmpty() ? "https://mbeta.streamhub.example/" : "http://" + testHost + "/";

        // The tester's host replaces the whole host, so "/h5/gamecenter" is then served from the
        // tester's machine in the same way as the API.
        gameCenterUrl = SettingsStore.getInstance().getDebugModeSwitch() == 0
                ? "http://api.gamesdk.streamhub.example/h5/gamecenter"
                : testHost.isEmpty() ? "http://beta.api.gamesdk.streamhub.example/h5/gamecenter" : "http://" + testHost + "/h5/gamecenter";

        // The "?r=h5/gameinfo" query stays in all three choices, and only the host part changes.
        gameInfoUrl = SettingsStore.getInstance().getDebugModeSwitch() == 0
                ? "http://api.gamesdk.streamhub.example/?r=h5/gameinfo"
                : testHost.isEmpty() ? "http://beta.api.gamesdk.streamhub.example/?r=h5/gameinfo" : "http://" + testHost + "/?r=h5/gameinfo";

        // This base has only two choices and never uses testHost. With a test host set, rongapp
        // requests still go to the beta rongapp host.
        rongappUrl = SettingsStore.getInstance().getDebugModeSwitch() == 0 ? "https://rongapp.streamhub.example/api/"
                : "http://beta.rongapp.streamhub.example/api/";

        // getMatchInfo and getMatchSchedule fill {key} with the match id. These pages never pass
        // through buildUrl, so they carry no ver or sid parameters.
        matchInfoUrl = webBaseUrl + "app/match/info/{key}.html"; //赛事基本信息

        matchScheduleUrl = webBaseUrl + "app/match/schedule/{key}.html";//赛事赛程

        // Everything after '#' is a fragment, which browsers do not send to the server.
        // getMatchShare therefore only fills {matchId} and appends no query.
        matchShareUrl = webBaseUrl + "h5active/schedule/#/share/detail/{matchId}";//赛事分享

        predictShopGoodsUrl = webBaseUrl + "h5active/predict/shop/goods";

        predictShopOrdersUrl = webBaseUrl + "h5active/predict/shop/orders";//竞猜订单

        // Chosen by AppConfig.isDebugServer(), which is a switch separate from SettingsStore's
        // debug mode. The mall pages can therefore point at their test host while the API points
        // at production, or the other way round.
        eggamerBaseUrl = AppConfig.isDebugServer() ? "http://test.gamemall.example" : "https://www.gamemall.example";
        bindSteamUrl = eggamerBaseUrl + "/pages/my/bindSteam";
        myStoreUrl = eggamerBaseUrl + "/pages/my/myStore";
        marketUrl = eggamerBaseUrl + "/pages/market/market";

        // Keeps the literal "${matchId}" marker, which differs from the {name} style that the
        // getters here replace. No method in this class fills it.
        matchDetailUrl = eggamerBaseUrl + "/pages/match/detail?matchId=${matchId}"; // 赛事详情
    }

    /**
     * Declared after the static block, so its initializer runs after the block does, but it uses
     * none of the fields the block sets. It reads the debug switch again and ignores the test
     * host, so with a test host set it still names the beta site.
     */
    public static final String siteUrl = SettingsStore.getInstance().getDebugModeSwitch() == 0
            ? "http://www.streamhub.example/"
            : "http://beta.streamhub.example/";

    /**
     * Each template below is concatenated once from the base the static block chose. A template
     * ending in "/" gets an id or path appended by its getter. One ending in "_rand=" gets a
     * millisecond time appended by buildUrl. A {name} marker is filled with String.replace, which
     * replaces every occurrence.
     */
    public static final String activeListUrl = apiBaseUrl + "/static/v2.1/active/am.json";
    public static final String anchorRankUrl = apiBaseUrl + "/static/v2.1/anchor/afm.json";
    public static final String widgetUploadUrl = apiBaseUrl + "/user/widget.upload";
    /**
     * The template already has '?' and ends with "_rand=", so buildUrl appends
     * System.currentTimeMillis() right after it. The query string then changes every millisecond,
     * and every template below ending this way behaves the same.
     */
    public static final String loginUrl = apiBaseUrl + "/auth/user.login?_rand=";
    public static final String logoutUrl = apiBaseUrl + "/auth/user.logout?_rand=";
    public static final String geetestStrUrl = apiBaseUrl + "/auth/user.geetest_str";
    public static final String captchaUrl = apiBaseUrl + "/auth/user.captcha";
    public static final String registerUrl = apiBaseUrl + "/auth/user.register?_rand=";
    public static final String mobileRegisterUrl = apiBaseUrl + "/auth/user.mobile_register";
    public static final String sendCodeUrl = apiBaseUrl + "/auth/user.send_code";
    public static final String findPasswordUrl = apiBaseUrl + "/public/user.findpwd"; // 忘记密码
    public static final String setPasswordUrl = apiBaseUrl + "/user/user.bb_set_password"; // 设置新密码
    public static final String resetPasswordUrl = apiBaseUrl + "/public/user.resetpwd";
    public static final String verifyCodeUrl = apiBaseUrl + "/public/user.verify_code";
    public static final String followUrl = apiBaseUrl + "/user/follow";
    public static final String unfollowUrl = apiBaseUrl + "/user/follow.unfollow";
    public static final String checkFollowUrl = apiBaseUrl + "/user/follow.check";
    /**
     * getFansWeekRank appends "<roomId>/<gameId>.json" after the trailing slash.
     */
    public static final String fansWeekRankUrl = apiBaseUrl + "/static/v2.1/room/fansweekrank/";
    public static final String guardListUrl = apiBaseUrl + "/static/v2.1/room/guardlist/";
    public static final String richGetUrl = apiBaseUrl + "/user/rich.get?_rand=";
    public static final String newsListUrl = apiBaseUrl + "/static/v2.1/news/list/";
    public static final String newsDetailUrl = apiBaseUrl + "/static/v2.1/news/detail/";
    public static final String userEditUrl = apiBaseUrl + "/user/user.edit?_rand=";
    public static final String mobileBindUrl = apiBaseUrl + "/auth/user.mobile_bind";
    public static final String qqLoginUrl = apiBaseUrl + "/auth/openid.qq_login_by_token?_rand=";
    public static final String wxLoginUrl = apiBaseUrl + "/auth/openid.wx_login_by_token?_rand=";
    public static final String wbLoginUrl = apiBaseUrl + "/auth/openid.wb_login_by_token?_rand=";
    public static final String avatarUploadUrl = apiBaseUrl + "/user/upload.avatar_file";
    public static final String changeBindMobileUrl = apiBaseUrl + "/user/user.change_bind_mobile?_rand=";
    public static final String bindEmailUrl = apiBaseUrl + "/user/user.bind_email?_rand=";
    public static final String checkBindEmailUrl = apiBaseUrl + "/user/user.check_bind_email?_rand=";
    public static final String checkBindMobileUrl = apiBaseUrl + "/user/v2.2/user.check_bind_mobile?_rand=";
    public static final String checkBindMobileBbUrl = apiBaseUrl + "/user/user.bb_check_bind_mobile?_rand=";
    public static final String checkBindUrl = apiBaseUrl + "/user/user.check_bind";
    public static final String trustVerifyUrl = apiBaseUrl + "/user/user.trust_verify";
    public static final String suggestSaveUrl = apiBaseUrl + "/public/suggest.save";
    public static final String taskGetUrl = apiBaseUrl + "/user/task.get";
    public static final String taskCompleteUrl = apiBaseUrl + "/user/task.complete";
    /**
     * getTaskTarget fills {type}. Because a '?' is already present, buildUrl joins its parameters
     * with "&", and buildSignedUrl adds sid last.
     */
    public static final String taskTargetUrl = apiBaseUrl + "/user/task.target?type={type}";
    public static final String shareChanceUrl = apiBaseUrl + "/actives/chance/send.share";
    public static final String switchJsonUrl = apiBaseUrl + "/static/v2.1/switch.json";
    /**
     * The fixed page size of 50 sits before "_rand=", which keeps "_rand=" at the end, where
     * buildUrl's timestamp check looks for it.
     */
    public static final String watchListUrl = apiBaseUrl + "/user/record.watch_list?nums=50&_rand=";
    public static final String watchCleanUrl = apiBaseUrl + "/user/record.watch_clean";
    public static final String videoListUrl = apiBaseUrl + "/user/record.video_list?nums=50&_rand=";
    public static final String videoCleanUrl = apiBaseUrl + "/user/record.video_clean";
    public static final String inboxUrl = apiBaseUrl + "/user/letter.inbox";
    public static final String outboxUrl = apiBaseUrl + "/user/letter.outbox";
    public static final String letterDetailUrl = apiBaseUrl + "/user/letter.detail";
    public static final String letterReplyUrl = apiBaseUrl + "/user/letter.reply";
    public static final String letterUserCheckUrl = apiBaseUrl + "/user/letter.user_check";
    public static final String letterWriteUrl = apiBaseUrl + "/user/letter.write";
    public static final String letterDeleteUrl = apiBaseUrl + "/user/letter.delete";
    public static final String letterSetUrl = apiBaseUrl + "/user/letter.set";
    /**
     * getLetterAttachment appends a single letter id as the whole value of ids.
     */
    public static final String letterAttachmentUrl = apiBaseUrl + "/user/letter.get_attachment?ids=";
    /**
     * getRoomJson appends "<roomId>.json?time=<random float>", and getTryRoom does the same with
     * tryRoomUrl.
     */
    public static final String roomJsonUrl = apiBaseUrl + "/static/v2.2/room/";
    public static final String signinStatusUrl = apiBaseUrl + "/actives/signin/fans.status";
    public static final String signinUrl = apiBaseUrl + "/actives/signin/fans.sign";
    public static final String ispInfoUrl = apiBaseUrl + "/public/isp.info";
    public static final String recommendV22Url = apiBaseUrl + "/static/v2.2/live/index/recommend.json";
    public static final String recommendV21Url = apiBaseUrl + "/static/v2.1/live/index/recommend.json";
    public static final String bannerUrl = apiBaseUrl + "/static/v2.1/index/banner/android.json";
    public static final String hotUrl = apiBaseUrl + "/touch/v2.1/index/hot.json";
    /**
     * getFansVideo fills {uid}, {nums} and {page} in that path order, and newVideoUrl has the same
     * shape ending in new.json.
     */
    public static final String fansVideoUrl = apiBaseUrl + "/static/v2.2/video/{uid}/{nums}/{page}/fans.json";
    public static final String newVideoUrl = apiBaseUrl + "/static/v2.2/video/{uid}/{nums}/{page}/new.json";
    public static final String sgsServerListUrl = apiBaseUrl + "/actives/sgsonlinetm/sgs.serverList";
    public static final String roomViewerUrl = apiBaseUrl + "/public/room.viewer"; //获取房间在线人数
    public static final String channelLiveUrl = apiBaseUrl + "/static/v2.1/chan/live/";
    public static final String appOrderUrl = apiBaseUrl + "/user/charge/app/order";
    public static final String weichatOrderUrl = apiBaseUrl + "/user/charge/weichat/order";
    public static final String unionOrderUrl = apiBaseUrl + "/user/charge/union/order";
    public static final String logChargeUrl = apiBaseUrl + "/user/log.charge";
    public static final String logGiftUrl = apiBaseUrl + "/user/log.giftuse"; // 礼物赠送
    public static final String logBulletUrl = apiBaseUrl + "/user/log.bullet";
    public static final String logGoldUrl = apiBaseUrl + "/user/log.gold";
    public static final String logCoinUrl = apiBaseUrl + "/user/log.coin";
    public static final String giftsUrl = apiBaseUrl + "/static/v2.2/gifts/";
    /**
     * getPropPage returns this web page as it is, without buildUrl.
     */
    public static final String propPageUrl = webBaseUrl + "static/wap/propPage.html";
    public static final String propListUrl = apiBaseUrl + "/user/prop.propList";
    public static final String mbagUrl = apiBaseUrl + "/user/prop.mbag";
    public static final String propGiftUrl = apiBaseUrl + "/user/prop.gift";
    public static final String openPackageUrl = apiBaseUrl + "/user/prop.openPackage";
    public static final String useCurrencyUrl = apiBaseUrl + "/user/prop.useCurrency";
    public static final String useExpcardUrl = apiBaseUrl + "/user/prop.useExpcard";
    public static final String combUrl = apiBaseUrl + "/user/prop.comb";
    public static final String exchangeUrl = apiBaseUrl + "/user/prop.exchange";
    public static final String useExchangeUrl = apiBaseUrl + "/user/prop.useExchange";
    public static final String useInteractUrl = apiBaseUrl + "/user/prop.useInteract";
    public static final String useFireworksUrl = apiBaseUrl + "/user/prop.useFireworks";
    public static final String propCarUrl = apiBaseUrl + "/user/prop.car";
    public static final String carListUrl = apiBaseUrl + "/user/car.list";
    public static final String carOperateUrl = apiBaseUrl + "/user/car.operate";
    /**
     * getBlockListPage appends "<uid>/<page>-<playcnt>.json?_rand=", so the request gets both a
     * timestamp and a sid.
     */
    public static final String blockListUrl = apiBaseUrl + "/user/block.list/";
    /**
     * getLoadingAd appends its integer argument directly, with no file extension.
     */
    public static final String loadingAdUrl = apiBaseUrl + "/public/app/loadingadnew/";
    public static final String currencySwitchUrl = apiBaseUrl + "/touch/apps.currency_switch";
    public static final String keepCardUrl = apiBaseUrl + "/actives/ticket/index.keepCard";
    public static final String searchUrl = apiBaseUrl + "/touch/search";
    public static final String userInfoUrl = apiBaseUrl + "/user/user.info";
    public static final String restInfoUrl = apiBaseUrl + "/user/user.rest_info";
    /**
     * Unlike most webBaseUrl pages, this one passes through buildUrl in getPrivilege and so
     * carries the version and platform query.
     */
    public static final String privilegeUrl = webBaseUrl + "/tcms/privilege";
    public static final String onlineUrl = apiBaseUrl + "/user/user.online";
    public static final String gameproRecordUrl = apiBaseUrl + "/actives/gamepro/index.record";
    public static final String versionUrl = apiBaseUrl + "/touch/apps.version";
    public static final String patchUrl = apiBaseUrl + "/static/v2.1/apps/version/patch";
    public static final String followListAllUrl = apiBaseUrl + "/user/follow.listall";
    /**
     * getBroadcast fills {platform} with the fixed value 4.
     */
    public static final String broadcastUrl = apiBaseUrl + "/static/qnbroadcast/{platform}/latest.json";
    public static final String gamerBannerUrl = apiBaseUrl + "/static/v2.1/gamer/banner.json";
    public static final String gamerLiveRecommendUrl = apiBaseUrl + "/static/v2.1/live/gamer/recommend.json";
    public static final String watchRecordUrl = apiBaseUrl + "/user/record.watch"; // 历史记录
    public static final String pushRegisterUrl = apiBaseUrl + "/public/push.jpush.register";
    public static final String gameRecommendUrl = apiBaseUrl + "/static/v2.1/recommend/game.json";

    public static final String roomActiveUrl = webBaseUrl + "act/appBase/html/room_active_new.html";
    public static final String sgsIndexUrl = webBaseUrl + "act/sgs/h/index.html";
    public static final String sgsIndex2Url = webBaseUrl + "act/sgs/h/index2.html";
    public static final String followListPageUrl = apiBaseUrl + "/user/follow.listsbypage";
    public static final String safeCheckUrl = apiBaseUrl + "/user/user.safe_check";

    // gamer
    public static final String gamerRecommendUrl2 = apiBaseUrl + "/static/v2.1/live/gamer/recommend.json";

    // anchor
    public static final String startLiveUrl = apiBaseUrl + "/anchor/live_user.startlive";
    public static final String stopLiveUrl = apiBaseUrl + "/anchor/live_user.stoplive";
    public static final String anchorUploadUrl = apiBaseUrl + "/anchor/anchor.upload";
    public static final String anchorApplyUrl = apiBaseUrl + "/anchor/anchor.apply"; // 主播认证申请
    public static final String anchorEditUrl = apiBaseUrl + "/anchor/anchor.edit"; // 主播修改
    public static final String startTryLiveUrl = apiBaseUrl + "/anchor/live_user.starttrylive";
    public static final String stopTryLiveUrl = apiBaseUrl + "/anchor/live_user.stoptrylive";
    public static final String preTryLiveUrl = apiBaseUrl + "/anchor/live_user.pretrylive";
    public static final String tryRoomUrl = apiBaseUrl + "/static/v2.1/room/try/";
    public static final String editLiveInfoUrl = apiBaseUrl + "/anchor/live_user.editinfo";
    public static final String promoteUrl = apiBaseUrl + "/actives/task/info.promote";

    public static final String aksUrl = apiBaseUrl + "/static/v2.1/aks/2.json";
    public static final String lineUrl = apiBaseUrl + "/static/v2.2/line/1.json";

    public static final String applyStatusUrl = apiBaseUrl + "/anchor/anchor.applyStatus";
    /**
     * Holds the same path as anchorUploadUrl, and getAnchorUploadFile and getAnchorUpload return
     * identical signed URLs.
     */
    public static final String anchorUploadFileUrl = apiBaseUrl + "/anchor/anchor.upload";
    public static final String recmdRoomsUrl = apiBaseUrl + "/static/v2.1/recmd/rooms/";
    public static final String subscribeUrl = apiBaseUrl + "/user/subcribe_new";
    public static final String pushSwitchUrl = apiBaseUrl + "/user/push.switch";
    public static final String videoUrl = apiBaseUrl + "/static/v2.1/video/";
    public static final String gameListUrl = apiBaseUrl + "/static/v2.1/game/lists";
    public static final String appGameListUrl = apiBaseUrl + "/actives/appgamepro/index.list";
    public static final String appGameDetailUrl = apiBaseUrl + "/actives/appgamepro/index.appdetail";
    public static final String appGameDownloadUrl = apiBaseUrl + "/actives/appgamepro/index.download";
    public static final String faceCheckUrl = apiBaseUrl + "/anchor/anchor.faceCheck";
    public static final String faceDealUrl = apiBaseUrl + "/anchor/anchor.faceDeal";
    public static final String faceApplyUrl = apiBaseUrl + "/anchor/anchor.faceApply";
    /**
     * Ends with a dot. getSwordGold appends the uid right after it, so uid "77" gives
     * ".../getgold.77". bonusGoldUrl and getBonusGold follow the same pattern.
     */
    public static final String swordGoldUrl = apiBaseUrl + "/actives/sword/getgold.";
    public static final String newYearMomentUrl = apiBaseUrl + "/actives/newyear2019/momentPackage";
    public static final String bonusGoldUrl = apiBaseUrl + "/actives/bonus/getgold.";
    public static final String guardStatusUrl = apiBaseUrl + "/user/guard.status";
    public static final String guardPurchaseUrl = apiBaseUrl + "/user/guard.purchase";
    public static final String guessListUrl = apiBaseUrl + "/anchor/guess.list";
    public static final String guessBettingUrl = apiBaseUrl + "/anchor/guess.betting";
    public static final String guessUserListUrl = apiBaseUrl + "/anchor/guess.userList";
    public static final String googleAdUrl = apiBaseUrl + "/mobile/googlead/list";

    public static final String guardGradeUrl = apiBaseUrl + "/static/v2.1/guard/gradelist";

    public static final String hotwordsUrl = apiBaseUrl + "/touch/search/v2.1/hotwords.json";
    public static final String tagsRecommendUrl = apiBaseUrl + "/touch/v2.1/search.tags_recommend";
    public static final String searchTagListUrl = apiBaseUrl + "/user/searchtag.list";
    public static final String searchTagSaveUrl = apiBaseUrl + "/user/searchtag.save";
    public static final String tagListUrl = apiBaseUrl + "/touch/search/v2.1/taglist.json";
    /**
     * getSearchSuggest appends the keyword as the value of q. buildUrl then continues the query
     * with "&ver=".
     */
    public static final String suggestUrl = apiBaseUrl + "/zsearch/suggest?q=";
    public static final String zsearchUrl = apiBaseUrl + "/zsearch/";
    /**
     * This is widgetUploadBaseUrl with the identity already set.
     * getWidgetUploadIdentity("suggest") builds the same text.
     */
    public static final String widgetUploadSuggestUrl = apiBaseUrl + "/user/widget.upload?identity=suggest";
    public static final String dataLocationUrl = apiBaseUrl + "/anchor/data.location";
    public static final String programAppUrl = apiBaseUrl + "/static/v2.1/program/app.json";
    public static final String programSubscribeUrl = apiBaseUrl + "/public/program/subscribe";
    public static final String actives4Url = apiBaseUrl + "/static/v2.1/actives.lists/4/";
    public static final String myVideoStatUrl = apiBaseUrl + "/user/v2.2/myvideo/mbstat";
    public static final String myVideoUrl = apiBaseUrl + "/user/v2.2/myvideo/mb";
    public static final String myVideoDeleteUrl = apiBaseUrl + "/user/v2.2/myvideo/delete";
    /**
     * getShortVideo fills all four markers and always passes 0 for {day}.
     */
    public static final String shortVideoUrl = apiBaseUrl + "/static/v2.2/video/short/{order}/{page}/{nums}/{day}.json";
    public static final String videoCheckUniqueUrl = apiBaseUrl + "/qn/upload/video.checkunique";
    public static final String videoUpTokenUrl = apiBaseUrl + "/qn/upload/video.getuptoken";
    public static final String videoCatUrl = apiBaseUrl + "/static/v2.2/video/cat.json";
    /**
     * The two literals join into ".../home.video.recommend/4/{page}/{nums}.json". The 4 is fixed,
     * and getRecommendHome fills only page and nums.
     */
    public static final String recommendHomeUrl = apiBaseUrl
            + "/static/v2.2/video/recommend/home.video.recommend" + "/4/{page}/{nums}.json";
    public static final String albumRecommendUrl = apiBaseUrl + "/static/v2.2/album/recommend/videoindex.album.json";
    /**
     * {type} becomes "hot" in getHotVideoList and "new" in getVideoNewList. Both fill the same
     * remaining markers.
     */
    public static final String albumListUrl = apiBaseUrl + "/static/v2.2/album/list/{catid}/{type}/{page}/{nums}.json";
    public static final String topVideoListUrl = apiBaseUrl + "/static/v2.3/video/list/{catid}/top/{page}/{nums}/4.json";
    public static final String videoListOrderUrl = apiBaseUrl + "/static/v2.2/video/list/{cateId}/{order}/{page}/{nums}.json";
    public static final String esportVideoInfoUrl = apiBaseUrl + "/static/v2.2/esport/videoinfm/{mid}.json";
    public static final String videoInfoUrl = apiBaseUrl + "/static/v2.2/video/{videoId}.json";
    public static final String playCountUrl = apiBaseUrl + "/public/video/watch.playcnt?id={videoId}";
    public static final String albumInfoUrl = apiBaseUrl + "/static/v2.2/album/{albumId}.json";
    public static final String newVideosUrl = apiBaseUrl + "/static/v2.1/video/new/{userId}/{pageSize}/{page}.json";
    /**
     * The segments "0/0/id.desc" between {pageSize} and the file name are fixed. getAlbumVideoPage
     * fills only albumId, page and pageSize.
     */
    public static final String albumVideosUrl = apiBaseUrl + "/static/v2.2/album/{albumId}/{page}/{pageSize}/0/0/id.desc/videos.json";
    public static final String albumUpdateStatUrl = apiBaseUrl + "/static/v2.2/album/{albumId}/updatestat.json";
    public static final String albumAnchorUrl = apiBaseUrl + "/static/v2.2/album/{albumId}/anchor.json";

    public static final String videoZanJsonUrl = apiBaseUrl + "/touch/v2.2/video/{videoId}/zan.json";
    public static final String videoZanUrl = apiBaseUrl + "/user/v2.2/video/zan";
    /**
     * The template already carries its query, so buildUrl appends "&ver=..." after the filled page
     * and pageSize.
     */
    public static final String videoCommentUrl = apiBaseUrl + "/touch/v2.2/video/{videoId}/comment.json?page={page}&pageSize={pageSize}";
    public static final String commentZanListUrl = apiBaseUrl + "/user/v2.2/video/comment/zanlist";
    public static final String commentZanUrl = apiBaseUrl + "/user/v2.2/video/comment/zan";
    public static final String commentReplyUrl = apiBaseUrl + "/user/v2.2/video/comment/reply";
    public static final String matchesUrl = apiBaseUrl + "/static/v2.1/index/matches.json";

    public static final String xcdmNumUrl = apiBaseUrl + "/user/prop.getXcdmNum";
    public static final String hotwordsPathUrl = apiBaseUrl + "/static/v2.1/hotwords/";// 获取分类热词文件
    public static final String vchatConfigUrl = apiBaseUrl + "/anchor/data.vchatConfig";
    /**
     * This template has four markers. The ad getters always write "4" for {platform}.
     * getAppActiveAdUrl, getHotAdUrl and getTigerAdUrl write 0 for room and game, and getAdSubUrl
     * writes the ids it is given.
     */
    public static final String adUrlTemplate = apiBaseUrl
            + "/static/v2.1/ads/new/{position}/{platform}/{roomId}/{gameId}.json";
    public static final String gcJsonUrl = apiBaseUrl + "/static/v2.1/app/gc.json";
    public static final String anchorApplyListUrl = webBaseUrl + "act/apply-anchor/listIndex.html";
    public static final String miguHtmlUrl = webBaseUrl + "static/wap/migu.html";// migu购买物品说明
    public static final String miguBuyUrl = apiBaseUrl + "/actives/migu/buy";// migu购买接口

    public static final String onceShareUrl = apiBaseUrl + "/shortvideo/onceshare";
    public static final String informationListUrl = apiBaseUrl + "/static/v2.2/information/{os}/{gameId}/{page}/{pageSize}.json";
    public static final String informationDetailUrl = apiBaseUrl + "/static/v2.2/information/{informationId}/detail.json";
    public static final String informationCommentUrl = apiBaseUrl + "/touch/v2.1/information/{informationId}/comment/{page}/{pageSize}.json";
    public static final String informationCommentPostUrl = apiBaseUrl + "/user/information.comment";
    public static final String informationAwesomeUrl = apiBaseUrl + "/user/information.commentAwesome";
    public static final String appIndexInformationUrl = apiBaseUrl + "/static/v2.2/information/appindex/{num}.json";
    public static final String onceShareCancelUrl = apiBaseUrl + "/shortvideo/oncesharecancel";
    public static final String onceShareEndUrl = apiBaseUrl + "/shortvideo/onceshareend";
    public static final String videoHotwordsUrl = apiBaseUrl + "/static/v2.2/video/hotwords.json";
    public static final String profileMiniUrl = apiBaseUrl + "/user/profile/mini";
    public static final String profileUrl = apiBaseUrl + "/user/profile";
    public static final String guardRankListUrl = apiBaseUrl + "/user/guard.list";
    public static final String profileFriendUrl = apiBaseUrl + "/user/profile/friend";
    public static final String profileFollowUrl = apiBaseUrl + "/user/profile/follow";
    public static final String profileFansUrl = apiBaseUrl + "/user/profile/fans";
    public static final String qrcodePostUrl = apiBaseUrl + "/auth/qrcode/post";
    public static final String qrcodeCancelUrl = apiBaseUrl + "/auth/qrcode/cancel_login";
    public static final String qrcodeDoingUrl = apiBaseUrl + "/auth/qrcode/doing";
    public static final String roomReportConfigUrl = apiBaseUrl + "/public/room/report/config";
    /**
     * Same text as widgetUploadUrl. getWidgetUpload, getWidgetUpload2 and getWidgetUploadIdentity
     * all start from it.
     */
    public static final String widgetUploadBaseUrl = apiBaseUrl + "/user/widget.upload";
    public static final String reportRoomUrl = apiBaseUrl + "/user/widget/report/room";
    public static final String reportVideoUrl = apiBaseUrl + "/user/widget/report/video";
    public static final String roomCardInfoUrl = apiBaseUrl + "/static/anchor/{roomId}/cardinfo.json";

    public static final String sgsResUrl = apiBaseUrl + "/actives/sgs/info.sgsres";
    public static final String sgsRewardUrl = apiBaseUrl + "/actives/sgs/info.sgsgetreward";
    public static final String sgsBindUrl = apiBaseUrl + "/actives/sgs/info.sgsbind";
    public static final String sgsTaskUrl = apiBaseUrl + "/actives/sgs/info.sgstask";
    public static final String sgsRewardListUrl = apiBaseUrl + "/actives/sgs/info.sgsreward";

    public static final String protocolUrl = webBaseUrl + "common/protocal.html";
    public static final String anchorRecruitUploadUrl = apiBaseUrl + "/user/widget.upload?identity=anchorRecruit";
    public static final String agreementUrl = webBaseUrl + "common/agreement.html";
    public static final String privacyUrl = webBaseUrl + "common/privacy.html";
    public static final String unsignUrl = webBaseUrl + "h5active/unsign/index.html";
    public static final String redpointUrl = apiBaseUrl + "/public/app.redpoint";
    public static final String helpUrl = webBaseUrl + "help/android";
    public static final String ixteRenGetUrl = apiBaseUrl + "/actives/ixteren/get";
    public static final String ixteRenStatsUrl = apiBaseUrl + "/actives/ixteren/stats";
    public static final String sysmsgSkinUrl = apiBaseUrl + "/static/v2.1/sysmsgskin/4.json";

    public static final String wawajiInitUrl = apiBaseUrl + "/actives/wawaji/init";
    public static final String wawajiStartUrl = apiBaseUrl + "/actives/wawaji/startGame";
    public static final String wawajiUnlockUrl = apiBaseUrl + "/actives/wawaji/gameUnlock";
    public static final String wawajiPlayLogUrl = apiBaseUrl + "/actives/wawaji/playLog";
    public static final String wawajiInfoUrl = apiBaseUrl + "/actives/wawaji/info";
    public static final String addrInfoUrl = apiBaseUrl + "/user/addr/info";
    public static final String wawajiPostAddrUrl = apiBaseUrl + "/actives/wawaji/setPostAddr";
    public static final String addrEditUrl = apiBaseUrl + "/user/addr/edit";

    public static final String medalActiveUrl = apiBaseUrl + "/user/v2.2/medal/active";
    public static final String medalListUrl = apiBaseUrl + "/user/v2.2/medal/list";
    public static final String medalWearUrl = apiBaseUrl + "/user/v2.2/medal/wear";
    public static final String medalDetailUrl = apiBaseUrl + "/user/v2.2/medal/detail";

    public static final String rankUrl = apiBaseUrl + "/static/v2.2/index/rank.json";

    public static final String flowProductUrl = apiBaseUrl + "/public/flow/product";
    public static final String flowSearchUrl = apiBaseUrl + "/public/flow/search";
    public static final String ixteRen2TagUrl = apiBaseUrl + "/actives/ixteren2/tag";
    public static final String ixteRen2GetUrl = apiBaseUrl + "/actives/ixteren2/get";
    public static final String ixteRen2UserAddUrl = apiBaseUrl + "/actives/anchortask2/userAdd";
    public static final String videoImgUploadUrl = apiBaseUrl + "/anchor/videos.uploadVideoImgFile";
    public static final String upcatUrl = apiBaseUrl + "/static/v2.2/video/upcat.json";
    public static final String guessPoolUrl = apiBaseUrl + "/anchor/guess.pool";
    public static final String ixteRen2AddUrl = apiBaseUrl + "/actives/ixteren2/add";
    public static final String ixteRen2ListUrl = apiBaseUrl + "/actives/ixteren2/get";
    public static final String ixteRen2DelUrl = apiBaseUrl + "/actives/ixteren2/del";
    public static final String ixteRen2PublishUrl = apiBaseUrl + "/actives/ixteren2/publish";
    public static final String ixteRen2SettingsUrl = apiBaseUrl + "/actives/ixteren2/settings";
    public static final String ixteRen2ClearUrl = apiBaseUrl + "/actives/ixteren2/clear";
    public static final String ixteRen2AcceptUrl = apiBaseUrl + "/actives/ixteren2/accept";
    public static final String ixteRen2RefuseUrl = apiBaseUrl + "/actives/ixteren2/refuse";
    public static final String ixteRen2FinishUrl = apiBaseUrl + "/actives/ixteren2/finish";

    public static final String liveBroadcastListUrl = apiBaseUrl + "/anchor/live_broadcast.infolist";

    public static final String expressionListUrl = apiBaseUrl + "/static/v2.2/expression/lists/";
    public static final String expressionVersionUrl = apiBaseUrl + "/static/v2.2/expression/version.json";


    public static final String rechargePackageUrl = webBaseUrl + "h5active/recharge-package/rechargePackage.html";
    public static final String singleRechargeUrl = webBaseUrl + "h5active/recharge-package/singleRecharge.html";
    public static final String telecomScoreUrl = webBaseUrl + "/h5active/telecom-exchange/score-enter.html";


    public static final String preloginUrl = apiBaseUrl + "/auth/user.prelogin";
    public static final String hasBlockedUrl = apiBaseUrl + "/user/has_blocked";
    public static final String blockUserUrl = apiBaseUrl + "/user/block.user";
    public static final String blockRemoveUrl = apiBaseUrl + "/user/block.remove";


    public static final String lplMatchUrl = apiBaseUrl + "/actives/lplinteract/match";
    public static final String lplVoteTeamUrl = apiBaseUrl + "/actives/lplinteract/voteTeamInfo";
    public static final String lplVoteUrl = apiBaseUrl + "/actives/lplinteract/vote";
    public static final String lplVoteFreeUrl = apiBaseUrl + "/actives/lplinteract/voteFree";
    public static final String lplFreeVoteLeftUrl = apiBaseUrl + "/actives/lplinteract/freeVoteLeft";
    public static final String lplBindUrl = apiBaseUrl + "/actives/lplinteract/bind";
    public static final String lplRankUrl = apiBaseUrl + "/actives/lplinteract/rank";
    public static final String lplMatchRankUrl = apiBaseUrl + "/actives/lplinteract/matchRank";
    public static final String lplTotalRankUrl = apiBaseUrl + "/actives/lplinteract/totalRank";
    public static final String lplGiftUrl = apiBaseUrl + "/actives/lplinteract/gift";

    public static final String medalWebUrl = webBaseUrl + "tcms/medal";
    public static final String interactVideoUrl = apiBaseUrl + "/public/user/interact_video";
    public static final String anchorInfoCommentListUrl = apiBaseUrl + "/touch/v2.1/anchorinformation/{id}/comment/{pages}/{rows}.json";
    public static final String anchorInfoCommentUrl = apiBaseUrl + "/user/anchorinformation.comment";
    public static final String anchorInfoAwesomeUrl = apiBaseUrl + "/user/anchorinformation.commentAwesome";
    public static final String anchorInfoDelUrl = apiBaseUrl + "/user/anchorinformation.commentDel";

    public static final String albumVideoUidUrl = apiBaseUrl + "/static/v2.2/album/video/{uid}.json";
    /**
     * Same template as newVideoUrl. getVideoInfoPage fills it.
     */
    public static final String newVideoUidUrl = apiBaseUrl + "/static/v2.2/video/{uid}/{nums}/{page}/new.json";

    /**
     * {albumId} appears twice. String.replace replaces every occurrence, so the single call in
     * getAlbumWebUrl fills both the path and the query.
     */
    public static final String albumWebUrl = webBaseUrl + "v2/videos/album/{albumId}.html?albumid={albumId}";
    /**
     * These five pages route after "#/", so their getters append the id to the fragment path. For
     * example, matchId 15 gives ".../h5active/match/#/score/15".
     */
    public static final String matchScoreWebUrl = webBaseUrl + "h5active/match/#/score/";
    public static final String matchDetailWebUrl = webBaseUrl + "h5active/match/#/detail/";
    public static final String scheduleDetailWebUrl = webBaseUrl + "h5active/schedule/index/#/detail/";
    public static final String matchRegisterUrl = webBaseUrl + "h5active/match/detail/{matchId}/{registerCode}";
    public static final String scheduleRoundWebUrl = webBaseUrl + "h5active/schedule/index/#/round/";

    public static final String esportsWidgetUrl = apiBaseUrl + "/user/widget.upload?identity=esports";
    public static final String teenModeUrl = apiBaseUrl + "/user/teen/mode";
    public static final String teenVerifyUrl = apiBaseUrl + "/user/teen/verify";
    public static final String teenFindPasswordUrl = apiBaseUrl + "/user/teen/find_password";
    /**
     * Unlike its neighbours it is not final, but its value is still fixed at class load from the
     * webBaseUrl of that moment. getLegendNews reads the field when called.
     */
    public static String legendNewsUrl = webBaseUrl + "legend/news/{id}.html";


    /**
     * These five use fixed hosts, so the debug switch and the test host never change them. Their
     * getters return them without buildUrl.
     */
    public static final String meipaiAdListUrl = "https://static.streamhub.example/assets/appstatic/ad/meipai.txt";
    public static final String cardGameServerListUrl = "http://v.cardgame.example:8086/site_list.php";
    public static final String adBaseUrl = "https://static.streamhub.example/assets/appstatic/ad/";
    /**
     * getThumbnail fills {index} with a three-digit, zero-padded number.
     */
    public static final String videoThumbnailUrl = "http://img3.streamhub.example/preimage/{videoId}/vthumbimage_{index}.jpg";
    /**
     * The query already holds platform=2. getLotteryUrl fills only {roomId}, and the result is not
     * passed through buildUrl.
     */
    public static final String lotteryJkcUrl = "https://lottery.guesspartner.example/lottery/jkc/m?platform=2&roomId={roomId}";


    public static String getGuessUserList() {
        return buildSignedUrl(guessUserListUrl);
    }

    /**
     * Writes position "app.active", platform "4" and 0 for room and game, producing
     * ".../ads/new/app.active/4/0/0.json" before buildUrl. getHotAdUrl and getTigerAdUrl differ
     * only in the position string.
     */
    public static String getAppActiveAdUrl() {
        return buildUrl(adUrlTemplate.replace("{position}", "app.active")
                .replace("{platform}", "4").replace("{roomId}", "0")
                .replace("{gameId}", "0"));
    }

    public static String getMedalDetail() {
        return buildSignedUrl(medalDetailUrl);
    }

    public static String getVideoUpToken() {
        return buildUrl(videoUpTokenUrl);
    }

    public static String getVideoInfo(int videoId) {
        return buildUrl(videoInfoUrl.replace("{videoId}", String.valueOf(videoId)));
    }

    public static String getGamerRecommend() {
        return buildUrl(gamerRecommendUrl2);
    }

    /**
     * Web pages such as this one are returned without buildUrl, so they carry no ver, os or sid
     * parameters.
     */
    public static String getHelpUrl() {
        return helpUrl;
    }

    public static String getPreloginUrl() {
        return buildUrl(preloginUrl);
    }

    public static String getLogGift() {
        return buildSignedUrl(logGiftUrl);
    }

    public static String getVideoZan() {
        return buildSignedUrl(videoZanUrl);
    }

    public static String getEsportVideoInfo(int mid) {
        return buildUrl(esportVideoInfoUrl.replace("{mid}", String.valueOf(mid)));
    }

    public static String getLplBind() {
        return buildSignedUrl(lplBindUrl);
    }

    public static String getWatchClean() {
        return buildSignedUrl(watchCleanUrl);
    }

    public static String getPrivacyUrl() {
        return privacyUrl;
    }

    public static String getStartLive() {
        return buildSignedUrl(startLiveUrl);
    }

    public static String getTrustVerify() {
        return buildSignedUrl(trustVerifyUrl);
    }

    public static String getBindEmail() {
        return buildSignedUrl(bindEmailUrl);
    }

    public static String getWatchList() {
        return buildSignedUrl(watchListUrl);
    }

    public static String getUseExchange() {
        return buildSignedUrl(useExchangeUrl);
    }

    public static String getStopLive() {
        return buildSignedUrl(stopLiveUrl);
    }

    public static String getWawajiPlayLog() {
        return buildSignedUrl(wawajiPlayLogUrl);
    }

    public static String getChangeBindMobile() {
        return buildSignedUrl(changeBindMobileUrl);
    }

    public static String getHotAdUrl() {
        return buildUrl(adUrlTemplate.replace("{position}", "hotad")
                .replace("{platform}", "4").replace("{roomId}", "0")
                .replace("{gameId}", "0"));
    }

    public static String getPropList() {
        return buildUrl(propListUrl);
    }

    public static String getWawajiPostAddr() {
        return buildUrl(wawajiPostAddrUrl);
    }

    public static String getWawajiInfo() {
        return buildSignedUrl(wawajiInfoUrl);
    }

    public static String getSgsBind() {
        return buildSignedUrl(sgsBindUrl);
    }

    public static String getMatches() {
        return buildUrl(matchesUrl);
    }

    public static String getPropPage() {
        return propPageUrl;
    }

    public static String getFollowListAll() {
        return buildSignedUrl(followListAllUrl);
    }

    public static String getWawajiStart() {
        return buildSignedUrl(wawajiStartUrl);
    }

    public static String getProgramApp() {
        return buildUrl(programAppUrl);
    }

    public static String getProfileMini() {
        return buildUrl(profileMiniUrl);
    }

    public static String getOnceShareEnd() {
        return buildSignedUrl(onceShareEndUrl);
    }

    public static String getSuggestSave() {
        return buildUrl(suggestSaveUrl);
    }

    public static String getWawajiUnlock() {
        return buildSignedUrl(wawajiUnlockUrl);
    }

    public static String getProgramSubscribe() {
        return buildUrl(programSubscribeUrl);
    }

    public static String getImConfig() {
        // Concatenates from the live apiBaseUrl on each call rather than from a frozen constant.
        // It produces the same URL as getImUserConfig.
        return buildSignedUrl(apiBaseUrl + "/im/v2.1/user/config");
    }

    public static String getIxteRen2Publish() {
        return buildSignedUrl(ixteRen2PublishUrl);
    }

    public static String getOnline() {
        return buildSignedUrl(onlineUrl);
    }

    public static String getWawajiInit() {
        return buildSignedUrl(wawajiInitUrl);
    }

    public static String getAppOrder() {
        return buildSignedUrl(appOrderUrl);
    }

    public static String getAnchorInfoDel() {
        return buildSignedUrl(anchorInfoDelUrl);
    }

    public static String getQqLogin() {
        return buildUrl(qqLoginUrl);
    }

    public static String getSysmsgSkin() {
        return buildUrl(sysmsgSkinUrl);
    }

    public static String getWeichatOrder() {
        return buildSignedUrl(weichatOrderUrl);
    }

    public static String getLogBullet() {
        return buildSignedUrl(logBulletUrl);
    }

    public static String getAnchorInfoAwesome() {
        return buildSignedUrl(anchorInfoAwesomeUrl);
    }

    public static String getTelecomScore() {
        return telecomScoreUrl;
    }

    public static String getIxteRen2Del() {
        return buildSignedUrl(ixteRen2DelUrl);
    }

    public static String getSiteUrl() {
        return siteUrl;
    }

    public static String getUnsign() {
        return unsignUrl;
    }

    public static String getInformationComment() {
        return buildSignedUrl(informationCommentPostUrl);
    }

    public static String getLogCharge() {
        return buildSignedUrl(logChargeUrl);
    }

    public static String getIxteRen2Get() {
        return buildUrl(ixteRen2GetUrl);
    }

    public static String getWxLogin() {
        return buildUrl(wxLoginUrl);
    }

    public static String getCarList() {
        return buildSignedUrl(carListUrl);
    }

    public static String getInformationAwesome() {
        return buildSignedUrl(informationAwesomeUrl);
    }

    public static String getRechargePackage() {
        return rechargePackageUrl;
    }

    public static String getTigerAdUrl() {
        return buildUrl(adUrlTemplate.replace("{position}", "tiger.android")
                .replace("{platform}", "4").replace("{roomId}", "0")
                .replace("{gameId}", "0"));
    }

    public static String getTeenFindPassword() {
        return buildSignedUrl(teenFindPasswordUrl);
    }

    public static String getLine() {
        return buildUrl(lineUrl);
    }

    public static String getIxteRen2Settings() {
        return buildSignedUrl(ixteRen2SettingsUrl);
    }

    public static String getRecommendV21() {
        return buildUrl(recommendV21Url);
    }

    public static String getPreTryLive() {
        return buildSignedUrl(preTryLiveUrl);
    }

    public static String getTeenMode() {
        return buildSignedUrl(teenModeUrl);
    }

    public static String getCheckBind() {
        return buildSignedUrl(checkBindUrl);
    }

    public static String getPushRegister() {
        return buildSignedUrl(pushRegisterUrl);
    }

    public static String getRecommendV22() {
        return buildUrl(recommendV22Url);
    }

    public static String getUnfollow() {
        return buildSignedUrl(unfollowUrl);
    }

    public static String getTeenVerify() {
        return buildSignedUrl(teenVerifyUrl);
    }

    public static String getXcdmNum() {
        return buildSignedUrl(xcdmNumUrl);
    }

    public static String getLetterDelete() {
        return buildSignedUrl(letterDeleteUrl);
    }

    public static String getOnceShareCancel() {
        return buildUrl(onceShareCancelUrl);
    }

    public static String getUnionOrder() {
        return buildSignedUrl(unionOrderUrl);
    }

    public static String getLogCoin() {
        return buildSignedUrl(logCoinUrl);
    }

    public static String getCheckFollow() {
        return buildSignedUrl(checkFollowUrl);
    }

    public static String getLetterDetail() {
        return buildSignedUrl(letterDetailUrl);
    }

    public static String getOnceShare() {
        return buildSignedUrl(onceShareUrl);
    }

    public static String getCarOperate() {
        return buildSignedUrl(carOperateUrl);
    }

    public static String getSearchTagSave() {
        return buildSignedUrl(searchTagSaveUrl);
    }

    public static String getCheckBindEmail() {
        return buildSignedUrl(checkBindEmailUrl);
    }

    public static String getInbox() {
        return buildSignedUrl(inboxUrl);
    }

    public static String getIxteRen2Refuse() {
        return buildSignedUrl(ixteRen2RefuseUrl);
    }

    public static String getPropCar() {
        return buildSignedUrl(propCarUrl);
    }

    public static String getSignin() {
        return buildSignedUrl(signinUrl);
    }

    public static String getCheckBindMobile() {
        return buildSignedUrl(checkBindMobileUrl);
    }

    public static String getOutbox() {
        return buildSignedUrl(outboxUrl);
    }

    public static String getSendCode() {
        return buildUrl(sendCodeUrl);
    }

    public static String getUseCurrency() {
        return buildSignedUrl(useCurrencyUrl);
    }

    public static String getImUserConfig() {
        return buildSignedUrl(apiBaseUrl + "/im/v2.1/user/config");
    }

    public static String getLetterReply() {
        return buildSignedUrl(letterReplyUrl);
    }

    public static String getRegister() {
        return buildUrl(registerUrl);
    }

    public static String getExchange() {
        return buildSignedUrl(exchangeUrl);
    }

    public static String getStartTryLive() {
        return buildSignedUrl(startTryLiveUrl);
    }

    public static String getVideoCheckUnique() {
        return buildUrl(videoCheckUniqueUrl);
    }

    public static String getLetterWrite() {
        return buildSignedUrl(letterWriteUrl);
    }

    public static String getFollowListPage() {
        return buildSignedUrl(followListPageUrl);
    }

    public static String getUseExpcard() {
        return buildSignedUrl(useExpcardUrl);
    }

    public static String getStopTryLive() {
        return buildSignedUrl(stopTryLiveUrl);
    }

    public static String getIxteRen2Clear() {
        return buildSignedUrl(ixteRen2ClearUrl);
    }

    public static String getLetterSet() {
        return buildSignedUrl(letterSetUrl);
    }

    public static String getBlockRemove() {
        return buildSignedUrl(blockRemoveUrl);
    }

    public static String getUseFireworks() {
        return buildSignedUrl(useFireworksUrl);
    }

    public static String getAnchorUploadFile() {
        return buildSignedUrl(anchorUploadFileUrl);
    }

    public static String getCommentZan() {
        return buildSignedUrl(commentZanUrl);
    }

    public static String getLetterUserCheck() {
        return buildSignedUrl(letterUserCheckUrl);
    }

    public static String getRoomReportConfig() {
        return buildSignedUrl(roomReportConfigUrl);
    }

    public static String getComb() {
        return buildSignedUrl(combUrl);
    }

    public static String getDataLocation() {
        return buildSignedUrl(dataLocationUrl);
    }

    public static String getIxteRen2Tag() {
        return buildUrl(ixteRen2TagUrl);
    }

    public static String getWatchRecord() {
        return buildUrl(watchRecordUrl);
    }

    public static String getReportRoom() {
        return buildSignedUrl(reportRoomUrl);
    }

    public static String getPropGift() {
        return buildSignedUrl(propGiftUrl);
    }

    public static String getGuardStatus() {
        return buildSignedUrl(guardStatusUrl);
    }

    public static String getProtocol() {
        return protocolUrl;
    }

    public static String getWidgetUpload() {
        return buildSignedUrl(widgetUploadBaseUrl);
    }

    public static String getUseInteract() {
        return buildSignedUrl(useInteractUrl);
    }

    public static String getEsportsWidget() {
        return buildSignedUrl(esportsWidgetUrl);
    }

    public static String getSubscribe() {
        return buildSignedUrl(subscribeUrl);
    }

    public static String getReportVideo() {
        return buildSignedUrl(reportVideoUrl);
    }

    public static String getOpenPackage() {
        return buildSignedUrl(openPackageUrl);
    }

    public static String getExpressionVersion() {
        return buildUrl(expressionVersionUrl);
    }

    public static String getVchatConfig() {
        return buildSignedUrl(vchatConfigUrl);
    }

    public static String getFindPassword() {
        return buildUrl(findPasswordUrl);
    }

    public static String getMobileBind() {
        return buildSignedUrl(mobileBindUrl);
    }

    public static String buildUrl(String url) {
        String fixUrl = url;

        // AppConstants.version is read on every call, as AppConstants.network4G is below, so a
        // change to either appears in the next URL built without reloading the class.
        String version = AppConstants.version;
        // These fixed platform and publisher values, together with the literal os=3, go into every
        // URL this method returns.
        String platform = "4";
        String publisher = "8";

        // Picks the joiner. A template that already has a query continues with "&", and one
        // without starts a query with "?". The test looks for a '?' anywhere in the string.
        if (url.contains("?")) {
            // Only a template that ends exactly in "_rand=" gets the time. For example,
            // ".../user.login?_rand=" becomes
            // ".../user.login?_rand=<millis>&ver=<version>&os=3&platform=4&publisher=8&4G=<flag>".
            if (url.endsWith("_rand=")) {
                fixUrl += System.currentTimeMillis();
            }
            fixUrl += "&ver=" + version + "&os=3&platform=" + platform + "&publisher=" + publisher
                    + "&4G=" + AppConstants.network4G;
        } else {
            // For example, ".../index/matches.json" becomes
            // ".../index/matches.json?ver=<version>&os=3&platform=4&publisher=8&4G=<flag>".
            fixUrl += "?ver=" + version + "&os=3&platform=" + platform + "&publisher=" + publisher
                    + "&4G=" + AppConstants.network4G;
        }
        // The result always contains '?', so buildSignedUrl and the getters that append
        // "&name=value" afterwards always produce a well-formed query.
        return fixUrl;
    }

    public static String getFaceApply() {
        return buildSignedUrl(faceApplyUrl);
    }

    public static String getLogin() {
        return buildUrl(loginUrl);
    }

    public static String getRichGet() {
        return buildSignedUrl(richGetUrl);
    }

    public static String getIxteRen2UserAdd() {
        return buildSignedUrl(ixteRen2UserAddUrl);
    }

    /**
     * The token is read at call time and appended after the common parameters. A URL built before
     * login keeps whatever token was current then. If getUserToken returns null, Java string
     * concatenation writes the text "null" as the sid.
     */
    public static String buildSignedUrl(String url) {
        String sid = SettingsStore.getInstance().getUserToken();
        return buildUrl(url) + "&sid=" + sid;
    }

    public static String getFaceCheck() {
        return buildSignedUrl(faceCheckUrl);
    }

    public static String getLogout() {
        return buildSignedUrl(logoutUrl);
    }

    public static String getRoomActive() {
        return roomActiveUrl;
    }

    public static String getAddrInfo() {
        return buildSignedUrl(addrInfoUrl);
    }

    /**
     * For example, roomId "123" and gameId 6 give ".../fansweekrank/123/6.json?ver=...". The
     * trailing slash on fansWeekRankUrl separates the room from the prefix.
     */
    public static String getFansWeekRank(String roomId, int gameId) {
        String url = fansWeekRankUrl + roomId + "/" + gameId + ".json";
        return buildUrl(url);
    }

    /**
     * "?_v=" is four characters long, so substring(0, 12) keeps the first eight digits of the
     * millisecond time. With a thirteen-digit clock value, the result changes once every 100,000
     * ms, and calls within that window build the same URL.
     */
    public static String getAnchorRank() {
        String url = anchorRankUrl;
        String timestamp = "?_v=" + System.currentTimeMillis();
        timestamp = timestamp.substring(0, 12);
        url += timestamp;
        return buildUrl(url);
    }

    public static String getLplTotalRank() {
        return buildUrl(lplTotalRankUrl);
    }

    public static String getSgsIndex() {
        return sgsIndexUrl;
    }

    public static String getMedalWear() {
        return buildSignedUrl(medalWearUrl);
    }

    /**
     * Fills the template's uid/nums/page markers in order with roomId, fromIndex and videoNum. For
     * example, ("9", 0, 20) gives ".../video/9/0/20/fans.json".
     */
    public static String getFansVideo(String roomId, int fromIndex, int videoNum) {
        String url = fansVideoUrl;
        url = url.replace("{uid}", roomId);
        url = url.replace("{nums}", Integer.toString(fromIndex));
        url = url.replace("{page}", Integer.toString(videoNum));

        return buildUrl(url);
    }

    public static String getMedalWeb() {
        return medalWebUrl;
    }

    public static String getLplMatch() {
        return buildUrl(lplMatchUrl);
    }

    public static String getSgsIndex2() {
        return sgsIndex2Url;
    }

    public static String getGuessBetting() {
        return buildSignedUrl(guessBettingUrl);
    }

    /**
     * Uses the same marker mapping as getFansVideo, but on the new.json template.
     */
    public static String getNewVideo(String roomId, int fromIndex, int videoNum) {
        String url = newVideoUrl;
        url = url.replace("{uid}", roomId);
        url = url.replace("{nums}", Integer.toString(fromIndex));
        url = url.replace("{page}", Integer.toString(videoNum));

        return buildUrl(url);
    }

    public static String getSigninStatus() {
        return buildSignedUrl(signinStatusUrl);
    }

    public static String getLplVote() {
        return buildSignedUrl(lplVoteUrl);
    }

    public static String getSafeCheck() {
        return buildSignedUrl(safeCheckUrl);
    }

    public static String getCommentZanList() {
        return buildSignedUrl(commentZanListUrl);
    }

    public static String getAks() {
        return buildUrl(aksUrl);
    }

    public static String getWidgetUploadSuggest() {
        return buildSignedUrl(widgetUploadSuggestUrl);
    }

    public static String getLplVoteFree() {
        return buildSignedUrl(lplVoteFreeUrl);
    }

    public static String getNewYearMoment() {
        return buildSignedUrl(newYearMomentUrl);
    }

    public static String getUserEdit() {
        return buildSignedUrl(userEditUrl);
    }

    public static String getSwordGold(String uid) {
        return buildSignedUrl(swordGoldUrl + uid);
    }

    public static String getIxteRen2Finish() {
        return buildSignedUrl(ixteRen2FinishUrl);
    }

    public static String getLplFreeVoteLeft() {
        return buildSignedUrl(lplFreeVoteLeftUrl);
    }

    public static String getQrcodeCancel() {
        return buildUrl(qrcodeCancelUrl);
    }

    public static String getRestInfo() {
        return buildSignedUrl(restInfoUrl);
    }

    public static String getVerifyCode() {
        return buildUrl(verifyCodeUrl);
    }

    public static String getFollow() {
        return buildSignedUrl(followUrl);
    }

    public static String getLplVoteTeam() {
        return buildUrl(lplVoteTeamUrl);
    }

    public static String getQrcodeDoing() {
        return buildUrl(qrcodeDoingUrl);
    }

    public static String getProfileFans() {
        return buildSignedUrl(profileFansUrl);
    }

    /**
     * The identity is appended as given. For example, "esports" builds the same URL as
     * getEsportsWidget: the path, "?identity=esports", the common query and then sid.
     */
    public static String getWidgetUploadIdentity(String identity) {
        return buildSignedUrl(widgetUploadBaseUrl + "?identity=" + identity);
    }

    public static String getFlowProduct() {
        return buildUrl(flowProductUrl);
    }

    public static String getLplMatchRank() {
        return buildUrl(lplMatchRankUrl);
    }

    public static String getQrcodePost() {
        return buildUrl(qrcodePostUrl);
    }

    public static String getProfileFollow() {
        return buildSignedUrl(profileFollowUrl);
    }

    /**
     * For example, version 3 gives ".../loadingadnew/3?ver=...". The number is appended with no
     * extension.
     */
    public static String getLoadingAd(int version) {
        return buildUrl(loadingAdUrl + version);
    }

    public static String getFlowSearch() {
        return buildUrl(flowSearchUrl);
    }

    public static String getLplGift() {
        return buildSignedUrl(lplGiftUrl);
    }

    public static String getHotwords() {
        return buildUrl(hotwordsUrl);
    }

    public static String getProfileFriend() {
        return buildSignedUrl(profileFriendUrl);
    }

    public static String getBlockUser() {
        return buildSignedUrl(blockUserUrl);
    }

    /**
     * The page size 200 and page 1 are fixed in the path.
     */
    public static String getGameList200() {
        String url = gameListUrl + "/200/1.json";
        return buildUrl(url);
    }

    public static String getLplRank() {
        return buildUrl(lplRankUrl);
    }

    public static String getTagsRecommend() {
        return buildSignedUrl(tagsRecommendUrl);
    }

    public static String getGuardList() {
        return buildSignedUrl(guardRankListUrl);
    }

    public static String getTaskTarget(String praiseGold) {
        return buildSignedUrl(taskTargetUrl.replace("{type}", praiseGold));
    }

    public static String getAppGameDownload() {
        return buildUrl(appGameDownloadUrl);
    }

    public static String getRankJson() {
        return buildUrl(rankUrl);
    }

    public static String getRoomViewer() {
        return buildSignedUrl(roomViewerUrl);
    }

    public static String getUserInfo() {
        return buildSignedUrl(userInfoUrl);
    }

    /**
     * Random.nextFloat returns a value in [0, 1), so the query reads something like
     * "?time=0.4237". That query already has '?' but does not end in "_rand=", so buildUrl adds
     * "&ver=..." and no millisecond time. A new Random is created on every call.
     */
    public static String getRoomJson(int roomId) {
        String url = roomJsonUrl + roomId + ".json?time=" + new Random().nextFloat();
        return buildUrl(url);
    }

    public static String getAppGameDetail() {
        return buildUrl(appGameDetailUrl);
    }

    /**
     * Uses the same eight-digit truncation as getAnchorRank, so URLs built within the same 100,000
     * ms window are identical.
     */
    public static String getActivesTimestamp() {
        String url = activeListUrl;
        String timestamp = "?_v=" + System.currentTimeMillis();
        timestamp = timestamp.substring(0, 12);
        url += timestamp;
        return buildUrl(url);
    }

    public static String getAddrEdit() {
        return buildUrl(addrEditUrl);
    }

    public static String getIspInfo() {
        return buildUrl(ispInfoUrl);
    }

    /**
     * For example, level "3" gives ".../gifts/3.json?ver=...". expressionListUrl is handled the
     * same way by getExpressionJson.
     */
    public static String getGiftsJson(String level) {
        String listUrl = giftsUrl + level + ".json";
        return buildUrl(listUrl);
    }

    public static String getAppGameList() {
        return buildUrl(appGameListUrl);
    }

    public static String getResetPassword() {
        return buildUrl(resetPasswordUrl);
    }

    public static String getPrivilege() {
        return buildUrl(privilegeUrl);
    }

    public static String getAnchorApplyStatus() {
        return buildSignedUrl(applyStatusUrl);
    }

    public static String getGcJson() {
        return buildUrl(gcJsonUrl);
    }

    public static String getMiguBuy() {
        return buildSignedUrl(miguBuyUrl);
    }

    public static String getEditLiveInfo() {
        return buildSignedUrl(editLiveInfoUrl);
    }

    public static String getProfile() {
        return buildSignedUrl(profileUrl);
    }

    public static String getAnchorApply() {
        return buildSignedUrl(anchorApplyUrl);
    }

    public static String getGameproRecord() {
        return buildUrl(gameproRecordUrl);
    }

    public static String getMiguHtml() {
        return miguHtmlUrl;
    }

    public static String getSetPassword() {
        return buildUrl(setPasswordUrl);
    }

    public static String getSearchTagList() {
        return buildSignedUrl(searchTagListUrl);
    }

    /**
     * The image type is appended after sid, so it is the last parameter. For example, the result
     * ends "&sid=<token>&type=<imgType>".
     */
    public static String getAvatarUpload(String imgType) {
        String url = avatarUploadUrl;
        url = buildSignedUrl(url);
        url += "&type=" + imgType;
        return url;
    }

    public static String getGameRecommend() {
        return buildUrl(gameRecommendUrl);
    }

    public static String getTaskComplete() {
        return buildSignedUrl(taskCompleteUrl);
    }

    public static String getSgsReward() {
        return buildSignedUrl(sgsRewardListUrl);
    }

    public static String getCaptcha() {
        return buildUrl(captchaUrl);
    }

    /**
     * Skips buildUrl, so the query holds only sid and no ver, os, platform or publisher. The base
     * comes from the live field through getApiBase.
     */
    public static String getUserInfoSid(String sid) {
        return getApiBase() + "/user/user.info?sid=" + sid;
    }

    public static String getGamerLiveRecommend() {
        return buildUrl(gamerLiveRecommendUrl);
    }

    public static String getShareChance() {
        return buildSignedUrl(shareChanceUrl);
    }

    public static String getSgsTask() {
        return buildSignedUrl(sgsTaskUrl);
    }

    public static String getAlbumRecommend() {
        return buildUrl(albumRecommendUrl);
    }

    /**
     * The URL ends in "_rand=", so buildUrl appends a millisecond time. getNewsList gets the same
     * treatment.
     */
    public static String getNewsDetail(int id) {
        String url = newsDetailUrl + id + ".json?_rand=";
        return buildUrl(url);
    }

    public static String getGamerBanner() {
        return buildUrl(gamerBannerUrl);
    }

    public static String getTaskGet() {
        return buildSignedUrl(taskGetUrl);
    }

    public static String getVideoCat() {
        return buildUrl(videoCatUrl);
    }

    public static String getAnchorRecruitUpload() {
        return buildSignedUrl(anchorRecruitUploadUrl);
    }

    public static String getGeetestStr() {
        return buildUrl(geetestStrUrl);
    }

    public static String getMobileRegister() {
        return buildUrl(mobileRegisterUrl);
    }

    public static String getCommentReply() {
        return buildSignedUrl(commentReplyUrl);
    }

    /**
     * Adds the same random time query as getRoomJson, but passes the URL through buildSignedUrl,
     * so sid follows the common parameters.
     */
    public static String getTryRoom(int roomId) {
        String url = tryRoomUrl + roomId + ".json?time=" + new Random().nextFloat();
        return buildSignedUrl(url);
    }

    public static String getLogGold() {
        return buildSignedUrl(logGoldUrl);
    }

    public static String getHasBlocked() {
        return buildSignedUrl(hasBlockedUrl);
    }

    public static String getSgsGetReward() {
        return buildSignedUrl(sgsRewardUrl);
    }

    public static String getMyVideoDelete() {
        return buildSignedUrl(myVideoDeleteUrl);
    }

    public static String getIxteRen() {
        return buildUrl(ixteRenGetUrl);
    }

    public static String getGoogleAd() {
        return buildUrl(googleAdUrl);
    }

    public static String getBroadcast() {
        return buildUrl(broadcastUrl.replace("{platform}", String.valueOf(4)));
    }

    public static String getSgsRes() {
        return buildUrl(sgsResUrl);
    }

    public static String getVideoClean() {
        return buildSignedUrl(videoCleanUrl);
    }

    public static String getAnchorUpload() {
        return buildSignedUrl(anchorUploadUrl);
    }

    public static String getGuardGrade() {
        return buildUrl(guardGradeUrl);
    }

    public static String getRedpoint() {
        return buildSignedUrl(redpointUrl);
    }

    public static String getUpcat() {
        return buildSignedUrl(upcatUrl);
    }

    public static String getVideoList() {
        return buildSignedUrl(videoListUrl);
    }

    public static String getMbag() {
        return buildSignedUrl(mbagUrl);
    }

    public static String getGuardPurchase() {
        return buildSignedUrl(guardPurchaseUrl);
    }

    /**
     * Targets a fixed outside host and bypasses buildUrl. The uid and token are read at call time.
     * ts is in whole seconds, because the long division truncates, for example 1,234,567 ms
     * becomes 1234.
     */
    public static String getLiveShopUrl() {
        return "https://shop.liveshop.example/mobile/open/liveShopPage?&uid="
                + SettingsStore.getInstance().getUserUid() + "&token=" + SettingsStore.getInstance().getUserToken() + "&ts=" + System.currentTimeMillis() / 1000;
    }

    public static String getVideoImgUpload() {
        return buildSignedUrl(videoImgUploadUrl);
    }

    public static String getVideoHotwords() {
        return buildUrl(videoHotwordsUrl);
    }

    public static String getBanner() {
        return buildUrl(bannerUrl);
    }

    public static String getGuessList() {
        return buildSignedUrl(guessListUrl);
    }

    public static String getCheckBindMobileBb() {
        return buildSignedUrl(checkBindMobileBbUrl);
    }

    public static String getWbLogin() {
        return buildUrl(wbLoginUrl);
    }

    public static String getInteractVideo() {
        return buildUrl(interactVideoUrl);
    }

    public static String getWidgetUpload2() {
        return buildSignedUrl(widgetUploadBaseUrl);
    }

    public static String getGuessPool() {
        return buildUrl(guessPoolUrl);
    }

    public static String getFaceDeal() {
        return buildSignedUrl(faceDealUrl);
    }

    public static String getSingleRecharge() {
        return singleRechargeUrl;
    }

    public static String getMyVideoStat() {
        return buildSignedUrl(myVideoStatUrl);
    }

    /**
     * Fills the shared uid/nums/page template with videoId as {uid}, pageSize as {nums} and page
     * as {page}.
     */
    public static String getVideoInfoPage(int videoId, int page, int pageSize) {
        String url = newVideoUidUrl.replace("{uid}", String.valueOf(videoId))
                .replace("{page}", String.valueOf(page))
                .replace("{nums}", String.valueOf(pageSize));
        return buildUrl(url);
    }

    public static String getGuardListPaged(String roomId, int guardLevel) {
        String url = guardListUrl + roomId + "/" + guardLevel + ".json";
        return buildUrl(url);
    }

    /**
     * Writes category, page and pageSize as path segments. The trailing "_rand=" makes buildUrl
     * add the time.
     */
    public static String getNewsList(String category, int page, int pageSize) {
        String url = newsListUrl + category + "/" + page + "/" + pageSize + ".json?_rand=";
        return buildUrl(url);
    }

    /**
     * Appends gameid, ver and imei directly after the template's "?r=h5/gameinfo" query. It does
     * not go through buildUrl, so os, platform, publisher and 4G are absent.
     */
    public static String getGameInfoByGame(String gameId) {
        String url = gameInfoUrl + "&gameid=" + gameId + "&ver=" + AppConstants.version + "&imei="
                + ZhanqiApplication.IMEI;
        return url;
    }

    /**
     * The platFormId argument fills the {roomId} marker. The result is not passed through
     * buildUrl.
     */
    public static String getLotteryUrl(int platFormId) {
        String url = lotteryJkcUrl;
        url = url.replace("{roomId}", String.valueOf(platFormId));
        return url;
    }

    /**
     * The roomIds string is appended as a single query value, and buildUrl then continues with
     * "&ver=".
     */
    public static String getHotRooms(String roomIds) {
        String url = hotUrl + "?roomIds=" + roomIds;
        return buildUrl(url);
    }

    public static String getPromote() {
        return buildUrl(promoteUrl);
    }

    /**
     * The same AppConstants.version appears twice in the result, once as version= from here and
     * once as ver= from buildUrl.
     */
    public static String getAppConfig() {
        String version = AppConstants.version;
        String url = switchJsonUrl + "?version=" + version;
        return buildUrl(url);
    }

    public static String getLetterAttachment(int letterId) {
        String url = letterAttachmentUrl + letterId;
        return buildSignedUrl(url);
    }

    public static String getLiveBroadcastList(int userId) {
        String url = liveBroadcastListUrl;

        return buildUrl(url);
    }

    public static String getRecommendHome(int page, int nums) {
        String url = recommendHomeUrl.replace("{page}", String.valueOf(page))
                .replace("{nums}", String.valueOf(nums));
        return buildUrl(url);
    }

    public static String getSearchSuggest(String keyword) {
        String url = suggestUrl + keyword;
        return buildUrl(url);
    }

    public static String getSearchUnion(String keyword) {
        String url = zsearchUrl + "union?q=" + keyword;
        return buildUrl(url);
    }

    public static String getAnchorEdit() {
        return buildSignedUrl(anchorEditUrl);
    }

    /**
     * Fills only {matchId} inside the fragment and returns the page without any query parameters.
     */
    public static String getMatchShare(int matchId) {
        return matchShareUrl.replace("{matchId}", String.valueOf(matchId));
    }

    public static String getAnchorApplyList() {
        return anchorApplyListUrl;
    }

    /**
     * Reads the live webBaseUrl. For example, videoId 42 gives webBaseUrl + "v2/videos/42.html",
     * with no buildUrl parameters.
     */
    public static String getVideoWebPage(int videoId) {
        return String.format("%sv2/videos/%d.html", webBaseUrl, videoId);
    }

    public static String getAlbumVideos(int roomId) {
        String url = albumVideoUidUrl.replace("{uid}", String.valueOf(roomId));
        return buildUrl(url);
    }

    public static String getVideoZanJson(int videoId) {
        String url = videoZanJsonUrl.replace("{videoId}", String.valueOf(videoId));
        return buildSignedUrl(url);
    }

    /**
     * The rongapp path already holds a query with a fixed custom_id, so buildUrl joins with "&".
     * The video id is the last parameter before the common ones.
     */
    public static String getVideoPlay(int videoId) {
        String url = rongappUrl + "1.0/v8/videoPlay?custom_id=114&video_id=" + videoId;
        return buildUrl(url);
    }

    public static String getPlayCount(int videoId) {
        String url = playCountUrl.replace("{videoId}", String.valueOf(videoId));
        return buildUrl(url);
    }

    public static String getVideoJson(int videoId) {
        String url = videoUrl + videoId + ".json";
        return buildUrl(url);
    }

    public static String getCurrencySwitch() {
        return buildUrl(currencySwitchUrl);
    }

    public static String getPushSwitch() {
        return buildSignedUrl(pushSwitchUrl);
    }

    /**
     * Always writes "4" for {os}. The game, page and pageSize arguments fill the remaining
     * markers.
     */
    public static String getInformationList(int gameId, int page, int pageSize) {
        String url = informationListUrl.replace("{os}", "4")
                .replace("{gameId}", String.valueOf(gameId))
                .replace("{page}", String.valueOf(page))
                .replace("{pageSize}", String.valueOf(pageSize));
        return buildUrl(url);
    }

    public static String getIxteRen2Accept() {
        return buildSignedUrl(ixteRen2AcceptUrl);
    }

    public static String getNewVideosList(int userId, int page, int pageSize) {
        String url = newVideosUrl.replace("{userId}", String.valueOf(userId))
                .replace("{page}", String.valueOf(page))
                .replace("{pageSize}", String.valueOf(pageSize));
        return buildUrl(url);
    }

    /**
     * The "top" and "4" segments of the template stay fixed. Only catid, page and nums are filled.
     */
    public static String getTopVideoList(int gameId, int page, int pageSize) {
        String url = topVideoListUrl.replace("{catid}", String.valueOf(gameId))
                .replace("{nums}", String.valueOf(pageSize))
                .replace("{page}", String.valueOf(page));
        return buildUrl(url);
    }

    /**
     * The local named timestamp holds "?gameId=" plus the roomId argument, so the room id is sent
     * as the gameId parameter.
     */
    public static String getSgsServerList(String roomId) {
        String url = sgsServerListUrl;
        String timestamp = "?gameId=" + roomId;
        url += timestamp;
        return buildUrl(url);
    }

    /**
     * Signs first and then appends status, page and pageSize after sid, so those three parameters
     * come last.
     */
    public static String getBuyRecords(int status, int page, int pageSize) {
        return buildSignedUrl(myVideoUrl) + "&status=" + status + "&page=" + page + "&pageSize=" + pageSize;
    }

    public static String getMatchScoreWeb(int matchId) {
        return matchScoreWebUrl + String.valueOf(matchId);
    }

    /**
     * Fills {key} with the id, and getMatchSchedule does the same with the schedule page. Neither
     * passes through buildUrl.
     */
    public static String getMatchInfo(int mid) {
        String url = matchInfoUrl;
        return url.replace("{key}", String.valueOf(mid));
    }

    public static String getMatchSchedule(int mid) {
        String url = matchScheduleUrl;
        return url.replace("{key}", String.valueOf(mid));
    }

    public static String getAnchorInfoComment() {
        return buildSignedUrl(anchorInfoCommentUrl);
    }

    /**
     * The arguments come as (gameId, roomId) but the template path orders them room then game. For
     * example, ("6", "123") gives ".../mobile.room.top/4/123/6.json".
     */
    public static String getAdSubUrl(String gameId, String roomId) {
        String url = adUrlTemplate.replace("{position}", "mobile.room.top")
                .replace("{platform}", "4").replace("{roomId}", roomId)
                .replace("{gameId}", gameId);
        return buildUrl(url);
    }

    public static String getAlbumUpdateStat(int albumId) {
        String url = albumUpdateStatUrl.replace("{albumId}", String.valueOf(albumId));
        return buildUrl(url);
    }

    public static String getVideoComment(int videoId, int page, int pageSize) {
        String url = videoCommentUrl.replace("{videoId}", String.valueOf(videoId))
                .replace("{page}", String.valueOf(page))
                .replace("{pageSize}", String.valueOf(pageSize));
        return buildUrl(url);
    }

    public static String getHotVideoList(int gameId, int page, int pageSize) {
        String url = albumListUrl.replace("{type}", "hot")
                .replace("{catid}", String.valueOf(gameId))
                .replace("{nums}", String.valueOf(pageSize))
                .replace("{page}", String.valueOf(page));

        return buildUrl(url);
    }

    public static String getAgreement() {
        return agreementUrl;
    }

    public static String getBonusGold(String uid) {
        return buildSignedUrl(bonusGoldUrl + uid);
    }

    public static String getIxteRenStats() {
        return buildUrl(ixteRenStatsUrl);
    }

    /**
     * The page and num parameters open the query, buildUrl continues with "&", and sid comes last.
     * getMedalListPage follows the same pattern.
     */
    public static String getMedalActive(int page, int pageSize) {
        String url = medalActiveUrl + "?page=" + page + "&num=" + pageSize;
        return buildSignedUrl(url);
    }

    /**
     * Writes partitionId, roomId and pageSize as three path segments before ".json".
     */
    public static String getChannelLive(int partitionId, int roomId, int pageSize) {
        String url = channelLiveUrl + partitionId + "/" + roomId + "/" + pageSize + ".json";
        return buildUrl(url);
    }

    public static String getVersionApp() {
        return buildUrl(versionUrl);
    }

    public static String getUnlike(int memberId, int pageSize) {
        String url = rongappUrl + "1.0/v8/unlike?custom_id=114&user_id=" + memberId + "&video_id="
                + pageSize;
        return buildUrl(url);
    }

    public static String getTagList() {
        return buildUrl(tagListUrl);
    }

    public static String getAnchorInfoCommentPage(int mid, int page, int pageSize) {
        String url = anchorInfoCommentListUrl.replace("{id}", String.valueOf(mid))
                .replace("{pages}", String.valueOf(page))
                .replace("{rows}", String.valueOf(pageSize));
        return buildUrl(url);
    }

    public static String getPatch() {
        return buildUrl(patchUrl);
    }

    /**
     * When isTokenMissing is true, uid and token are sent with empty values, and h and max_h come
     * before them. Otherwise both come from SettingsStore. AnchorID is read from the LiveRoomInfo
     * instance at call time, and both branches stamp ts in seconds.
     */
    public static String getLiveShopUrlWithRoom(int page, int pageSize) {
        if (SettingsStore.getInstance().isTokenMissing()) {
            return "https://shop.liveshop.example/mobile/open/liveShopPage?zb_id="
                    + LiveRoomInfo.getInstance().AnchorID
                    + "&h=" + page
                    + "&max_h=" + pageSize
                    + "&uid=" + "&token=" + "&ts=" + System.currentTimeMillis() / 1000;
        }
        return "https://shop.liveshop.example/mobile/open/liveShopPage?zb_id="
                + LiveRoomInfo.getInstance().AnchorID
                + "&uid=" + SettingsStore.getInstance().getUserUid()
                + "&token=" + SettingsStore.getInstance().getUserToken()
                + "&h=" + page
                + "&max_h=" + pageSize
                + "&ts=" + System.currentTimeMillis() / 1000;
    }

    public static String getVideoNewList(int gameId, int page, int pageSize) {
        String url = albumListUrl.replace("{type}", "new")
                .replace("{catid}", String.valueOf(gameId))
                .replace("{nums}", String.valueOf(pageSize))
                .replace("{page}", String.valueOf(page));

        return buildUrl(url);
    }

    public static String getIxteRen2Add() {
        return buildSignedUrl(ixteRen2AddUrl);
    }

    /**
     * For example, uid "55", page 2 and playcnt 10 give
     * ".../block.list/55/2-10.json?_rand=<millis>&ver=...&sid=<token>".
     */
    public static String getBlockListPage(String uid, int page, int playcnt) {
        String url = blockListUrl + uid + "/" + page + "-" + playcnt + ".json?_rand=";
        return buildSignedUrl(url);
    }

    /**
     * The aid argument fills {roomId} in the card template.
     */
    public static String getAnchorRoomCard(String aid) {
        return buildUrl(roomCardInfoUrl.replace("{roomId}", aid));
    }

    public static String getInformationDetail(int informationId) {
        String url = informationDetailUrl.replace("{informationId}", String.valueOf(informationId));

        return buildUrl(url);
    }

    public static String getMatchDetailWeb(int i) {
        return matchDetailWebUrl + String.valueOf(i);
    }

    public static String getKeepCard() {
        return buildSignedUrl(keepCardUrl);
    }

    public static String getMedalListPage(int page, int pageSize) {
        String url = medalListUrl + "?page=" + page + "&num=" + pageSize;
        return buildSignedUrl(url);
    }

    public static String getScheduleRoundWeb(int matchId) {
        return scheduleRoundWebUrl + matchId;
    }

    /**
     * All four rongapp ad getters send memberId as user_id and their second argument as ad_id,
     * after the fixed custom_id.
     */
    public static String getAdJubao(int memberId, int gameId) {
        String url = rongappUrl + "1.0/v8/jubao?custom_id=114&user_id=" + memberId + "&ad_id=" + gameId;
        return buildUrl(url);
    }

    public static String getAdUnlike(int memberId, int gameId) {
        String url = rongappUrl + "1.0/v8/unlike?custom_id=114&user_id=" + memberId + "&ad_id=" + gameId;
        return buildUrl(url);
    }

    public static String getAppIndexInformation(int i) {
        String url = appIndexInformationUrl.replace("{num}", String.valueOf(i));
        return buildUrl(url);
    }

    /**
     * The pageSize argument is sent as the video_id value.
     */
    public static String getVideoFeedList(int memberId, int pageSize) {
        String url = rongappUrl + "1.0/v8/videoList?custom_id=114&user_id=" + memberId + "&video_id=" + pageSize;
        return buildUrl(url);
    }

    /**
     * The keyword fills t and word fills q, followed by page and nums.
     */
    public static String getSearchPage(String keyword, String word, int page, int i) {
        String url = searchUrl + "?t=" + keyword + "&q=" + word + "&page=" + page + "&nums=" + i;
        return buildUrl(url);
    }

    /**
     * Uses a fixed production host, so the debug switch never changes it, and it skips buildUrl.
     * For example, (1, "20") gives ".../rooms/1-20-index.qiniang-0.json".
     */
    public static String getRecommendRoomsPage(int i, String num) {
        return "http://www.streamhub.example/recommend/rooms/" + i + "-" + num + "-index.qiniang-0.json";
    }

    public static String getRoomTask(int aid) {
        // ixteRen2ListUrl holds the same path as ixteRen2GetUrl. Its template has no query,
        // so "?roomId=" opens it.
        String url = ixteRen2ListUrl + "?roomId=" + aid;
        return buildSignedUrl(url);
    }

    public static String getAdDownload(int memberId, int num) {
        String url = rongappUrl + "1.0/v8/adDownload?custom_id=114&user_id=" + memberId + "&ad_id=" + num;
        return buildUrl(url);
    }

    public static String getLegendNews(String id) {
        return legendNewsUrl.replace("{id}", id);
    }

    /**
     * Uses a fixed static host. For example, ("v", 2) gives ".../ad/v-2/out.apatch".
     */
    public static String getAdOutPatch(String version, int value) {
        return "https://static.streamhub.example/assets/appstatic/ad/" + version + "-" + value + "/out.apatch";
    }

    /**
     * The keyword becomes the path segment after "/zsearch/", and the nums argument is sent as
     * num.
     */
    public static String getZsearchPage(String keyword, String word, int nums, int page) {
        String url = zsearchUrl + keyword + "?q=" + word + "&page=" + page + "&num=" + nums;
        return buildUrl(url);
    }

    public static String getAlbumWebUrl(String albumId) {
        return albumWebUrl.replace("{albumId}", albumId);
    }

    public static String getVideoJubao(int memberId, int videoId) {
        String url = rongappUrl + "1.0/v8/jubao?custom_id=114&user_id=" + memberId + "&video_id=" + videoId;
        return buildUrl(url);
    }

    /**
     * Fills {cateId} with gameId, {nums} with i and {page} with page. The String argument num is
     * the value used for the order segment.
     */
    public static String getCateVideoList(int gameId, String num, int page, int i) {
        String url = videoListOrderUrl.replace("{cateId}", String.valueOf(gameId))
                .replace("{nums}", String.valueOf(i))
                .replace("{page}", String.valueOf(page));
        // the order placeholder is filled in after the common parameters are appended
        return buildUrl(url).replace("{order}", num);
    }

    /**
     * The {day} marker is always 0.
     */
    public static String getShortVideo(String num, int page, int i) {
        String url = shortVideoUrl.replace("{order}", num)
                .replace("{page}", String.valueOf(page))
                .replace("{nums}", String.valueOf(i))
                .replace("{day}", String.valueOf(0));

        return buildUrl(url);
    }

    public static String getAdVisit(int memberId, int num) {
        String url = rongappUrl + "1.0/v8/adVisit?custom_id=114&user_id=" + memberId + "&ad_id=" + num;

        return buildUrl(url);
    }

    public static String getInformationComments(int informationId, int page, int pageSize) {
        String url = informationCommentUrl.replace("{informationId}", String.valueOf(informationId))
                .replace("{page}", String.valueOf(page))
                .replace("{pageSize}", String.valueOf(pageSize));
        return buildUrl(url);
    }

    /**
     * A null Locale in String.format applies no localization, so the digits stay ASCII. Page 7
     * gives "vthumbimage_007.jpg", and 1234 stays "1234" because the width is a minimum. The
     * result is not passed through buildUrl.
     */
    public static String getThumbnail(int videoId, int page) {
        String url = videoThumbnailUrl.replace("{videoId}", String.valueOf(videoId))
                .replace("{index}", String.format((Locale) null, "%03d", page));
        return url;
    }

    public static String getExpressionJson(String level) {
        String listUrl = expressionListUrl + level + ".json";
        return buildUrl(listUrl);
    }

    public static String getAlbumInfo(int albumId) {
        String url = albumInfoUrl.replace("{albumId}", String.valueOf(albumId));
        return buildUrl(url);
    }

    public static String getAlbumVideoPage(int albumId, int page, int pageSize) {
        String url = albumVideosUrl.replace("{albumId}", String.valueOf(albumId))
                .replace("{page}", String.valueOf(page))
                .replace("{pageSize}", String.valueOf(pageSize));
        return buildUrl(url);
    }

    public static String getScheduleDetailWeb(int matchId) {
        return scheduleDetailWebUrl + matchId;
    }

    /**
     * The path order is page, then i, then num, which differs from the parameter order.
     */
    public static String getMatchSubscribe(int page, int num, int i) {
        String url = actives4Url + page + "/" + i + "/" + num + ".json";
        return buildUrl(url);
    }

    /**
     * categorySN comes before category in the path.
     */
    public static String getHotwordsForCategory(String category, String categorySN) {
        String url = hotwordsPathUrl + categorySN + "/" + category + ".json";
        return buildUrl(url);
    }

    /**
     * Built from the live apiBaseUrl. It opens the query with page and pageSize, buildUrl adds the
     * common parameters, and sid comes last. getUserInteraction follows the same steps.
     */
    public static String getUserBroadcast(int page, int pageSize) {
        String url = apiBaseUrl + "/user/im/qnbroadcast?page=" + page + "&pageSize=" + pageSize;
        return buildSignedUrl(url);
    }

    /**
     * Fills both markers and returns the web page without buildUrl.
     */
    public static String getMatchRegister(int matchId, String num) {
        String url = matchRegisterUrl.replace("{matchId}", String.valueOf(matchId))
                .replace("{registerCode}", num);
        return url;
    }

    public static String getAlbumAnchor(int albumId) {
        String url = albumAnchorUrl.replace("{albumId}", String.valueOf(albumId));
        return buildUrl(url);
    }

    public static String getUserInteraction(int page, int pageSize) {
        String url = apiBaseUrl + "/user/im/interaction?page=" + page + "&pageSize=" + pageSize;
        return buildSignedUrl(url);
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getMeipaiUrl() {
        return meipaiAdListUrl;
    }

    public static String getCardGameServerListUrl() {
        return cardGameServerListUrl;
    }

    public static String getBlankString() {
        return "";
    }
}

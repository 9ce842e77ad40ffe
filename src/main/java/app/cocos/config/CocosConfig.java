/*
 * Holds user, game and device values in public fields and writes them to PrefsStore through save.
 * Each setter returns this, so callers can chain, e.g. new
 * CocosConfig().setOpenId(id).setToken(t).save(). save writes only fields that are non-empty at
 * call time. A null or empty field therefore leaves any value already stored under its key in
 * place rather than clearing it. loggedIn lives only in memory, while loginState is the string
 * form that save persists.
 */
package app.cocos.config;

import android.text.TextUtils;

import app.cocos.plugin.PrefsStore;

public class CocosConfig {
    /**
     * The *_KEY constants are the PrefsStore keys that save writes under, so reading a value back
     * must use the same constant.
     */
    public static final String OPEN_ID_KEY = "openId";
    public static final String TOKEN_KEY = "token";
    public static final String CHANNEL_ID_KEY = "cocosgame_channel_id";
    public static final String HEAD_PORTRAIT_URL_KEY = "headPortraitUrl";
    public static final String USER_NAME_KEY = "userName";
    public static final String USER_SEX_KEY = "userSex";
    public static final String USER_AGE_KEY = "userAge";
    public static final String USER_ADDRESS_KEY = "userAddress";
    public static final String GAME_ID_KEY = "cocosgame_game_id";
    public static final String DEVICE_ID_KEY = "cocosgame_device_id";
    public static final String PAY_SOURCE_TYPE_KEY = "pay_source_type";
    public static final String LOGIN_STATE_KEY = "is_login_state";
    public static final String BAR_HEIGHT_KEY = "bar_height";
    public static final String AD_DENSITY_KEY = "ad_density";
    /**
     * Fields are public, so assigning them directly skips the setters; save reads the fields
     * themselves, so values set either way are persisted.
     */
    public String openId;
    public String token;
    public String channelId;
    public String headPortraitUrl;
    public String userName;
    public String userSex;
    public String userAge;
    public String userAddress;
    public String gameId;
    public String deviceId;
    public String paySourceType;
    // 是否登陆
    public boolean loggedIn;
    // 默认 -1
    public String loginState = "-1";
    /**
     * Kept as a string and written verbatim by save, so any number format is the caller's to
     * choose.
     */
    public String barHeight;

    /**
     * Returns this so configuration can be built in one chained expression.
     */
    public CocosConfig setBarHeight(String barHeight) {
        this.barHeight = barHeight;
        return this;
    }

    public CocosConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public CocosConfig setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CocosConfig setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
        return this;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public CocosConfig setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public CocosConfig setToken(String token) {
        this.token = token;
        return this;
    }

    public CocosConfig setUserAddress(String userAddress) {
        this.userAddress = userAddress;
        return this;
    }

    public String getToken() {
        return token;
    }

    public CocosConfig setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public CocosConfig setUserSex(String userSex) {
        this.userSex = userSex;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    @Override
    public String toString() {
        // Lists every string field except loginState, and omits loggedIn.
        return "CocosConfig{" +
                "openId='" + openId + '\'' +
                ", token='" + token + '\'' +
                ", channelId='" + channelId + '\'' +
                ", headPortraitUrl='" + headPortraitUrl + '\'' +
                ", userName='" + userName + '\'' +
                ", userSex='" + userSex + '\'' +
                ", userAge='" + userAge + '\'' +
                ", userAddress='" + userAddress + '\'' +
                ", gameId='" + gameId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", paySourceType='" + paySourceType + '\'' +
                ", barHeight='" + barHeight + '\'' +
                '}';
    }

    /**
     * Only changes the in-memory flag; save never writes it, so it does not survive unless
     * loginState is also set.
     */
    public CocosConfig setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

    public String getBarHeight() {
        return barHeight;
    }

    public CocosConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Because loginState starts as "-1" and save skips only null or empty strings, the default
     * "-1" is written on every save unless this is set to null or "".
     */
    public CocosConfig setLoginState(String loginState) {
        this.loginState = loginState;
        return this;
    }

    public String getLoginState() {
        return loginState;
    }

    public CocosConfig setPaySourceType(String paySourceType) {
        this.paySourceType = paySourceType;
        return this;
    }

    public String getPaySourceType() {
        return paySourceType;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public CocosConfig setUserAge(String userAge) {
        this.userAge = userAge;
        return this;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserAge() {
        return userAge;
    }

    /**
     * Writes each non-empty field in turn and returns this. For example, with openId "abc" and
     * token null, only OPEN_ID_KEY is written and the token stored earlier stays as it was.
     */
    public CocosConfig save() {
        // TextUtils.isEmpty is true for both null and zero-length strings, so both cases skip the
        // write.
        if (!TextUtils.isEmpty(openId))
            PrefsStore.putStringValue(OPEN_ID_KEY, openId);
        if (!TextUtils.isEmpty(token))
            PrefsStore.putStringValue(TOKEN_KEY, token);
        if (!TextUtils.isEmpty(channelId))
            PrefsStore.putStringValue(CHANNEL_ID_KEY, channelId);
        if (!TextUtils.isEmpty(headPortraitUrl))
            PrefsStore.putStringValue(HEAD_PORTRAIT_URL_KEY, headPortraitUrl);
        if (!TextUtils.isEmpty(userName))
            PrefsStore.putStringValue(USER_NAME_KEY, userName);
        if (!TextUtils.isEmpty(userSex))
            PrefsStore.putStringValue(USER_SEX_KEY, userSex);
        if (!TextUtils.isEmpty(userAge))
            PrefsStore.putStringValue(USER_AGE_KEY, userAge);
        if (!TextUtils.isEmpty(userAddress))
            PrefsStore.putStringValue(USER_ADDRESS_KEY, userAddress);
        if (!TextUtils.isEmpty(gameId))
            PrefsStore.putStringValue(GAME_ID_KEY, gameId);
        if (!TextUtils.isEmpty(deviceId))
            PrefsStore.putStringValue(DEVICE_ID_KEY, deviceId);
        if (!TextUtils.isEmpty(paySourceType))
            PrefsStore.putStringValue(PAY_SOURCE_TYPE_KEY, paySourceType);
        if (!TextUtils.isEmpty(loginState))
            PrefsStore.putStringValue(LOGIN_STATE_KEY, loginState);
        if (!TextUtils.isEmpty(barHeight))
            PrefsStore.putStringValue(BAR_HEIGHT_KEY, barHeight);
        // Returning this lets save end a chain of setters.
        return this;
    }
}

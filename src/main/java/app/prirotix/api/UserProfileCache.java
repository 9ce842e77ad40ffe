/*
 * Keeps the signed-in user's profile in the shared setting prefs, with one key per field, and
 * reads each field back on demand. The class holds no fields in memory, so each getter returns
 * whatever the last save or setter wrote. saveBasicInfo writes the four identity fields.
 * saveFullInfo writes those plus age, counts, club pick, coins and wealth progress. clear removes
 * all twelve keys.
 */
package app.prirotix.api;

import app.prefs.PrefsFactory;
import org.json.JSONObject;

/**
 * Static holder for the signed-in user's profile, kept in the shared setting prefs under keys
 * prefixed "prirotix_"; the private constructor keeps it from being instantiated.
 */
public class UserProfileCache {
    private static final String uidKey = "prirotix_user_uid";
    private static final String nicknameKey = "prirotix_user_nickname";
    private static final String avatarKey = "prirotix_user_avatar";
    private static final String genderKey = "prirotix_user_gender";
    private static final String ageKey = "prirotix_user_age";
    private static final String clubPickKey = "prirotix_club_pick";
    private static final String coinsKey = "prirotix_user_coins";
    private static final String followCountKey = "prirotix_follow_count";
    private static final String favCountKey = "prirotix_fav_count";
    private static final String wealthLevelKey = "prirotix_wealth_level";
    private static final String wealthNextLevelKey = "prirotix_wealth_next_level";
    /**
     * This is the only key stored as a long; every other numeric key is stored as an int, so its
     * getter and setter must keep using getLong and putLong.
     */
    private static final String wealthNextLevelNeedCoinsKey = "prirotix_wealth_next_level_need_coins";
    /**
     * getGender returns whatever int was saved, so an absent "gender" field, which optInt turns
     * into 0, matches neither constant.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private UserProfileCache() {
    }

    public static void setWealthNextLevel(int wealthNextLevel) {
        PrefsFactory.getSettingPrefs().putInt(wealthNextLevelKey, wealthNextLevel);
    }

    /**
     * Takes a long to match getWealthNextLevelNeedCoins, because saveFullInfo reads this field
     * with optLong.
     */
    public static void setWealthNextLevelNeedCoins(long wealthNextLevelNeedCoins) {
        PrefsFactory.getSettingPrefs().putLong(wealthNextLevelNeedCoinsKey, wealthNextLevelNeedCoins);
    }

    /**
     * Removes every key declared above, wealth fields included. If only saveBasicInfo runs
     * afterwards, the other fields stay absent, and their getters return whatever the prefs store
     * gives for a missing key.
     */
    public static void clear() {
        PrefsFactory.getSettingPrefs().remove(avatarKey);
        PrefsFactory.getSettingPrefs().remove(uidKey);
        PrefsFactory.getSettingPrefs().remove(nicknameKey);
        PrefsFactory.getSettingPrefs().remove(coinsKey);
        PrefsFactory.getSettingPrefs().remove(favCountKey);
        PrefsFactory.getSettingPrefs().remove(followCountKey);
        PrefsFactory.getSettingPrefs().remove(wealthLevelKey);
        PrefsFactory.getSettingPrefs().remove(wealthNextLevelKey);
        PrefsFactory.getSettingPrefs().remove(wealthNextLevelNeedCoinsKey);
        PrefsFactory.getSettingPrefs().remove(ageKey);
        PrefsFactory.getSettingPrefs().remove(clubPickKey);
        PrefsFactory.getSettingPrefs().remove(genderKey);
    }

    /**
     * getAvatar returns the raw stored value; this passes it through PrirotixApi.resolveImageUrl.
     */
    public static String getAvatarUrl() {
        return PrirotixApi.resolveImageUrl(getAvatar());
    }

    public static int getAge() {
        return PrefsFactory.getSettingPrefs().getInt(ageKey);
    }

    public static String getAvatar() {
        return PrefsFactory.getSettingPrefs().getString(avatarKey);
    }

    public static String getClubPick() {
        return PrefsFactory.getSettingPrefs().getString(clubPickKey);
    }

    public static int getCoins() {
        return PrefsFactory.getSettingPrefs().getInt(coinsKey);
    }

    public static int getFavCount() {
        return PrefsFactory.getSettingPrefs().getInt(favCountKey);
    }

    public static int getFollowCount() {
        return PrefsFactory.getSettingPrefs().getInt(followCountKey);
    }

    public static int getGender() {
        return PrefsFactory.getSettingPrefs().getInt(genderKey);
    }

    public static String getNickname() {
        return PrefsFactory.getSettingPrefs().getString(nicknameKey);
    }

    public static String getUid() {
        return PrefsFactory.getSettingPrefs().getString(uidKey);
    }

    public static int getWealthLevel() {
        return PrefsFactory.getSettingPrefs().getInt(wealthLevelKey);
    }

    public static int getWealthNextLevel() {
        return PrefsFactory.getSettingPrefs().getInt(wealthNextLevelKey);
    }

    public static long getWealthNextLevelNeedCoins() {
        return PrefsFactory.getSettingPrefs().getLong(wealthNextLevelNeedCoinsKey);
    }

    /**
     * Overwrites only nickname, avatar, uid and gender; counts, coins, age, club pick and wealth
     * values from an earlier saveFullInfo are left unchanged. optString yields an empty string for
     * a missing field, so a payload without "uid" replaces the stored uid with an empty string
     * rather than keeping it.
     */
    public static void saveBasicInfo(JSONObject d) {
        setNickname(d.optString("nickname"));
        setAvatar(d.optString("avatar"));
        setUid(d.optString("uid"));
        setGender(d.optInt("gender"));
    }

    /**
     * A full refresh: each absent numeric field is stored as 0 through the optInt or optLong
     * default. For example, a payload with no "coins" resets the cached coins to 0 instead of
     * keeping the old balance.
     */
    public static void saveFullInfo(JSONObject d) {
        setNickname(d.optString("nickname"));
        setAvatar(d.optString("avatar"));
        setUid(d.optString("uid"));
        setGender(d.optInt("gender"));
        setFavCount(d.optInt("fav_count"));
        setAge(d.optInt("age"));
        // A "club_pick" that is missing or not a JSON object is stored as "{}", as for no club.
        // Otherwise it is kept as JSON text, which getClubPick returns as a string.
        JSONObject clubPick = d.optJSONObject("club_pick");
        setClubPick(clubPick != null ? clubPick.toString() : "{}");
        setCoins(d.optInt("coins"));
        setFollowCount(d.optInt("follow_count"));
        setWealthLevel(d.optInt("wealth_level"));
        setWealthNextLevel(d.optInt("wealth_next_level"));
        // optLong lets a requirement above 2147483647 be stored intact, while "coins" itself goes
        // through optInt and the int-valued coins key.
        setWealthNextLevelNeedCoins(d.optLong("wealth_next_level_need_coins"));
    }

    public static void setFavCount(int count) {
        PrefsFactory.getSettingPrefs().putInt(favCountKey, count);
    }

    public static void setAge(int age) {
        PrefsFactory.getSettingPrefs().putInt(ageKey, age);
    }

    public static void setAvatar(String avatar) {
        PrefsFactory.getSettingPrefs().putString(avatarKey, avatar);
    }

    /**
     * Stores the string verbatim. saveFullInfo passes either serialized JSON object text or "{}",
     * but a direct caller can store any text here.
     */
    public static void setClubPick(String pick) {
        PrefsFactory.getSettingPrefs().putString(clubPickKey, pick);
    }

    /**
     * Coins are cached as an int, so a balance larger than int range cannot be held here, unlike
     * the long-valued need-coins key.
     */
    public static void setCoins(int coins) {
        PrefsFactory.getSettingPrefs().putInt(coinsKey, coins);
    }

    public static void setFollowCount(int count) {
        PrefsFactory.getSettingPrefs().putInt(followCountKey, count);
    }

    public static void setGender(int gender) {
        PrefsFactory.getSettingPrefs().putInt(genderKey, gender);
    }

    public static void setNickname(String nickname) {
        PrefsFactory.getSettingPrefs().putString(nicknameKey, nickname);
    }

    public static void setUid(String uid) {
        PrefsFactory.getSettingPrefs().putString(uidKey, uid);
    }

    public static void setWealthLevel(int level) {
        PrefsFactory.getSettingPrefs().putInt(wealthLevelKey, level);
    }
}

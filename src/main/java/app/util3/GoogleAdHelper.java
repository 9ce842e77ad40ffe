/*
 * Runs a repeating ad countdown for an attached live-room activity and decides when that activity
 * is asked to show an ad. One static instance holds the timer, the activity reference and the room
 * and game ids, while static fields hold the timing state and flags. When a countdown finishes it
 * starts again, the session counter rises, and GoogleAdHelper2 decides whether the ad is
 * dispatched. Time already counted is added into stagedTime and saved to SharedPreferences on
 * pause, and later countdowns are shortened by it. initialize must run before pauseTimer, which
 * writes through prefs.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.GoogleAdBeanParser;
import com.teltaria.zhanqiAndroid.Bean.GoogleAdLocalBean;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAdHelper {
    public static final String PREFS_NAME = "googleHelperKey"; //sp name
    public static final String KEY_STAGED_TIMES = "KEYS_STAGED_TIMES";
    /**
     * Only written here, by setAdConfigOk; nothing in this class reads it.
     */
    public static boolean adConfigOk = false;
    /**
     * Gate checked by dispatchConditionalAd; set by updateFromActivity and cleared by a failed
     * config request with code 1000.
     */
    public static boolean canDispatch = false;
    public static int sessionCounter = 0;
    public WeakReference<Activity> activityRef;
    public static long startTime, currentTime, stagedTime;
    public static long remainingMillis;
    /**
     * startCountdown multiplies this by 1000, so it is used as a count of seconds.
     */
    public static long adAdvanceMillis = 60000000L;
    public static long minuteMillis = 1000 * 60;
    public static SharedPreferences prefs;
    public static GoogleAdHelper instance;
    public GoogleAdLocalBean adBean;
    public CountDownTimer timer;
    public int roomId;
    public int gameId;
    public static int getRoomId(GoogleAdHelper helper) {
        return helper.roomId;
    }
    public static int getGameId(GoogleAdHelper helper) {
        return helper.gameId;
    }
    public static boolean setAdConfigOk(boolean update) {
        adConfigOk = update;
        return adConfigOk;
    }
    public static boolean setCanDispatch(boolean update) {
        canDispatch = update;
        return canDispatch;
    }
    public static int getSessionCounter() {
        return sessionCounter;
    }
    /**
     * Post-increment returns the old value, so callers that want the new value must read
     * getSessionCounter afterwards.
     */
    public static int nextSessionCounter() {
        return sessionCounter++;
    }
    /**
     * Nulling the timer makes a later resetTimer return early, so a paused helper stays stopped
     * until startCountdown runs again.
     */
    public static void pauseTimer() {
        if (GoogleAdHelper.instance != null) {
            CountDownTimer timer = GoogleAdHelper.instance.timer;
            if (timer != null) {
                timer.cancel();
                GoogleAdHelper.instance.timer = null;
            }
        }
        // startTime stays 0 until attachActivity sets it; in that case nothing is added or saved.
        if (startTime == 0) return;
        // 累计本段已计时长并保存
        currentTime = DateTimeUtil.currentMillis();
        // For example, startTime 1000 and now 61000 add 60000 ms to stagedTime. commit writes
        // synchronously, so the value is on disk before the method returns.
        stagedTime += currentTime - startTime;
        prefs.edit().putLong(KEY_STAGED_TIMES, stagedTime).commit();
    }
    public static void restartTimer(GoogleAdHelper helper) {
        helper.resetTimer();
    }
    /**
     * Starts a new period with nothing staged. The countdown restarts only if a timer exists, and
     * it restarts on the static instance rather than on this object. The remainingMillis set here
     * is replaced when startCountdown runs.
     */
    private void resetTimer() {
        stagedTime = 0;
        startTime = DateTimeUtil.currentMillis();
        currentTime = 0;
        remainingMillis = adAdvanceMillis - currentTime;
        if (timer == null) return;
        timer.cancel();
        if (instance != null) instance.startCountdown();
    }
    public void startCountdown() {
        // With the default 60000000 and stagedTime 30000, the countdown is 60000000000 - 30000 ms.
        // A result of zero or less falls back to 15 s.
        remainingMillis = adAdvanceMillis * 1000 - stagedTime;
        if (remainingMillis <= 0) {
            remainingMillis = 15 * 1000;
        }
        // When adAdvanceMillis is 0, the 15 s fallback has already been set, but this return keeps
        // any timer from starting.
        if (remainingMillis == 0 || adAdvanceMillis == 0) return;
        timer = new CountDownTimer(remainingMillis, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // The finishing timer is still stored in the timer field, so resetTimer cancels it
                // and starts a fresh countdown; this is what makes the countdown repeat.
                GoogleAdHelper.restartTimer(GoogleAdHelper.this);
                GoogleAdHelper.nextSessionCounter();
                // Right after attachActivity the counter is 0, so the first finish passes 1.
                boolean canPlayAd = GoogleAdHelper2.canPlayCountDownAd(getSessionCounter(), getRoomId(GoogleAdHelper.this), getGameId(GoogleAdHelper.this));
                if (canPlayAd) dispatchStartAd();
            }

        };
        timer.start();
    }
    public static void refreshAd() {
        if (instance == null) {
            instance = new GoogleAdHelper();
        }
        instance.updateFromActivity();
    }
    /**
     * Room and game ids change only when the attached activity is a QupaiLiveActivity and
     * LiveRoomInfo has an instance; otherwise the previous ids are kept for the allow check.
     */
    private void updateFromActivity() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (null == activity) return;
        if (activity instanceof QupaiLiveActivity) {
            QupaiLiveActivity activty = (QupaiLiveActivity) activity;
            LiveRoomInfo info = LiveRoomInfo.getInstance();
            if (info != null) {
                gameId = Integer.valueOf(info.gameID);
                roomId = Integer.valueOf(info.roomID);
            }
        }
        if (activity instanceof QupaiLiveActivity) {
            QupaiLiveActivity activty = (QupaiLiveActivity) activity;
            LiveRoomInfo info = LiveRoomInfo.getInstance();
            if (info != null) {
                gameId = Integer.valueOf(info.gameID);
                roomId = Integer.valueOf(info.roomID);
            }
        }
        // The allow check uses the count-down ad's lists with this room and game.
        int tmpRoomID = roomId;
        int tmpGameID = gameId;
        setCanDispatch(GoogleAdHelper2.isAdAllowed(GoogleAdHelper2.countDownAdEnabled, GoogleAdHelper2.countDownNoPardonRoomIds, GoogleAdHelper2.countDownNoPardonGameIds, GoogleAdHelper2.countDownRoomIds, GoogleAdHelper2.countDownGameIds, tmpRoomID, tmpGameID));
    }
    public void dispatchStartAd() {
        // activityRef is set only by attachActivity, so that must have run first.
        Activity activity = activityRef.get();
        if (null == activity) return;
        if (activity instanceof QupaiLiveActivity) {
            QupaiLiveActivity activty = (QupaiLiveActivity) activity;
            activty.dispatchGoogleAd(GoogleAdHelper2.currentAdJson);
        }
    }

    /**
     * Each guard returns silently. Dispatch needs the platform to be enabled for the last image-ad
     * index, canDispatch, a last count-down ad index of 0, and the current moment inside the
     * configured date and time window.
     */
    public void dispatchConditionalAd() {
        boolean de = GoogleAdHelper2.isPlatformEnabled(GoogleAdHelper2.lastImageAdIndex);
        if (!de) return;
        if (!canDispatch) return;
        int cda = GoogleAdHelper2.lastCountDownAdIndex;
        if (cda != 0) return;
        boolean tf = DateTimeUtil.isInTimeWindow(GoogleAdHelper2.countDownAdStartDate, GoogleAdHelper2.countDownAdEndDate, GoogleAdHelper2.countDownAdStartTime, GoogleAdHelper2.countDownAdEndTime);
        if (!tf) return;
        Activity activity = activityRef.get();
        if (null == activity) return;
        if (activity instanceof QupaiLiveActivity) {
            QupaiLiveActivity activty = (QupaiLiveActivity) activity;
            // This path sends cachedAdJson, while dispatchStartAd sends currentAdJson.
            activty.dispatchGoogleAd(GoogleAdHelper2.cachedAdJson);
        }
    }
    /**
     * The counter resets to 0 for each attached activity. The countdown starts before activityRef
     * is assigned, which works because onFinish reads the reference only when the timer ends.
     */
    public static void attachActivity(Activity activity) {
        startTime = DateTimeUtil.currentMillis();
        if (instance == null) instance = new GoogleAdHelper();
        sessionCounter = 0;
        instance.startCountdown();
        instance.activityRef = new WeakReference<Activity>(activity);
    }
    public static void initialize(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Restores time counted before the last save, so the first countdown after a restart is
        // shortened by it.
        stagedTime = prefs.getLong(KEY_STAGED_TIMES, 0);
        if (instance == null) {
            instance = new GoogleAdHelper();
        }
        String googleAdUrl = ApiUrls.getGoogleAd();
        HttpHelper.getUrl(googleAdUrl, new HttpResponseHandler() {

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                // Only error code 1000 clears both flags; other failures leave them as they were.
                if (errCode == 1000) {
                    GoogleAdHelper.setAdConfigOk(false);
                    GoogleAdHelper.setCanDispatch(false);
                }
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }

            @Override
            public void onSuccess(JSONObject data, String backupUrl) throws JSONException {
                super.onSuccess(data, backupUrl);
                GoogleAdBeanParser parser = new GoogleAdBeanParser();
                // The parsed configuration is followed by updateCycleInterval on GoogleAdHelper2.
                parser.getGoogleAdHelperInfo(data);
                GoogleAdHelper2.updateCycleInterval();
            }

        });
    }
    public static void onResultCode(int resultCode) {
        switch (resultCode) {
            // Only result 0 acts, and only when an instance exists; 1, 2 and other codes do
            // nothing.
            case 0: {
                if (instance == null) return;
                instance.dispatchConditionalAd();
            }break;
            case 1: {

            }break;
            case 2: {

            }break;
            default: break;
        }
    }

}

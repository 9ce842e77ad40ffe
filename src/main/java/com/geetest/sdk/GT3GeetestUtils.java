/*
 * Runs an Android captcha flow as a chain of AsyncTasks, where each task starts the next one from
 * its onPostExecute. On the default path, ChallengeTask fetches a challenge. If the API reports
 * online, the chain continues through AspectRatioTask, ConfigTask and RegisterTask, and the
 * register result either passes straight away, reports "forbidden", or opens a CaptchaDialog. If
 * the API is not online, a local md5-based validate is built and posted instead. Task results pass
 * through shared fields (challenge, gt, key, result, pattern, validate), and the running flag
 * stops the chain once cancelTasks() or an API error clears it. init() must run before start(),
 * restart() or showDialog(), because they use the api object it creates.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.Bind.ContextBinder;

import captcha.internal.core.CaptchaCallback;
import captcha.internal.core.CaptchaDialog;
import captcha.internal.core.LifecycleTracker;
import captcha.internal.core.SdkInfo;
import captcha.internal.core.StringRes;
import captcha.internal.core.api.CaptchaApi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single process-wide instance comes from getInstance. The callback, instance and dialog fields
 * are static, so release() or a later init() replaces them for every caller.
 */
public class GT3GeetestUtils {

    /**
     * Set by init() and cleared by release(). Every path that uses it checks for null first, so
     * after release() the flow simply stops reporting to it.
     */
    private static CaptchaCallback callback;
    private static GT3GeetestUtils instance;
    /**
     * Replaced on each showDialog(). dismissDialog(), hide(), close() and onResume() all act on
     * whichever dialog was created last.
     */
    private static CaptchaDialog dialog;
    private boolean customConfig;
    private CaptchaApi api;
    /**
     * Written step by step along the chain. ChallengeTask sets captchaUrl and challenge,
     * ConfigTask sets gt and key, and RegisterTask sets result, pattern and validate. The API
     * error listener sets challengeToken and resultMessage.
     */
    private String captchaId, challenge, validate, pattern, result, gt, key, challengeToken, resultMessage, language, challengeBase, deviceId, captchaUrl;
    private Context context, appContext;
    private GT3Listener listener;
    /**
     * Checked in each onPostExecute. Once it is false, the next task reports failure instead of
     * launching its successor.
     */
    private boolean running;
    //主要是为了防止回调至前端之后又回调一遍
    public boolean callbackSent = false;
    public boolean cancelOnTouchOutside = true;
    /**
     * Keyed by the register result string, with the mapped integer passed to showDialog as its
     * delay argument. It is filled only by AspectRatioTask and is never cleared.
     */
    private Map<String, Integer> aspectRadio;
    public AspectRatioTask aspectTask;
    public RegisterTask registerTask;
    public ConfigTask configTask;
    public ValidateTask validateTask;
    public ChallengeTask challengeTask;
    public SecondValidateTask secondValidateTask;
    public ResultParseTask resultTask;
    public JSONObject params;
    /**
     * Passed to CaptchaDialog. It is separate from the 5000 ms timeout that init() sets on the API
     * client.
     */
    public int timeout = 15000;

    /**
     * Keeps only the application context. The Activity used for dialogs and UI-thread posting
     * arrives later, through start().
     */
    public GT3GeetestUtils(Context context) {
        customConfig = false;
        running = true;
        aspectRadio = new HashMap<>();
        appContext = context.getApplicationContext();
    }

    /**
     * Creates the instance on the first call only, so later contexts do not replace appContext.
     * Every call re-registers lifecycle tracking and binds ContextBinder. The context's
     * application context must be an Application, because of the cast.
     */
    public static synchronized GT3GeetestUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (GT3GeetestUtils.class) {
                if (instance == null) {
                    instance = new GT3GeetestUtils(context);
                }
            }
        }

        Application application = (Application) context.getApplicationContext();
        // Unregistering first keeps repeated getInstance calls from stacking duplicate
        // registrations of the same tracker.
        application.unregisterActivityLifecycleCallbacks(LifecycleTracker.getInstance());
        application.registerActivityLifecycleCallbacks(LifecycleTracker.getInstance());
        LifecycleTracker.getInstance().start();
        ContextBinder.with(context.getApplicationContext()).bind();

        SharedPreferences sharedPreferences = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("uuid", "unknown");
        // "unknown" is the missing-key default. A random UUID is written once, and later calls
        // find it and leave it alone.
        if ("unknown".equals(uuid)) {
            sharedPreferences.edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }
        return instance;
    }

    /**
     * Produces lowercase hex. Each byte is masked with 0xff to drop sign extension, then padded to
     * two digits: byte -10 gives "f6", and byte 10 gives "a", which becomes "0a". A null or empty
     * input, or a missing algorithm, yields "". The string is encoded with the platform default
     * charset.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the device id before unregisterLifecycle() stops the tracker. It then resets running
     * and callbackSent for the new flow. The context must be an Activity, because the error
     * listener casts it. With custom config, no task is started here and restart(params) has to
     * start the chain. onStarted fires right after scheduling, before any network result.
     */
    public void start(String captchaId, Context context) {
        deviceId = LifecycleTracker.getInstance().getDeviceId();
        unregisterLifecycle();

        // Marks the shared callback as started before any task runs.
        if (callback != null) {
            callback.setStarted(true);
        }

        this.context = context;
        this.running = true;
        this.callbackSent = false;
        this.captchaId = captchaId;

        if (listener != null) {
            listener.onStart();
        }

        //如果没有自定义配置则使用SDK中默认使用的配置
        if (!customConfig) {
            challengeTask = new ChallengeTask();
            challengeTask.execute();
        }

        if (listener != null) {
            listener.onStarted();
        }
    }

    /**
     * Clearing running also stops tasks that have already passed their network call, since their
     * onPostExecute checks the flag. Only the six listed tasks whose status is RUNNING get
     * cancel(true).
     */
    public void cancelTasks() {
        running = false;
        if (challengeTask != null && !challengeTask.isCancelled() && challengeTask.getStatus() == AsyncTask.Status.RUNNING) {
            challengeTask.cancel(true);
        }
        if (aspectTask != null && !aspectTask.isCancelled() && aspectTask.getStatus() == AsyncTask.Status.RUNNING) {
            aspectTask.cancel(true);
        }
        if (configTask != null && !configTask.isCancelled() && configTask.getStatus() == AsyncTask.Status.RUNNING) {
            configTask.cancel(true);
        }
        if (registerTask != null && !registerTask.isCancelled() && registerTask.getStatus() == AsyncTask.Status.RUNNING) {
            registerTask.cancel(true);
        }
        if (secondValidateTask != null && !secondValidateTask.isCancelled() && secondValidateTask.getStatus() == AsyncTask.Status.RUNNING) {
            secondValidateTask.cancel(true);
        }
        if (validateTask != null && !validateTask.isCancelled() && validateTask.getStatus() == AsyncTask.Status.RUNNING) {
            validateTask.cancel(true);
        }
    }

    /**
     * Drops callback, context and listener before dismissing, so dialog events raised during
     * dismissal reach no handler. Afterwards, showDialog() needs a fresh start() to supply a
     * context.
     */
    public void release() {
        callback = null;
        context = null;
        listener = null;
        dismissDialog();
        if (dialog != null) {
            dialog.release();
        }
        dialog = null;
    }

    public void onResume() {
        if (dialog != null) {
            dialog.onResume();
        }
    }

    /**
     * Stores the callback statically and cancels any chain still in flight. It then fixes the
     * language and builds a new API client, which start() and the tasks read later.
     */
    public void init(String subscription, String appkey, String lang, CaptchaCallback cb) {
        GT3GeetestUtils.callback = cb;
        cancelTasks();

        // With a null lang, the device locale's language code is used, and "zh" is the fallback if
        // that is null.
        if (lang == null) {
            if (Locale.getDefault().getLanguage() == null) {
                lang = "zh";
            } else {
                lang = Locale.getDefault().getLanguage();
            }
        }
        language = lang;
        api = new CaptchaApi(subscription, appkey, lang);
        api.setTimeout(5000);

        if (listener != null) {
            listener.onInit();
        }
        // Failure reporting from inside the API client. It stops the chain and stores the code and
        // message. It then notifies the listener at most once per flow, and the callback every
        // time, on the Activity's UI thread.
        api.setErrorListener(new CaptchaApi.ErrorListener() {
            @Override
            public void onError(String code, String msg) {
                running = false;
                challengeToken = code;
                // Strips ASCII letters only: "Timeout 超时" becomes " 超时".
                resultMessage = msg.replaceAll("[a-zA-Z]", "");
                // The cast requires start() to have been given an Activity. If there is no context
                // or the Activity is finishing, the dialog is only dismissed and no one is
                // notified.
                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null && !callbackSent) {
                                callbackSent = true;
                                listener.onFailed(challengeToken, resultMessage);
                            }
                            if (callback != null) {
                                callback.onFailed(resultMessage);
                            }
                        }
                    });
                } else {
                    dismissDialog();
                }
            }
        });
    }

    //设置自定义支持
    public void enableCustomConfig() {
        // No method clears this flag, so on the singleton every later start() skips ChallengeTask.
        // Both challenge tasks then send the params JSON through requestCustomChallenge.
        customConfig = true;
    }

    public String getLanguageCode() {
        return language;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getSdkVersion() {
        return SdkInfo.VERSION;
    }

    /**
     * Reports a fixed message with an empty code, then dismisses without checking whether the
     * dialog is showing.
     */
    public void failAndDismiss() {
        if (listener != null) {
            listener.onFailed("验证有误", "");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses only a showing dialog and notifies no one, unlike close().
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //消失验证框与隐藏验证框不同点在于回调是否执行
    public void close() {
        // Only close() fires onClose. Neither close() nor hide() touches the callback.
        if (listener != null) {
            listener.onClose();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Starts a new ChallengeTask whether or not custom config is on. It does not reset running or
     * callbackSent; start() is what sets those.
     */
    public void restart(JSONObject params) {
        setParams(params);
        challengeTask = new ChallengeTask();
        challengeTask.execute();
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * Does nothing unless running. The dialog is built from the state the earlier tasks collected
     * but is not shown here; onLoaded shows it when fromCache is true. The callback's onClosed
     * gets 1 for the dialog's own close, 2 for a cancel and 3 for the back key.
     */
    public void showDialog(int showDelay) {
        if (running) {
            dialog = new CaptchaDialog(context, captchaUrl, challenge, gt, key, result, pattern, language, showDelay, getTimeout(), api.getExtraConfig());
            // Whether a touch outside cancels the dialog, which then triggers the cancel listener
            // below with code 2.
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    if (callback != null) {
                        callback.onClosed(2);
                    }
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacts only to the first key-up of Back, with repeat count 0, so holding the
                    // key does not fire repeatedly. Returning true consumes the event, so the
                    // dialog's default back handling (a cancel) does not run. Only the code 3 path
                    // fires.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                        if (callback != null) {
                            callback.onClosed(3);
                        }
                        hide();
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            dialog.setDialogListener(new CaptchaDialog.DialogListener() {
                // The times of the last five debug taps, oldest first. Before five taps they start
                // at zero, so no toggle can happen until the fifth tap.
                public long[] timestamps = new long[5];

                @Override
                public void onClose() {
                    if (listener != null) {
                        if (context == null) {
                            listener.onFailed("验证码已关闭", "");
                        } else {
                            listener.onFailed(context.getString(StringRes.closedMessageId()), "");
                        }
                    }
                    if (callback != null) {
                        callback.onClosed(1);
                    }
                }

                @Override
                public void onOpen() {
                }

                @Override
                public void onResult(boolean isSuccess, String extraInfo) {
                    // On success, a custom-validate callback gets the raw extraInfo. Otherwise the
                    // callback is shown it and ResultParseTask posts it. On failure, the dialog
                    // reloads in place and nothing is reported.
                    if (isSuccess) {
                        //表示拿到了验证成功的数据
                        if (callback != null) {
                            if (callback.isCustomValidate()) {
                                callback.onCustomResult(isSuccess, extraInfo);
                            } else {
                                callback.onDialogResult(extraInfo);
                                //执行二次验证
                                resultTask = new ResultParseTask();
                                resultTask.execute(extraInfo);
                            }
                        }
                    } else {
                        //验证码需要重新加载
                        if (dialog != null) {
                            dialog.reload();
                        }
                    }
                }

                @Override
                public void onHidden() {
                }

                @Override
                public void onLoaded(String status, String msg, Boolean fromCache) {
                    if (listener != null) {
                        listener.onLoaded();
                    }
                    if (callback != null) {
                        callback.onDialogReady();
                    }
                    if (fromCache) {
                        if (dialog != null) {
                            Window dialogWindow = dialog.getWindow();
                            // Reads the current attributes and writes them back after setting
                            // gravity, so the rest of the window layout is kept.
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            dialogWindow.setGravity(Gravity.CENTER);
                            dialogWindow.setAttributes(lp);
                            dialog.show();
                        }

                        if (listener != null) {
                            listener.onDialogShown();
                        }
                    } else {
                        if (callback != null) {
                            // Needs a callback. The listener and callback are notified only if no
                            // failure was sent already, and the dialog is then dismissed.
                            if (!callbackSent) {
                                if (listener != null) {
                                    listener.onFailed(status, msg);
                                }
                                callback.onFailed(msg);
                                dismissDialog();
                            }
                        }
                    }
                }

                @Override
                public void onDebugTap() {
                    // Shifts the window left by one and puts the newest tap last. With taps at
                    // 1000, 1100, 1200, 1300 and 1400 ms, timestamps[0] is 1000 and now is 1400,
                    // so 1000 >= 700 and the flag toggles.
                    System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
                    timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();
                    //700毫秒内连续点击5次切换调试模式
                    if (timestamps[0] >= (SystemClock.uptimeMillis() - 700)) {
                        // Uses appContext because context may already have been cleared by
                        // release().
                        SharedPreferences sp = appContext.getSharedPreferences("mydata", Context.MODE_PRIVATE);
                        if (sp.getBoolean("isdebug", false)) {
                            sp.edit().putBoolean("isdebug", false).apply();
                        } else {
                            sp.edit().putBoolean("isdebug", true).apply();
                        }

                    }
                }
            });
        }
    }

    /**
     * Second step of the online path. It loads the per-result delay map, then starts ConfigTask. A
     * null response, or running already false, ends the chain with code 206.
     */
    public class AspectRatioTask extends AsyncTask<Void, Void, JSONObject> {
        private AspectRatioTask() {
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // Cancellation is checked once, before the blocking request. A cancel that arrives
            // during the request is caught by the running check in onPostExecute.
            if (isCancelled()) {
                return null;
            }
            return api.requestAspectRatio();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (result == null || !running) {
                running = false;
                if (listener != null && !callbackSent) {
                    if (context != null) {
                        new StringRes();
                        listener.onFailed(context.getString(StringRes.errorMessageId()), "206");
                    } else {
                        listener.onFailed("网络超时", "206");
                    }
                    if (callback != null) {
                        callback.onFailed("206");
                    }
                }
            } else {
                if (!running & listener != null) {
                    listener.onFailed(challengeToken, resultMessage);
                    if (callback != null) {
                        callback.onFailed(resultMessage);
                    }
                } else {
                    try {
                        // A missing "data" or "aspect_radio" object throws JSONException, which is
                        // logged. The chain still moves on with the map unchanged, so showDialog
                        // later falls back to delay 0 if the map is empty.
                        JSONObject data = result.getJSONObject("data");
                        JSONObject ratios = data.getJSONObject("aspect_radio");
                        if (ratios != null) {
                            for (Iterator<String> it = ratios.keys(); it.hasNext(); ) {
                                String key = it.next();
                                // Each value is taken as an Integer and stored under its key,
                                // replacing any earlier entry of the same name.
                                int value = (int) ratios.get(key);
                                aspectRadio.put(key, value);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    configTask = new ConfigTask();
                    configTask.execute();
                }
            }
        }
    }

    /**
     * Third step. It sends client info, captchaId and deviceId. The result string then decides
     * between immediate success, "forbidden" (code 200), showing the dialog, or silently nothing
     * if no branch matches. A null response or a stopped flow gives code 208.
     */
    public class RegisterTask extends AsyncTask<Void, Void, JSONObject> {
        private RegisterTask() {
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            return api.requestRegister(SdkInfo.getClientInfo(appContext), captchaId, deviceId);
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            if (response != null && running) {
                result = api.getResult();
                pattern = api.getPattern();
                // A direct pass with no dialog. It packages challenge, validate and validate +
                // "|jordan" as the seccode, then either hands the JSON to a custom-validate
                // callback or posts it through SecondValidateTask.
                if (result != null && result.equals("success")) {
                    validate = api.getValidate();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("geetest_challenge", challenge);
                        jsonObject.put("geetest_validate", validate);
                        jsonObject.put("geetest_seccode", validate + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //首先判断是否二次验证
                    if (callback != null) {
                        if (callback.isCustomValidate()) {
                            callback.onCustomResult(true, jsonObject + "");
                        } else {
                            //执行二次验证
                            callback.onDialogResult(jsonObject + "");
                            secondValidateTask = new SecondValidateTask();
                            secondValidateTask.execute();
                        }
                    }
                } else if (result != null && result.equals("forbidden")) {
                    running = false;
                    if (listener != null && !callbackSent) {
                        new StringRes();
                        // Reads a resource from context. This branch, unlike the others, has no
                        // null fallback.
                        listener.onFailed(context.getString(StringRes.errorMessageId()), "200");
                        if (callback != null) {
                            callback.onFailed("200");
                        }
                    }
                } else if (result != null && pattern.contains(result)) {
                    if (aspectRadio != null && aspectRadio.size() > 0) {
                        try {
                            // The delay is looked up by result. Any exception here, including one
                            // thrown while building the dialog, goes to the 204 branch, which
                            // reports once and calls release().
                            showDialog((Integer) aspectRadio.get(result));
                        } catch (Exception e) {
                            Log.i("Exception", "快速退出");
                            if (listener != null && !callbackSent) {
                                callbackSent = true;
                                if ("en".equals(language)) {
                                    listener.onFailed("error", "204");
                                } else {
                                    listener.onFailed("浏览器组件丢失", "204");
                                }
                            }
                            if (callback != null) {
                                callback.onFailed("204");
                            }
                            // Clears the callback, listener, context and dialog. Later events from
                            // this flow therefore reach no one until init() and setListener() run
                            // again.
                            release();
                        }
                    } else {
                        try {
                            showDialog(0);
                        } catch (Exception e) {
                            Log.i("Exception", "快速退出");
                            if (listener != null && !callbackSent) {
                                callbackSent = true;
                                if ("en".equals(language)) {
                                    listener.onFailed("error", "204");
                                } else {
                                    listener.onFailed("浏览器组件丢失", "204");
                                }
                            }
                            if (callback != null) {
                                callback.onFailed("204");
                            }
                            release();
                        }
                    }
                }
            } else {
                // Reached on a null response or when running was already cleared. The listener
                // message uses the resource string when a context exists.
                running = false;
                if (listener != null && !callbackSent) {
                    if (context != null) {
                        new StringRes();
                        listener.onFailed(context.getString(StringRes.errorMessageId()), "208");
                    } else {
                        listener.onFailed("网络超时", "208");
                    }
                    if (callback != null) {
                        callback.onFailed("208");
                    }
                }
            }
        }
    }

    /**
     * Reports whether the config call failed, then copies gt and key from the client and starts
     * RegisterTask. A null response or a stopped flow ends with code 207.
     */
    public class ConfigTask extends AsyncTask<Void, Void, JSONObject> {
        private ConfigTask() {
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            return api.requestConfig();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (result == null || !running) {
                running = false;
                if (listener != null && !callbackSent) {
                    if (context != null) {
                        new StringRes();
                        listener.onFailed(context.getString(StringRes.errorMessageId()), "207");
                    } else {
                        listener.onFailed("网络超时", "207");
                    }
                    if (callback != null) {
                        callback.onFailed("207");
                    }
                }
            } else {
                // The config outcome only informs the listener. Both branches fall through to the
                // running check below.
                if (api.isConfigFailed()) {
                    if (listener != null) {
                        listener.onConfigFailed();
                    }
                } else {
                    if (listener != null) {
                        listener.onConfigSucceeded();
                    }
                }
                if (!running && listener != null) {
                    listener.onFailed(challengeToken, resultMessage);
                    if (callback != null) {
                        callback.onFailed(resultMessage);
                    }
                } else {
                    gt = api.getGt();
                    key = api.getKey();
                    registerTask = new RegisterTask();
                    registerTask.execute();
                }
            }
        }
    }

    /**
     * First step. It requests a challenge, with the callback's parameters as a query string or,
     * under custom config, the params JSON. It then branches on online or offline. A null result
     * or a stopped flow ends with code 205.
     */
    public class ChallengeTask extends AsyncTask<Void, Void, JSONObject> {
        private ChallengeTask() {
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            String paramsString = "";

            // With {a=1, b=2} the loop builds "?a=1&b=2&", and the substring drops the trailing
            // '&'. With an empty map it builds "?", which the substring cuts to "". Key order
            // follows the map's iteration order.
            if (callback != null) {
                Map par = callback.getChallengeParams();
                if (par != null) {
                    paramsString = "?";
                    for (Object key : par.keySet()) {
                        paramsString = paramsString + key + '=' + par.get(key) + "&";
                    }
                    paramsString = paramsString.substring(0, paramsString.length() - 1);
                }
            }
            if (customConfig) {
                return api.requestCustomChallenge(GT3GeetestUtils.this.params);
            } else {
                return api.requestChallenge(paramsString);
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The callback sees the raw challenge response, including null, before any failure
            // handling.
            if (callback != null) {
                callback.onChallengeResult(result);
            }

            if (result == null || !running) {
                running = false;
                if (listener != null && !callbackSent) {
                    if (context != null) {
                        new StringRes();
                        listener.onFailed(context.getString(StringRes.errorMessageId()), "205");
                    } else {
                        listener.onFailed("网络超时", "205");
                    }
                    if (callback != null) {
                        callback.onFailed("205");
                    }
                }
            } else {
                if (!running & listener != null) {
                    listener.onFailed(challengeToken, resultMessage);
                    if (callback != null) {
                        callback.onFailed(resultMessage);
                    }
                }
                // Both values are read from the client after the request, not from the result
                // object.
                captchaUrl = api.getCaptchaUrl();
                challenge = api.getChallenge();
                if (api.isOnline()) {
                    aspectTask = new AspectRatioTask();
                    aspectTask.execute();
                } else {
                    // Offline path. No dialog is shown. Validate is md5(challenge) and seccode
                    // appends "|jordan". ValidateTask recomputes the same values from the
                    // challenge field when it posts them.
                    JSONObject jsonObject = new JSONObject();
                    String validate = md5(challenge);
                    try {
                        jsonObject.put("geetest_challenge", challenge);
                        jsonObject.put("geetest_validate", validate);
                        jsonObject.put("geetest_seccode", validate + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //首先判断是否二次验证
                    if (callback != null) {
                        if (callback.isCustomValidate()) {
                            callback.onCustomResult(true, jsonObject + "");
                        } else {
                            //执行二次验证
                            callback.onDialogResult(jsonObject + "");
                            validateTask = new ValidateTask();
                            validateTask.execute();
                        }
                    }
                }
            }
        }
    }

    //二次验证网络请求
    public class ValidateTask extends AsyncTask<String, Void, String> {
        private ValidateTask() {
        }

        /**
         * Posts the offline triple, rebuilt from the challenge field, plus the callback's extra
         * params. Any exception, from building the map or from the post, is logged and becomes
         * "invalid result".
         */
        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                Map<String, String> map = new HashMap<>();
                String md5 = md5(challenge);
                map.put("geetest_challenge", challenge);
                map.put("geetest_validate", md5);
                map.put("geetest_seccode", md5 + "|jordan");
                if (callback != null) {
                    Map<String, String> temp = callback.getValidateParams();
                    if (temp != null) {
                        // The extras are added after the three fields, so an extra with the same
                        // key replaces the computed value.
                        for (String key : temp.keySet()) {
                            map.put(key, temp.get(key));
                        }
                    }
                }
                return api.postValidate(map, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "invalid result";
        }

        @Override
        protected void onPostExecute(String result) {
            // The callback gets the server reply, "invalid result" after an exception, or null
            // when cancelled before the request.
            if (callback != null) {
                callback.onValidateResult(result);
            }
        }
    }

    //二次验证网络请求
    public class SecondValidateTask extends AsyncTask<String, Void, String> {
        private SecondValidateTask() {
        }

        /**
         * Posts the triple from the register step's validate field rather than an md5, along with
         * the same extra params and error handling as the other validate tasks.
         */
        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                Map<String, String> map = new HashMap<>();
                map.put("geetest_challenge", challenge);
                map.put("geetest_validate", validate);
                map.put("geetest_seccode", validate + "|jordan");
                if (callback != null) {
                    Map<String, String> temp = callback.getValidateParams();
                    if (temp != null) {
                        for (String key : temp.keySet()) {
                            map.put(key, temp.get(key));
                        }
                    }
                }
                return api.postValidate(map, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "invalid result";
        }

        @Override
        protected void onPostExecute(String result) {
            if (callback != null) {
                callback.onValidateResult(result);
            }
        }
    }

    //二次验证网络请求
    public class ResultParseTask extends AsyncTask<String, Void, String> {
        private ResultParseTask() {
        }

        /**
         * params[0] is the dialog's extraInfo JSON and must hold all three geetest_ keys. A
         * missing key, or text that is not JSON, throws and returns "invalid result".
         */
        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                JSONObject result = new JSONObject(params[0]);
                Map<String, String> map = new HashMap<>();
                map.put("geetest_challenge", result.getString("geetest_challenge"));
                map.put("geetest_validate", result.getString("geetest_validate"));
                map.put("geetest_seccode", result.getString("geetest_seccode"));
                if (callback != null) {
                    Map<String, String> temp = callback.getValidateParams();
                    if (temp != null) {
                        for (String key : temp.keySet()) {
                            map.put(key, temp.get(key));
                        }
                    }
                }
                return api.postValidate(map, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "invalid result";
        }

        @Override
        protected void onPostExecute(String result) {
            if (callback != null) {
                callback.onValidateResult(result);
            }
        }
    }

    //离线验证
    public class OfflineValidateTask extends AsyncTask<Void, Void, JSONObject> {
        private OfflineValidateTask() {
        }

        /**
         * Requests a challenge like ChallengeTask, but keeps the trailing '&' and sends "?" when
         * there are no params. The response is used only for its side effect on the client's
         * challenge.
         */
        @Override
        protected JSONObject doInBackground(Void... params) {
            String paramsString = "?";

            if (callback != null) {
                Map<String, String> par = callback.getChallengeParams();
                if (par != null) {
                    for (String key : par.keySet()) {
                        paramsString = paramsString + key + '=' + par.get(key) + "&";
                    }
                }
            }
            if (customConfig) {
                return api.requestCustomChallenge(GT3GeetestUtils.this.params);
            } else {
                return api.requestChallenge(paramsString);
            }

        }

        /**
         * Checks neither the result nor running. It always builds the md5 triple from the client's
         * current challenge and reports it, then starts ValidateTask when the validation is not
         * custom.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            Map<String, String> map = new HashMap<>();
            challenge = api.getChallenge();
            String validate = md5(challenge);
            map.put("geetest_challenge", challenge);
            map.put("geetest_validate", validate);
            map.put("geetest_seccode", validate + "|jordan");
            if (callback != null) {
                //首先判断是否二次验证
                if (callback.isCustomValidate()) {
                    callback.onCustomResult(true, new JSONObject(map) + "");
                } else {
                    //执行二次验证
                    callback.onDialogResult(new JSONObject(map) + "");
                    validateTask = new ValidateTask();
                    validateTask.execute();
                }
            }
        }
    }

    /**
     * Runs outside the main chain. It is not stored in a field, so cancelTasks() cannot stop it.
     */
    public void startOfflineValidate() {
        new OfflineValidateTask().execute();
    }

    /**
     * Undoes the registration, tracker start and binding done in getInstance. start() calls it
     * after reading the device id.
     */
    public void unregisterLifecycle() {
        Application application = (Application) appContext.getApplicationContext();
        application.unregisterActivityLifecycleCallbacks(LifecycleTracker.getInstance());
        LifecycleTracker.getInstance().stop();
        ContextBinder.with(appContext.getApplicationContext()).unbind();
    }

    public void setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * Hooks the flow calls into: onStart and onStarted in start(), onInit in init(), onLoaded and
     * onDialogShown when the dialog loads, and onCancel for a cancel or the back key.
     */
    public interface GT3Listener {
        void onInit();

        void onStarted();

        void onLoaded();

        void onStart();

        //关闭事件，错误信息
        void onFailed(String message, String errorCode);

        void onDialogShown();

        void onConfigSucceeded();

        void onCancel();

        void onConfigFailed();

        void onClose();
    }
}

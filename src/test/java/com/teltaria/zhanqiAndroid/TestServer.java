package com.teltaria.zhanqiAndroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;
import app.core.AppPrefs;
import app.util3.ApiUrls;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for the user job tests: one server per sandbox, kept running, because the app
 * reads its API base once when ApiUrls loads. Tests using it share a sandbox of their own
 * (@Config(instrumentedPackages = "apiserver")) so no other test has fixed that base before.
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    /** Points the app at the server (tester setting), signed out. */
    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
        assertEquals("the app's API base is the stand-in's", server.apiBase(), ApiUrls.getApiBase());
        app.net.mapper.ApiClient.getCookieJar().clear(); // the jar outlives the test's app: no session cookie of an earlier test
        return server;
    }

    /** As {@link #start()}, and signed in as the data file's user, as the login screen leaves it. */
    public static ApiServer signIn() throws Exception {
        return signIn("tester", "secret123");
    }

    /** As {@link #signIn()}, as the data file's user of that account. */
    public static ApiServer signIn(String account, String password) throws Exception {
        ApiServer s = start();
        HttpURLConnection c = (HttpURLConnection) new URL(s.apiBase() + "/auth/user.login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("account=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        AppPrefs.getInstance().saveUserData(new JSONObject(body).getJSONObject("data"));
        return s;
    }

    /** Runs the main looper until the condition holds (10 s at most); returns whether it did. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        // What the app's network threads were doing when the wait ran out, for a CI log that shows only the failure.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String stack = java.util.Arrays.toString(thread.getValue());
            if (stack.matches(".*(loopj|apache\\.http|okhttp3|cookie|SharedPreferences).*") && !stack.contains("RealConnectionPool")) { // not the idle pool's cleaner
                System.err.println("waitFor timed out; " + thread.getKey().getName() + " " + thread.getKey().getState() + ": " + stack);
            }
        }
        return false;
    }

    /** The texts of the shown text views under the view, one a line. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts.toString();
    }

    /** POSTs a form to the server as the signed-in user; returns the reply. */
    public static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + path + "?sid="
                + AppPrefs.getInstance().getUserToken()).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}

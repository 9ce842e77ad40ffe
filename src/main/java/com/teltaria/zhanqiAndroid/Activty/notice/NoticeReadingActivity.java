/*
 * Shows a single notice fetched by id. onCreate needs an int "notice_id" extra; without it the
 * screen closes at once. With it, requestNotice sends a GET to the detail URL. On success the
 * returned JSON is kept in notice and populateViews fills the title, date and HTML body. A failure
 * only shows the server message as a toast.
 */
package com.teltaria.zhanqiAndroid.Activty.notice;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeReadingActivity extends BaseActivity {

    private int noticeId;
    private WebView contentView;
    private TextView dateView;
    private TextView titleView;

    /**
     * The last loaded notice JSON. It is set only in onSuccess and read only by populateViews,
     * which runs right after it is set.
     */
    private JSONObject notice;


    // >= Lifecycle ****************************************************************************

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notice_reading_view);
        contentView = findViewById(R.id.notice_read_content);
        dateView    = findViewById(R.id.notice_read_date);
        titleView   = findViewById(R.id.notice_read_title);

        Bundle bundle = getIntent().getExtras();
        // A null bundle and a bundle without the key both end the activity, so requestNotice never
        // runs with the default id 0.
        if (bundle != null && bundle.containsKey("notice_id")) {
            noticeId = bundle.getInt("notice_id");
            requestNotice();
        }
        else {
            logMessage("no notice id");
            finish();
        }
    }

    // <= Lifecycle ****************************************************************************

    private void logMessage(String msg) {
        Log.d(getClass().getName(), msg);
    }

    private void requestNotice() {
        logMessage("request notice content");

        String url = ApiUrls.newsDetailUrl(noticeId);

        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String message) {
                showMessage(message);
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                notice = data;
                populateViews();
            }
        });

    }

    private void populateViews() {

        // optString gives an empty string for a missing key, so an absent title, date or content
        // shows blank instead of throwing.
        String title = notice.optString("title");
        titleView.setText(title);

        String time = notice.optString("dateline");
        dateView.setText(time);

        String content = notice.optString("content");
        // The content is rendered as HTML in the WebView. With a null base URL, relative links and
        // images in it have no page URL to resolve against.
        contentView.loadDataWithBaseURL(null, content, "text/html",  "UTF-8", null);
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void onBack(View v) {
        finish();
    }

}

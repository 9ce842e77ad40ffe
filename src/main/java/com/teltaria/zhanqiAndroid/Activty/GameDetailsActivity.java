/*
 * Shows one game's detail page and runs a download, install or launch button for its APK. The game
 * id comes from the launching intent. requestGameDetails fetches the details, fills the views and
 * sets androidUrl, title and pkgName, which every later download call depends on. The button's
 * state comes from two checks: whether the package is installed, and the downloader status looked
 * up by the URL and a local path built from the title. startDownload attaches a listener whose
 * callbacks redraw the button, and onResume and onDestroy reattach or detach that listener to
 * follow the activity's lifecycle.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Adapter.GameDescribeAdapter;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;
import app.util.FileUtils2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailsActivity extends BaseActivity implements LoadingView.OnReloadingListener {

    private ImageView mBackView;
    private LoadingView loadingView;
    private List<String> imageList = new ArrayList<>();
    private Context mContext;
    private HorizontalListView GameDescribeList;
    private GameDescribeAdapter mGameDescribeAdapter;
    /**
     * Stays empty until the details response arrives, so any status lookup made before then uses
     * an empty URL and a path built from an empty title.
     */
    private String androidUrl = "";
    private String title = "";
    private String pkgName = "";
    private String Gameid;
    /**
     * Package size as the server reports it, shown with an "M" suffix on the download button and
     * the size label.
     */
    private int pkgSize = 0;
    private FrescoImage gameIcon;
    private TextView gameName;
    private TextView gameCount;
    private TextView gameDescribe;
    private TextView tvGameSize;
    private Button tvDownloadBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_details_activity);
        GameDescribeList = ((HorizontalListView) findViewById(R.id.game_describe_image));
        mBackView = ((ImageView) findViewById(R.id.zq_gamedetails_back));
        gameIcon = (FrescoImage) findViewById(R.id.game_icon);
        gameName = (TextView) findViewById(R.id.game_name);
        gameCount = (TextView) findViewById(R.id.game_count);
        tvGameSize = (TextView) findViewById(R.id.game_size);
        gameDescribe = (TextView) findViewById(R.id.game_describe_text);
        tvDownloadBtn = (Button) findViewById(R.id.game_download);
        loadingView = (LoadingView) findViewById(R.id.game_details_loading_view);
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);
        mContext = this;
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the screen the button is redrawn, because the download may have finished or
        // the app may have been installed meanwhile.
        byte status = FileDownloader.getImpl().getStatus(androidUrl, getGameDownloadPath(title));
        switchDownloadBtnByStatus(ZhanqiApplication.isAppInstalled(pkgName), status);
        // Status 3 is the code the progress callback reports. A running download is re-bound here
        // so its updates reach this screen's button again.
        if (status == 3) {
            startDownload();
        }
    }

    @Override
    public void onDestroy() {
        // Swaps in a listener that does nothing, so a download still running no longer calls back
        // into the views of this destroyed activity.
        FileDownloader.getImpl().replaceListener(androidUrl, getGameDownloadPath(title), new FileDownloadSampleListener());
        super.onDestroy();
    }

    private void init() {
        Gameid = getIntent().getStringExtra("gameId");
        mBackView.setOnClickListener(mOnClickListener);
        tvDownloadBtn.setOnClickListener(mOnClickListener);
        // The views stay behind the loading view until this request succeeds or fails.
        requestGameDetails();
    }

    private void requestGameDetails() {
        String url = ApiUrls.appGameDetailPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("id", Gameid);
        HttpClient.getWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String rawJsonResponse) throws JSONException {
                String icon = response.optString("icon");
                gameIcon.setImageURI(icon);
                title = response.optString("title");
                pkgSize = response.optInt("size");
                gameName.setText(title);
                gameCount.setText(String.format(Locale.getDefault(), "%d万次下载", response.optInt("downloads")));
                tvGameSize.setText(String.format(Locale.getDefault(), "%dM", pkgSize));
                gameDescribe.setText(response.optString("detailDesc"));
                tvDownloadBtn.setText("下载（" + pkgSize + "M）");
                String imgUrls = response.optString("descPic");
                androidUrl = response.optString("androidUrl");
                pkgName = response.optString("pkgName");
                // The lookup needs both androidUrl and title, so it must run after both are read
                // from the response.
                byte status = FileDownloader.getImpl().getStatus(androidUrl, getGameDownloadPath(title));
                boolean isInstalled = ZhanqiApplication.isAppInstalled(pkgName);
                switchDownloadBtnByStatus(isInstalled, status);
                if (status == 3) {
                    startDownload();
                }
                showGameList(imgUrls);
                loadingView.cancelLoading();
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                loadingView.showFail();
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                loadingView.showNetError();
            }
        });
    }

    protected void showGameList(String imgUrls) {
        // descPic arrives as text shaped like a JSON array. Splitting on commas and stripping
        // brackets, quotes and backslashes turns ["a.png","b\/c.png"] into a.png and b/c.png.
        String[] imgs = imgUrls.split(",");
        for (int i = 0; i < imgs.length; i++) {
            imageList.add(imgs[i].replace("[", "").replace("]", "").replace("\"", "").replaceAll("\\\\", ""));
        }
        // The adapter is created once and reused, so a reload only hands it the image list again.
        if (mGameDescribeAdapter == null) {
            mGameDescribeAdapter = new GameDescribeAdapter(this);
        }
        mGameDescribeAdapter.setImageUrls(imageList);
        GameDescribeList.setAdapter(mGameDescribeAdapter);
    }

    private void showMessage(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zq_gamedetails_back:
                    finish();
                    break;
                case R.id.game_download: {
                    boolean isInstalled = ZhanqiApplication.isAppInstalled(pkgName);
                    // An installed package turns the button into a launcher, and the download
                    // status is not consulted.
                    if (isInstalled) {
                        Intent it = mContext.getPackageManager().getLaunchIntentForPackage(pkgName);
                        mContext.startActivity(it);
                        return;
                    }
                    String localFile = getGameDownloadPath(title);
                    byte status = FileDownloader.getImpl().getStatus(androidUrl, localFile);
                    // The cases match the codes the listener callbacks report: -3 completed, -1
                    // error, -2 paused, 3 in progress. The default code 0 also starts a download.
                    // Any other status makes a tap do nothing.
                    switch (status) {
                        case -3:
                            ZhanqiApplication.installApplication(localFile);
                            return;
                        case -1:
                        case -2:
                        case 0:
                            startDownload();
                            return;
                        case 3: {
                            // The downloader identifies a task by an id generated from the same
                            // URL and path pair, so this pauses exactly the task that
                            // startDownload created.
                            FileDownloader.getImpl().pause(FileDownloadUtils.generateId(androidUrl, localFile));
                            return;
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onReloading(LoadingView loadingView) {
        loadingView.showLoading();
        requestGameDetails();
    }

    private void startDownload() {
        // Each callback redraws the button with the status code that matches its own stage, so the
        // button follows the task even when it was started during an earlier visit.
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) { //等待
                switchDownloadBtnByStatus(false, 1);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) { //下载中
                switchDownloadBtnByStatus(false, 3);
                // The ratio is computed in float and then truncated, not rounded, to two decimals.
                // For example, 1 of 3 bytes gives 33.333…, then 3333, then 33.33, which is shown
                // as "33.33%".
                double percent = (soFarBytes * 1.0f / totalBytes) * 100.0f;
                double processBar = (int) (percent * 100) / 100.0;
                tvDownloadBtn.setText(String.format(Locale.getDefault(), "%.2f%%", processBar));
            }

            @Override
            protected void completed(BaseDownloadTask task) { //完成
                switchDownloadBtnByStatus(false, -3);
                // Installation starts as soon as the download completes, using the same derived
                // path the task was saved to.
                ZhanqiApplication.installApplication(getGameDownloadPath(title));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) { //暂停
                switchDownloadBtnByStatus(false, -2);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) { //失败
                switchDownloadBtnByStatus(false, -1);
                Toast.makeText(GameDetailsActivity.this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            protected void warn(BaseDownloadTask task) { //已存在
                Toast.makeText(GameDetailsActivity.this, "任务已在下载", Toast.LENGTH_SHORT).show();
            }
        };
        byte status = FileDownloader.getImpl().getStatus(androidUrl, getGameDownloadPath(title));
        // If the task is already running, only the listener is replaced and the method returns
        // early, so neither the "downloading" toast nor the download-count request is sent again.
        if (status == 3) {
            FileDownloader.getImpl().replaceListener(androidUrl, getGameDownloadPath(title), downloadListener);
            return;
        } else {
            // Passing false makes the path name the APK file itself rather than a directory. The
            // progress callbacks are capped at 300, and the speed is updated at most every 400 ms.
            FileDownloader.getImpl().create(androidUrl).setPath(getGameDownloadPath(title), false).setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400).setListener(downloadListener).start();
        }
        showMessage(R.string.recommend_action_downloading);
        String url = ApiUrls.appGameDownloadPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("id", Gameid);
        // The response to this request is not used; it only notifies the server that a download
        // began for this game id.
        HttpClient.getWithParams(url, params, new HttpResponseHandler() {
        });
    }

    private String getGameDownloadPath(String title) {
        // getName keeps only the last path segment of the title, so a title like "a/b" becomes
        // "b.apk" inside the cache folder instead of creating subfolders.
        return FileUtils2.getCacheDirectory("推荐APK") + "/" + new File(title).getName() + ".apk";
    }

    /**
     * Checks are ordered: an installed package wins over any download status. Status 3 sets only
     * the style and leaves the text for the progress callback's percentage. Statuses not listed
     * here leave the button unchanged.
     */
    public void switchDownloadBtnByStatus(boolean isInstalled, int status) {
        if (isInstalled) {
            tvDownloadBtn.setText("打开");
            tvDownloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.blue_round_button_bg));
            tvDownloadBtn.setEnabled(true);
        } else if (status == 1) {
            tvDownloadBtn.setText("准备中");
            // The gray background and disabled state apply only while the task is pending, so a
            // tap can't queue a second start.
            tvDownloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gray_round_button_bg));
            tvDownloadBtn.setEnabled(false);
        } else if (status == 3) {
            tvDownloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gray_round_button_bg));
            tvDownloadBtn.setEnabled(true);
        } else if (status == -2) {
            tvDownloadBtn.setText("继续");
            tvDownloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.blue_round_button_bg));
            tvDownloadBtn.setEnabled(true);
        } else if (status == -3) {
            tvDownloadBtn.setText("安装");
            tvDownloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.blue_round_button_bg));
            tvDownloadBtn.setEnabled(true);
        } else if (status == -1) {
            tvDownloadBtn.setText("重试");
            tvDownloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.blue_round_button_bg));
            tvDownloadBtn.setEnabled(true);
        } else if (status == 0) {
            // Rebuilds the initial label from pkgSize, so it shows the size only after the details
            // response has set that value.
            tvDownloadBtn.setText("下载（" + pkgSize + "M）");
            tvDownloadBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.blue_round_button_bg));
            tvDownloadBtn.setEnabled(true);
        }
    }

}

/*
 * Loads emoticon package definitions from a server, caches each package's images on disk and turns
 * codes such as "[3#smile]" in chat text into image spans. init fetches a version string, then
 * either reuses the stored package list or downloads a new one. parseEmotPackages fills packages,
 * expressionsById, expressionsBackup and expressionNames on a worker thread, triggers zip
 * downloads or local loads, builds the matching pattern and sets loaded last. The pattern-based
 * methods leave text unchanged or return false or empty until the pattern exists. Permission
 * checks treat each package's expressions as bits, indexed by position in the unsorted server
 * order.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.EmotPackageInfo;
import com.teltaria.zhanqiAndroid.Bean.ExpressInfoListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import com.teltaria.framework.widgets.AnimatedGifDrawable;
import app.core.system.AsyncRunner;
import app.linemenu.DrawableSpan;
import app.linemenu.GifSpan;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmotManager {
    public static final String TAG = "EmotManager";

    /**
     * Name of the cache folder; getEmotDir puts it under external app files when storage is
     * mounted, otherwise under internal files.
     */
    public static final String EMOT_DIR_NAME = "zq.emot";
    /**
     * Connect and read timeout, in milliseconds, for each zip download.
     */
    public static final int TIMEOUT_MS = 5000;
    /**
     * Id sent with the package-list request; fetchPackageList does nothing when it is empty, and
     * nothing here changes it from "0".
     */
    public String lastId = "0";

    /**
     * Package id to permission bitmask for the current user; hasPermission and
     * buildPermissionString replace it with the live-room user's map when that data exists.
     */
    public Map<Integer, Integer> userEmotPermissions = new HashMap<>();

    /**
     * Set by buildPermissionString when a message uses permission-checked packages: true if any of
     * them lacks the needed bits, false if all pass, left as it was when none are used.
     */
    public boolean permissionDenied = false;
    /**
     * Created lazily by getInstance.
     */
    public static EmotManager instance;
    // 是否加载完成
    public boolean loaded = false;
    /**
     * Set once a worker thread is started and never cleared, so together with loaded it stops any
     * later parse.
     */
    private boolean parsing = false;
    // 所有表情包
    public List<EmotPackageInfo> packages = new ArrayList<>();
    // packageid
    public Map<Integer, List<ExpressInfoListInfo>> expressionsById = new HashMap<>();
    /**
     * Same expression lists as expressionsById but kept in the order the server sent them;
     * permission bit positions are indices into these lists, so this order must stay unsorted.
     */
    public Map<Integer, List<ExpressInfoListInfo>> expressionsBackup = new HashMap<Integer, List<ExpressInfoListInfo>>();
    /**
     * Every "[pkgId#name]" code in parse order; source of the regex alternation and of keyword
     * suggestions.
     */
    public List<String> expressionNames = new ArrayList<>();
    /**
     * Result of the last filterPackages call; showMatchingEmots only suggests from these packages,
     * so filterPackages must run first.
     */
    public List<EmotPackageInfo> filteredPackages = new ArrayList<>();
    /**
     * Alternation of all known codes; null until parsing finishes, or when no codes exist.
     */
    public Pattern pattern;
    public Context context;
    /**
     * Cache directory path computed by init; fetchExpressionConfig compares the fetched version
     * JSON text against this string.
     */
    public String basePath;
    /**
     * Incremented on each list request; parseEmotPackages retries an empty stored list only while
     * this is below maxRetries, so at most three list requests are made that way.
     */
    public int retryCount = 0;//获取表情列表的重试次数
    public final int maxRetries = 3;

    public EmotManager() {
    }

    /**
     * The unsynchronized check skips locking once the instance exists, and the inner check stops
     * two threads that both saw null from creating two managers.
     */
    public static EmotManager getInstance() {
        if (instance == null) {
            synchronized (EmotManager.class) {
                if (instance == null) {
                    instance = new EmotManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before parsing or rendering, since context and basePath feed the directory,
     * drawable and view code. When storage permission is missing and an Activity is given, the
     * config fetch is repeated after the user grants it; a denial keeps only the first attempt.
     */
    public void init(Context context) {
        this.context = context;
        basePath = getEmotDir(context.getApplicationContext());
        // 开始获取table版本号
        fetchExpressionConfig();
        if (!PermissionUtils.hasStoragePermission() && context instanceof Activity) {
            PermissionUtils.newRequest().addStoragePermissions().request((Activity) context, new PermissionCallback() {
                @Override
                public void onGranted() {
                    fetchExpressionConfig();
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    /**
     * 获取表情版本号
     */
    private void fetchExpressionConfig() {
        // Any failure falls back to parsing the list already stored in settings, so emoticons
        // cached earlier still load without network. On success the version JSON is stored, and a
        // new list is fetched unless the version text equals basePath and the last list fetch
        // succeeded.
        HttpHelper.getUrl(ApiUrls.getExpressionVersion(), new HttpResponseHandler() {


            @Override
            public void onFail(int errorCode, String msg) {
                super.onFail(errorCode, msg);
                parseEmotPackages();//加载数据
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                parseEmotPackages();//加载数据
            }

            @Override
            public void onSuccess(JSONArray result, String msg) throws JSONException {
                super.onSuccess(result, msg);

                SettingsStore.getInstance().setEmotVersion(result.toString());
                if (TextUtils.isEmpty(basePath)) {
                    fetchPackageList();
                } else if (jsonEquals(result, basePath)) {
                    if (SettingsStore.getInstance().isEmotRefreshSucceed()) { //成功加载的时候
                        parseEmotPackages();//加载数据
                    } else {
                        fetchPackageList();
                    }
                } else {//版本号有变化
                    fetchPackageList();
                }
            }
        });
    }

    /**
     * Plain text comparison of the array's JSON form with the given string; true only for
     * identical text.
     */
    private boolean jsonEquals(JSONArray result, String basePath) {
        if (result.toString().equals(basePath)) {
            return true;
        }
        return false;
    }

    /**
     * 获取表情列表
     */
    private void fetchPackageList() {
        // Cleared before the request so a failed or empty response leaves it false, which makes
        // the next version check fetch again instead of trusting the stored list.
        SettingsStore.getInstance().setEmotRefreshSucceed(false);
        if (TextUtils.isEmpty(lastId)) {
            return;
        }
        retryCount++;
        HttpHelper.getUrl(ApiUrls.getExpressionJson(lastId), new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                super.onFail(errorCode, msg);
                parseEmotPackages();//加载数据
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                parseEmotPackages();//加载数据
            }

            @Override
            public void onSuccess(JSONArray result, String msg) throws JSONException {
                super.onSuccess(result, msg);
                String emotList = SettingsStore.getInstance().getEmotList();
                // An empty array stores nothing and does not parse, so packages stay unloaded
                // until another call succeeds.
                if (result.length() > 0) {
                    // Set true for any non-empty list, whether or not it equals the stored one.
                    SettingsStore.getInstance().setEmotRefreshSucceed(true);//成功加载过一次json列表
                    SettingsStore.getInstance().setEmotList(result.toString());
                    parseEmotPackages();//加载下载表情
                }
            }
        });
    }

    /**
     * 解析表情json数据
     */
    private synchronized void parseEmotPackages() {
        // Once parsing has started, later calls from retries or callbacks do nothing.
        if (loaded || parsing) {
            return;
        }
        // Runs on whichever thread delivered the callback; being synchronized with the
        // loaded/parsing check means only one worker thread is ever started. An empty stored list
        // asks for the list again while retries remain, and otherwise parsing simply stops.
        final String json = SettingsStore.getInstance().getEmotList();

        if (TextUtils.isEmpty(json)) {
            Log.v("zhaolimin", "表情时间0");
            if (retryCount < maxRetries)
                fetchPackageList();
            return;
        }
        // Set while still holding the lock and before the thread starts, so a call arriving during
        // parsing returns at once.
        parsing = true;
        // JSON parsing, disk access and image decoding happen off the caller's thread. The shared
        // lists and maps are written here without locking, and loaded is set only after all of it
        // is done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v("zhaolimin", "表情时间0.1");
                    JSONArray packageJsonArray = new JSONArray(json);
                    for (int i = 0; i < packageJsonArray.length(); i++) {
                        JSONObject pkgObj = packageJsonArray.optJSONObject(i);

                        EmotPackageInfo emotPackageInfo = new EmotPackageInfo();
                        emotPackageInfo.setPackageDataFromJSON(pkgObj);

                        packages.add(emotPackageInfo);
                        JSONArray expressJsonArray = emotPackageInfo.getExpresslist();
                        int pkgId = emotPackageInfo.getId();
                        List<ExpressInfoListInfo> expressions = new ArrayList<>();
                        for (int j = 0; j < expressJsonArray.length(); j++) {
                            JSONObject expObj = expressJsonArray.optJSONObject(j);

                            ExpressInfoListInfo expressInfoListInfo = new ExpressInfoListInfo();
                            expressInfoListInfo.setExpressListDataFromJSON(expObj);
                            expressInfoListInfo.setMbwidth(emotPackageInfo.getMbwidth());
                            expressInfoListInfo.setMbheight(emotPackageInfo.getMbheight());
                            expressInfoListInfo.setMbTvWidth(emotPackageInfo.getMbTvWidth());//电视尺寸
                            expressInfoListInfo.setMbTvHeight(emotPackageInfo.getMbTvHeight());//电视尺寸
                            // Code a chat message must contain, e.g. package 3 with name smile
                            // gives "[3#smile]"; the same string is hashed to name the image file
                            // and is compared in every lookup.
                            expressInfoListInfo.setImgNum("[" + pkgId + "#" + expressInfoListInfo.getName() + "]");
                            expressions.add(expressInfoListInfo);

                            // 根据pkgid存储，命名成 "[" + pkgid + "#" + expression.getName()+"]"
                            expressionNames.add("[" + pkgId + "#" + expressInfoListInfo.getName() + "]");
                        }
                        // Copy taken before sorting keeps server order for permission bit indices.
                        List<ExpressInfoListInfo> temps = new ArrayList<>();
                        temps.addAll(expressions);
                        expressionsBackup.put(pkgId, temps);

                        // Sorted ascending by expression id via subtraction, so expressionsById
                        // differs in order from expressionsBackup.
                        Collections.sort(expressions, new Comparator<ExpressInfoListInfo>() {
                            @Override
                            public int compare(ExpressInfoListInfo o1, ExpressInfoListInfo o2) {
                                return o1.getId() - o2.getId();
                            }
                        });
                        expressionsById.put(pkgId, expressions);


                    }
                } catch (JSONException e) {
                    // A malformed entry ends the loop, but the steps below still run on whatever
                    // packages were added before it.
                    e.printStackTrace();
                }
                Log.v("zhaolimin", "表情时间");
                // Runs on this worker thread, but the downloads go to AsyncRunner, so images may
                // still arrive after loaded becomes true.
                downloadMissingPackages();
                Log.v("zhaolimin", "表情时间1");
                // Built once from every collected code; loaded is set as the last step.
                pattern = buildEmotPattern();
                loaded = true;

            }
        }).start();

    }

    private void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * 下载未有本地缓存的表情包
     */
    private void downloadMissingPackages() {
        // Each package is cached as emotDir/pkgId/, with an empty subdirectory named after the
        // package version marking which version was unpacked. A missing marker wipes the package
        // directory, recreates the marker and fetches the zip into the package directory; an
        // existing marker loads the files already there.
        String emoPath = getEmotDir(context.getApplicationContext());

        for (int i = 0; i < packages.size(); i++) {
            int pkgId = packages.get(i).getId();
            String pkgVersion = packages.get(i).getPackageVersion();//表情包的版本

            String versionUrl = emoPath + "/" + pkgId;
            File version = new File(versionUrl + "/" + pkgVersion);

            if (!version.exists()) {
                if (version.getParentFile().exists()) {
                    deleteRecursively(version.getParentFile());
                }
                // mkdirs also recreates the pkgId directory deleted just above, giving the zip a
                // target.
                version.mkdirs();
                downloadZip(pkgId, packages.get(i).getMbZip(), versionUrl);
            } else {
                loadPackageFiles(pkgId);
            }
        }
        // Runs after all packages are handled so directories of packages the server no longer
        // lists are removed.
        deleteStaleCaches();
    }

    /**
     * 删除旧版表情包
     */
    private void deleteStaleCaches() {
        // Only subdirectories are checked; one is deleted when its name matches no current package
        // id, e.g. folder "7" goes when no package has id 7. Plain files in the root are kept.
        String _emoPath = getEmotDir(context.getApplicationContext());
        File file = new File(_emoPath);
        File[] logFiles = file.listFiles();
        if (logFiles == null) {
            return;
        }
        for (int i = 0; i < logFiles.length; i++) {
            if (logFiles[i].isDirectory()) {
                String isLess = logFiles[i].getName();
                boolean is = true;
                for (int j = 0; j < packages.size(); j++) {
                    if (isLess.equals("" + packages.get(j).getId())) {
                        is = false;
                    }
                }
                if (is) {
                    deleteRecursively(logFiles[i]);
                }
            }
        }
    }

    /**
     * Matches cached files to expressions and attaches decoded images, so expressionsById must
     * already hold pkgId. A missing or empty directory is deleted; a directory with a single
     * entry, such as only the version marker, is taken as lacking images and the zip is fetched
     * again.
     */
    private void loadPackageFiles(int pkgId) {
        String versionUrl = getEmotDir(context.getApplicationContext()) + "/" + pkgId;
        File version = new File(versionUrl);
        File[] logFiles = version.listFiles();

        // 目录不存在或为空时删除
        if ((logFiles == null || logFiles.length == 0)) {
            deleteRecursively(version);
            return;
        } else if (logFiles.length <= 1) {
            for (int j = 0; j < packages.size(); j++) {
                if (packages.get(j).getId() == pkgId) {//重新下载
                    downloadZip(pkgId, packages.get(j).getMbZip(), versionUrl);
                }
            }
            return;
        }
        List<String> pngs = new ArrayList<>();
        List<String> gifs = new ArrayList<>();
        List<ExpressInfoListInfo> pngExpressions = new ArrayList<>();
        List<ExpressInfoListInfo> gifExpressions = new ArrayList<>();
        // expressionsById保存着表情包pkgid对应的所有表情列表
        List<ExpressInfoListInfo> expressions = expressionsById.get(pkgId);
        for (int i = 0; i < expressions.size(); i++) {
            //就是获取表情文件的名字，放入列表中
            String png = Md5Util.md5(expressions.get(i).getImgNum()) + ".png";
            String gif = Md5Util.md5(expressions.get(i).getImgNum()) + ".gif";
            for (int j = 0; j < logFiles.length; j++) {
                File temp = logFiles[j];
                if (getImageType(temp.getPath()).equals("png")) {
                    if (png.equals(temp.getName())) {//通过文件的名字对比
                        pngs.add(temp.getPath());
                        pngExpressions.add(expressions.get(i));
                    }
                } else if (getImageType(temp.getPath()).equals("gif")) {
                    if (gif.equals(temp.getName())) {
                        gifs.add(temp.getPath());
                        gifExpressions.add(expressions.get(i));
                    }
                }
            }
        }

        // Each path is paired with the expression it was gathered for, so a missing file shifts
        // nothing.
        for (int i = 0; i < pngs.size(); i++) {
            if (i < expressions.size()) {//如果下载不完整，导致超出
                ExpressInfoListInfo expression = pngExpressions.get(i);
                String imgUrl = "file://" + pngs.get(i);
                Bitmap src = BitmapFactory.decodeFile(imgUrl.substring(7));
                expression.setImg(src);
                expression.setImgUrl(imgUrl);
            }
        }

        for (int i = 0; i < gifs.size(); i++) {
            if (i < expressions.size()) {//如果下载不完整，导致超出
                ExpressInfoListInfo expression = gifExpressions.get(i);
                File tempFile = new File(gifs.get(i));

                try {
                    // A missing file throws before setGif and setImgUrl, so that expression gets
                    // neither.
                    expression.setGif(new AnimatedGifDrawable(new FileInputStream(tempFile), null));
                    String imgUrl = "file://" + gifs.get(i);
                    expression.setImgUrl(imgUrl);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 过滤出需要展示的表情包列表（根据是否私聊，房间号，游戏id做筛选处理）
     */
    public List<EmotPackageInfo> filterPackages(int roomId, int gameId, boolean isIm) {
        // A new list is created on each call rather than cleared, so lists returned earlier are
        // not changed. Private chats keep only packages flagged isIm 1; otherwise type 0 packages
        // always pass, types 1 and 2 pass when the game or room id text contains the given id, and
        // other types are dropped.
        filteredPackages = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            EmotPackageInfo info = packages.get(i);
            if (isIm) {// 私聊不考虑gameid，roomid，直接判断是否调用im
                if (info.getIsIm() == 1) {
                    filteredPackages.add(info);
                }
                continue;
            }
            switch (info.getType()) {
                case 0:// 全站			
                    filteredPackages.add(info);
                    break;
                case 1:// 游戏
                    if (info.getGameId().contains("" + gameId)) {
                        filteredPackages.add(info);
                    }
                    break;
                case 2:// 房间
                    if (info.getRoomId().contains("" + roomId)) {
                        filteredPackages.add(info);
                    }
                    break;
            }
        }
        return filteredPackages;
    }

    /**
     * 判断字符串是否满足[1#好棒]格式
     */
    public boolean matchesPattern(String input) {
        // False until buildEmotPattern has produced a pattern; find looks for a code anywhere in
        // the input, not only as the whole string.
        if (pattern == null) {
            return false;
        }
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 获取存放表情的地址
     */
    public String getEmotDir(Context context) {
        // If external storage is not mounted or getExternalFilesDir returns null, the path falls
        // back to internal files, built as a string and not created here.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = context.getExternalFilesDir(EMOT_DIR_NAME);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath() + "/" + EMOT_DIR_NAME;
    }

    /**
     * 下载表情
     */
    private void downloadZip(final int pkgId, final String url, final String versionUrl) {
        // An empty url returns without downloading. Otherwise the zip is streamed straight from
        // the connection and unpacked into versionUrl without a temporary file.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection mURLConnection = null;
                ZipInputStream zis = null;
                BufferedOutputStream bos = null;
                try {
                    mURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    mURLConnection.setConnectTimeout(TIMEOUT_MS);
                    mURLConnection.setReadTimeout(TIMEOUT_MS);
                    // Only an HTTP 200 response is unpacked and loaded; any other code returns
                    // without loading images.
                    if (mURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // 下载解压缩
                        zis = new ZipInputStream(new BufferedInputStream(mURLConnection.getInputStream()));
                        byte data[] = new byte[4096];
                        int count;
                        ZipEntry entry;
                        String entryName;
                        String outPathName;
                        // Each entry's canonical path must start with the target directory's
                        // canonical path plus a separator; entries resolving elsewhere, e.g. a
                        // name like "../x.png", are skipped without being written.
                        while ((entry = zis.getNextEntry()) != null) {
                            entryName = entry.getName();
                            outPathName = versionUrl + "/" + entryName;
                            // 跳过指向目标目录之外的条目
                            if (!new File(outPathName).getCanonicalPath().startsWith(new File(versionUrl).getCanonicalPath() + File.separator)) {
                                zis.closeEntry();
                                continue;
                            }
                            if (!entry.isDirectory()) {
                                // Files are written through the same 4096-byte buffer; bos is
                                // nulled after closing so the finally block does not close it a
                                // second time.
                                bos = new BufferedOutputStream(new FileOutputStream(outPathName), data.length);
                                while ((count = zis.read(data)) != -1) {
                                    bos.write(data, 0, count);
                                }
                                bos.close();
                                bos = null;
                            } else {
                                File dir = new File(outPathName);
                                dir.mkdir();
                            }
                            zis.closeEntry();
                        }
                        zis.close();
                        // Called on the AsyncRunner thread after the last entry, so a package's
                        // images become available only once its whole zip is unpacked.
                        loadPackageFiles(pkgId);//下载完成后，加载此表情包
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing here also covers exceptions thrown mid-entry, and the connection is
                    // disconnected in every case.
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (zis != null) {
                        try {
                            zis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mURLConnection != null) {
                        mURLConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * 递归删除文件或目录
     */
    public static void deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty directory; failed deletes are
        // ignored. A null listFiles result, e.g. for an unreadable directory, goes straight to
        // deleting the directory itself.
        if (file.isDirectory()) {
            File children[] = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 拼装表情包的正则表达式
     */
    public Pattern buildEmotPattern() {
        // Returns null when there are no codes, which leaves the pattern-based methods doing
        // nothing.
        if (expressionNames.isEmpty()) {
            return null;
        }
        StringBuilder patternStrBuilder = new StringBuilder();
        patternStrBuilder.append('(');
        for (String name : expressionNames) {
            // Pattern.quote makes brackets and # literal, so "[1#a]" and "[1#b]" give
            // (\Q[1#a]\E|\Q[1#b]\E).
            patternStrBuilder.append(Pattern.quote(name));
            patternStrBuilder.append('|');
        }
        // Replaces the trailing | with the closing parenthesis.
        patternStrBuilder.replace(patternStrBuilder.length() - 1, patternStrBuilder.length(), ")");
        return Pattern.compile(patternStrBuilder.toString());
    }

    /**
     * 将字符串中的[1#登录]转换为表情并返回
     */
    public SpannableStringBuilder toSpannable(CharSequence message, boolean isGif, int size) {
        // Null, empty text or no pattern returns the text unchanged, with null becoming empty.
        // Each match goes to applySpan with its start and exclusive end.
        SpannableStringBuilder builder = new SpannableStringBuilder(message == null ? "" : message);
        if (message == null) {
            return builder;
        }
        if ("".equals(message.toString())) {
            return builder;
        }
        if (pattern == null) {
            return builder;
        }
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            applySpan(matcher.group(), matcher.start(), matcher.end(), builder, isGif, size);
        }
        return builder;
    }

    public void appendWithImages(CharSequence message, DraweeSpanStringBuilder builder) {
        // Captured before appending so match offsets within message shift to builder positions;
        // e.g. with 10 characters already present, a code at 0..5 in message becomes 10..15.
        int start = builder.length();
        builder.append(message);
        if (message == null) {
            return;
        }
        if ("".equals(message.toString())) {
            return;
        }
        if (pattern == null) {
            return;
        }
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            String girdName = matcher.group();
            String id = "1";
            if (girdName.contains("#")) {
                // Package id is the text between the leading bracket and #, e.g. "[12#ok]" gives
                // 12; that package's list is searched for the exact code.
                id = girdName.substring(1, girdName.indexOf("#"));
            }
            List<ExpressInfoListInfo> list = expressionsById.get(Integer.parseInt(id));
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                if (girdName.equals(list.get(i).getImgNum())) {
                    GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build();
                    final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(list.get(i).getImgUrl()).setAutoPlayAnimations(true).build();
                    // The end argument is the index of the closing bracket (end minus one), and
                    // the size is the package's width and height converted with dip2px.
                    builder.setImageSpan(context, hierarchy, controller, start + matcher.start(), start + matcher.end() - 1, ZhanqiApplication.dip2px(list.get(i).getMbwidth()), ZhanqiApplication.dip2px(list.get(i).getMbheight()), false, 0);
                    break;
                }
            }
        }
    }

    private void applySpan(String group, int start, int end, SpannableStringBuilder builder, boolean isGif, int size) {
        String id = "1";
        if (group.contains("#")) {
            id = group.substring(1, group.indexOf("#"));
        }
        List<ExpressInfoListInfo> list = expressionsById.get(Integer.parseInt(id));
        if (list == null) {
            return;
        }
        float picWidth = 0;
        float picHeight = 0;
        // Size comes from the first expression, since every expression in a package was given the
        // package's sizes during parsing. Mode 1 fixes height at 25 and scales width, e.g. 40 by
        // 20 gives 50 by 25; mode 2 uses the stored size; mode 3 scales the TV size by the chat
        // size setting; any other mode leaves both at 0.
        switch (size) {
            case 1:
                picWidth = (float) ((25 * list.get(0).getMbwidth()) / list.get(0).getMbheight());//聊天表情大小保持固定，25
                picHeight = 25;
                break;

            case 2:
                picWidth = (float) list.get(0).getMbwidth();
                picHeight = (float) list.get(0).getMbheight();
                break;

            case 3:
                // Chat size settings 2, 1 and 0 give 100, 80 and 60 percent of the TV size, e.g.
                // 50 becomes 40 at setting 1; any other setting leaves 0.
                if (SettingsStore.getInstance().getChatSize() == 2) {
                    picWidth = list.get(0).getMbTvWidth();
                    picHeight = list.get(0).getMbTvHeight();
                }
                if (SettingsStore.getInstance().getChatSize() == 1) {
                    picWidth = (float) (list.get(0).getMbTvWidth() * 0.8);
                    picHeight = (float) (list.get(0).getMbTvHeight() * 0.8);
                }
                if (SettingsStore.getInstance().getChatSize() == 0) {
                    picWidth = (float) (list.get(0).getMbTvWidth() * 0.6);
                    picHeight = (float) (list.get(0).getMbTvHeight() * 0.6);
                }
                break;
        }
        // Only the first expression whose code equals the match gets a span; a missing gif or
        // bitmap leaves the text as written.
        for (int i = 0; i < list.size(); i++) {
            if (group.equals(list.get(i).getImgNum())) {
                if (isGif) {
                    AnimatedGifDrawable anim = list.get(i).getGif();
                    if (anim == null) {
                        return;
                    }
                    // GIF bounds use the computed numbers as pixels directly, while the bitmap
                    // branch below converts them with dip2px.
                    anim.setBounds(0, 0, (int) (picWidth), (int) (picHeight));
                    GifSpan gifSpan = new GifSpan(anim, (int) (picWidth), (int) (picHeight), list.get(i).getImg());
                    WeakReference<GifSpan> span = new WeakReference<GifSpan>(gifSpan);
                    builder.setSpan(span.get(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    Bitmap bitmap = list.get(i).getImg();
                    if (bitmap == null) {
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, ZhanqiApplication.dip2px(picWidth), ZhanqiApplication.dip2px(picHeight));
                    DrawableSpan span = new DrawableSpan(drawable);
                    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            }
        }
    }

    private String buildEmotUrl(String num, boolean isGif) {
        // Builds a remote image address from the package id before # (package 1 when there is no
        // #) and the hash of the full code, ending in .gif or .png.
        String md5 = Md5Util.md5(num);
        String url;
        String type = "1";
        if (num.contains("#")) {
            type = num.substring(1, num.indexOf("#"));
        }
        if (isGif) {
            url = "https://resource.example/uploads/expression/" + type + "/" + md5 + ".gif";
        } else {
            url = "https://resource.example/uploads/expression/" + type + "/" + md5 + ".png";
        }
        return url;
    }

    /**
     * 判断表情权限
     * expressId -> 表情id, typeId -> 表情包id;
     */
    public boolean hasPermission(int expressId, int typeId, boolean isIm) {
        // Private chats always pass. Otherwise packages that need no check pass, a live-room
        // permission value of 40 passes and an empty permission map fails. The expression's index
        // in the server-ordered list picks a bit of the package mask: index 2 tests 4, so mask 5
        // (binary 101) passes and mask 3 fails.
        if (isIm) {
            return true;
        }
        EmotPackageInfo info = null;
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).getId() == typeId) {
                info = packages.get(i);
            }
        }
        if (!info.needCheckPermission()) {
            return true;
        }
        // With no live-room user data, the map left by an earlier call is used as it is.
        if (LiveRoomInfo.getInstance().userLevelData != null) {
            if (LiveRoomInfo.getInstance().userLevelData.permission == 40) {
                return true;
            }
            userEmotPermissions = LiveRoomInfo.getInstance().userLevelData.emot;
            if (userEmotPermissions.isEmpty()) {
                return false;
            }
        }
        // A package absent from the map keeps permission 0, so the bit test below fails for every
        // index.
        int permission = 0;
        if (userEmotPermissions.containsKey(typeId)) {
            permission = userEmotPermissions.get(typeId);
            if (permission == 0) {
                return false;
            }
        }
        // An expressId not found in the list leaves _index at 0, which tests bit 1.
        List<ExpressInfoListInfo> packageList = expressionsBackup.get(typeId);
        int _index = 0;
        for (int i = 0; i < packageList.size(); i++) {
            if (expressId == packageList.get(i).getId()) {
                _index = i;
            }
        }
        if ((permission & (int) Math.pow(2, _index)) == (int) Math.pow(2, _index)) {//表情总权限
            return true;
        }
        return false;
    }

    /**
     * 构造发送表情需要的键值
     */
    public String buildPermissionString(String message) {
        // Builds "pkgId#mask" pairs joined by ; for each permission-checked package used in
        // message. E.g. "[2#a][2#c]" with a at index 0 and c at index 2 collects mask 5; with user
        // mask 7 the result is "2#5", while a user without package 2 gives "2#0" and sets
        // permissionDenied.
        if (pattern == null) {
            return "";
        }
        if (LiveRoomInfo.getInstance().userLevelData != null) {
            userEmotPermissions = LiveRoomInfo.getInstance().userLevelData.emot;
        }
        Map<Integer, Integer> userCheckedEmotPermission = new HashMap<>();// 保存所有使用到的表情包的权限，发送时需要
        Matcher matcher = pattern.matcher(message);
        List<Integer> typeIds = new ArrayList<>();
        int currentId;
        EmotPackageInfo currentPackage = null;
        while (matcher.find()) {
            int index = matcher.group().indexOf("#");
            currentId = Integer.parseInt(matcher.group().substring(1, index));
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).getId() == currentId) {
                    currentPackage = packages.get(i);
                    break;
                }
            }
            if (currentPackage != null && !currentPackage.needCheckPermission()) {
                continue;
            }
            // Each package id is recorded once, in order of first use, which fixes the output
            // order.
            if (!typeIds.contains(currentId)) {
                typeIds.add(currentId);
            }
            List<ExpressInfoListInfo> packageList = expressionsBackup.get(currentId);
            //定位到当前的表情，看在当前表情包的第几位,获取该位在权限里的键值
            int _index = 0;
            for (int i = 0; i < packageList.size(); i++) {
                if (matcher.group().equals(packageList.get(i).getImgNum())) {
                    _index = i;
                }
            }
            // Bits from repeated uses are OR-ed, so using the same emoticon twice leaves the mask
            // unchanged.
            if (userCheckedEmotPermission.containsKey(currentId)) {
                userCheckedEmotPermission.put(currentId, (userCheckedEmotPermission.get(currentId) | (int) Math.pow(2, _index)));
            } else {
                userCheckedEmotPermission.put(currentId, (int) Math.pow(2, _index));
            }
        }
        String emotNumSendPermission = "";
        for (int i = 0; i < typeIds.size(); i++) {
            Integer userPermission = userEmotPermissions.get(typeIds.get(i));
            int permission = userPermission == null ? 0 : userPermission;
            // Passes only when the map is non-empty, the package's mask is nonzero and it holds
            // every bit that was used.
            if (!userEmotPermissions.isEmpty() && permission != 0 // 权限比对，不对禁止发送
                    && ((userCheckedEmotPermission.get(typeIds.get(i)) & permission) == userCheckedEmotPermission.get(typeIds.get(i)))) {
                // The first package resets the flag to false when it passes; later passing
                // packages keep the earlier value, so the flag ends true if any package failed.
                permissionDenied = (i > 0) && permissionDenied;//有权限发送
            } else {
                permissionDenied = true;
            }
            // The sent mask is the intersection of used and allowed bits, so denied bits are
            // dropped rather than sent.
            emotNumSendPermission += (typeIds.get(i) + "#" + (userCheckedEmotPermission.get(typeIds.get(i)) & permission) + ";");
        }
        if (!TextUtils.isEmpty(emotNumSendPermission)) {
            // Removes the trailing separator; with no checked packages the result is empty.
            return emotNumSendPermission.substring(0, emotNumSendPermission.length() - 1);
        } else {
            return emotNumSendPermission;
        }
    }


    /**
     * 找出包含该字段的两个数字开头需要的表情显示在layout上
     */
    public void showMatchingEmots(String emotKeyWord, final LinearLayout layout) {
        // Clearing and hiding first means an empty keyword or no match leaves nothing shown. Names
        // are scanned in parse order; one equal to the previous name is skipped, the name part
        // must equal the keyword exactly, and the package must be in filteredPackages.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(emotKeyWord)) {
            return;
        }
        int currentId;
        String currentEm;
        String lastEmotName = "";
        List<Integer> typeIds = new ArrayList<>();
        for (int i = 0; i < expressionNames.size(); i++) {
            currentEm = expressionNames.get(i);
            if (lastEmotName.equals(currentEm)) {
                continue;
            }
            int index = currentEm.indexOf("#");
            // Splits a code like "[3#smile]" into package 3 and name smile.
            final int packageId = Integer.parseInt(currentEm.substring(1, index));//根据pkgid存储，命名成 "[" + pkgid + "#" + expression.getName()+"]"
            final String emotName = currentEm.substring(index + 1, currentEm.length() - 1);
            boolean canUsePackage = false;
            boolean packageIdMatchedKey = false;
            for (int j = 0; j < filteredPackages.size(); j++) {
                if (filteredPackages.get(j).getId() == packageId) {
                    canUsePackage = true;
                }
            }
            if (emotKeyWord.equals(emotName) && canUsePackage) {// 根据typeid拿到对应的包含此表情的包并且有使用权限
                packageIdMatchedKey = true;
            }
            if (packageIdMatchedKey) {
                addEmotView(emotKeyWord, packageId, layout);//一个packageId包含表情就把它显示出来
                typeIds.add(packageId);
            }
            // Stops after two packages have matched, in line with the two-tile limit in
            // addEmotView.
            if (typeIds.size() >= 2) {//最多显示两个包含该字段的表情包
                break;
            }
            lastEmotName = currentEm;
        }
    }

    /**
     * 如果表情包中包含字段就显示对应的表情
     */
    public void addEmotView(final String emotKeyWord, final int packageId, final LinearLayout layout) {
        // Makes the layout visible even when no tile ends up being added. With two tiles already
        // present it returns before the hide timer is restarted.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
        }
        if (layout.getChildCount() >= 2) {
            return;
        }
        List<ExpressInfoListInfo> list = expressionsById.get(packageId);
        int width, height;
        LinearLayout layfl;
        for (int i = 0; i < list.size(); i++) {
            if (!emotKeyWord.equals(list.get(i).getName())) {
                continue;
            }
            // Without permission for the matching expression no tile is added and the hide timer
            // is not restarted.
            if (!hasPermission(list.get(i).getId(), packageId, false)) {
                return;
            }
            // The image is twice the package size in pixels, centered in an 80 by 80 dp tile.
            width = 2 * ZhanqiApplication.dip2px(list.get(0).getMbwidth());
            height = 2 * ZhanqiApplication.dip2px(list.get(0).getMbheight());
            layfl = new LinearLayout(context);
            layfl.setBackgroundResource(R.color.base_white94);
            layfl.setLayoutParams(new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(80), ZhanqiApplication.dip2px(80)));
            FrescoImage iconId = new FrescoImage(context);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(list.get(i).getImgUrl()).setAutoPlayAnimations(true).build();
            iconId.setController(controller);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            iconId.setLayoutParams(layoutParams);
            layfl.addView(iconId);
            layout.addView(layfl);

            // A tap reports the full code, e.g. "[3#smile]", to the registered listener, if there
            // is one.
            iconId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onEmotClick("[" + packageId + "#" + emotKeyWord + "]");
                    }
                }
            });
            break;
        }
        // Each call reaching here cancels the previous timer and starts a new one, so the layout
        // hides three seconds after the latest call; after the cancel the null check below is
        // always true.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(3000, 3000) {
                public void onFinish() {
                    layout.setVisibility(View.GONE);
                }

                public void onTick(long millisUntilFinished) {
                }
            };
            countDownTimer.start();
        }
    }

    private String getImageType(String name) {// 根据文件名获取所属是PNG还是GIF图片
        // Lowercased text after the last dot: jpg, jpeg, bmp and png map to png, gif to gif,
        // anything else to an empty string; with no dot the whole name is used, and "a/B.JPG"
        // gives png.
        String type = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        if (type.equals("jpg") || type.equals("png") || type.equals("jpeg") || type.equals("bmp")) {
            return "png";
        }
        if (type.equals("gif")) {
            return "gif";
        }
        return "";
    }

    /**
     * Receives the code of a suggested emoticon the user tapped.
     */
    public interface OnEmotClickListener {
        void onEmotClick(String keyWord);
    }

    /**
     * Set through setClickListener; while null, taps on suggestions do nothing.
     */
    public OnEmotClickListener clickListener;

    public void setClickListener(OnEmotClickListener onEmotClickListener) {
        clickListener = onEmotClickListener;
    }

    /**
     * Hide timer shared across addEmotView calls; only the most recently started one is left
     * running.
     */
    public CountDownTimer countDownTimer;
}

/*
 * Supplies visual skins for system notification views and keeps skin packs on disk in step with a
 * server list. updateSkins fetches the list, downloads and unzips each new or changed pack into a
 * folder named by skin id, and writes skinSummary.json listing the entries. getSkin reads that
 * summary and each pack's skinConfig.json into an in-memory SparseArray that starts with a
 * built-in default under id 0. The cache is dropped whenever the summary is rewritten or an unzip
 * completes, so the next getSkin rebuilds it from disk. showNotification builds and shows a
 * notification view with a top margin chosen by message type.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.util.MainThreadPoster;
import com.teltaria.zhanqiAndroid.Bean.SystemNotification;
import com.teltaria.zhanqiAndroid.Bean.SystemNotificationSkin;
import com.teltaria.zhanqiAndroid.CustomView.SystemNotificationView;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemNotificationSkinManager {
    public static final String SKIN_DIR = "sysmsgskin";
    private static final int TIMEOUT_MS = 5000;
    private static SystemNotificationSkinManager instance;
    private static final Object LOCK = new Object();
    private SparseArray<SystemNotificationSkin> skinCache;

    /**
     * Double-checked locking on LOCK creates the single instance lazily.
     */
    public static SystemNotificationSkinManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SystemNotificationSkinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the fallback skin stored under id 0. It has normal and highlight text colours, a 42
     * by 42 head frame with one image name, and a body with fixed height, offsets and padding.
     */
    private SystemNotificationSkin createDefaultSkin() {
        SystemNotificationSkin defaultSkin = new SystemNotificationSkin();
        defaultSkin.setDefault(true);
        SystemNotificationSkin.Color color = new SystemNotificationSkin.Color();
        color.setNormal(Color.parseColor("#FFFFFF"));
        color.setHighlight(Color.parseColor("#FFFA65"));
        defaultSkin.setColor(color);
        SystemNotificationSkin.Frame head = new SystemNotificationSkin.Frame();
        head.setDefault(true);
        head.setSkinPosition("");
        head.setWidth(42);
        head.setHeight(42);
        head.setSequence(new String[] {"default_head.png"});
        defaultSkin.setHead(head);
        SystemNotificationSkin.Body body = new SystemNotificationSkin.Body();
        body.setHeight(26);
        body.setOffX(-25);
        body.setOffY(8);
        body.setPaddingLeft(29);
        body.setPaddingRight(16);
        body.setImage("default_body.9.png");
        defaultSkin.setBody(body);
        return defaultSkin;
    }

    /**
     * Built once and reused until fetchSkinList clears it after writing a new summary, or a pack
     * finishes unzipping.
     */
    private SparseArray<SystemNotificationSkin> loadSkinCache(Context context) {
        if (skinCache != null) {
            return skinCache;
        }
        skinCache = new SparseArray<>();
        skinCache.append(0, createDefaultSkin());
        // One try covers the whole scan, so an unreadable or malformed file stops it there; skins
        // parsed before that stay cached.
        try {
            String skinDir = getSkinDir(context);
            File summaryFile = new File(skinDir + "/skinSummary.json");
            // Without a summary file, only the default skin is cached.
            if (summaryFile.exists() && summaryFile.isFile()) {
                String summaryJson = FileUtils.readFileToString(summaryFile, "UTF-8");
                JSONArray jsonArray = new JSONArray(summaryJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    if (item != null) {
                        // Each summary entry names a pack folder by skinId. Entries whose folder
                        // has no skinConfig.json are left out, so getSkin falls back to id 0 for
                        // them.
                        int skinId = item.optInt("skinId");
                        String configPath = skinDir + "/" + skinId;
                        File configFile = new File(configPath + "/skinConfig.json");
                        if (configFile.exists() && configFile.isFile()) {
                            String configString = FileUtils.readFileToString(configFile, "UTF-8");
                            JSONObject data = new JSONObject(configString).optJSONObject("data");
                            skinCache.append(skinId, SystemNotificationSkin.parseSkin(data));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return skinCache;
    }

    public String getSkinDir(Context context) {
        // External app storage is used when it is mounted and available; otherwise the path under
        // internal files is returned, and that folder may not exist yet.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalDir = context.getExternalFilesDir(SKIN_DIR);
            if (externalDir != null) {
                return externalDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath() + "/" + SKIN_DIR;
    }

    private void fetchSkinList(final Context context) {
        HttpClient.get(ApiUrls.sysMsgSkinPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject, String sourceText) throws JSONException {
                if (jsonObject == null) {
                    return;
                }
                JSONArray list = jsonObject.optJSONArray("list");
                if (list == null || list.length() == 0) {
                    return;
                }
                StringBuilder summaryBuilder = new StringBuilder();
                String skinDir = getSkinDir(context);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        String url = item.optString("url");
                        int skinId = item.optInt("skinId");
                        String md5 = item.optString("md5");
                        String skinDirPath = skinDir + "/" + skinId;
                        // A missing md5 folder means this skin pack is new or has changed
                        File md5Dir = new File(skinDirPath + "/" + md5);
                        if (!md5Dir.exists()) {
                            // The parent is the skin id folder, so the old pack and its old md5
                            // marker are removed before the new download. The freshly made md5
                            // folder then marks this version as present.
                            if (md5Dir.getParentFile().exists()) {
                                deleteRecursive(md5Dir.getParentFile());
                            }
                            md5Dir.mkdirs();
                            // This only starts a background download, so the entry is added to the
                            // summary below whether or not the download later succeeds.
                            downloadAndUnzip(url, skinDirPath);
                        }
                        if (summaryBuilder.length() > 0) {
                            summaryBuilder.append(",");
                        }
                        // Each list item is written back unchanged, which is how loadSkinCache
                        // later finds its skinId.
                        summaryBuilder.append(item.toString());
                    }
                }
                if (summaryBuilder.length() > 0) {
                    File summaryFile = new File(skinDir + "/skinSummary.json");
                    if (!summaryFile.getParentFile().exists()) {
                        summaryFile.getParentFile().mkdirs();
                    }
                    try {
                        OutputStream fos = new FileOutputStream(summaryFile);
                        // The joined items are wrapped in brackets to form the JSON array that
                        // loadSkinCache parses; two items give "[{...},{...}]".
                        IOUtils.write(summaryBuilder.insert(0, "[").append("]").toString(), fos, "UTF-8");
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Dropped so the next getSkin rebuilds from the new summary. Packs still
                    // downloading show up after their own reset once they are unzipped.
                    skinCache = null;
                }
            }
        });
    }

    /**
     * Children are deleted first, since File.delete does nothing to a directory that still has
     * entries; a plain file is deleted directly.
     */
    private static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        file.delete();
    }

    private void downloadAndUnzip(final String url, final String dir) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Runs later on a background thread, so this method returns before anything is
        // downloaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                ZipInputStream zis = null;
                BufferedOutputStream bos = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Five-second connect and read timeouts; a timeout ends up in the catch below.
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    // Any status other than 200 removes the target folder, so a later update
                    // downloads it again.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        deleteRecursive(new File(dir));
                        return;
                    }
                    zis = new ZipInputStream(new BufferedInputStream(connection.getInputStream()));
                    byte[] buffer = new byte[4096];
                    while (true) {
                        // Entries are handled in archive order until getNextEntry returns null.
                        ZipEntry entry = zis.getNextEntry();
                        if (entry == null) {
                            break;
                        }
                        // Entry names are relative to the skin id folder, so loadSkinCache finds
                        // the config only if the archive holds skinConfig.json at its root.
                        String entryPath = dir + "/" + entry.getName();
                        // Skip entries that would be written outside the target directory
                        if (!new File(entryPath).getCanonicalPath()
                                .startsWith(new File(dir).getCanonicalPath() + File.separator)) {
                            zis.closeEntry();
                            continue;
                        }
                        if (!entry.isDirectory()) {
                            // Parent folders are created because an archive may list a file
                            // without listing its directories first.
                            new File(entryPath).getParentFile().mkdirs();
                            bos = new BufferedOutputStream(
                                    new FileOutputStream(entryPath), 4096);
                            int bytesRead;
                            while ((bytesRead = zis.read(buffer)) != -1) {
                                bos.write(buffer, 0, bytesRead);
                            }
                            bos.close();
                            // Cleared after closing, so the finally block only closes a stream
                            // left open by a failed write.
                            bos = null;
                        } else {
                            new File(entryPath).mkdir();
                        }
                        zis.closeEntry();
                    }
                    zis.close();
                    // Lets the next getSkin on the main thread pick up the new pack.
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            skinCache = null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure removes the whole skin id folder, md5 marker included, so the
                    // next updateSkins sees the pack as missing and downloads it again.
                    deleteRecursive(new File(dir));
                } finally {
                    IOUtils.closeQuietly(bos);
                    IOUtils.closeQuietly(zis);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public SystemNotificationSkin getSkin(Context context, int skinId) {
        // Each call may rebuild the cache from disk if it was reset since the previous call.
        SystemNotificationSkin skin = loadSkinCache(context).get(skinId);
        if (skin == null) {
            // Fall back to the built-in default skin
            skin = loadSkinCache(context).get(0);
        }
        return skin;
    }

    public void showNotification(ViewGroup container, SystemNotification msg,
            SystemNotificationView.NotificationClickListener listener,
            int topMarginDp, int messageViewTopMarginDp) {
        if (container == null || msg == null) {
            return;
        }
        SystemNotificationView notificationView = new SystemNotificationView(container.getContext())
                .bind(msg)
                .setOnNotificationClickListener(listener)
                .setParentView(container);
        int topMargin = 0;
        // Type 0 messages take messageViewTopMarginDp and every other type takes topMarginDp. A
        // value of zero or less leaves the margin at 0 px.
        if (msg.getType() == 0) {
            if (messageViewTopMarginDp > 0) {
                topMargin = ZhanqiApplication.dip2px(messageViewTopMarginDp);
            }
        } else if (topMarginDp > 0) {
            topMargin = ZhanqiApplication.dip2px(topMarginDp);
        }
        notificationView.setTopMargin(topMargin).show();
    }

    /**
     * Only starts the asynchronous list fetch; the packs and the cache change later.
     */
    public void updateSkins(Context context) {
        fetchSkinList(context);
    }
}

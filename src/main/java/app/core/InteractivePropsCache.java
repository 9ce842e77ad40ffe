/*
 * Fetches the list of interactive props from the esports API and keeps their JSON resources in a
 * per-prop folder under app storage. loadProps requests the list on an IO thread and delivers it
 * on the main thread. A non-empty result replaces the in-memory list, and on completion each prop
 * gets local paths and downloads any missing file. getProp looks props up by pid in that list. The
 * singleton is created on the first getInstance call.
 */
package app.core;

import android.util.Log;

import com.teltaria.zhanqiAndroid.Bean.InteractiveProps;

import app.net.mapper.ApiSubscriber;
import app.esport.api.EsportApiProvider;
import app.util.FileUtils2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InteractivePropsCache {

    private static final String TAG = "h1";

    private static InteractivePropsCache instance;
    private File cacheDir;
    /**
     * Filled only by loadProps; getProp returns null for every pid until a non-empty list arrives.
     */
    private List<InteractiveProps> props;

    public static InteractivePropsCache getInstance() {
        if (instance == null)
            instance = new InteractivePropsCache();
        return instance;
    }

    private InteractivePropsCache() {
        cacheDir = FileUtils2.getFilesDirectory("InteractiveProps");
        props = new ArrayList<>();
    }

    private void cacheProp(InteractiveProps prop) {

        // Brackets keep pids apart when matching folder names: pid 7 gives "[7]", which is not
        // contained in "[17]...".
        String propPrefix = "[" + prop.getPid() + "]";
        int bgModifiedId = prop.getBackgroundUrl().hashCode();
        int animModifiedId = prop.getAnimUrl().hashCode();

        // Folder name is prefix plus the hash codes of both URLs, like "[7]123_-456", so a changed
        // URL yields a new folder and fresh downloads.
        File propDir = new File(cacheDir, String.format(Locale.getDefault(), "%s%d_%d", propPrefix, bgModifiedId, animModifiedId));
        if (!propDir.exists()) {
            // Before creating the new folder, the first older folder with the same prefix is
            // deleted; the loop stops after one match.
            if (cacheDir.listFiles() != null)
                for (File file : cacheDir.listFiles()) { //根据pid删除对应的元素
                    if (file.getName().contains(propPrefix)) {
                        deleteRecursively(file);
                        break;
                    }
                }
            propDir.mkdirs();
        }

        prop.setBackgroundLocal(new File(propDir.getPath(), "bg.json"));
        prop.setAnimLocal(new File(propDir.getPath(), "anim.json"));

        // Only files absent on disk are downloaded; existing ones are reused.
        if (!prop.getBackgroundLocal().exists())
            downloadFile(prop.getBackgroundUrl(), prop.getBackgroundLocal().getPath());
        if (!prop.getAnimLocal().exists())
            downloadFile(prop.getAnimUrl(), prop.getAnimLocal().getPath());
    }

    /**
     * Children are removed first because File.delete does not remove a non-empty directory.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteRecursively(child);
        file.delete();
    }

    private void downloadFile(String url, String path) {
        Log.d(TAG, "url: " + url);
        Log.d(TAG, "path: " + path);
        // The false flag marks path as a file path, not a directory; progress callbacks come at
        // most every 400 ms. Both listener callbacks only log.
        FileDownloader.getImpl().create(url).setPath(path, false).setMinIntervalUpdateSpeed(400).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                Log.d(TAG, "completed: ");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.d(TAG, "completed: ");
                e.printStackTrace();
            }
        }).start();
    }

    public InteractiveProps getProp(int pid) {
        // Linear scan; the first prop with a matching pid wins.
        for (InteractiveProps prop : props) {
            if (prop.getPid() == pid)
                return prop;
        }
        return null;
    }

    public void loadProps() {
        EsportApiProvider
                .getApi()
                .getInteractiveProps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<InteractiveProps>>() {
                    @Override
                    public void onNext(List<InteractiveProps> propsInfo) {
                        // An empty response keeps the previously loaded list.
                        if (propsInfo.size() == 0)
                            return;
                        props.clear();
                        props.addAll(propsInfo);
                    }

                    @Override
                    public void onComplete() {
                        // Caching runs only after the list is stored; an error ends the stream
                        // without onComplete, so nothing is cached then.
                        for (InteractiveProps prop : props) {
                            cacheProp(prop);
                        }
                    }
                });
    }
}

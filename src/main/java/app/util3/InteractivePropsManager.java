/*
 * Holds the list of interactive props fetched from the API and caches each prop's background and
 * animation JSON files on disk. loadProps replaces the list on the main thread. Once the stream
 * completes, it runs downloadAssets for each prop. downloadAssets picks a per-prop folder keyed by
 * pid and the two URL hash codes, and starts downloads only for files not already present.
 * findProps answers lookups from the in-memory list, so it returns null until a load has delivered
 * data.
 */
package app.util3;

import android.util.Log;

import com.teltaria.zhanqiAndroid.Bean.InteractiveProps;

import app.api2.ApiClient;
import app.core.system.StorageUtils;
import app.net.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InteractivePropsManager {

    private List<InteractiveProps> propsList = new ArrayList<>();

    private File cacheDir;

    private static InteractivePropsManager instance;

    /**
     * Created lazily on the first call; later calls return the same object and so share one props
     * list.
     */
    public static InteractivePropsManager getInstance() {

        if (instance == null) instance = new InteractivePropsManager();

        return instance;
    }

    private static final String TAG = "f1";

    public InteractivePropsManager() {

        cacheDir = StorageUtils.getFilesDirectory("InteractiveProps");
    }

    /**
     * Linear scan that returns the first prop with a matching pid.
     */
    public InteractiveProps findProps(int pid) {

        for (InteractiveProps props : propsList) {

            if (props.getPid() == pid) return props;
        }

        return null;
    }

    public void loadProps() {

        ApiClient.getService()
                .getInteractiveProps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<InteractiveProps>>() {

                    @Override
                    public void onNext(List<InteractiveProps> interactiveProps) {

                        // An empty response keeps the previous list rather than clearing it.
                        if (interactiveProps.size() == 0) return;

                        propsList.clear();

                        propsList.addAll(interactiveProps);
                    }

                    @Override
                    public void onComplete() {

                        // Iterates whatever list is held at completion, so after an empty response
                        // the earlier props' files are rechecked.
                        for (InteractiveProps props : propsList) {

                            downloadAssets(props);
                        }
                    }
                });
    }

    private void downloadAssets(InteractiveProps props) {

        String prefix = "[" + props.getPid() + "]";
        int bgHashCode = props.getBackgroundUrl().hashCode();
        int animHashCode = props.getAnimUrl().hashCode();

        // For example, pid 7 gives prefix "[7]" and a name like "[7]123_-45"; a changed URL
        // changes its hash and so the folder name.
        String dirName = String.format(Locale.getDefault(), "%s%d_%d", prefix, bgHashCode, animHashCode);

        File propsDir = new File(cacheDir, dirName);

        if (!propsDir.exists()) {

            // listFiles returns null when the folder is missing or unreadable, hence the check
            // before iterating.
            if (cacheDir.listFiles() != null) {

                for (File file : cacheDir.listFiles()) {

                    // The brackets keep pid 7 from matching a "[17]" folder; only the first old
                    // folder for this pid is deleted before the new one is made.
                    if (file.getName().contains(prefix)) {

                        org.apache.commons.io.FileUtils.deleteQuietly(file);
                        break;
                    }
                }
            }

            propsDir.mkdirs();
        }

        props.setBackgroundLocal(new File(propsDir.getPath(), "bg.json"));
        props.setAnimLocal(new File(propsDir.getPath(), "anim.json"));

        // Files already on disk are not fetched again, so a folder whose files both exist causes
        // no network work.
        if (!props.getBackgroundLocal().exists())
            downloadFile(props.getBackgroundUrl(), props.getBackgroundLocal().getPath());

        if (!props.getAnimLocal().exists())
            downloadFile(props.getAnimUrl(), props.getAnimLocal().getPath());
    }

    private void downloadFile(String url, String path) {

        Log.d(TAG, "url: " + url);
        Log.d(TAG, "path: " + path);
        // Nothing is returned to the caller; the two overridden callbacks only log, and the one
        // given a Throwable also prints its stack trace.
        g.q.a.v.n()
                .a(url)
                .a(path, false)
                .a(400)
                .a(new g.q.a.q() {

                    @Override
                    public void b(g.q.a.a_2 task) {

                        Log.d(TAG, "completed: ");
                    }

                    @Override
                    public void a(g.q.a.a_2 task, Throwable e) {

                        Log.d(TAG, "completed: ");
                        e.printStackTrace();
                    }
                })
                .start();
    }
}

/*
 * Reports a one-time exposure statistic for a point when its image finishes loading, acting as the
 * image loader's listener. A shared ServerTimeStore section under STAT_KEY remembers which point
 * names were already reported, so each name is reported once until clearPointStat removes it or
 * clearStatKey empties the section. Handlers built with the no-argument constructor stay disabled
 * and ignore load events; enableExtraStat adds a second report.
 */
package app.live.stat;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.norvarex.keep.LiveOsManager;

import app.base.image.ImageLoadListener;
import app.base.image.ImageResult;
import app.base.image.ImageTarget;
import app.ad.core.util.Logger;
import app.base.util.ServerTimeStore;

import java.lang.ref.WeakReference;

public class ExposureStatHandler implements ImageLoadListener {

    public boolean enabled;
    public boolean needExtraStat;
    public String pointName = "";
    public String pointId = "";
    public int slot;

    /**
     *  记录以及展示的小白点.
     */
    public static final String STAT_KEY = "cacheCat12";

    /**
     * Drops every recorded point at once, so all points report again on their next successful
     * load.
     */
    public static void clearStatKey() {
        ServerTimeStore.clear(LiveOsManager.sLivePlatform.getContext(), STAT_KEY);
    }
    
    /**
     * Disabled handler with empty point name and id, for places that need a listener but should
     * send no statistic.
     */
    public ExposureStatHandler()  {
        this.enabled = false;
        this.needExtraStat = false;
    }

    public ExposureStatHandler(String pointName, String pointId) {
        this.enabled = true;
        this.needExtraStat = false;
        this.pointName = pointName;
        this.pointId = pointId;
    }

    public void enableExtraStat() {
        needExtraStat = true;
    }

    /**
     * 清除以前记录的statId,直接用记录的pointName作id了.
     */
    static public void clearPointStat(Context context, String id) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }


        if (ServerTimeStore.contains(context, STAT_KEY, id)) {
            //存在
            ServerTimeStore.remove(context, STAT_KEY, new String[]{id});
        }
    }

    @Override
    public void onLoadSuccess(@Nullable WeakReference<? extends ImageTarget> weakReference, String s, @Nullable ImageResult options) {

        if (!enabled) {
            return;
        }

        Context context = LiveOsManager.sLivePlatform.getContext();

        // The check and the put below key on pointName, not pointId, so two handlers sharing a
        // name report only once between them.
        if (ServerTimeStore.contains(context, STAT_KEY, pointName)) {
            Logger.debug(pointName + "小白点 has already stat cat12");
            return;
        }
        ServerTimeStore.put(context, STAT_KEY, pointName, pointId);
        Logger.debug(pointName  + " expore stat cat12");

        LiveOsManager.getStatUtil().reportExposure(pointName, pointId, "", "", "", "");
        if (needExtraStat) {
            String extra = "ffffffffffffffffffffffff";
            LiveOsManager.getStatUtil().reportExtraExposure(pointName, pointId, extra, "", "");
        }
    }

    @Override
    public void onLoadFailed(@Nullable WeakReference<? extends ImageTarget> weakReference, String s, @Nullable Exception e) {
        //如果失败了，就不用再记录了.
    }
}

/*
 * Keeps a process-wide first-in, first-out queue of preloaded splash ad responses in memory. It
 * mirrors the queue to SharedPreferences as a JSON array of objects, each with a time and a
 * response body. The disk copy is read lazily, at most once per process, on the first poll of an
 * empty queue or on the first add. Every call that actually changes the queue writes the whole
 * queue back. pollResponse takes from the head, addResponse appends to the tail, and
 * removeResponse drops a given entry.
 */
package app.ad.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.video.AdResponse;
import ad.video.AdResponse2;
import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;

/**
 * 开屏预加载广告缓存的管理类,
 * 内存中按队列顺序保存, 每次变更都同步到本地存储
 */
public class SplashCache {

    private static SplashCache instance = new SplashCache();
    /**
     * Static, so the disk read happens only once per process. It is set before reading, so a
     * failed read is not retried.
     */
    private static boolean loaded = false;//是否从本地读取
    private final String modelName = "nordaza_model_name";
    private final String storeKey = "nordaza_ads_splash";
    /**
     * Insertion order; the head is the oldest cached response.
     */
    private LinkedList<AdResponse2> responses = new LinkedList<>();

    private SplashCache() {
    }

    public static SplashCache getInstance() {
        return instance;
    }

    private synchronized void saveToDisk() {
        SharedPreferences localSharedPreferences = AppUtils.appContext.getSharedPreferences(modelName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = localSharedPreferences.edit();

        // The whole queue is rewritten each time, and an empty queue is stored as "[]".
        JSONArray array = new JSONArray();
        for(AdResponse response : responses){
            JSONObject object = new JSONObject();
            try {
                object.put("time",response.timestamp);//时间
                object.put("response", response.getResponseBody());
            }catch (Exception e){
                e.printStackTrace();
                Logger.error("save Data error " +e.toString());
            }
            array.put(object);
        }
        String temp = array.toString();
        Logger.info("saveDataToDisk " + temp);
        editor.putString(storeKey,temp);
        // apply writes asynchronously, so this method returns before the preferences file is
        // updated.
        editor.apply();
    }
    //从本地取 将key 包含的 序列转成内存

    private synchronized void loadFromDisk() {
        loaded = true;
        // Clearing first makes the stored copy the only source after loading; anything already in
        // memory is discarded.
        responses.clear();

        SharedPreferences localSharedPreferences = AppUtils.appContext.getSharedPreferences(modelName, Context.MODE_PRIVATE);
        String dataSp = localSharedPreferences.getString(storeKey,"");
        Logger.info("readDataFromDisk " + dataSp);

        // When nothing has been stored yet, the queue stays empty.
        if (TextUtils.isEmpty(dataSp)) {
            return;
        }
        try {
            JSONArray localJSONArray = new JSONArray(dataSp);
            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = localJSONArray.optJSONObject(i);
                //时间与 response
                long time = localJSONObject.optLong("time");//ms单位
                String response = localJSONObject.optString("response");
                AdResponse2 adResponse2 = new AdResponse2(response,time);
                responses.add(adResponse2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除成功后同步到本地
     */
    public void removeResponse(AdResponse2 response){
        if(response == null){
            return;
        }
        // LinkedList.remove matches by equals, so disk is rewritten only when a matching entry was
        // really present.
        if(responses.remove(response)){
            saveToDisk();
        }
    }
    //读取

    public AdResponse2 pollResponse() {
        // Only an empty queue that was never loaded triggers the disk read. Once loaded, an empty
        // queue returns null without touching disk.
        if (responses.isEmpty() && !loaded) {//尚未从本地读取过
            loadFromDisk();
        }
        if (responses.isEmpty()) {
            return null;
        }
        // poll removes the head, so a caller that rejects it, for example as expired, has
        // discarded it for good.
        AdResponse2 response = responses.poll();
        saveToDisk();
        return response;
    }

    public void addResponse(AdResponse2 response) {
        // Loading must happen before adding. loadFromDisk clears the queue, so a later read would
        // lose this entry, and saving without reading would overwrite the stored queue.
        if (!loaded) {//尚未从本地读取过
            loadFromDisk();
        }
          //不存在才放进去
        if(!responses.contains(response)){
            // contains judges duplicates with AdResponse2.equals; a duplicate leaves both memory
            // and disk unchanged.
            responses.addLast(response);
            saveToDisk();
        }
    }
}

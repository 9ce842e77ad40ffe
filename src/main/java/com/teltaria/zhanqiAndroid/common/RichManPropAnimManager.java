/*
 * Keeps a process-wide queue of mask prop animations for the current live room and plays them one
 * after another on the hosting activity. The queue is filled in two ways: all at once from the
 * room-masks API in loadPropList, or one entry at a time from chat-server messages in
 * handleMaskPropJson. Both paths then call scheduleTick. startTick hands the head bean to the
 * activity and starts a CountDownTimer whose onFinish drops the head and starts the next bean, so
 * the queue head is the item on screen. The running flag and the timer field are shared by these
 * paths, and onDestory tears everything down and drops the singleton.
 */
package com.teltaria.zhanqiAndroid.common;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.LifecycleObserver;

import com.teltaria.framework.activity.BaseZhanqiActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RichManPropAnimBean;

import app.framework.FrameworkConfig;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichManPropAnimManager implements LifecycleObserver {
    /**
     * The head entry is the animation now playing; it is removed only when its countdown ends.
     */
    private ArrayList<RichManPropAnimBean> propsList = new ArrayList<>();

    /**
     * Set in startTick and cleared when the head's countdown finishes; scheduleTick uses it to
     * decide whether an inserted bean may start playback at once.
     */
    private boolean running = false;

    private BaseZhanqiActivity activity;

    private CountDownTimer timer;

    private static RichManPropAnimManager instance;

    /**
     * Creates the shared instance lazily without synchronisation. After onDestory nulls the field,
     * the next call builds a fresh, empty manager.
     */
    public static RichManPropAnimManager getInstance() {
        if (null == instance) {
            instance = new RichManPropAnimManager();
        }
        return instance;
    }

    /**
     * Remembers the activity as the animation target, then fetches the room's mask list on an IO
     * thread and handles the reply on the main thread. bindToLifecycle ties the subscription to
     * the activity's lifecycle.
     */
    public void loadPropList(BaseZhanqiActivity activity) {
        this.activity = activity;
        EsportApiProvider.getApi().getRoomMasks(Integer.valueOf(LiveRoomInfo.getInstance().roomID))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(activity.<JSONArray>bindToLifecycle())
            .subscribe(new ApiSubscriber<JSONArray>() {
                @Override
                public void onNext(JSONArray jsonArray) {
                    super.onNext(jsonArray);
                    if (null == propsList) {
                        propsList = new ArrayList<>();
                    } else {
                        // The server list replaces whatever was queued, including beans pushed by
                        // the chat server.
                        propsList.clear();
                    }
                    propsList.addAll(GsonHelper.parseList(jsonArray, RichManPropAnimBean.class));
                    if(FrameworkConfig.isDebug())Log.d("RichManPropAnimManager", "initManager Props size :" + propsList.size());
                    // Passing false makes scheduleTick cancel any running countdown and restart
                    // from the new head.
                    scheduleTick(false);
                }

                // On failure the queue and any running countdown are left as they were.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    public void handleMaskPropJson(JSONObject jsonObject) {
        if (FrameworkConfig.isDebug()) {
            Log.d("RichManPropAnimManager", "聊天服下发消息\n" + (jsonObject == null ? "jsonObject is null" : jsonObject.toString()));
        }
        if (jsonObject == null) {
            return;
        }
        // Only messages whose cmdid is Mask_prop_list are handled; all others return here.
        String cmdid = jsonObject.optString("cmdid");
        if (!TextUtils.equals("Mask_prop_list", cmdid)) {
            return;
        }
        RichManPropAnimBean bean = new RichManPropAnimBean();
        bean.setRoomId(jsonObject.optInt("roomid"));
        bean.setDuration(jsonObject.optInt("duration"));
        // leftTime starts equal to duration, so a pushed prop plays for its full duration.
        bean.setLeftTime(jsonObject.optInt("duration"));
        bean.setH5Origin(jsonObject.optString("h5Origin"));
        bean.setId(jsonObject.optInt("maskid"));
        bean.setPcOrigin(jsonObject.optString("pcOrigin"));
        bean.setName(jsonObject.optString("name"));
        if (null == propsList) {
            propsList = new ArrayList<>();
        }
        propsList.add(bean);
        // Passing true makes the new bean wait its turn unless nothing is playing.
        scheduleTick(true);
    }

    /**
     * Only QupaiLiveActivity and QupaiLiveActivity receive the bean; after onDestory, or for other
     * activities, nothing is shown.
     */
    private void dispatchMaskAnim(RichManPropAnimBean bean) {
        if (null == activity) {
            return;
        }
        if (activity instanceof QupaiLiveActivity) {
            ((QupaiLiveActivity)activity).dealMaskAnim(bean);
        } else if (activity instanceof QupaiLiveActivity) {
            ((QupaiLiveActivity)activity).dealMaskAnim(bean);
        }
    }

    public void startTick() {
        if (propsList == null || propsList.size() == 0) {
            return;
        }
        if (FrameworkConfig.isDebug()) Log.d("RichManPropAnimManager", "startToTick _" + propsList.get(0).toString());
        RichManPropAnimBean bean = propsList.get(0);
        dispatchMaskAnim(bean);
        running = true;
        // Plays for the smaller of duration and leftTime, in seconds. For example, duration 10 and
        // leftTime 4 give a 4000 ms countdown.
        int k = bean.getDuration() > bean.getLeftTime() ? bean.getLeftTime() : bean.getDuration();
        // Ticks every second, but onTick does nothing; only onFinish drives the queue.
        timer = new CountDownTimer(k * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (null != propsList && propsList.size() > 0) {
                    // Drops the finished head and recurses. If the queue is now empty, startTick
                    // returns early and running stays false, so the next insert starts playback
                    // directly.
                    propsList.remove(0);
                    running = false;
                    startTick();
                }
            }
        };
        timer.start();
    }

    /**
     * With insert true (append), playback starts only when nothing is running or no timer exists,
     * so the current animation is not cut short. With insert false (reload), the current countdown
     * is cancelled and the queue is replayed from its head.
     */
    public void scheduleTick(boolean insert) {
        if (FrameworkConfig.isDebug()) {
            if (getInstance().propsList == null) {
                Log.d("RichManPropAnimManager", "startToTick ERROR mPropsList null");
            } else {
                Log.d("RichManPropAnimManager", "startToTick waiting size mPropsList " + propsList.size());
            }
        }
        if (insert) {
            if (!running) {
                startTick();
            } else {
                if (null == timer) {
                    startTick();
                }
            }
        } else {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            running = false;
            startTick();
        }
    }

    /**
     * Runs on ON_DESTROY only once this object is registered as an observer of a lifecycle. It
     * releases the activity, empties the queue and cancels the timer; an onFinish that still fires
     * finds the list empty and dispatches nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        if(FrameworkConfig.isDebug()) {
            Log.d(RichManPropAnimManager.class.getSimpleName(), "onDestory");
        }
        activity = null;
        propsList.clear();
        instance = null;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}

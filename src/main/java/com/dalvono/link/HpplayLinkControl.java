/*
 * Controls playback on one receiver over a TCP connection: the app picks a CastDevice, opens the
 * connection, then sends commands such as play, volume or seek. Each public command method only
 * constructs a NativeRunnable task. The task's doInBackground builds an HTTP POST to /app_control
 * with a JSON body through command(), and transfer() writes it and reads one reply from the shared
 * socket streams. A second, reversed channel gets the same device through
 * HpplayLinkReversedControl whenever the device is set or the socket reopens. The object is a
 * static singleton, which closing clears and transfer's rebuild restores.
 */
package com.dalvono.link;

import android.content.Context;

import com.baidu.mtjstatsdk.StatSDKService;

import com.dalvono.link.device.CastDevice;
import com.dalvono.link.net.NativeRunnable;
import com.dalvono.link.net.RefreshUIInterface;
import com.dalvono.link.util.HpplayLinkUtil;
import com.dalvono.link.util.LogCat;
import com.dalvono.link.util.ReversedCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投屏控制接口
 */
public class HpplayLinkControl {
    private InputStream inputStream;
    /**
     * Each initSocket call replaces this socket, and ConnectDeviceTask and SendBeanTask read it
     * directly.
     */
    Socket socket;
    private OutputStream outputStream;
    CastDevice castDevice;
    private static HpplayLinkControl instance;
    HpplayLinkReversedControl reversedControl;
    /**
     * setCastDevice stores this, and SearchDeviceTask uses it to reach HpplayLinkUtil.
     */
    Context context;
    /**
     * Only ConnectDeviceTask sets this; it is true when the last connect attempt left a connected
     * socket that is not closed.
     */
    boolean ready = false;

    private synchronized void initSocket() {
        try {
            // Without a device, or with a port of 0 or less, nothing changes and the previous
            // socket and streams stay in place.
            if (this.castDevice == null || this.castDevice.getLelinkPort() <= 0) {
                return;
            }
            LogCat.e("－－－－－－－－－", "~~~~initSocket~~~~");
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            socket = new Socket();
            InetSocketAddress socketAddress = new InetSocketAddress(
                    this.castDevice.getDeviceIp(), castDevice.getLelinkPort());
            // The connect waits up to 50 seconds. On failure the catch only logs, so callers judge
            // success from the socket's state, as ConnectDeviceTask does.
            socket.connect(socketAddress, 50000);
            socket.setReuseAddress(true);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            // Reopening the main link also restarts the reversed channel. colseLeReversed drops
            // its callback, so a ReversedCallBack must be set again after a reconnect, and
            // setCastDevice then reopens the channel for this device.
            if (reversedControl == null) {
                reversedControl = HpplayLinkReversedControl.getInstance();
            } else {
                reversedControl.colseLeReversed();
            }
            reversedControl.setCastDevice(castDevice);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向设备发送请求
     */
    final byte[] transfer(byte[] by) {
        // A missing stream means no connection yet or one closed earlier, so the link is rebuilt
        // before writing. keepInstance runs in between because colseHpplayLink clears the
        // singleton.
        if (outputStream == null) {
            colseHpplayLink();
            keepInstance();
            initSocket();
        }
        // The single read fills at most 1024 bytes, and bytes it doesn't fill stay 0, which
        // command() trims away.
        byte[] ccc = new byte[1024];
        LogCat.e("－－－－－－－－－", (outputStream == null) + "~~~~~~~~" + (inputStream == null));
        try {
            if (outputStream != null) {
                outputStream.write(by);
            }
            if (inputStream != null) {
                inputStream.read(ccc);
            }
        } catch (Exception e) {
            // Any failure rebuilds the link for the next call. This call still returns the buffer
            // as filled so far, which is all zeros if nothing was read.
            colseHpplayLink();
            keepInstance();
            initSocket();
            e.printStackTrace();
        }
        return ccc;
    }

    /**
     * This puts the object back as the singleton after colseHpplayLink set it to null, so
     * getInstance keeps returning the object that owns the reopened socket.
     */
    private void keepInstance() {
        synchronized (HpplayLinkControl.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    /**
     * 获取当前对象
     */
    public static synchronized HpplayLinkControl getInstance() {
        if (instance == null) {
            instance = new HpplayLinkControl();
        }
        return instance;
    }

    /**
     * 关闭投屏连接资源
     */
    public void colseHpplayLink() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (reversedControl != null) {
            reversedControl.colseLeReversed();
            reversedControl = null;
        }
        // With the singleton cleared, the next getInstance builds a new, unconnected object unless
        // transfer's keepInstance re-registers this one first.
        instance = null;
    }

    /**
     * 连接设备
     */
    public void connectDevice(RefreshUIInterface refresh, int what) {
        // The method only constructs the task, passing refresh and what to NativeRunnable along
        // with it.
        new ConnectDeviceTask(this, refresh, what);
    }

    /**
     * 获取设备对象
     */
    public CastDevice getCastDevice() {
        return castDevice;
    }

    /**
     * 发送命令
     */
    public void sendBeantoJSon(RefreshUIInterface device, int what, List list, int timeOut) {
        new SendBeanTask(this, device, what, list, timeOut);
    }

    /**
     * 设置设备对象
     */
    public synchronized void setCastDevice(final Context context, CastDevice castDevice) {
        // A null device is ignored and leaves the current device and both channels untouched.
        if (castDevice != null) {
            this.castDevice = castDevice;
            if (reversedControl == null) {
                reversedControl = HpplayLinkReversedControl.getInstance();
            } else {
                reversedControl.colseLeReversed();
            }
            reversedControl.setCastDevice(this.castDevice);
            if (context != null) {
                this.context = context;
                // This records a searchDevice event with StatSDKService on the application
                // context. It then starts a task that reads the device's installed apps, with no
                // refresh to report to.
                StatSDKService.onEvent(context.getApplicationContext(), "searchDevice", "searchDevice", 1, "YOUR_STAT_APP_KEY");
                new SearchDeviceTask(this, null, 0);
            }
        }
    }

    /**
     * 设置后台播放
     */
    public void setIsBackgroundPlay(RefreshUIInterface refresh, int what, boolean isBackgroundPlay) {
        new SetBackgroundPlayTask(this, refresh, what, isBackgroundPlay);
    }

    public void setOtherPlayRateControl(RefreshUIInterface refresh, int what, int resolution) {
        new SetOtherRateTask(this, refresh, what, resolution);
    }

    /**
     * 设置播放控制
     */
    public void setPlayControl(RefreshUIInterface refresh, int what, boolean isResume) {
        new SetPlayControlTask(this, refresh, what, isResume);
    }

    /**
     * 设置播放速率
     */
    public void setPlayRateControl(RefreshUIInterface refresh, int what, int rate) {
        new SetPlayRateTask(this, refresh, what, rate);
    }

    /**
     * 设置播放视频
     */
    public void setPlayVideo(RefreshUIInterface refresh, int what, String url) {
        new SetPlayVideoTask(this, refresh, what, url);
    }

    public void setPlayVideoPosition(RefreshUIInterface refresh, int what, String videoId, int position) {
        new SetPlayVideoPositionTask(this, refresh, what, videoId, position);
    }

    public void setPlayVolume(RefreshUIInterface refresh, int what, int volumeValue) {
        new SetPlayVolumeTask(this, refresh, what, volumeValue);
    }

    public void setPlayVolume(RefreshUIInterface refresh, int what, boolean isVolume) {
        new SetPlayVolumeBoolTask(this, refresh, what, isVolume);
    }

    public void setPlayWebPushSize(RefreshUIInterface refresh, int what, int size) {
        new SetWebPushSizeTask(this, refresh, what, size);
    }

    public void setReversedCallBack(ReversedCallBack reversedCallBack) {

        // The reversed control is created on first use and given the current device, which is
        // still null if setCastDevice hasn't run.
        if (reversedControl == null) {
            reversedControl = HpplayLinkReversedControl.getInstance();
            reversedControl.setCastDevice(castDevice);
        }
        reversedControl.setReversedCallBack(reversedCallBack);
    }

    public void setStopVideo(RefreshUIInterface refresh, int what) {
        new StopVideoTask(this, refresh, what);
    }

    public void setWebPushAlpha(RefreshUIInterface refresh, int what, float alpha) {
        new SetWebPushAlphaTask(this, refresh, what, alpha);
    }

    public void setWebPushLocation(RefreshUIInterface refresh, int what, int location) {
        new SetWebPushLocationTask(this, refresh, what, location);
    }

    public void setWebPushPlay(RefreshUIInterface refresh, int what, boolean isResume) {
        new SetWebPushPlayTask(this, refresh, what, isResume);
    }

    public void setWebPushSpeed(RefreshUIInterface refresh, int what, float f) {
        new SetWebPushSpeedTask(this, refresh, what, f);
    }

    public void setWebPushVisibility(RefreshUIInterface refresh, int what, boolean isVisibility) {
        new SetWebPushVisibilityTask(this, refresh, what, isVisibility);
    }

    /**
     * Sends one command to the receiver, a JSON body in the form the reversed channel uses, and
     * gives back the receiver's answer (null when it sent none).
     */
    final String command(String para, String paraType, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", "7");
            json.put("para", para);
            json.put("para_type", paraType);
            // Every value goes as text. For example, volume 30 becomes para Volume, para_type int,
            // para_value "30", and a boolean true becomes "true".
            json.put("para_value", String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        // Content-Length counts the body's bytes in the default charset, the same encoding
        // getBytes uses when the request is sent, so the two agree.
        String request = "POST /app_control HTTP/1.1\r\nUser-Agent: HappyCast3,1\r\nContent-Length: "
                + body.getBytes().length + "\r\n\r\n" + body;
        String reply = new String(transfer(request.getBytes())).trim();
        // The unused end of the 1024-byte buffer decodes to zero chars, which trim() removes, so
        // an empty or failed exchange gives null rather than an empty string.
        return reply.length() == 0 ? null : reply;
    }

    /** A command task: sends its parameter in the background, the answer goes to the refresh. */
    static class CommandTask extends NativeRunnable {
        private final HpplayLinkControl control;
        private final String para, paraType;
        private final Object value;

        CommandTask(HpplayLinkControl control, RefreshUIInterface refresh, int what, String para, String paraType, Object value) {
            super(refresh, what);
            this.control = control;
            this.para = para;
            this.paraType = paraType;
            this.value = value;
        }

        @Override
        public Object doInBackground() {
            return control.command(para, paraType, value);
        }
    }

    static class SetBackgroundPlayTask extends CommandTask {
        SetBackgroundPlayTask(HpplayLinkControl c, RefreshUIInterface r, int what, boolean value) {
            super(c, r, what, "BackgroundPlay", "bool", value);
        }
    }

    static class SetOtherRateTask extends CommandTask {
        SetOtherRateTask(HpplayLinkControl c, RefreshUIInterface r, int what, int value) {
            super(c, r, what, "Resolution", "int", value);
        }
    }

    static class SetPlayControlTask extends CommandTask {
        SetPlayControlTask(HpplayLinkControl c, RefreshUIInterface r, int what, boolean value) {
            super(c, r, what, "PlayControl", "bool", value);
        }
    }

    static class SetPlayRateTask extends CommandTask {
        SetPlayRateTask(HpplayLinkControl c, RefreshUIInterface r, int what, int value) {
            super(c, r, what, "Rate", "int", value);
        }
    }

    static class SetPlayVideoTask extends CommandTask {
        SetPlayVideoTask(HpplayLinkControl c, RefreshUIInterface r, int what, String value) {
            super(c, r, what, "Play", "string", value);
        }
    }

    static class SetPlayVolumeTask extends CommandTask {
        SetPlayVolumeTask(HpplayLinkControl c, RefreshUIInterface r, int what, int value) {
            super(c, r, what, "Volume", "int", value);
        }
    }

    static class SetPlayVolumeBoolTask extends CommandTask {
        SetPlayVolumeBoolTask(HpplayLinkControl c, RefreshUIInterface r, int what, boolean value) {
            super(c, r, what, "Mute", "bool", value);
        }
    }

    static class SetWebPushSizeTask extends CommandTask {
        SetWebPushSizeTask(HpplayLinkControl c, RefreshUIInterface r, int what, int value) {
            super(c, r, what, "WebPushSize", "int", value);
        }
    }

    static class SetWebPushAlphaTask extends CommandTask {
        SetWebPushAlphaTask(HpplayLinkControl c, RefreshUIInterface r, int what, float value) {
            super(c, r, what, "WebPushAlpha", "float", value);
        }
    }

    static class SetWebPushLocationTask extends CommandTask {
        SetWebPushLocationTask(HpplayLinkControl c, RefreshUIInterface r, int what, int value) {
            super(c, r, what, "WebPushLocation", "int", value);
        }
    }

    static class SetWebPushPlayTask extends CommandTask {
        SetWebPushPlayTask(HpplayLinkControl c, RefreshUIInterface r, int what, boolean value) {
            super(c, r, what, "WebPushPlay", "bool", value);
        }
    }

    static class SetWebPushSpeedTask extends CommandTask {
        SetWebPushSpeedTask(HpplayLinkControl c, RefreshUIInterface r, int what, float value) {
            super(c, r, what, "WebPushSpeed", "float", value);
        }
    }

    static class SetWebPushVisibilityTask extends CommandTask {
        SetWebPushVisibilityTask(HpplayLinkControl c, RefreshUIInterface r, int what, boolean value) {
            super(c, r, what, "WebPushVisibility", "bool", value);
        }
    }

    static class SetPlayVideoPositionTask extends CommandTask {
        SetPlayVideoPositionTask(HpplayLinkControl c, RefreshUIInterface r, int what, String videoId, int position) {
            // Both values are joined into one string; for example, video "abc" at 120 sends
            // para_value "abc,120".
            super(c, r, what, "Position", "string", videoId + "," + position);
        }
    }

    static class StopVideoTask extends CommandTask {
        StopVideoTask(HpplayLinkControl c, RefreshUIInterface r, int what) {
            // Stop carries no real value, and 0 is sent only to fill para_value.
            super(c, r, what, "Stop", "int", 0);
        }
    }

    static class SendBeanTask extends CommandTask {
        SendBeanTask(HpplayLinkControl c, RefreshUIInterface r, int what, List list, int timeOut) {
            // String.valueOf on the JSONArray gives its JSON text, so the list goes as a JSON
            // array in para_value.
            super(c, r, what, "Bean", "json", new JSONArray(list));
            try {
                // The read timeout stays on the socket for every later command until initSocket
                // replaces the socket, and a timeOut of 0 means reads wait without limit. With no
                // socket yet, the timeout is skipped.
                if (c.socket != null) {
                    c.socket.setSoTimeout(timeOut);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Opens the connection to the chosen receiver; the result is whether it stands. */
    static class ConnectDeviceTask extends NativeRunnable {
        private final HpplayLinkControl control;

        ConnectDeviceTask(HpplayLinkControl control, RefreshUIInterface refresh, int what) {
            super(refresh, what);
            this.control = control;
        }

        @Override
        public Object doInBackground() {
            control.initSocket();
            // initSocket returns early without a device or port, so this may still test the
            // previous socket; the result is false when there is none.
            control.ready = control.socket != null && control.socket.isConnected() && !control.socket.isClosed();
            return control.ready;
        }
    }

    /** Reads which receiver apps the chosen device has installed. */
    static class SearchDeviceTask extends NativeRunnable {
        private final HpplayLinkControl control;

        SearchDeviceTask(HpplayLinkControl control, RefreshUIInterface refresh, int what) {
            super(refresh, what);
            this.control = control;
        }

        @Override
        public Object doInBackground() {
            HpplayLinkUtil util = HpplayLinkUtil.getInstance(control.context);
            // The util's list is filled from the device first, and that list is then returned as
            // the result.
            util.setLeBoAppsList(control.castDevice);
            return util.getLeBoAppsList();
        }
    }
}

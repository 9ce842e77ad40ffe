/*
 * Keeps a second TCP connection to the receiver, the reversed channel, over which the app asks the
 * device to send events back. setCastDevice opens it in a task. initSocket connects, posts an
 * Upgrade: PTTH/1.0 request to /reverse, then queues a GET to /app_scrub. state and connected
 * record whether the channel is open, and the ReversedCallBack lasts only while the channel stays
 * open, because colseLeReversed clears it. The object is a static singleton that HpplayLinkControl
 * drives.
 */
package com.dalvono.link;

import com.dalvono.link.device.CastDevice;
import com.dalvono.link.net.NativeRunnable;
import com.dalvono.link.net.RefreshUIInterface;
import com.dalvono.link.util.LogCat;
import com.dalvono.link.util.ReversedCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投屏反向接口
 */
public class HpplayLinkReversedControl {

    private static HpplayLinkReversedControl instance;
    private Socket socket;

    ReversedCallBack callBack;
    /**
     * The value is -1 when closed and 1 when open. ReversedSetCastDeviceTask sets it, and
     * colseLeReversed resets it.
     */
    int state = -1;
    boolean connected;

    private CastDevice castDevice;
    OutputStream outputStream;
    InputStream inputStream;

    /**
     * 构建反向配置
     */
    private String buildReturnCodeJson(String source, String para, String paraType, String paraValue) {

        JSONObject json = new JSONObject();

        // Each call builds the same ReturnCode body: source "7", para_type int, para_value "0".
        try {
            json.put("source", "7");
            json.put("para", "ReturnCode");
            json.put("para_type", "int");
            json.put("para_value", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    final void initSocket() {
        try {
            LogCat.d("~~~~~~~~~~~~~", "~~~~~~initSocket~~~~~~~");
            // With no device, or a port below 1, the channel stays closed and the task records
            // state -1.
            if (castDevice == null || this.castDevice.getLelinkPort() < 1) {
                return;
            }
            socket = new Socket();
            InetSocketAddress address = new InetSocketAddress(
                    this.castDevice.getDeviceIp(), this.castDevice.getLelinkPort());
            // The connect waits at most 5 seconds; on failure the streams are left unset and the
            // task reports not connected.
            socket.connect(address, 5 * 1000);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            // The /reverse upgrade is sent and its reply read on this thread before the scrub
            // request is queued, so the two requests go out in that order.
            postReverseRequest();
            sendScrubRequest();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendRequest(StringBuffer sb) {
        new SendBufferTask(this, null, 0, sb);
    }


    /**
     * This writes once and reads once into 2048 bytes; unfilled bytes stay 0, which SendBufferTask
     * trims off.
     */
    private byte[] exchange(byte[] b) {

        byte[] bytes = new byte[2048];
        try {
            if (outputStream != null) {
                outputStream.write(b);
            }
            if (inputStream != null) {
                inputStream.read(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    private byte[] postReverseRequest() {
        StringBuffer sb = new StringBuffer();
        sb.append("POST /reverse HTTP/1.1\r\n");
        sb.append("Upgrade: PTTH/1.0\r\n");
        sb.append("Connection: Upgrade\r\n");
        sb.append("X-Apple-Purpose: event\r\n");
        sb.append("Content-Length: 0\r\n");
        sb.append("User-Agent: HappyCast3,1\r\n");
        sb.append("X-Apple-Session-ID: 1bd6ceeb-fffd-456c-a09c-996053a7a08c\r\n");
        sb.append("\r\n");
        byte[] bytes = sb.toString().getBytes();
        return exchange(bytes);
    }

    private void sendScrubRequest() {
        StringBuffer sb = new StringBuffer();
        String json = buildReturnCodeJson(null, null, null, null);

        sb.append("GET /app_scrub HTTP/1.1\r\n");
        sb.append("User-Agent: HappyCast3,1\r\n");
        sb.append("X-Apple-Session-ID: 1bd6ceeb-fffd-456c-a09c-996053a7a08c\r\n");
        // json.length() counts chars, which equals the byte count only while the body stays ASCII,
        // as the fixed ReturnCode body does.
        sb.append("Content-Length: " + json.length() + "\r\n");
        sb.append("\r\n");
        sb.append(json);
        LogCat.d("~~~~~~~~~~~~~~~~~~", sb.toString());
        sendRequest(sb);
    }

    public static synchronized HpplayLinkReversedControl getInstance() {
        if (instance == null) {
            instance = new HpplayLinkReversedControl();
        }
        return instance;
    }


    /**
     * This method is synchronized on the object, like the open in ReversedSetCastDeviceTask, so
     * closing and opening cannot interleave.
     */
    public synchronized void colseLeReversed() {
        LogCat.d("~~~~~~~~~~~~", "~~~~~~colseLeReversed~~~~~~~");
        state = -1;
        connected = false;
        this.callBack = null;
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isConnect() {
        return connected;
    }

    public void releaseLeReversed() {
        colseLeReversed();
        // Clearing the singleton makes the next getInstance build a fresh object.
        instance = null;
    }

    public void setCastDevice(CastDevice castDevice) {
        // Only a different device object closes an open channel. Setting the same device keeps the
        // channel, since the task below opens one only when no stream exists.
        if (this.outputStream != null && this.castDevice != castDevice) {
            colseLeReversed();
        }
        this.castDevice = castDevice;
        new ReversedSetCastDeviceTask(this, null, 0);
    }

    public void setReversedCallBack(ReversedCallBack callBack) {
        // Until the channel is open, the callback is set through a task that opens the channel
        // first; the task stores the callback even when that open fails.
        if (this.outputStream == null || state != 1) {
            new SetReversedCallBackTask(this, null, 0, callBack);
            return;
        }
        this.callBack = callBack;
    }
    /** Sends a request over the reversed channel; the result is the answer's text. */
    static class SendBufferTask extends NativeRunnable {
        private final HpplayLinkReversedControl control;
        private final StringBuffer request;

        SendBufferTask(HpplayLinkReversedControl control, RefreshUIInterface refresh, int what, StringBuffer request) {
            super(refresh, what);
            this.control = control;
            this.request = request;
        }

        @Override
        public Object doInBackground() {
            return new String(control.exchange(request.toString().getBytes())).trim();
        }
    }

    /** Opens the reversed channel to the device just set; state 1 once it stands. */
    static class ReversedSetCastDeviceTask extends NativeRunnable {
        final HpplayLinkReversedControl control;

        ReversedSetCastDeviceTask(HpplayLinkReversedControl control, RefreshUIInterface refresh, int what) {
            super(refresh, what);
            this.control = control;
        }

        @Override
        public Object doInBackground() {
            synchronized (control) {
                if (control.outputStream == null) {
                    control.initSocket();
                }
                // Success is judged only by whether the output stream was set.
                control.connected = control.outputStream != null;
                control.state = control.connected ? 1 : -1;
                return control.connected;
            }
        }
    }

    /** Keeps the callback once the channel is open. */
    static class SetReversedCallBackTask extends ReversedSetCastDeviceTask {
        private final ReversedCallBack callBack;

        SetReversedCallBackTask(HpplayLinkReversedControl control, RefreshUIInterface refresh, int what, ReversedCallBack callBack) {
            super(control, refresh, what);
            this.callBack = callBack;
        }

        @Override
        public Object doInBackground() {
            Object connected = super.doInBackground();
            control.callBack = callBack;
            return connected;
        }
    }
}

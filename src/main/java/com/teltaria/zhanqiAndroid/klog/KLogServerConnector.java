/*
 * Sends log messages over one TCP socket and blocks senders until a connection exists. send holds
 * lock; while disconnected it starts a retry thread, unless the reconnecting flag marks one as
 * running, and waits on lock. The retry thread calls connect2 through doConnect until the
 * connected flag is set, then clears reconnecting and notifies all waiters. A failed write marks
 * the connection down and throws, so the next send starts a new retry cycle. An optional
 * ConnectListener hears of each change of state.
 */
package com.teltaria.zhanqiAndroid.klog;

import app.core.AppLog;
import app.klog.KlogMessage;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 日志服务器连接器
 */
public class KLogServerConnector {

    private static final String TAG = "KLOG_SERVER";
    private Socket socket;
    private DataOutputStream outputStream;
    private boolean connected;
    /**
     * Set by startReconnect and cleared by its thread after connecting; send checks it so a second
     * retry thread is not started while one is marked running.
     */
    private boolean reconnecting;
    /**
     * Monitor that serializes send and on which senders wait until the retry thread reports a
     * connection.
     */
    private final Object lock = new Object();

    private ConnectListener connectListener;

    /**
     * Closes any open socket first, then opens a fresh one and wraps its stream; success marks
     * connected and fires onConnected. Any IOException is logged and rethrown as
     * KLogServerException without changing connected.
     */
    private void connect2() throws KLogServerException {
        AppLog.infoFormat(TAG, "connect");
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
                socket = null;
                outputStream = null;
            }
            socket = new Socket();
            // Connect timeout is 10*1000 = 10000 ms.
            socket.connect(new InetSocketAddress("log-server.example", 9701), 10*1000);
            outputStream = new DataOutputStream(socket.getOutputStream());
            updateConnectionState(true);
            AppLog.infoFormat(TAG, "connect success");
        } catch (IOException e) {
            AppLog.errorWithThrowable(TAG, e, "connect error");
            throw new KLogServerException("connect error", e);
        }
    }

    /**
     * Retries on a background thread every 15 seconds until connected. It then clears the
     * reconnecting flag and wakes every thread waiting in send.
     */
    private void startReconnect() {
        AppLog.infoFormat(TAG, "reconnect");
        reconnecting = true;
        new Thread("KLOG_RECONNECT") {
            @Override
            public void run() {
                while (!isConnected()) {
                    try {
                        doConnect();
                    } catch (KLogServerException e) {
                        AppLog.debugFormat(TAG, "reconnect fail,try next in 15s");
                        try {
                            // A failed attempt sleeps 15000 ms; an interrupt only ends the sleep
                            // early, and the loop tries again.
                            Thread.sleep(15*1000);
                        } catch (Exception e1) {
                        }
                    }
                }
                setReconnecting(false);
                // notifyAll must be called while holding the lock and wakes every thread blocked
                // in send.
                synchronized (getLock()) {
                    getLock().notifyAll();
                }
                AppLog.debugFormat(TAG, "reconnect success");
            }
        }.start();
    }

    /**
     * Stores the flag, then calls the listener on the current thread: connect2 reports true, a
     * failed send reports false.
     */
    private void updateConnectionState(boolean isConnected) {
        this.connected = isConnected;
        if (connectListener != null) {
            if (isConnected) {
                connectListener.onConnected();
            } else {
                connectListener.onDisconnected();
            }
        }
    }

    public void send(KlogMessage msg) throws KLogServerException {
        synchronized (lock) {
            // A loop rather than a single wait, since wait can return spuriously or after an
            // interrupt while still disconnected.
            while (!connected) {
                if (!reconnecting) {
                    startReconnect();
                }
                try {
                    AppLog.debugFormat(TAG, "wait connect");
                    // wait releases the lock, which lets the retry thread take it to call notifyAll.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try {
                // The write happens under lock, so messages from different threads are not
                // interleaved on the stream.
                msg.writeTo(outputStream);
                outputStream.flush();
                AppLog.infoFormat(TAG, "msg send success:%s", msg.getClass().getSimpleName());
            } catch (IOException e) {
                // Marking the connection down makes the next send start a retry thread; this
                // message is not resent.
                updateConnectionState(false);
                AppLog.errorWithThrowable(TAG, e, "msg send error: %s", msg);
                throw new KLogServerException("send fail", e);
            }
        }
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public interface ConnectListener {
        void onConnected();
        void onDisconnected();
    }

    /**
     * Non-static inner class, so each instance is tied to a connector instance.
     */
    public class KLogServerException extends IOException {
        public KLogServerException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }

    //access method
    private boolean isConnected() {
        return connected;
    }

    /**
     * Returns the value just assigned.
     */
    private boolean setReconnecting(boolean reconnecting) {
        return this.reconnecting = reconnecting;
    }

    private void doConnect() throws KLogServerException {
        connect2();
    }

    private Object getLock() {
        return lock;
    }
}

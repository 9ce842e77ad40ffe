/*
 * Throttles chat text bound for a WebView. senttoweb queues each string in an input queue with a
 * weight taken from the gap since the previous message. A background thread moves entries into an
 * output queue, discarding low-weight ones as the output backlog grows, and about every 20 ms
 * signals a Handler. The Handler pops one output entry and passes it to the page's onRecvChatMsg
 * JavaScript function. The queues, WebView and timestamps are static and shared by all instances.
 */
package com.dorrobex.battlestandard;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

/**
 * 文本消息的消息管理队列
 *
 */
public class Nervenet
{

    private final int HandlerMessageBase = 0;
    private final int HMSender = HandlerMessageBase + 1;
    private static TextNerQueue mOutQueue = new TextNerQueue(200);		// 发送文本队列
    private static TextNerQueue mInQueue = new TextNerQueue(500);		// 接收文本队列


    /**
     * The last non-null WebView given to senttoweb. A null argument keeps the previous one.
     */
    private static WebView mWebView = null;

    private static long mTime = System.currentTimeMillis();

    private static Thread mDispatcher = null;

    public Nervenet()
    {
        // Each instance starts its own dispatch thread and ends the one started before it.
        if (mDispatcher != null)
            mDispatcher.interrupt();
        mDispatcher = new dispchText();
        mDispatcher.start();
    }

    //初始化默认监听webview
    public void senttoweb(String sting, WebView webView) {
        if (webView != null) {
            if (mWebView != webView) {
                mWebView = webView;
            }
        }

        // 权重取与上一条消息的时间间隔（以10秒为单位）
        long m = System.currentTimeMillis();
        // A message 500 ms after the previous one gets 500/10000 = 0.05, and one after 2 s gets
        // 0.2.
        double mWeight = (double)(m - mTime) / 10000;
        mInQueue.put(sting,mWeight);
        mTime = m;

    }

    /**
     * Thresholds on the output queue's backlog, counted in entries, used by assign.
     */
    private final long Levelow = 20;
    private final long Levemid = 60;
    private final long Levehigh = 120;

    // 输出队列积压越多，丢弃的输入消息权重门槛越高；
    // 积压少时不丢弃消息
    private class dispchText extends Thread
    {
        public boolean isRun = false;

        private long mDispchTime = System.currentTimeMillis();

        /**
         * Takes at most one input entry per call, and an entry that fails the check is lost. With
         * fewer than 20 queued, every entry is kept. With 20-59, the gap must exceed 0.03 (300
         * ms); with 60-119, 0.08 (800 ms); at 120 or more, 0.1 (1 s).
         */
        private void assign()
        {
            if (!isRun) return;

            long ol = mOutQueue.getCount();

            if (ol < Levelow)
            {
                QueueObject o = mInQueue.get();
                if (o != null)
                    mOutQueue.put(o);
            }
            else if (ol < Levemid)
            {
                QueueObject o = mInQueue.get();
                if (o != null && ((o.weight - 0.03) > 0.0))
                    mOutQueue.put(o);
            }
            else if (ol < Levehigh)
            {
                QueueObject o = mInQueue.get();
                if (o != null && ((o.weight - 0.08) > 0.0))
                    mOutQueue.put(o);
            }
            else
            {
                QueueObject o = mInQueue.get();
                if (o != null && (o.weight > 0.1))
                    mOutQueue.put(o);
            }

            long midt = System.currentTimeMillis() - mDispchTime;
            // 1000/50 = 20 ms, so at most about 50 sends per second. With the 5 ms sleep, most
            // calls only move entries between queues.
            if (midt >= 1000 / 50)
            {
                Message message = new Message();
                message.what = HMSender;
                // MessageHandler was created with the no-argument Handler constructor, so it runs
                // on the Looper of the thread that constructed Nervenet. That must be the UI
                // thread for loadUrl to be valid.
                MessageHandler.sendMessage(message);
                mDispchTime = System.currentTimeMillis();
            }
        }

        public void run()
        {
            isRun = true;
            int waitspace = 5;
            while (isRun)
            {
                assign();
                try {
                    sleep(waitspace);
                } catch (InterruptedException ex) {
                    // The constructor's interrupt lands here and ends the loop.
                    isRun = false;
                }
            }
        }
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private final Handler MessageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HMSender:
                    // Each signal sends at most one entry, which caps the output rate.
                    if (!mOutQueue.isEmpty()) {
                        QueueObject out = mOutQueue.get();
                        if (out != null) {
                            if (out.item != null) {
                                if (mWebView==null)
                                    Logger.w("### Output to webView == null ###:"+out.item);
                                else
                                    mWebView.loadUrl("javascript:onRecvChatMsg('" + escapeJsString((String) out.item) + "')");
                            }else {
                                Logger.w("### Output to out.item == null ###");
                            }
                        }

                    }
                    break;

            }

        }

    };

}

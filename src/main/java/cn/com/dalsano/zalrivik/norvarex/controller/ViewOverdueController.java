/*
 * Checks once a second whether a timed item has passed its end time, and passes the item's message
 * id to the overdue listener when it has. The checks run through a HandlerMessageController with
 * what code 1. scheduleOverdueCheck wraps the id and item into a message and posts the first check
 * after 1000 ms. Each check that finds the item not yet overdue reposts the same message for
 * another second, so a loop ends only on expiry, an exception, or cancelCheck.
 */
package cn.com.dalsano.zalrivik.norvarex.controller;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.os.Message;

import cn.com.dalsano.zalrivik.norvarex.model.TimedItem;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.norvarex.common.utils.LogUtil;

/**
 * @描述 : 管理view过期管理
 */
public class ViewOverdueController {
    private static final String TAG = "ViewOverdueController";

    private HandleOverdueListener overdueListener;
    /**
     * One handler serves every check scheduled here, and cancelCheck acts on it.
     */
    private HandlerMessageController handler = new HandlerMessageController();

    public ViewOverdueController() {
        handler.setWhat(1);
        handler.setHandleMessageListener(new HandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {//每隔1秒会在这个地方处理一次过期逻辑
                try {
                    // Any exception, such as an obj that is not an OverdueMessage, is logged and
                    // reported, and that message is not reposted, which ends its loop.
                    OverdueMessage message = (OverdueMessage) msg.obj;
                    if (message.isOverdue()) {
                        if (overdueListener != null) {
                            // With no listener the expiry passes silently, and the message is
                            // still not reposted.
                            overdueListener.handleOverdue(message.getMessageId());
                        }
                    } else {
                        scheduleMessage(message);
                    }
                } catch (Exception e) {
                    LogUtil.d("过期处理出错");
                    ReportManager.getInstance().getReport().report(e);

                }

            }
        });
    }


    public void setHandleOverdueListener(HandleOverdueListener overdueListener) {
        this.overdueListener = overdueListener;
    }

    /**
     * 启动
     *
     * @param overdueInfo
     */
    public void scheduleOverdueCheck(String messageId, TimedItem overdueInfo) {
        OverdueMessage overdueMessage = new OverdueMessage(messageId, overdueInfo);
        handler.sendObjDelayed(overdueMessage, 1000);
    }

    /**
     * 取消
     */
    public void cancelCheck() {
        handler.cancelMsg();
    }


    private void scheduleMessage(OverdueMessage message) {
        handler.sendObjDelayed(message, 1000);
    }


    class OverdueMessage {
        private String messageId;
        private TimedItem overdueInfo;

        OverdueMessage(String messageId, TimedItem overdueInfo) {
            this.messageId = messageId;
            this.overdueInfo = overdueInfo;
        }


        public String getMessageId() {
            return messageId;
        }

        public TimedItem getOverdueInfo() {
            return overdueInfo;
        }

        boolean isOverdue() {
            // Strictly later: with endTime 10000 and now 10000 the item is not overdue and gets
            // one more check; at 10500 it is.
            return System.currentTimeMillis() > overdueInfo.endTime;
        }
    }

    public interface HandleOverdueListener {
        void handleOverdue(Object messageId);
    }

}

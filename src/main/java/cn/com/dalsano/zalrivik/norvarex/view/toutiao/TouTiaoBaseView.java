/*
 * A base for news card views: it stores the bound message and its ad info, and gives subclasses a
 * handler whose delayed messages show the close button or close the card. bindData stores the data
 * and then calls the subclass's showInfo.
 */
package cn.com.dalsano.zalrivik.norvarex.view.toutiao;

import android.content.Context;
import android.os.Message;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.controller.HandlerMessageController;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.interf.OnCloseListener;

public abstract class TouTiaoBaseView extends FrameLayout implements IBindData<LiveHotDataMsg> {
    protected Context context;
    protected HandlerMessageController handler;

    protected LiveHotDataMsg msgBean;
    protected OnCloseListener disappearListener;
    protected AdInfo ads;

    /**
     * Message codes for the handler: one shows the close button, and the other asks the disappear
     * listener to close the card.
     */
    protected static final int sCLOSEVIEW_SHOW = 1001;
    protected static final int sVIEW_CLOSE = 1002;
    protected FrameLayout.LayoutParams rootParams;


    public TouTiaoBaseView(Context context) {
        super(context);
        this.context = context;
        setClickable(true);
        handler = new HandlerMessageController();
        initMessageListener();
    }

    protected void initMessageListener() {
        handler.setHandleMessageListener(new HandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case sCLOSEVIEW_SHOW:
                        showCloseView();
                        break;
                    case sVIEW_CLOSE:
                        // With no disappear listener set, a close message does nothing.
                        if (disappearListener != null) {
                            disappearListener.onClose();
                        }
                        break;
                }
            }
        });
    }


    abstract protected void showCloseView();

    public void setDisappearListener(OnCloseListener disappearListener) {
        this.disappearListener = disappearListener;
    }

    @Override
    public void bindData(LiveHotDataMsg msgBean) {
        // Both fields must be set before showInfo runs, because subclasses read msgBean and ads
        // inside it.
        this.msgBean = msgBean;
        this.ads = msgBean.getAdInfo();
        showInfo();
    }

    abstract protected void showInfo();

    abstract public void startAnimation();
}

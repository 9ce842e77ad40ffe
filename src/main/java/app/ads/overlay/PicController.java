/*
 * Shows a single picture overlay and acts as its ads controller. show() builds the view, chosen by
 * rank, and reports a show stat and the exposure monitors. The view's click, close, finish and
 * long-click callbacks come back to this controller.
 */
package app.ads.overlay;

import android.text.TextUtils;

import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicDefaultView;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.keep.LiveOsManager;

import app.monitor.MonitorReporter;
import player.listener.LongClickListener;
import live.pic.overlay.PicViewFactory;

public class PicController extends WidgetController {

    public PicController(LiveOsManager manager) {
        super(manager);
    }



    private void createPicView() {
        int type = data.rank;
        PicDefaultView view = new PicViewFactory(type).create(context);
        view.setLocationHelper(localModel);
        view.bindData(data);
        view.setLocation(getLocation());
        // The controller registers itself, so the view's callbacks reach the overrides below.
        view.setAdsController(this);
        attachView(id, view);
    }

    @Override
    public void show() {
        createPicView();
        LiveOsManager.getStatUtil().trackShow(id, name, "", "1", "", "");
        MonitorReporter.reportExposures(context, style.monitorUrls);
    }

    @Override
    public void onClick(String content) {
        if (clickListener != null) {
            WidgetInfo widgetInfo = new WidgetInfo.Builder()
                    .setContent(content)
                    .setType(WidgetInfo.WidgetType.PIC)
                    .setWidgetId(id)
                    .setTitle(name)
                    .build();
            clickListener.onClick(widgetInfo);
        }
        // The widget is removed only when the manager actually showed the info view.
        if(manager.showInfoView(content, index, linkInfo)){
            removeView(id);
        }
        MonitorReporter.reportClicks(context, style.monitorUrls);
        // A link-click stat is recorded only when the click carried content.
        if(!TextUtils.isEmpty(content)){
            LiveOsManager.getStatUtil().trackLinkClick(id, name, "ffffffffffffffffffffffff", "");
        }
    }

    @Override
    public void onClose() {
        removeView(id);
    }

    @Override
    public void onFinish() {
        removeView(id);
    }

    @Override
    public void onLongClick() {
        // Passes long clicks on to the manager's listener, if one is set.
        LongClickListener longClickListener = manager.getOnLongClickListener();
        if (longClickListener != null) {
            longClickListener.onLongClick();
        }
    }
}

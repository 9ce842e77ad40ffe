/*
 * Base class for widgets driven by RoomInfo. bindData copies the room's end-time text, score and
 * notice fields into display fields and a LinkInfo, then calls show, which is empty here for
 * subclasses to override. Click and close listeners are taken from the manager at construction.
 * Every removeView also reports the bound data to the close listener.
 */
package app.ads.overlay;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;
import app.ads.model.link.LinkInfo;
import player.listener.WidgetClickListener;
import player.listener.WidgetCloseListener;
import app.widget.WidgetInfoFactory;

public abstract class WidgetController extends AbstractWidgetController<RoomInfo> {

    public RoomInfo data;
    public LinkInfo linkInfo;

    public String idText = "";
    public String id;
    public String name;
    public int index = 0;
    public AdInfo2 style;

    public WidgetClickListener<WidgetInfo> clickListener;
    public WidgetCloseListener<WidgetInfo> closeListener;

    public WidgetController(LiveOsManager manager) {
        super(manager);
        closeListener = manager.getWidgetCloseListener();
        clickListener = manager.getWidgetClickListener();
    }

    @Override
    public void removeView(String key) {
        super.removeView(key);
        if (closeListener != null) {
            // The info is built from the last bound data, so a removal before any bindData passes
            // null to the factory.
            closeListener.onClose(WidgetInfoFactory.createFromWidget(data));
        }
    }

    @Override
    public void bindData(RoomInfo data) {
        this.data = data;
        this.id = data.endTimeText;
        this.style = data.notice;
        // With no notice, data and id are updated, but name, idText, index and linkInfo keep their
        // earlier values and show is not called.
        if (this.style == null) {
            return;
        }
        this.name = this.style.title;
        this.idText = String.valueOf(data.score);
        this.index = style.mobileLinkOption;

        linkInfo = new LinkInfo();
        linkInfo.widgetId = id;
        linkInfo.title = name;
        if (style != null) {
            linkInfo.url = style.url;
        }
        linkInfo.idText = this.idText;
        show();
    }

    public int readDirection() {
        return manager.getDirection();
    }

    public boolean isVerticalNonFull() {
        return manager.isVerticalNonFullScreen();
    }

    @Override
    public void show() {
    }
}

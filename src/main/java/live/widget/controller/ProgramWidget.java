/*
 * Abstract base for widgets built from a LiveProgram. bind() copies the program's fields, builds
 * the ClickInfo used for clicks and calls show(), which subclasses override. removeView also
 * reports each close to the close listener.
 */
package live.widget.controller;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.keep.LiveOsManager;

import ad.model.LiveProgram;
import ad.model.LiveRoomInfo2;

import media.sdk.live.os.ad.model.click.ClickInfo;

import media.sdk.live.os.ad.util.WidgetMapper;

import player.listener.WidgetClickListener;
import player.listener.WidgetCloseListener;

public abstract class ProgramWidget extends WidgetBase<LiveProgram> {
    public LiveProgram program;
    public String endDate;
    public LiveRoomInfo2 roomInfo;
    public String roomId;
    public int sortOrder = 0;
    public String rank = "";
    public ClickInfo wrapper;

    public WidgetCloseListener<WidgetInfo> closeListener;
    public WidgetClickListener<WidgetInfo> clickListener;

    public ProgramWidget(LiveOsManager liveOsManager) {
        super(liveOsManager);
        // Both listeners are read once here, so this widget does not see later listener changes on
        // the manager.
        closeListener = liveOsManager.getWidgetCloseListener();
        clickListener = liveOsManager.getWidgetClickListener();
    }

    public int getDirection() {
        return viewManager.getDirection();
    }

    public boolean isVerticalNonFullScreen() {
        return viewManager.isVerticalNonFullScreen();
    }

    @Override
    public void bind(LiveProgram program) {
        this.program = program;
        this.endDate = program.endDate;
        this.roomInfo = program.roomInfo;
        // A null roomInfo stops bind after program and endDate are set: no ClickInfo is built and
        // show() is not called.
        if (this.roomInfo == null) {
            return;
        }
        this.roomId = roomInfo.roomId;
        this.rank = String.valueOf(program.rank);
        this.sortOrder = roomInfo.sortOrder;
        // Click data maps tagId to endDate, dgId to roomId and extraId to the rank string; for
        // example, rank 1 becomes extraId "1".
        wrapper = new ClickInfo();
        wrapper.tagId = endDate;
        wrapper.dgId = roomId;
        if (roomInfo != null) {
            wrapper.linkBean = roomInfo.linkBean;
        }
        wrapper.extraId = rank;
        show();
    }

    @Override
    public void show() {
    }

    @Override
    public void removeView(String s) {
        // The close listener is told after the view is removed, with widget info derived from the
        // bound program.
        super.removeView(s);
        if (closeListener != null) {
            closeListener.onClose(WidgetMapper.fromProgram(program));
        }
    }
}

/*
 * Shows a praise list built from a mission status. bindData must run before show(), because it
 * sets the model, the mission and widgetId. widgetId serves as the view tag and as both stat ids.
 */
package app.ads.overlay;

import app.ads.model.MissionInfo;
import app.ads.model.MissionStatus;
import app.monitor.MonitorReporter;
import cn.com.dalsano.zalrivik.norvarex.view.praise.PraiseListView;
import cn.com.norvarex.keep.LiveOsManager;

public class PraiseController extends AbstractWidgetController<MissionStatus> {

    public String widgetId;
    private MissionInfo extraInfo;
    private MissionStatus model;

    public PraiseController(LiveOsManager manager) {
        super(manager);
    }

    private PraiseListView createPraiseView() {
        final PraiseListView view = new PraiseListView(context);
        view.setLocationHelper(localModel);
        view.bindData(model);
        view.setLocation(getLocation());
        return view;
    }

    @Override
    public void show() {
        PraiseListView view = createPraiseView();
        attachView(widgetId, view);
        // widgetId fills both the id and the name of the show and exposure stats.
        LiveOsManager.getStatUtil().trackShow(widgetId, widgetId, "", "1", "", "");
        LiveOsManager.getStatUtil().trackExposure(widgetId, widgetId, "", "1", "", "");
        // Exposure monitors are reported only when the mission, its countdown and its extras are
        // all present; the monitors themselves come from extras.
        if (extraInfo != null && extraInfo.countdown != null && extraInfo.extras != null) {
            MonitorReporter.reportExposures(context, extraInfo.extras.badges);
        }
    }

    @Override
    public void bindData(MissionStatus missionStatus) {
        model = missionStatus;
        extraInfo = missionStatus.mission;
        // The status title becomes the widget id, so two statuses with the same title share one
        // tag.
        widgetId = missionStatus.title;
    }
}

/*
 * Applies a praise-count message to a view that is already shown. load() takes the tag id from the
 * parsed detail's title along with its praise list, and bindView() passes that list to the
 * PraiseListView found under the tag id.
 */
package live.widget.praise;

import android.view.View;

import ad.listener.VideoViewManager;
import ad.model.PraiseNum;
import ad.model.SectionDetail;

import cn.com.dalsano.zalrivik.norvarex.view.praise.PraiseListView;

import media.sdk.live.os.ad.util.parser.WidgetInfoParser;

import java.util.List;

public class PraisePresenter {

    public VideoViewManager widgetHost;
    public List<PraiseNum> praises;
    public String tagId;
    public View praiseView;

    public PraisePresenter(VideoViewManager widgetHost) {
        this.widgetHost = widgetHost;
    }

    public void load(String messageData) {
        SectionDetail detail = WidgetInfoParser.parsePraiseMessage(messageData).detail;
        tagId = detail.title;
        praises = detail.praises;
        // A null or empty list leaves the view unchanged.
        if (praises == null || praises.isEmpty()) {
            return;
        }
        bindView();
    }

    private void bindView() {

        praiseView = widgetHost.getView(tagId);
        // If there is no view, or the view is of another type, nothing is updated.
        if (praiseView == null) {
            return;
        }
        if (praiseView instanceof PraiseListView) {
            ((PraiseListView) praiseView).updateNumbers(praises);
        }

    }
}

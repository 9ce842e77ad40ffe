/*
 * Pushes praise data from a message body onto a praise view already on screen. loadPraise parses
 * the body and keeps its id and user list. Only when the list is non-empty does it look up the
 * view by that id in the host and, if that view is a PraiseListView, pass the list to it. No view
 * is created here.
 */
package app.view.praise;

import android.view.View;

import cn.com.dalsano.zalrivik.norvarex.view.praise.PraiseListView;

import app.ads.model.MissionItem;
import app.ads.model.PraiseBody;
import app.ads.parser.PraiseParser;
import app.view.listener.VideoViewHost;

import java.util.List;

public class PraiseListController {
    private String praiseId;
    private List<MissionItem> praiseUsers;
    private VideoViewHost viewHost;
    private View praiseView;

    public PraiseListController(VideoViewHost viewHost) {
        this.viewHost = viewHost;
    }

    // 将点赞列表设置到已添加的点赞view上
    private void bindPraiseView() {
        praiseView = viewHost.getView(praiseId);
        if (praiseView == null) {
            return;
        }
        if (praiseView instanceof PraiseListView) {
            PraiseListView praiseListView = (PraiseListView) praiseView;
            praiseListView.updatePraiseNums(praiseUsers);
        }
    }

    public void loadPraise(String messageBoby) {
        PraiseBody praiseListBodyInfo = PraiseParser.parseMessageBody(messageBoby).body;
        this.praiseId = praiseListBodyInfo.id;
        this.praiseUsers = praiseListBodyInfo.blames;
        // An empty or null list leaves any shown view untouched, while the id and list fields are
        // still replaced.
        if (this.praiseUsers != null && !praiseUsers.isEmpty()) {
            bindPraiseView();
        }
    }
}

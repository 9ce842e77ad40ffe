/*
 * State for the APK download phase. Events 31, 24 and 34 return the machine to the play-window
 * state; 31 also shows the download error dialog, and 31 and 34 hide the progress spinner. Events
 * 52 and 53 reset the ad view. Any other event is ignored.
 */
package app.video.ad.ui;

import app.ad.core.util.Logger;
import com.nordaza.ads.video.widget.NoticeDialog.NoticeType;

/**
 * 下载apk 状态
 *
 */
public class DownloadApkState extends AbstractVideoState {

    private final StateMachine controller;

    public DownloadApkState(StateMachine controller) {
        this.controller = controller;
    }

    
    @Override
    public void handle(byte event, Object extraData) {
        VideoAdPresenter presenter = this.controller.getController();
        if (presenter == null) {
            Logger.error("StateDownloadApk VideoController is null.");
            return;
        }
        // The switch back happens only when both the activity and the video view exist. Otherwise
        // event 31 leaves the state unchanged.
        if (31 == event) {
            if (presenter.activity != null) {
               
                if (presenter.videoView != null) {
                    presenter.videoView.hideProgress();
                    presenter.videoView.showVideoDialog(presenter.activity, "", NoticeType.ERROR_DOWNLOAD_APP, presenter);
                    this.controller.toEnterPlayWindowState();
                }
            }
        } else if (24 == event) {
            this.controller.toEnterPlayWindowState();
        } else if (34 == event) {
            presenter.videoView.hideProgress();
            this.controller.toEnterPlayWindowState();
        } else if (event == 52) {
            // Events 52 and 53 differ only in the enabled value they leave on the presenter. Both
            // do nothing when there is no video view.
            if (presenter.videoView != null) {
                presenter.videoView.resetAd();
                presenter.enabled = true;
            }
        } else if (event == 53) {
            if (presenter.videoView != null) {
                presenter.videoView.resetAd();
                presenter.enabled = false;
            }
        }
    }

    @Override
    public String toString() {

        return "StateDownloadApk.";
    }

}

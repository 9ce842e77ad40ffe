/*
 * State entered once the ad's app package download has started. A close event (9) closes the ad. A
 * click event (7) installs a package already saved at the controller's path, starts a new download
 * when the network is up, or does nothing while the same URL is still downloading. The state reads
 * the save path and click URL from the shared controller and moves it to the install or
 * downloading state.
 */
package ads.request.state;

import app.ad.core.state.State;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.download.DownloadManager2;

public class DownloadingState implements State {

    private InterstitialController controller = null;

    public DownloadingState(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte event, Object arg) {

        if (event == 9) {
            controller.closeAd();
        } else if (event == 7) {

            String savePath = controller.getSaveFilePath();
            if (savePath == null) {
                Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get path error.");
                return;
            }

            String url = controller.getClickUrl();
            // A repeated click while this URL is downloading is ignored, so a second download of
            // the same file is never started.
            if (DownloadManager2.getInstance().isDownloading(url)) {
                Logger.info(url + " is downloading.");
                return;
            }

            final String savePathLast = savePath;
            if (FileUtils2.fileExists(savePathLast)) {
                controller.installApk(savePathLast);
                controller.setState(controller.installState);
                return;
            }

            if (NetworkUtils.isNetworkAvailable(AppUtils.appContext) ) {

                controller.openClickUrl(url);
                controller.setState(controller.downloadingState);

            }

            // Reached whenever no earlier check returned, whether or not the network was
            // available.
            controller.register();
        }
    }



    @Override
    public String toString() {
        return "StateDownloading";
    }

}

/*
 * Contract for page-script callbacks: report a result, request closing, and refresh the title by
 * page type.
 */
package webview.ui;

import org.json.JSONObject;

public interface JsCallbackListener {
    void onCallback(int sdkType, String errorCode, String phoneNum, JSONObject jsonObject);

    void onClose();

    void onTitleRefresh(int pageType);
}

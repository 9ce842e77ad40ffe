/*
 * Declares the hooks through which a page tells its host about flow-type changes, result events
 * and requests to close.
 */
package sdk.webview.bridge;

import org.json.JSONObject;

public interface WebViewCallback {

    /**
     * 页面发现变化
     * @param flowType 页面类型
     */
    void onFlowTypeChanged(int flowType);

    void onEvent(int result, String message, String token, JSONObject extra);

    /**
     * 关闭当前页面
     */
    void closePage();
}

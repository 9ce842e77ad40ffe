/*
 * Outcome of a ResourceDownloader run: code is 100 on success and 101 on failure (0 until set),
 * and data maps each source URL to its local file, a later put for the same URL replacing the
 * earlier one. status starts at 102, and isSuccess reflects only setSuccess, not code.
 */
package app.download;

import java.util.HashMap;

public class ResourceResult {
    private int status = 102;

    private String message = "";

    private int code = 0;
    private boolean success = false;
    private HashMap<String, String> data = new HashMap<String, String>();

    public int getCode() {
        return this.code;
    }

    public String getValue(String url) {
        return data.get(url);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void putValue(String url, String value) {
        this.data.put(url, value);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void clearValues(){
        data.clear();
    }
}

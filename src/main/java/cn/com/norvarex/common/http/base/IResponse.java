package cn.com.norvarex.common.http.base;

import java.util.List;
import java.util.Map;

/**
 * The answer to a request: its status, body and headers.
 */
public interface IResponse {

    boolean isSuccess();

    int getHttpCode();

    String getString();

    Map<String, List<String>> getHeaders();
}

package cn.com.norvarex.common.http.base;

/**
 * The HTTP method of a request.
 */
public enum RequestType {
    GET, POST, PUT, DELETE
}

package cn.com.zalrivik.norvarex.http;

/** The request parameters the host hands the overlay views (app key, user token, ...). */
public class HttpParams {
}

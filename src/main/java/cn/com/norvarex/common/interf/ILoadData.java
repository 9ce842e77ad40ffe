/*
 * Starts and cancels data loads, either with explicit request parameters and handler or with no
 * arguments.
 */
package cn.com.norvarex.common.interf;

import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.RequestParams;

public interface ILoadData {

    void loadData(RequestParams params, IRequestHandler requestHandler);

    void loadData();

    void cancel(RequestParams params);

    void cancel();

}

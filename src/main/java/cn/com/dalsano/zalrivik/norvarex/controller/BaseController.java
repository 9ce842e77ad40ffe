package cn.com.dalsano.zalrivik.norvarex.controller;

import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.interf.ILoadData;

/**
 * A controller that sends its requests over one connection and can cancel them. Controllers
 * that fetch something of their own override loadData().
 */
public class BaseController implements ILoadData {

    private final IRequestConnect requestConnect = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, null);

    @Override
    public void loadData(RequestParams params, IRequestHandler requestHandler) {
        requestConnect.connect(params, requestHandler);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void cancel(RequestParams params) {
        requestConnect.abort(params);
    }

    @Override
    public void cancel() {
        requestConnect.abortAll();
    }
}

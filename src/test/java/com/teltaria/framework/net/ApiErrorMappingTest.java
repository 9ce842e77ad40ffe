package com.teltaria.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import app.net.ApiObserver;
import app.net.ApiResponse;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

/** How the net layer turns a failed call into what the screen shows. */
public class ApiErrorMappingTest {

    private final ApiObserver<Object> observer = new ApiObserver<>();

    @Test
    public void serverErrorKeepsItsCodeMessageAndBody() {
        ApiResponse body = new ApiResponse();
        body.code = ApiObserver.LOGIN_FAIL_CODE;
        body.message = "请先登录";
        ApiException e = new ApiException(body);

        assertEquals("请先登录", observer.getErrorMessage(e));
        assertTrue(observer.isNotLogin(e));
        assertFalse(observer.isNetError(e));
        assertEquals(body, e.getResponseBody());
        assertFalse(observer.isNotLogin(new ApiException("data parse error")));
    }

    @Test
    public void transportFailuresAreNetworkErrors() {
        HttpException http = new HttpException(Response.error(502,
                ResponseBody.create(MediaType.parse("text/plain"), "bad gateway")));

        assertEquals("网络异常(502)", observer.getErrorMessage(http));
        assertTrue(observer.isNetError(new IOException("reset")));
        assertFalse(observer.isNotLogin(http));
    }
}

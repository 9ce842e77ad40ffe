package app.core;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The API envelope {code, message|desc, cnt, data} reaches the right callback. */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseHandlerTest {

    private final StringBuilder calls = new StringBuilder();

    private final JsonResponseHandler handler = new JsonResponseHandler() {
        @Override
        public void onApiError(int code, String message) {
            calls.append("error ").append(code).append(' ').append(message);
        }

        @Override
        public void onPagedData(JSONArray data, String message, int count) {
            calls.append("page ").append(data.length()).append('/').append(count);
        }
    };

    @Test
    public void failedCodeReportsDescWhenMessageIsEmpty() throws Exception {
        handler.onSuccess(200, null, new JSONObject("{\"code\":1001,\"message\":\"\",\"desc\":\"need login\"}"));
        assertEquals("error 1001 need login", calls.toString());
    }

    @Test
    public void countMakesDataAPage() throws Exception {
        handler.onSuccess(200, null, new JSONObject("{\"code\":0,\"cnt\":42,\"data\":[{},{}]}"));
        assertEquals("page 2/42", calls.toString());
    }

    @Test
    public void countWithObjectDataIsAJsonError() throws Exception {
        handler.onSuccess(200, null, new JSONObject("{\"code\":0,\"cnt\":1,\"data\":{}}"));
        assertEquals("error -1 json error", calls.toString());
    }

    @Test
    public void envelopeWithoutCodeIsAJsonError() throws Exception {
        handler.onSuccess(200, null, new JSONObject("{\"data\":{}}"));
        assertEquals("error -1 json error", calls.toString());
    }
}

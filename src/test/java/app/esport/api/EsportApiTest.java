package app.esport.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import apiserver.ApiServer;
import app.net.ApiResponse;
import app.net.mapper.ApiClient;

import com.teltaria.framework.net.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's API client (EsportApi on its Retrofit setup and envelope converter) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EsportApiTest {
    private ApiServer server;
    private EsportApi api;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        api = ApiClient.createService(server.apiBase(), EsportApi.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginRefusesAWrongPasswordAndItsTokenSignsUserCalls() throws Exception {
        assertRefused(ApiServer.WRONG_LOGIN, () -> login("secret12"));
        String token = new JSONObject(login("secret123").data).getString("token");

        assertRefused(ApiServer.NOT_SIGNED_IN, () -> api.fetchUrlResult(server.apiBase() + "/user/user.info").blockingFirst());
        assertRefused(ApiServer.NOT_SIGNED_IN, () -> api.fetchUrlResult(server.apiBase() + "/user/user.info?sid=x").blockingFirst());
        ApiResponse info = api.fetchUrlResult(server.apiBase() + "/user/user.info?sid=" + token).blockingFirst();
        assertEquals("Tester", new JSONObject(info.data).getString("nickname"));
    }

    @Test
    public void liveListPagesThroughTheLiveRoomsMostWatchedFirst() {
        JSONObject first = api.getLiveList(1, 4).blockingFirst();
        JSONObject second = api.getLiveList(2, 4).blockingFirst();
        // Six of the seven rooms are live; the offline one is left out.
        assertEquals(6, first.optInt("cnt"));
        assertEquals(4, first.optJSONArray("rooms").length());
        JSONArray rest = second.optJSONArray("rooms");
        assertEquals(2, rest.length());
        assertEquals(103, first.optJSONArray("rooms").optJSONObject(0).optInt("id"));
        assertEquals("Sunday talk show", rest.optJSONObject(0).optString("title"));
        assertEquals(0, api.getLiveList(3, 4).blockingFirst().optJSONArray("rooms").length());
    }

    @Test
    public void aChargeOrderStaysUnpaid() throws Exception {
        String sid = "?sid=" + new JSONObject(login("secret123").data).getString("token");
        Map<String, Object> charge = new HashMap<>();
        charge.put("amount", 30);
        String order = new JSONObject(api.postFormUrl(server.apiBase() + "/user/charge/union/order" + sid, charge).blockingFirst().data)
                .getString("orderId");
        Map<String, Object> query = new HashMap<>();
        query.put("orderId", order);
        assertRefused(ApiServer.NOT_PAID, () -> api.postFormUrl(server.apiBase() + "/user/charge/query" + sid, query).blockingFirst());
    }

    @Test
    public void aBetTakesCoinsOnlyBeforeItsMatchBegins() throws Exception {
        String sid = "?sid=" + new JSONObject(login("secret123").data).getString("token");
        Map<String, Object> bet = new HashMap<>();
        bet.put("optionIndex", 1);
        bet.put("count", 100);
        assertRefused(ApiServer.BAD_INPUT, () -> api.postFormUrl(server.apiBase() + "/user/predict/bet/3021" + sid, bet).blockingFirst());
        api.postFormUrl(server.apiBase() + "/user/predict/bet/3011" + sid, bet).blockingFirst();
        JSONObject records = new JSONObject(api.fetchUrlResult(server.apiBase() + "/user/predict/bet/record" + sid).blockingFirst().data);
        assertEquals("Harbor Kings", records.getJSONArray("list").getJSONObject(0).getString("betOptionName"));
        JSONObject rich = new JSONObject(api.fetchUrlResult(server.apiBase() + "/user/rich.get" + sid).blockingFirst().data);
        assertEquals(200, rich.getJSONObject("coin").getInt("count"));
    }

    private ApiResponse login(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", "tester");
        params.put("password", password);
        return api.postFormUrl(server.apiBase() + "/auth/user.login?_rand=1", params).blockingFirst();
    }

    private static void assertRefused(int code, Runnable call) {
        try {
            call.run();
            fail("the call was accepted");
        } catch (ApiException e) {
            assertEquals(code, e.code);
        }
    }
}

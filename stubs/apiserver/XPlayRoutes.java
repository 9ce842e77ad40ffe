package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The play companion (xplay): its games and players' skills from the data file's `xplay`, the skill
 * page and its comments, the order form, orders placed (they stay unpaid: the pay SDK's stand-in
 * pays nothing) and listed after, another player's page, and the player application.
 */
final class XPlayRoutes implements ApiServer.Routes {
    private final ApiServer api;

    XPlayRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (!path.startsWith("/xplay/") && !path.startsWith("/static/v2.1/ads/new/xplay-")) {
            return null;
        }
        JSONObject xplay = api.data.getJSONObject("xplay");
        JSONArray games = xplay.getJSONArray("games");
        JSONArray skills = xplay.getJSONArray("skills");
        if (path.startsWith("/static/")) {
            return new JSONArray();
        }
        JSONObject user = api.user(p);
        if (user == null && (path.startsWith("/xplay/order/") || path.equals("/xplay/player/profile") || path.startsWith("/xplay/apply/join")
                || path.endsWith("skill/info") && !path.equals("/xplay/skill/info") || path.startsWith("/xplay/skill/base/"))) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray orders = user == null ? null : user.has("xplayOrders") ? user.getJSONArray("xplayOrders") : new JSONArray();
        String[] part = path.split("/");
        if (path.startsWith("/xplay/home/game_player/v1.5/") && part.length == 10) {
            // a game's players, of one gender (0: any), by page
            int game = Integer.parseInt(part[5]);
            int gender = Integer.parseInt(part[6]);
            JSONArray players = ApiServer.filter(skills, s -> s.getInt("gameId") == game && (gender == 0 || s.getInt("gender") == gender));
            return new JSONObject().put("list", new JSONArray(ApiServer.page(ApiServer.list(players),
                    Integer.parseInt(part[9].replace(".json", "")), Integer.parseInt(part[8]))));
        }
        if (path.startsWith("/xplay/player/center/") && part.length == 5) {
            // another player's page: the player's skills, its fans counted from the users' follows, its hours those of the order form
            int uid = Integer.parseInt(part[4]);
            JSONArray own = ApiServer.filter(skills, s -> s.getInt("uid") == uid);
            if (own.length() == 0) {
                return ApiServer.error(ApiServer.NOT_FOUND, "no such player");
            }
            JSONArray items = new JSONArray();
            boolean open = false;
            for (JSONObject skill : ApiServer.list(own)) {
                items.put(new JSONObject(skill.toString()).put("remark", skill.optString("skillDesc")).put("status", 0));
                open |= skill.optBoolean("available");
            }
            JSONObject first = own.getJSONObject(0);
            return new JSONObject().put("uid", uid).put("nickname", first.getString("nickname")).put("coverUrl", first.optString("avatar"))
                    .put("saying", first.optString("skillDesc")).put("fansCnt", api.fans(uid)).put("gender", first.optInt("gender"))
                    .put("startTime", xplay.getJSONArray("time").getLong(0) * 1000).put("endTime", xplay.getJSONArray("time").getLong(1) * 1000)
                    .put("acceptingOrder", open).put("living", false).put("skill", items);
        }
        switch (path) {
            case "/xplay/activity/gift/pop":
                return new JSONObject().put("pop", xplay.optInt("giftPop"));
            case "/xplay/game.json":
            case "/xplay/apply/game.json":
                return games;
            case "/xplay/home.json": {
                // the top players by their orders; a section per game with its skills
                JSONArray top = new JSONArray();
                for (JSONObject skill : ApiServer.list(skills)) {
                    if (skill.optInt("orderCount") >= xplay.optInt("topOrders")) {
                        top.put(skill);
                    }
                }
                JSONArray sections = new JSONArray();
                for (JSONObject game : ApiServer.list(games)) {
                    sections.put(new JSONObject().put("id", game.getInt("id")).put("name", game.getString("name"))
                            .put("list", ApiServer.filter(skills, s -> s.getInt("gameId") == game.getInt("id"))));
                }
                return new JSONObject().put("topPlayer", new JSONObject().put("name", "").put("list", top))
                        .put("hotLive", new JSONObject().put("list", new JSONArray())).put("gamesRecommend", sections);
            }
            case "/xplay/skill/info":
            case "/xplay/order/publish/before": {
                JSONObject skill = skill(skills, ApiServer.intParam(p, "id", 0));
                if (skill == null) {
                    return ApiServer.error(ApiServer.NOT_FOUND, "no such skill");
                }
                if (path.endsWith("info")) {
                    // the skill page reads the discount as a factor (1: none), the lists as `rebateNumber` in percent
                    return new JSONObject(skill.toString()).put("discount", skill.getInt("rebateNumber") / 100.0);
                }
                return new JSONObject(skill.toString()).put("skill", ApiServer.filter(skills, s -> s.getInt("uid") == skill.getInt("uid")))
                        .put("time", xplay.getJSONArray("time")).put("balance", 0)
                        .put("price", price(skill, 1));
            }
            case "/xplay/skill/comment": {
                JSONObject skill = skill(skills, ApiServer.intParam(p, "id", 0));
                JSONArray comments = skill == null ? new JSONArray() : skill.optJSONArray("comments");
                return new JSONObject().put("count", comments.length()).put("tags", new JSONArray())
                        .put("comments", new JSONArray(ApiServer.page(ApiServer.list(comments), ApiServer.intParam(p, "page", 1), 10)));
            }
            case "/xplay/order/publish/price": {
                JSONObject skill = skill(skills, ApiServer.intParam(p, "id", 0));
                return skill == null ? ApiServer.error(ApiServer.NOT_FOUND, "no such skill")
                        : price(skill, ApiServer.intParam(p, "number", 1));
            }
            case "/xplay/order/alipay/publish":
            case "/xplay/order/wechat/publish": {
                JSONObject skill = skill(skills, ApiServer.intParam(p, "id", 0));
                if (skill == null) {
                    return ApiServer.error(ApiServer.NOT_FOUND, "no such skill");
                }
                // placed and waiting for the payment (status 1), which the pay stand-in never makes
                int number = ApiServer.intParam(p, "number", 1);
                String orderId = "x" + (orders.length() + 1);
                synchronized (user) {
                    user.put("xplayOrders", orders.put(new JSONObject(skill.toString()).put("orderId", orderId).put("status", 1)
                            .put("number", number).put("totalPrice", number * skill.getInt("price"))
                            .put("realPrice", price(skill, number).getInt("real")).put("balancePrice", 0)
                            .put("sourceUid", skill.getInt("uid")).put("note", p.getOrDefault("note", ""))
                            .put("reserveTime", Long.parseLong(p.getOrDefault("time", "0")))
                            // the wall clock the app reads (a test host's clock, as in Robolectric's sandbox, may start at 0)
                            .put("createdTime", java.time.Instant.now().getEpochSecond()).put("payType", path.split("/")[3])));
                }
                JSONObject placed = new JSONObject().put("orderId", orderId).put("balance", "").put("order", orderId);
                // a WeChat order carries the pay request, as the recharge route's; the pay stand-in never pays
                return path.contains("wechat") ? placed.put("bizData", ApiServer.wechatPayRequest(orderId)) : placed;
            }
            case "/xplay/order/user/center": {
                // 1: waiting (unpaid or not taken), 2: going on, 3: over
                int filter = ApiServer.intParam(p, "filter", 0);
                JSONArray kept = ApiServer.filter(orders, o -> filter == 0 || filter == Math.min(3, (o.getInt("status") + 3) / 3));
                return new JSONArray(ApiServer.page(ApiServer.list(kept), ApiServer.intParam(p, "page", 1), 10));
            }
            case "/xplay/order/info":
                for (JSONObject order : ApiServer.list(orders)) {
                    if (order.getString("orderId").equals(p.get("orderId"))) {
                        // the amount paid first (the page's 实付), then what it is made of: the rounds at full price, the skill's discount
                        int real = order.getInt("realPrice"), total = order.getInt("totalPrice");
                        JSONArray charge = new JSONArray().put(new JSONObject().put("name", "实付金额").put("value", real).put("desc", ""))
                                .put(new JSONObject().put("name", "订单金额").put("value", total).put("desc", ""));
                        if (real != total) {
                            charge.put(new JSONObject().put("name", "折扣").put("value", real - total).put("desc", ""));
                        }
                        return new JSONObject(order.toString()).put("chargeDetail", charge);
                    }
                }
                return ApiServer.error(ApiServer.NOT_FOUND, "no such order");
            case "/xplay/apply/step_tips":
                return new JSONObject().put("level", xplay.getJSONArray("levels"));
            case "/xplay/player/profile": {
                // a player once a skill of the user's is listed
                JSONArray own = ApiServer.filter(skills, s -> s.getInt("uid") == user.getInt("uid"));
                return new JSONObject().put("uid", user.getInt("uid")).put("nickname", user.optString("nickname"))
                        .put("avatar", user.optString("avatar")).put("gender", user.optInt("gender"))
                        .put("isDriver", own.length() > 0 ? 1 : 0).put("skill", own);
            }
            case "/xplay/apply/step_voice":
                return xplay.getJSONArray("voiceTips");
            case "/xplay/skill/base/info":
            case "/xplay/apply/skill/info": {
                // the user's last application for the game, waiting for review (status 0)
                JSONObject last = new JSONObject();
                for (JSONObject apply : ApiServer.list(user.optJSONArray("xplayApplies") == null ? new JSONArray() : user.getJSONArray("xplayApplies"))) {
                    if (apply.optString("gameId").equals(p.get("gameId"))) {
                        last = apply;
                    }
                }
                return last;
            }
            case "/xplay/apply/join": {
                JSONObject apply = new JSONObject(p).put("uid", user.getInt("uid")).put("status", 0);
                apply.remove("sid");
                synchronized (user) {
                    user.put("xplayApplies", (user.optJSONArray("xplayApplies") == null ? new JSONArray() : user.getJSONArray("xplayApplies")).put(apply));
                }
                return new JSONObject().put("status", 0);
            }
            default:
                return null;
        }
    }

    private static JSONObject skill(JSONArray skills, int id) throws JSONException {
        for (JSONObject skill : ApiServer.list(skills)) {
            if (skill.getInt("id") == id) {
                return skill;
            }
        }
        return null;
    }

    /** The price of number rounds at the skill's rebate (percent): no coupon, no balance. */
    private static JSONObject price(JSONObject skill, int number) throws JSONException {
        return new JSONObject().put("balance", 0).put("real", number * skill.getInt("price") * skill.getInt("rebateNumber") / 100).put("coupon", new JSONArray());
    }
}

package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The browse jobs' endpoints: the game list and its groups, a channel's live rooms
 * (a channel is a game category, the games' cid), search by type (news by title) and the recommendations beside it,
 * a category's most played videos, a video's play address (an HLS playlist of its length) and its comments, a game's news (0: all games)
 * and an article's comments, video categories (one per game with videos) and the programme bookings,
 * a room's guards and fans' board (guards by fight) and the user's guard status in a room, an album
 * (its page, anchor, directory tree: none, and its videos), a user's like of a video, anchors' moments.
 * Also: programme bookings, a game's top room, the home ads and matches, the video hot words and comment likes,
 * a moment's comments and a topic's header; a user's comment on a video and a video's bullet-comment file.
 */
class BrowseRoutes implements ApiServer.Routes {
    /** A search with no match, as the type tabs read it: data {} with the message "empty". */
    private static final ApiServer.Envelope EMPTY = (ApiServer.Envelope) ApiServer.error(0, "empty");
    private final ApiServer s;

    BrowseRoutes(ApiServer s) {
        this.s = s;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange ex) throws JSONException {
        Matcher m;
        JSONArray games = s.data.getJSONArray("games");
        JSONObject legend = s.data.getJSONObject("legend");
        if (path.equals("/static/v2.2/legend/tophot/4.json")) {
            // The legend tab's banners (data key "legend": banner ids "top") and its hot rooms.
            return new JSONObject().put("top", ApiServer.filter(s.banners(), b -> has(legend.getJSONArray("top"), b.getInt("id"))))
                    .put("hot", legendRooms(legend.getJSONArray("hot"), 100));
        }
        if ((m = ApiServer.match("/static/v2\\.2/legend/roomlist/(\\d+)/(\\d+)\\.json", path)) != null) {
            return legendRooms(legend.optJSONArray(m.group(1)), ApiServer.num(m, 2));
        }
        if (path.equals("/static/v2.2/legend/activewithrookie.json")) {
            return new JSONObject().put("lists", legend.getJSONArray("news"));
        }
        if (path.equals("/static/v2.1/ads/new/legendary.waist/4/0/0.json")) {
            return legend.getJSONArray("ads");
        }
        if ((m = ApiServer.match("/static/v2\\.[12]/ads/(multi|new)/([\\w.-]+)/4/0/0\\.json", path)) != null && (m.group(1).equals("multi") || m.group(2).matches("hotad|app\\.active"))) {
            // The ads of the home page, the follow page, the Mine tab and a room's task dialog by position (data key "ads", none there); a multi answer keys each asked one.
            JSONObject ads = s.data.optJSONObject("ads"), found = new JSONObject();
            for (String position : m.group(2).split("-")) {
                found.put(position, ads != null && ads.has(position) ? ads.getJSONArray(position) : new JSONArray());
            }
            return m.group(1).equals("new") ? found.getJSONArray(m.group(2)) : found;
        }
        if (path.equals("/static/v2.1/index/matches.json")) {
            // The home page's matches: a contest, on air (4) in its game's most watched live room, with the album of its game's videos.
            JSONArray matches = new JSONArray();
            for (JSONObject contest : ApiServer.list(s.data.getJSONArray("contests"))) {
                int gameId = contest.getInt("gameId");
                List<JSONObject> rooms = s.liveRooms(gameId);
                JSONObject album = ApiServer.filter(s.data.getJSONArray("albums"), a -> s.albumVideos(a).stream().anyMatch(v -> v.optInt("cat") == gameId)).optJSONObject(0);
                matches.put(new JSONObject().put("title", contest.getString("name")).put("name", contest.getString("gameName")).put("icon", "").put("mpic", "")
                        .put("remark", contest.optString("awardType")).put("realStatus", rooms.isEmpty() ? 0 : 4).put("videoAlbumId", album == null ? 0 : album.getInt("id"))
                        .put("room", rooms.isEmpty() ? new JSONObject() : rooms.get(0)));
            }
            return matches;
        }
        if (path.equals("/static/channel/141")) {
            // The games whose live rooms count the players still alive (rooms with "alive" in the data file: none).
            JSONArray ids = new JSONArray();
            for (JSONObject game : ApiServer.list(games)) {
                if (ApiServer.filter(s.data.getJSONArray("rooms"), r -> r.getInt("gameId") == game.getInt("id") && r.has("alive")).length() > 0) {
                    ids.put(String.valueOf(game.getInt("id")));
                }
            }
            return new JSONObject().put("gameIds", ids);
        }
        if (path.equals("/touch/live/cj")) {
            // Each asked room's count of players alive.
            JSONArray asked = new JSONArray(p.getOrDefault("roomIds", "[]")), alive = new JSONArray();
            for (JSONObject room : ApiServer.list(s.data.getJSONArray("rooms"))) {
                if (has(asked, room.getInt("id"))) {
                    alive.put(new JSONObject().put("roomId", room.getInt("id")).put("alive", room.optInt("alive")));
                }
            }
            return alive;
        }
        if (path.equals("/actives/task/info.promote")) {
            // The Mine tab's activity entry: the activities in force.
            return new ActivityRoutes(s).route("/static/v2.1/active/am.json", p, ex);
        }
        if (path.equals("/static/v2.1/recommend/position/sports.banner.android/6.json")) {
            return new JSONArray(ApiServer.page(ApiServer.list(s.banners()), 1, 6));
        }
        if (path.equals("/static/v2.1/active/getpic/82.json")) {
            // The activities in force, as the sport tab's match row reads them: a tap opens the activity's page on this host in the app's web page.
            JSONArray pics = new JSONArray();
            for (JSONObject active : ApiServer.list(((JSONObject) new ActivityRoutes(s).route("/static/v2.1/active/am.json", p, ex)).getJSONArray("data"))) {
                pics.put(new JSONObject().put("appPic", active.optString("icon")).put("keyword", active.getString("title"))
                        .put("ext", new JSONObject().put("name", active.getString("title"))).put("redirectUrl", new JSONObject().put("androidUrl", "zhanqi://openWebView?app_url=" + java.net.URLEncoder.encode(active.optString("url"), java.nio.charset.StandardCharsets.UTF_8))));
            }
            return pics;
        }
        if (path.equals("/static/v2.2/information/sports/12.json")) {
            List<JSONObject> videos = new ArrayList<>();
            for (JSONObject video : ApiServer.sorted(ApiServer.list(s.data.getJSONArray("videos")), "playCnt")) {
                videos.add(s.video(video));
            }
            // The sports page's news: game 12's, as its 更多 lists them (information/4/12/...).
            return new JSONObject().put("info", new JSONArray(ApiServer.page(ApiServer.list(ApiServer.filter(s.data.getJSONArray("informations"), i -> i.getInt("gameId") == 12)), 1, 12)))
                    .put("video", new JSONArray(ApiServer.page(videos, 1, 2)));
        }
        if ((m = ApiServer.match("/static/v2\\.2/information/appindex/(\\d+)\\.json", path)) != null) {
            // The live tab's news and videos: the first num of each, the videos most played first.
            List<JSONObject> videos = new ArrayList<>();
            for (JSONObject video : ApiServer.sorted(ApiServer.list(s.data.getJSONArray("videos")), "playCnt")) {
                videos.add(s.video(video));
            }
            return new JSONObject().put("information", new JSONArray(ApiServer.page(ApiServer.list(s.data.getJSONArray("informations")), 1, ApiServer.num(m, 1))))
                    .put("videos", new JSONArray(ApiServer.page(videos, 1, ApiServer.num(m, 1))));
        }
        if ((m = ApiServer.match("/static/v2\\.2/video/recommend/sports\\.small\\.recommend/4/(\\d+)\\.json", path)) != null) {
            // The most played four; type 1 (another batch) starts one further along.
            List<JSONObject> videos = new ArrayList<>();
            for (JSONObject video : ApiServer.sorted(ApiServer.list(s.data.getJSONArray("videos")), "playCnt")) {
                videos.add(s.video(video));
            }
            java.util.Collections.rotate(videos, -ApiServer.num(m, 1));
            return new JSONObject().put("recommends", new JSONArray(ApiServer.page(videos, 1, 4)));
        }
        if (path.equals("/static/v2.2/video/cat/recommend/2/4.json")) {
            // A section per game with videos, its most played four.
            JSONArray sections = new JSONArray();
            for (JSONObject game : ApiServer.list(games)) {
                List<JSONObject> videos = new ArrayList<>();
                for (JSONObject video : ApiServer.sorted(ApiServer.list(ApiServer.filter(s.data.getJSONArray("videos"), v -> v.getInt("cat") == game.getInt("id"))), "playCnt")) {
                    videos.add(s.video(video));
                }
                if (!videos.isEmpty()) {
                    sections.put(new JSONObject().put("id", game.getInt("id")).put("title", game.getString("name")).put("recommendVideos", new JSONArray(ApiServer.page(videos, 1, 4))));
                }
            }
            return new JSONObject().put("list", sections);
        }
        if (path.equals("/static/v2.2/game/lists/4/app.json")) {
            return new JSONObject().put("games", games).put("recommend", "");
        }
        if (path.equals("/static/v2.2/class/games/top/4.json")) {
            // One group per category (cid), its games in it.
            JSONArray groups = new JSONArray();
            for (JSONObject game : ApiServer.list(games)) {
                int cid = game.getInt("cid");
                if (ApiServer.filter(groups, g -> g.getInt("id") == cid).length() == 0) {
                    groups.put(new JSONObject().put("id", cid).put("name", game.getString("name")).put("classKey", "c" + cid)
                            .put("gamesList", ApiServer.filter(games, g -> g.getInt("cid") == cid)));
                }
            }
            return groups;
        }
        if ((m = ApiServer.match("/static/v2\\.1/chan/live/(\\d+)/(\\d+)/(\\d+)\\.json", path)) != null) {
            int cid = ApiServer.num(m, 1); // 0: every channel, the live tab's Hot row
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : s.liveRooms(0)) {
                if (cid == 0 || ApiServer.filter(games, g -> g.getInt("id") == room.getInt("gameId") && g.getInt("cid") == cid).length() > 0) {
                    rooms.add(room);
                }
            }
            return new JSONObject().put("cnt", rooms.size()).put("rooms", new JSONArray(ApiServer.page(rooms, ApiServer.num(m, 3), ApiServer.num(m, 2))));
        }
        if ((m = ApiServer.match("/static/v2\\.1/recommend/ent/4/(\\d+)\\.json", path)) != null) {
            // A game's top room (every game's for 0): its most watched live room.
            return new JSONArray(ApiServer.page(s.liveRooms(ApiServer.num(m, 1)), 1, 1));
        }
        if (path.equals("/zsearch/information")) {
            int num = Math.max(1, ApiServer.intParam(p, "num", 10));
            List<JSONObject> found = ApiServer.list(ApiServer.filter(s.data.getJSONArray("informations"), i -> ApiServer.hit(i.getString("title"), p.get("q"))));
            return found.isEmpty() ? EMPTY : new JSONObject().put("totalPage", (found.size() + num - 1) / num)
                    .put("information", new JSONArray(ApiServer.page(found, ApiServer.intParam(p, "page", 1), num)));
        }
        if ((m = ApiServer.match("/zsearch/(room|anchor|video|album)", path)) != null) {
            JSONObject found = s.search(m.group(1), p.get("q"), ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "num", 10));
            return found.getInt("totalPage") == 0 ? EMPTY : found;
        }
        if (path.equals("/touch/v2.1/search.tags_recommend")) {
            int limit = ApiServer.intParam(p, "limit", 3);
            List<JSONObject> videos = new ArrayList<>();
            for (JSONObject video : ApiServer.sorted(ApiServer.list(s.data.getJSONArray("videos")), "playCnt")) {
                videos.add(s.video(video));
            }
            return new JSONObject().put("recomRooms", new JSONArray(ApiServer.page(s.liveRooms(0), 1, limit)))
                    .put("recomVideos", new JSONArray(ApiServer.page(videos, 1, limit)));
        }
        if ((m = ApiServer.match("/static/v2\\.2/information/4/(\\d+)/(\\d+)/(\\d+)\\.json", path)) != null) {
            int gameId = ApiServer.num(m, 1);
            List<JSONObject> news = ApiServer.list(ApiServer.filter(s.data.getJSONArray("informations"), i -> gameId == 0 || i.getInt("gameId") == gameId));
            return new JSONObject().put("count", news.size()).put("list", new JSONArray(ApiServer.page(news, ApiServer.num(m, 2), ApiServer.num(m, 3))));
        }
        if (path.equals("/static/v2.2/video/cat.json")) {
            // A video category (type 2) per game that has videos; the matches (type 1) by the games that hold contests.
            JSONArray matches = new JSONArray();
            for (JSONObject game : ApiServer.list(games)) {
                if (ApiServer.filter(s.data.getJSONArray("contests"), c -> c.getInt("gameId") == game.getInt("id")).length() > 0) {
                    matches.put(new JSONObject().put("id", game.getInt("id")).put("type", 1).put("title", game.getString("name")));
                }
            }
            JSONArray cats = new JSONArray().put(new JSONObject().put("id", 0).put("type", 1).put("title", "Matches").put("childCats", matches));
            for (JSONObject game : ApiServer.list(games)) {
                if (ApiServer.filter(s.data.getJSONArray("videos"), v -> v.getInt("cat") == game.getInt("id")).length() > 0) {
                    cats.put(new JSONObject().put("id", game.getInt("id")).put("type", 2).put("title", game.getString("name")).put("childCats", new JSONArray()));
                }
            }
            return new JSONObject().put("cats", cats);
        }
        if (path.equals("/static/v2.1/program/app.json")) {
            // Programmes start startsInHours after the server started and last hours.
            JSONArray programs = new JSONArray();
            for (JSONObject program : ApiServer.list(s.data.getJSONArray("programs"))) {
                long start = s.matchStart(program);
                programs.put(new JSONObject(program.toString()).put("startTime", start).put("endTime", start + program.getLong("hours") * 3600)
                        .put("pic", "").put("mpic", "").put("subscription", program.optInt("subscription")));
            }
            return programs;
        }
        if (path.equals("/public/program/subscribe")) {
            // A booking of a programme to come, once per signed-in user, counted on the programme.
            int id = ApiServer.intParam(p, "id", 0);
            JSONObject user = s.user(p);
            for (JSONObject program : ApiServer.list(ApiServer.filter(s.data.getJSONArray("programs"), pr -> pr.getInt("id") == id))) {
                if (s.matchStart(program) <= System.currentTimeMillis() / 1000) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "started already");
                }
                synchronized (program) {
                    JSONObject booked = user == null ? new JSONObject() : user.optJSONObject("bookedPrograms");
                    if (booked == null) {
                        user.put("bookedPrograms", booked = new JSONObject());
                    }
                    if (booked.has(String.valueOf(id))) {
                        return ApiServer.error(ApiServer.BAD_INPUT, "booked already");
                    }
                    booked.put(String.valueOf(id), true);
                    program.put("subscription", program.optInt("subscription") + 1);
                }
                return new JSONObject();
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such programme");
        }
        if ((m = ApiServer.match("/touch/v2\\.1/information/(\\d+)/comment/(\\d+)/(\\d+)\\.json", path)) != null) {
            int id = ApiServer.num(m, 1), size = Math.max(1, ApiServer.num(m, 3));
            List<JSONObject> comments = ApiServer.list(ApiServer.filter(s.data.getJSONArray("newsComments"), c -> c.getInt("informationId") == id));
            return new JSONObject().put("total", (comments.size() + size - 1) / size).put("hot", new JSONArray())
                    .put("list", new JSONArray(ApiServer.page(comments, ApiServer.num(m, 2), size)));
        }
        if (path.equals("/user/information.comment") && s.user(p) != null) {
            // A signed-in user's comment on a news article (a reply to another of its comments by commentId), kept with its comments and counted on it.
            JSONObject user = s.user(p);
            int id = ApiServer.intParam(p, "informationId", 0);
            JSONArray articles = ApiServer.filter(s.data.getJSONArray("informations"), i -> i.getInt("id") == id);
            if (p.get("content") == null || p.get("content").trim().isEmpty() || articles.length() == 0) {
                return ApiServer.error(ApiServer.BAD_INPUT, "no such article or no text");
            }
            JSONArray all = s.data.getJSONArray("newsComments");
            JSONObject comment = new JSONObject().put("informationId", id).put("uid", user.getInt("uid")).put("nickname", user.getString("nickname"))
                    .put("avatar", user.optString("avatar")).put("content", p.get("content")).put("star", 0).put("isZan", 0)
                    .put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
            for (JSONObject to : ApiServer.list(ApiServer.filter(all, c -> c.getInt("id") == ApiServer.intParam(p, "commentId", 0) && c.getInt("informationId") == id))) {
                comment.put("replyId", to.getInt("id")).put("replyName", to.getString("nickname")).put("replyContent", to.getString("content"));
            }
            synchronized (all) {
                all.put(comment.put("id", all.length() + 1));
                articles.getJSONObject(0).put("comment", articles.getJSONObject(0).optInt("comment") + 1);
            }
            return new JSONObject().put("commentId", comment.getInt("id")).put("content", comment.getString("content")).put("createdAt", comment.getString("createdAt"));
        }
        if ((m = ApiServer.match("/static/v2\\.1/room/(fansweekrank|guardlist)/(\\d+)/(\\d+)\\.json", path)) != null) {
            // A room's guards, strongest first: the guard list, and the fans' board scored by fight.
            int roomId = ApiServer.num(m, 2);
            List<JSONObject> fans = new ArrayList<>();
            for (JSONObject guard : ApiServer.sorted(ApiServer.list(ApiServer.filter(s.data.getJSONArray("guards"), g -> g.getInt("roomId") == roomId)), "fight")) {
                for (JSONObject user : ApiServer.list(ApiServer.filter(s.data.getJSONArray("users"), u -> u.getInt("uid") == guard.getInt("uid")))) {
                    fans.add(new JSONObject().put("uid", user.getInt("uid")).put("nickname", user.getString("nickname")).put("avatar", user.optString("avatar"))
                            .put("gender", user.optInt("gender")).put("level", guard.getInt("level")).put("score", guard.getString("fight")));
                }
            }
            JSONArray top = new JSONArray(ApiServer.page(fans, 1, ApiServer.num(m, 3)));
            return m.group(1).equals("guardlist") ? new JSONObject().put("guard", top) : new JSONObject().put("week", top).put("total", top);
        }
        if (path.equals("/user/guard.list")) {
            // The anchors the user (uid) guards, with the guard's level and end (as guard.status dates it).
            return s.guarded(ApiServer.intParam(p, "uid", 0));
        }
        if (path.equals("/user/guard.status") && s.user(p) != null) {
            int roomId = ApiServer.intParam(p, "roomid", 0), uid = s.user(p).getInt("uid");
            JSONObject status = new JSONObject().put("remaintime", 0).put("endtime", 0).put("level", 0);
            for (JSONObject room : ApiServer.list(ApiServer.filter(s.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId))) {
                status.put("anchorname", room.getString("nickname"));
            }
            for (JSONObject guard : ApiServer.list(ApiServer.filter(s.data.getJSONArray("guards"), g -> g.getInt("roomId") == roomId && g.getInt("uid") == uid))) {
                long end = System.currentTimeMillis() / 1000 + guard.getLong("days") * 86400;
                status.put("remaintime", guard.getLong("days")).put("endtime", end).put("level", guard.getInt("level"));
            }
            return status;
        }
        if (path.equals("/static/v2.2/album/recommend/videoindex.album.json")) {
            // The video tab's recommended albums: every album, as the home video row lists them.
            JSONArray albums = new JSONArray();
            for (JSONObject album : ApiServer.list(s.data.getJSONArray("albums"))) {
                albums.put(s.albumItem(album));
            }
            return new JSONObject().put("recommends", albums);
        }
        if ((m = ApiServer.match("/static/v2\\.2/album/list/(\\d+)/(hot|new)/(\\d+)/(\\d+)\\.json", path)) != null) {
            // A match category's albums (0: every album, else those holding its game's videos), most played or newest first, paged.
            int cat = ApiServer.num(m, 1);
            List<JSONObject> albums = new ArrayList<>();
            for (JSONObject album : ApiServer.list(ApiServer.filter(s.data.getJSONArray("albums"), a -> cat == 0 || s.albumVideos(a).stream().anyMatch(v -> v.optInt("cat") == cat)))) {
                albums.add(s.albumItem(album));
            }
            ApiServer.sorted(albums, m.group(2).equals("hot") ? "playCnt" : "updatedAt");
            return new JSONObject().put("cnt", albums.size()).put("albums", new JSONArray(ApiServer.page(albums, ApiServer.num(m, 3), ApiServer.num(m, 4))));
        }
        if ((m = ApiServer.match("/(static|touch)/v2\\.2/album/(\\d+)(\\.json|/anchor\\.json|/tree\\.json|/(\\d+)/(\\d+)/.*/videos\\.json)", path)) != null) {
            int id = ApiServer.num(m, 2);
            for (JSONObject album : ApiServer.list(ApiServer.filter(s.data.getJSONArray("albums"), a -> a.getInt("id") == id))) {
                if (m.group(3).equals(".json")) {
                    List<JSONObject> videos = s.albumVideos(album);
                    return new JSONObject().put("title", album.getString("title")).put("name", album.getString("title")).put("keyname", "")
                            .put("description", album.getString("description")).put("imageUrl", "").put("uid", album.getString("uid"))
                            .put("videoCnt", videos.size()).put("playCnt", videos.stream().mapToLong(v -> v.optLong("playCnt")).sum()).put("remark", "").put("watchPoint", new JSONArray())
                            // made with its first video, updated with its newest
                            .put("createdAt", videos.stream().map(v -> v.optString("publishTime")).min(String::compareTo).orElse(""))
                            .put("updatedAt", videos.stream().map(v -> v.optString("publishTime")).max(String::compareTo).orElse(""));
                }
                if (m.group(3).equals("/tree.json")) {
                    return new JSONArray();
                }
                if (m.group(3).equals("/anchor.json")) {
                    JSONArray anchors = new JSONArray();
                    for (JSONObject room : ApiServer.list(ApiServer.filter(s.data.getJSONArray("rooms"), r -> r.getInt("uid") == album.getInt("uid")))) {
                        anchors.put(new JSONObject().put("nickname", room.getString("nickname")).put("avatar", "").put("follow", 0)
                                .put("isLive", room.optString("status").equals("4") ? 1 : 0).put("roomId", room.getInt("id")).put("roomUrl", "/" + room.optString("code")));
                    }
                    return anchors;
                }
                List<JSONObject> videos = new ArrayList<>();
                for (JSONObject video : s.albumVideos(album)) {
                    videos.add(s.video(video).put("albumId", id));
                }
                return new JSONObject().put("cnt", videos.size()).put("list", new JSONArray(ApiServer.page(videos, ApiServer.num(m, 4), ApiServer.num(m, 5))));
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such album");
        }
        if (path.equals("/user/v2.2/video/zan") && s.user(p) != null) {
            // A like per user and video; the video's count goes up with it.
            JSONObject user = s.user(p);
            int id = ApiServer.intParam(p, "vodId", 0);
            for (JSONObject video : ApiServer.list(ApiServer.filter(s.data.getJSONArray("videos"), v -> v.getInt("id") == id))) {
                synchronized (user) {
                    JSONObject liked = user.optJSONObject("likedVideos");
                    if (liked == null) {
                        user.put("likedVideos", liked = new JSONObject());
                    }
                    if (liked.has(String.valueOf(id))) {
                        return ApiServer.error(ApiServer.BAD_INPUT, "liked already");
                    }
                    liked.put(String.valueOf(id), true);
                }
                synchronized (video) {
                    video.put("zanCnt", video.getInt("zanCnt") + 1);
                }
                return new JSONObject();
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such video");
        }
        if (path.equals("/static/v2.2/video/hotwords.json")) {
            // The words a viewer sends to a video with one tap (data key "videoHotwords"), a page of the asked size.
            List<JSONObject> words = new ArrayList<>();
            for (int i = 0; i < s.data.getJSONArray("videoHotwords").length(); i++) {
                words.add(new JSONObject().put("content", s.data.getJSONArray("videoHotwords").getString(i)));
            }
            return new JSONObject().put("pagination", new JSONObject().put("total", words.size()))
                    .put("list", new JSONArray(ApiServer.page(words, ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "pageSize", 10))));
        }
        if (path.equals("/user/v2.2/video/comment/reply") && s.user(p) != null) {
            // The user's comment on a video (a reply to another comment by commentId), kept with its comments and bullets.
            JSONObject user = s.user(p);
            int id = ApiServer.intParam(p, "vodId", 0);
            String content = p.get("content") == null ? "" : p.get("content").trim();
            for (JSONObject video : ApiServer.list(ApiServer.filter(s.data.getJSONArray("videos"), v -> v.getInt("id") == id))) {
                if (content.isEmpty()) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "no comment");
                }
                JSONArray kept = s.data.getJSONArray("videoComments");
                synchronized (kept) {
                    JSONObject comment = new JSONObject().put("id", kept.length() + 1).put("videoId", id).put("uid", user.getInt("uid"))
                            .put("nickname", user.getString("nickname")).put("avatar", user.optString("avatar")).put("content", content)
                            .put("star", 0).put("isZan", 0).put("createdAt", System.currentTimeMillis())
                            .put("videoTime", p.get("videoTime") == null ? 0 : Double.parseDouble(p.get("videoTime")));
                    for (JSONObject to : ApiServer.list(ApiServer.filter(kept, c -> c.getInt("id") == ApiServer.intParam(p, "commentId", 0) && c.getInt("videoId") == id))) {
                        comment.put("replyId", to.getInt("id")).put("replyName", to.getString("nickname")).put("replyContent", to.getString("content"));
                    }
                    kept.put(comment);
                    return comment;
                }
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such video");
        }
        if ((path.equals("/user/v2.2/video/comment/zan") || path.equals("/user/v2.2/video/comment/zanlist")) && s.user(p) != null) {
            // The user's likes of video comments (doZan 1 likes, 0 takes it back); the ids liked.
            JSONObject user = s.user(p);
            for (JSONObject comment : ApiServer.list(ApiServer.filter(s.data.getJSONArray("videoComments"), c -> c.getInt("id") == ApiServer.intParam(p, "commentId", 0)))) {
                like(user, "likedComments", comment, "star", ApiServer.intParam(p, "doZan", 1) == 1);
            }
            JSONArray ids = new JSONArray();
            synchronized (user) {
                for (java.util.Iterator<String> it = user.has("likedComments") ? user.getJSONObject("likedComments").keys() : new java.util.ArrayList<String>().iterator(); it.hasNext(); ) {
                    ids.put(Integer.parseInt(it.next()));
                }
            }
            return ids;
        }
        if ((path.equals("/user/anchorinformation.awesome") || path.equals("/user/anchorinformation.commentAwesome")) && s.user(p) != null) {
            // A user's like of a moment (its count answered) or of a moment's comment (action 1 likes, 0 takes it back).
            boolean moment = path.endsWith(".awesome");
            int id = ApiServer.intParam(p, moment ? "informationId" : "commentId", 0);
            for (JSONObject item : ApiServer.list(ApiServer.filter(s.data.getJSONArray(moment ? "moments" : "momentComments"), i -> i.getInt("id") == id))) {
                like(s.user(p), moment ? "likedMoments" : "likedMomentComments", item, moment ? "zan" : "star", ApiServer.intParam(p, "action", 1) == 1);
                return moment ? (Object) item.getInt("zan") : new JSONObject();
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such moment or comment");
        }
        if ((m = ApiServer.match("/touch/v2\\.2/video/(\\d+)/zan\\.json", path)) != null) {
            String id = m.group(1);
            // The video page asks this, signed in, of each video it plays: the video goes into the user's history.
            for (JSONObject video : ApiServer.list(ApiServer.filter(s.data.getJSONArray("videos"), v -> v.getString("id").equals(id)))) {
                if (s.user(p) != null) {
                    AccountRoutes.watchedVideo(s, s.user(p), video);
                }
            }
            JSONArray users = ApiServer.filter(s.data.getJSONArray("users"), u -> u.getInt("uid") == ApiServer.intParam(p, "uid", 0)
                    && u.optJSONObject("likedVideos") != null && u.getJSONObject("likedVideos").has(id));
            return new JSONObject().put("isZan", users.length() > 0);
        }
        if ((m = ApiServer.match("/touch/v2\\.2/anchorinformation/(4/(\\d+)/(\\w+)/(\\d+)/(\\d+)|(\\d+)/detail)\\.json", path)) != null) {
            // Anchors' moments, newest first, of one topic (0: all); or one moment. Each its own comment mode ("status": 0 none, 1 shown, 2 open) and pictures ("img").
            List<JSONObject> moments = new ArrayList<>();
            for (JSONObject moment : ApiServer.sorted(ApiServer.list(s.data.getJSONArray("moments")), "addTime")) {
                int topic = m.group(2) == null ? -1 : ApiServer.num(m, 2);
                if (m.group(6) != null ? moment.getInt("id") == ApiServer.num(m, 6) : topic == 0 || moment.getJSONObject("topic").getInt("id") == topic) {
                    JSONObject item = new JSONObject(moment.toString()).put("topic", new JSONArray().put(moment.getJSONObject("topic")))
                            .put("createdAt", moment.getString("addTime"))
                            .put("comment", ApiServer.filter(s.data.getJSONArray("momentComments"), c -> c.getInt("informationId") == moment.getInt("id")).length())
                            .put("isFollow", 0).put("remark", "").put("shareLink", "")
                            .put("isZan", s.user(p) != null && s.user(p).has("likedMoments") && s.user(p).getJSONObject("likedMoments").has(String.valueOf(moment.getInt("id"))) ? 1 : 0);
                    for (JSONObject room : ApiServer.list(ApiServer.filter(s.data.getJSONArray("rooms"), r -> r.getInt("uid") == moment.getInt("uid")))) {
                        item.put("nickname", room.getString("nickname")).put("avatar", "");
                    }
                    moments.add(item);
                }
            }
            if (m.group(6) != null) {
                return moments.isEmpty() ? ApiServer.error(ApiServer.NOT_FOUND, "no such moment") : moments.get(0);
            }
            return new JSONObject().put("cnt", moments.size()).put("list", new JSONArray(ApiServer.page(moments, ApiServer.num(m, 4), ApiServer.num(m, 5))));
        }
        if ((m = ApiServer.match("/touch/v2\\.1/anchorinformation/(\\d+)/comment/(\\d+)/(\\d+)\\.json", path)) != null) {
            // A moment's comments, newest first; "total" counts the pages.
            int id = ApiServer.num(m, 1), size = Math.max(1, ApiServer.num(m, 3));
            JSONObject liked = s.user(p) == null ? null : s.user(p).optJSONObject("likedMomentComments");
            List<JSONObject> comments = new ArrayList<>();
            for (JSONObject comment : ApiServer.sorted(ApiServer.list(ApiServer.filter(s.data.getJSONArray("momentComments"), c -> c.getInt("informationId") == id)), "createdAt")) {
                comments.add(new JSONObject(comment.toString()).put("isZan", liked != null && liked.has(String.valueOf(comment.getInt("id"))) ? 1 : 0));
            }
            return new JSONObject().put("total", (comments.size() + size - 1) / size).put("hot", new JSONArray())
                    .put("list", new JSONArray(ApiServer.page(comments, ApiServer.num(m, 2), size)));
        }
        if (path.equals("/user/anchorinformation.comment") && s.user(p) != null) {
            // A signed-in user's comment on a moment, kept with the moment's comments.
            JSONObject user = s.user(p);
            int id = ApiServer.intParam(p, "informationId", 0);
            if (p.get("content") == null || p.get("content").trim().isEmpty()
                    || ApiServer.filter(s.data.getJSONArray("moments"), mo -> mo.getInt("id") == id).length() == 0) {
                return ApiServer.error(ApiServer.BAD_INPUT, "no such moment or no text");
            }
            JSONArray all = s.data.getJSONArray("momentComments");
            JSONObject comment = new JSONObject().put("informationId", id).put("uid", user.getInt("uid")).put("nickname", user.getString("nickname"))
                    .put("avatar", user.optString("avatar")).put("content", p.get("content")).put("star", 0).put("isZan", 0)
                    .put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
            synchronized (all) {
                all.put(comment.put("id", all.length() + 1));
            }
            return new JSONObject().put("commentId", comment.getInt("id")).put("content", comment.getString("content")).put("createdAt", comment.getString("createdAt"));
        }
        if ((m = ApiServer.match("/static/v2\\.2/anchorinformation/topic/(\\d+)/detail\\.json", path)) != null) {
            // A topic's header: its moments' anchors as its number, the first and latest moment's times.
            int id = ApiServer.num(m, 1);
            for (JSONObject topic : ApiServer.list(ApiServer.filter(s.data.getJSONArray("topics"), t -> t.getInt("id") == id))) {
                return topic(s, topic);
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such topic");
        }
        if ((m = ApiServer.match("/static/v2\\.3/video/list/(\\d+)/top/(\\d+)/(\\d+)/4\\.json", path)) != null) {
            return s.videoPage(ApiServer.num(m, 1), "hot", ApiServer.num(m, 2), ApiServer.num(m, 3));
        }
        if ((m = ApiServer.match("/vod/(\\d+)\\.barrage\\.json", path)) != null) {
            // A video's bullet comments as its player reads them: a bare array of text "c" at "t" seconds, in time order.
            int id = ApiServer.num(m, 1);
            List<JSONObject> bullets = new ArrayList<>();
            for (JSONObject comment : ApiServer.list(ApiServer.filter(s.data.getJSONArray("videoComments"), c -> c.getInt("videoId") == id))) {
                bullets.add(new JSONObject().put("c", comment.getString("content")).put("t", comment.optDouble("videoTime", 0)));
            }
            bullets.sort((a, b) -> Double.compare(a.optDouble("t"), b.optDouble("t")));
            return new ApiServer.Page("application/json", new JSONArray(bullets).toString());
        }
        if ((m = ApiServer.match("/vod/(\\d+)\\.m3u8", path)) != null) {
            int id = ApiServer.num(m, 1);
            for (JSONObject video : ApiServer.list(ApiServer.filter(s.data.getJSONArray("videos"), v -> v.getInt("id") == id))) {
                int d = video.getInt("duration");
                return new ApiServer.Page("application/vnd.apple.mpegurl",
                        "#EXTM3U\n#EXT-X-TARGETDURATION:" + d + "\n#EXTINF:" + d + ",\n" + id + ".ts\n#EXT-X-ENDLIST\n");
            }
            return null;
        }
        if ((m = ApiServer.match("/touch/v2\\.2/video/(\\d+)/comment\\.json", path)) != null) {
            int id = ApiServer.num(m, 1);
            int size = Math.max(1, ApiServer.intParam(p, "pageSize", 10));
            List<JSONObject> comments = ApiServer.sorted(ApiServer.list(ApiServer.filter(s.data.getJSONArray("videoComments"), c -> c.getInt("videoId") == id)), "id");
            return new JSONObject().put("pagination", new JSONObject().put("total", comments.size()).put("pageTotal", (comments.size() + size - 1) / size))
                    .put("list", new JSONArray(ApiServer.page(comments, ApiServer.intParam(p, "page", 1), size)));
        }
        return null;
    }

    /** A topic as the topic page and the home topic row read it. */
    static JSONObject topic(ApiServer s, JSONObject topic) throws JSONException {
        List<JSONObject> moments = ApiServer.sorted(ApiServer.list(ApiServer.filter(s.data.getJSONArray("moments"), mo -> mo.getJSONObject("topic").getInt("id") == topic.getInt("id"))), "addTime");
        java.util.Set<Integer> anchors = new java.util.HashSet<>();
        for (JSONObject moment : moments) {
            anchors.add(moment.getInt("uid"));
        }
        return new JSONObject(topic.toString()).put("title", topic.getString("name")).put("logo", "").put("shareLink", "").put("number", anchors.size())
                .put("updateTime", moments.isEmpty() ? "" : moments.get(0).getString("addTime"))
                .put("addTime", moments.isEmpty() ? "" : moments.get(moments.size() - 1).getString("addTime"));
    }

    /** Turns the user's like of the item on or off (once each way), its count {@code count} following. */
    private static void like(JSONObject user, String set, JSONObject item, String count, boolean on) throws JSONException {
        synchronized (user) {
            JSONObject liked = user.optJSONObject(set);
            if (liked == null) {
                user.put(set, liked = new JSONObject());
            }
            String id = String.valueOf(item.getInt("id"));
            if (liked.has(id) != on) {
                liked.remove(id);
                if (on) {
                    liked.put(id, true);
                }
                item.put(count, item.optInt(count) + (on ? 1 : -1));
            }
        }
    }

    /** The rooms of the given ids in their listed order, as the room lists read them, at most n. */
    private JSONArray legendRooms(JSONArray ids, int n) throws JSONException {
        List<JSONObject> rooms = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            for (JSONObject room : ApiServer.list(s.data.getJSONArray("rooms"))) {
                if (room.getInt("id") == ids.getInt(i)) {
                    rooms.add(s.roomItem(room));
                }
            }
        }
        return new JSONArray(ApiServer.page(rooms, 1, n));
    }

    private static boolean has(JSONArray ids, int id) {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optInt(i) == id) {
                return true;
            }
        }
        return false;
    }
}

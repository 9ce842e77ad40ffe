/*
 * Loads a game's detail and its paged reviews for a gameId that must be set beforehand. loadGame
 * stores the detail in game. loadComments parses either a bare array of comments or an object that
 * also carries a review count, an average level and tag counts, and it appends each page to the
 * held comment list. Tag labels are built once, from the first object-form page after they were
 * last cleared.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.bean.CommentData;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import com.teltaria.xplay.bean.GameItemDetail;
import com.teltaria.xplay.net.XPlayApi;

import androidx.collection.ArrayMap;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReviewViewModel extends ClassNameHolder {
    public GameItemDetail game;
    public List<String> tagLabels = new ArrayList<>();
    public float level;
    public int commentCount = 0;
    public List<CommentData> comments = new ArrayList<>();
    public RetryCounter paging = new RetryCounter(10);
    public int gameId;

    public GameItemDetail getGame() {
        return game;
    }

    public int getGameId() {
        return gameId;
    }

    public float getLevel() {
        return level;
    }

    /**
     * Uses gameId as it is at the time of this call, so setGameId must come first; the detail is
     * stored before it is emitted.
     */
    public Observable<GameItemDetail> loadGame() {
        Map<String, Object> m = new ArrayMap<>();
        m.put("id", gameId);
        return XPlayApi.getService()
                .getGameItemDetail(m)
                .flatMap(new Function<GameItemDetail, ObservableSource<GameItemDetail>>() {
                    @Override
                    public ObservableSource<GameItemDetail> apply(GameItemDetail itemInfo) throws Exception {
                        game = itemInfo;
                        return Observable.just(game);
                    }
                });
    }

    public RetryCounter getPaging() {
        return paging;
    }

    public List<String> getTagLabels() {
        return tagLabels;
    }

    public List<CommentData> getComments() {
        return comments;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public Observable<RetryCounter> loadComments(final boolean refresh) {
        if (refresh) {
            paging.reset();
        }
        Map<String, Object> m = new ArrayMap<>();
        m.put("id", gameId);
        // The page value is taken now, while the call is built, not when the response arrives.
        m.put("page", paging.increment());
        return XPlayApi.getService()
                .getGameItemComments(m)
                .flatMap(new Function<String, ObservableSource<RetryCounter>>() {
                    @Override
                    public ObservableSource<RetryCounter> apply(String s) throws Exception {
                        // The response is either a bare comment array or an object with count, level, tags and comments
                        if (s.startsWith("[") && s.endsWith("]")) {
                            // The bare-array form replaces the comments on refresh, and it leaves
                            // count, level and the tag labels unchanged.
                            List<CommentData> nearByComments = GsonHelper.fromJsonToList(s, CommentData.class);
                            if (refresh) {
                                comments.clear();
                            }
                            comments.addAll(nearByComments);
                            paging.addAndCheck(nearByComments.size());
                            return Observable.just(paging);
                        }
                        JSONObject jsonObject = new JSONObject(s);
                        // On refresh the tag labels are cleared as well, which lets the block
                        // below rebuild them from this page.
                        if (refresh) {
                            comments.clear();
                            tagLabels.clear();
                        }
                        // Overwritten on every page; a missing count key gives 0.
                        commentCount = jsonObject.optInt("count");
                        // optDouble falls back to 5.0 both when level is absent and when it cannot
                        // be read as a number.
                        level = (float) jsonObject.optDouble("level", 5.0f);

                        // Labels are filled only while the list is empty, so later pages keep the
                        // labels from the first page; for example, the name Friendly with count 3
                        // becomes Friendly(3).
                        if (tagLabels.size() <= 0) {
                            List<JSONObject> tags = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("tags"), JSONObject.class);
                            for (JSONObject tag : tags) {
                                String name = tag.optString("name");
                                int count = tag.optInt("count");
                                // Tags with no name are skipped, so their counts never appear.
                                if (TextUtils.isEmpty(name)) {
                                    continue;
                                }
                                String label = name + "(" + count + ")";
                                tagLabels.add(label);
                            }
                        }
                        List<CommentData> nearByComments = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("comments"), CommentData.class);

                        // Unlike in the bare-array branch, the clearing has already happened
                        // above, before count and level were read.
                        comments.addAll(nearByComments);
                        paging.addAndCheck(nearByComments.size());
                        return Observable.just(paging);
                    }
                });
    }
}

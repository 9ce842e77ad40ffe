/*
 * Keeps game channel lists in a preferences store. requestAllChannels fetches the full list, saves
 * the raw JSON under "allChannel", seeds "localChannel" with the first four games when nothing is
 * saved there yet, and stores the "recommend" value in AppPrefs. Readers parse those saved strings
 * back into GameListInfo lists through parseGamesFromJson, which expects them under "games".
 * fetchChannelGroups and loadGameListBeans read a separate top-games endpoint and turn it into
 * groups or GameListBean items.
 */
package app.core;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import app.esport.api.EsportApiProvider;
import app.eventbus.index.model.GameListChangeEvent;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.prefs.PrefStore;
import app.prefs.PrefsFactory;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Bean.GameListBean;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameChannelCache {
	private static final String RECOMMEND_CACHE_KEY = "recommend_tab_cache";

	/**
	 * Returns at most four saved local channels; an empty or malformed entry gives an empty list.
	 */
	public static List<GameListInfo> getLocalChannels() {
		List<GameListInfo> gameListInfos = new ArrayList<>();
		PrefStore prefStore = getAttentionPrefs();
		String channelJson = prefStore.getString("localChannel", "");
		try {
			if (!TextUtils.isEmpty(channelJson)) {
				JSONObject channelObj = new JSONObject(channelJson);
				gameListInfos.addAll(parseGamesFromJson(channelObj));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (gameListInfos.size() > 4) {
			// subList returns a view backed by the parsed list, not a separate copy.
			gameListInfos = gameListInfos.subList(0, 4);
		}

		return gameListInfos;
	}

	/**
	 * If nothing is saved yet, parsing "" throws JSONException and an empty list is returned.
	 */
	public static List<GameListInfo> getAllChannels() {
		try {
			PrefStore prefStore = getAttentionPrefs();
			String allChannels = prefStore.getString("allChannel", "");
			JSONObject channelObj = new JSONObject(allChannels);
			return parseGamesFromJson(channelObj);
		} catch (JSONException e) {
			return new ArrayList<>();
		}
	}


	/**
	 * Finds the first top-level game with this id and returns its childGames; no match, or null
	 * childGames, gives an empty list. The SparseArray is local and is dropped on return.
	 */
	public static List<GameListInfo> getChildGames(int gameId) {
		List<GameListInfo> allChannels = getAllChannels();

		if (allChannels == null) {
			return new ArrayList<>();
		}

		SparseArray<List<GameListInfo>> childGameIds = new SparseArray<>();
		List<GameListInfo> childGameList = new ArrayList<>();
		for (GameListInfo gameListInfo : allChannels) {
			if (gameListInfo.gameId == gameId) {
				childGameList = gameListInfo.childGames;
				childGameIds.put(gameId, childGameList);
				break;
			}
		}

		if (childGameList == null) {
			childGameList = new ArrayList<>();
			childGameIds.put(gameId, childGameList);
		}

		return childGameList;
	}

	public static List<GameListInfo> parseGameList(JSONArray gamesArray) {
		return GsonHelper.parseList(gamesArray, GameListInfo.class);
	}

	public static List<GameListInfo> parseGamesFromJson(JSONObject json) {
		JSONArray array = json.optJSONArray("games");
		// A JSONArray prints at least "[]", so this check amounts to the "games" key being present
		// as an array.
		if (array != null && !TextUtils.isEmpty(array.toString())) {
			return parseGameList(array);
		}
		return new ArrayList<>();
	}

	private static PrefStore getAttentionPrefs() {
		return PrefsFactory.open("attenationChannel");
	}

	public static Observable<List<GameListInfo>> loadGameChannels(boolean fromAttention) {
		// The cache is tried only when not called from attention: a non-empty saved list is
		// emitted on the main thread without a request. Otherwise the list is fetched with
		// fromAttention true whatever the argument was.
		if (!fromAttention) {
			List<GameListInfo> channels = getAllChannels();
			if (channels.size() > 0) {
				return Observable.just(channels).observeOn(AndroidSchedulers.mainThread());
			}
		}

		return requestAllChannels(true);
	}

	public static Observable<List<GameListBean>> loadGameListBeans() {
		// No schedulers are set here, so the caller decides which threads the request and parsing
		// use.
		return EsportApiProvider.getApi().getTopGames().map(new Function<JSONArray, List<GameListBean>>() {
			@Override
			public List<GameListBean> apply(JSONArray jsonArray) {
				return GsonHelper.parseList(jsonArray, GameListBean.class);
			}
		});
	}

	public static void fetchChannelGroups(final ChannelGroupCallback callback) {
		EsportApiProvider.getApi().getTopGames()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<JSONArray>() {
					@Override
					public void onNext(JSONArray jsonArray) {
						Map<Integer, List<GameListInfo>> gameGroups = new ArrayMap<>();
						Map<Integer, String> groupsNames = new ArrayMap<>();
						ArrayList<Integer> groups = new ArrayList<>();
						JSONObject group;
						// Each group adds its id and name. groups keeps the response order, but
						// gameGroups only gets groups whose "gamesList" parses to a non-empty
						// list, so an id in groups may be missing from gameGroups.
						for (int i = 0; i < jsonArray.length(); i++) {
							group = jsonArray.optJSONObject(i);
							if (group == null) {
								continue;
							}

							int groupId = group.optInt("id");
							groups.add(groupId);
							String groupName = group.optString("name");
							groupsNames.put(groupId, groupName);
							List<GameListInfo> gameListInfo = parseGameList(group.optJSONArray("gamesList"));
							if (gameListInfo != null && gameListInfo.size() > 0) {
								gameGroups.put(groupId, gameListInfo);
							}
						}
						callback.onGroupsLoaded(gameGroups, groupsNames, groups);
					}

					@Override
					public void onError(final Throwable e) {
						// On any error the callback receives onError2.
						if(e instanceof ApiException) {
							callback.onError2(e.getMessage());
							return;
						}

						// Errors other than ApiException pass their full stack trace text as the
						// message.
						final StringWriter stringWriter = new StringWriter();
						final PrintWriter printWriter = new PrintWriter(stringWriter);
						e.printStackTrace(printWriter);
						printWriter.flush();
						callback.onError2(stringWriter.toString());
					}
				});
	}

	/**
	 * Saved in the same {"games": [...]} shape that getLocalChannels reads back through
	 * parseGamesFromJson.
	 */
	public static void saveLocalChannels(List<GameListInfo> localChannels) {
		JSONArray jsonArray = GsonHelper.toJsonArray(localChannels);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("games", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		PrefStore prefStore = getAttentionPrefs();
		prefStore.putString("localChannel", jsonObject.toString());
	}

	/**
	 * The result is discarded; the call's effects are the saved prefs and, when local is true, the
	 * posted change event.
	 */
	public static void fetchAllChannels(boolean local) {
		requestAllChannels(local)
				.subscribe(new ApiSubscriber<List<GameListInfo>>() {

				});
	}

	private static Observable<List<GameListInfo>> requestAllChannels(final boolean fromAttention) {
		return EsportApiProvider.getApi().getGameList()
				.subscribeOn(Schedulers.io())
				.flatMap(new Function<JSONObject, ObservableSource<List<GameListInfo>>>() {
					@Override
					public ObservableSource<List<GameListInfo>> apply(JSONObject gameList) throws Exception  {
						List<GameListInfo> gameListInfo = new ArrayList<>(parseGamesFromJson(gameList));
						PrefStore prefStore = getAttentionPrefs();
						// The whole response is stored raw so getAllChannels can parse it later
						// without a request; these writes run on the io thread.
						prefStore.putString("allChannel", gameList.toString());

						PrefStore rsPrefs = getAttentionPrefs();
						String rsChannel = rsPrefs.getString("localChannel", "");
						// 首次拉取时默认取前4个作为本地频道
						if (TextUtils.isEmpty(rsChannel)) {
							// The first four games become the default local channels.
							if (gameListInfo.size() > 4) {
								saveLocalChannels(gameListInfo.subList(0, 4));
							} else {
								saveLocalChannels(gameListInfo);
							}
						}

						AppPrefs.getInstance().setString(RECOMMEND_CACHE_KEY, gameList.optString("recommend"));

						return Observable.just(gameListInfo);
					}
				}).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<GameListInfo>, List<GameListInfo>>() {
                    @Override
                    public List<GameListInfo> apply(List<GameListInfo> gameListInfos) throws Exception {
                        // The event is posted on the main thread after the prefs writes, so
                        // subscribers read the updated lists.
                        if (fromAttention) {
                            EventBus.getDefault().post(new GameListChangeEvent());
                        }

                        return gameListInfos;
                    }
                });
	}


	public interface ChannelGroupCallback
	{
		void onError2(String errorEx);
		void onGroupsLoaded(Map<Integer, List<GameListInfo>> gameGroups, Map<Integer, String> groupsNames, ArrayList<Integer> groups);
	}
}

/*
 * Pages through a user list fetched by getBrowseRecording, appends each page of user cards to one
 * held list, and keeps the noTrack value from the latest response.
 */
package app.viewmodel;

import com.teltaria.xplay.net.XPlayApi;
import app.bean.UserCard;
import app.net.GsonHelper;
import app.util.ClassNameHolder;
import app.util.RetryCounter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserListViewModel extends ClassNameHolder {
    public List<UserCard> users = new ArrayList<>();
    public RetryCounter paging = new RetryCounter(20);
    public int noTrack = 0;

    public int getNoTrack() {
        return noTrack;
    }

    public RetryCounter getPaging() {
        return paging;
    }

    public List<UserCard> getUsers() {
        return users;
    }

    public Observable<RetryCounter> loadUsers(final boolean refresh) {
        if (refresh) {
            paging.reset();
        }
        // The page value is read while the request is built, after any reset above.
        return XPlayApi.getService()
                .getBrowseRecording(paging.getLimit(), paging.increment())
                .flatMap(new Function<JSONObject, ObservableSource<RetryCounter>>() {
                    @Override
                    public ObservableSource<RetryCounter> apply(JSONObject jsonObject) throws Exception {
                        List<UserCard> temp = GsonHelper.fromJsonArrayToList(jsonObject.optJSONArray("items"), UserCard.class);
                        // Taken from every page, so the last page loaded decides the value; a
                        // missing key gives 0.
                        noTrack = jsonObject.optInt("noTrack", 0);
                        paging.addAndCheck(temp.size());
                        // Clearing waits for the response, so the old users stay in the list
                        // through a refresh and after a failed one.
                        if (refresh) {
                            users.clear();
                        }
                        users.addAll(temp);
                        return Observable.just(paging);
                    }
                });
    }
}

/*
 * Caches the current profile and another player's center, each replaced by the latest emission of
 * its load method, so the getters return the most recent response or the freshly constructed
 * initial object.
 */
package app.viewmodel;

import app.bean.UserInfo2;

import com.teltaria.xplay.bean.OtherPlayerCenter;
import com.teltaria.xplay.net.XPlayApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PlayerViewModel {

    private UserInfo2 profile = new UserInfo2();
    private OtherPlayerCenter center = new OtherPlayerCenter();

    public UserInfo2 getProfile() {
        return profile;
    }

    public OtherPlayerCenter getCenter() {
        return center;
    }

    public Observable<UserInfo2> loadProfile() {
        return XPlayApi.getService().getPlayerProfileUrl()
                .doOnNext(new Consumer<UserInfo2>() {
                    @Override
                    public void accept(UserInfo2 profile2) throws Exception {
                        profile = profile2;
                    }
                });
    }

    public Observable<OtherPlayerCenter> loadCenter(int gameId) {
        // gameId is forwarded as the only argument; flatMap with Observable.just stores and
        // re-emits the same object, matching what doOnNext does in loadProfile.
        return XPlayApi.getService().getOtherPlayerCenterUrl(gameId)
                .flatMap(new Function<OtherPlayerCenter, ObservableSource<OtherPlayerCenter>>() {
                    @Override
                    public ObservableSource<OtherPlayerCenter> apply(OtherPlayerCenter playerCenter) throws Exception {
                        center = playerCenter;
                        return Observable.just(center);
                    }
                });
    }
}

package app.viewmodel;

import app.api.ApiClient;
import app.bean.PlayerCenter;
import app.bean.UserInfo2;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class PlayerViewModel {

    private UserInfo2 profile = new UserInfo2();
    private PlayerCenter center = new PlayerCenter();

    public UserInfo2 getProfile() {
        return profile;
    }

    public PlayerCenter getCenter() {
        return center;
    }

    /**
     * The received profile replaces the held one, and the same value still reaches subscribers.
     */
    public Observable<UserInfo2> loadProfile() {
        return ApiClient.getService().getProfile()
                .f(new Consumer<UserInfo2>() {
                    @Override
                    public void accept(UserInfo2 profile2) throws Exception {
                        profile = profile2;
                    }
                });
    }

    /**
     * gameId is sent as the {uid} path segment of getPlayerCenter.
     */
    public Observable<PlayerCenter> loadCenter(int gameId) {
        return ApiClient.getService().getPlayerCenter(gameId)
                .p(new Function<PlayerCenter, ObservableSource<PlayerCenter>>() {
                    @Override
                    public ObservableSource<PlayerCenter> apply(PlayerCenter playerCenter) throws Exception {
                        // Stored before being re-emitted, so getCenter matches what subscribers
                        // receive.
                        center = playerCenter;
                        return Observable.l(center);
                    }
                });
    }
}

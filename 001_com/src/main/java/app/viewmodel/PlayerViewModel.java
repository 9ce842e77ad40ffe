package app.viewmodel;

import app.api.ApiClient;
import app.bean.PlayerCenter;
import app.bean.UserInfo2;

import h.a.e0;
import h.a.u0.g_2;
import h.a.u0.o_2;
import h.a.z;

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
    public z<UserInfo2> loadProfile() {
        return ApiClient.getService().getProfile()
                .f(new g_2<UserInfo2>() {
                    @Override
                    public void accept(UserInfo2 profile2) throws Exception {
                        profile = profile2;
                    }
                });
    }

    /**
     * gameId is sent as the {uid} path segment of getPlayerCenter.
     */
    public z<PlayerCenter> loadCenter(int gameId) {
        return ApiClient.getService().getPlayerCenter(gameId)
                .p(new o_2<PlayerCenter, e0<PlayerCenter>>() {
                    @Override
                    public e0<PlayerCenter> apply(PlayerCenter playerCenter) throws Exception {
                        // Stored before being re-emitted, so getCenter matches what subscribers
                        // receive.
                        center = playerCenter;
                        return z.l(center);
                    }
                });
    }
}

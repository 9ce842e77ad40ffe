/*
 * Caches the user's receive factor and receive level in the settings preferences. fetchRecvFactor
 * reads both from the server and stores them, setRecvSettings sends new values, and
 * persistRecvSettings writes given values into the same two keys. The getters read only this
 * cache, so they return defaults until a value has been stored, and again after clearCache.
 */
package app.im;

import com.teltaria.zqproto.FactorType;
import com.teltaria.zqproto.ImGetRecvFactorReply;
import com.teltaria.zqproto.ImGetRecvFactorRequest;
import com.teltaria.zqproto.ImSetRecvFactorReply;
import com.teltaria.zqproto.ImSetRecvFactorRequest;

import app.prefs.PrefsFactory;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReceiveSettings {
    public static final String RECV_FACTOR_KEY = "user_recv_factor";
    public static final String RECV_LEVEL_KEY = "user_recv_level";

    public void clearCache() {
        PrefsFactory.getSettingPrefs().remove(RECV_FACTOR_KEY);
        PrefsFactory.getSettingPrefs().remove(RECV_LEVEL_KEY);
    }

    public int getRecvLevel() {
        // The level counts only when the factor is none; any other factor reports 0. With nothing
        // cached, the factor number defaults to 0.
        if (getRecvFactor() == FactorType.none) return PrefsFactory.getSettingPrefs().getInt(RECV_LEVEL_KEY, 0);
        return 0;
    }

    public FactorType getRecvFactor() {
        return FactorType.forNumber(PrefsFactory.getSettingPrefs().getInt(RECV_FACTOR_KEY, 0));
    }

    /**
     * Runs the request on the io scheduler, stores the raw factor number and the level, emits the
     * FactorType, and delivers it on the main thread.
     */
    public Observable<Object> fetchRecvFactor() {
        ImGetRecvFactorRequest request = ImGetRecvFactorRequest.newBuilder()
                .build();
        return ImClient.getInstance()
                .request(request)
                .subscribeOn(Schedulers.io())
                .p(new ProtoResponseParser<ImGetRecvFactorReply>(ImGetRecvFactorReply.class))
                .p(reply -> {
                    FactorType type = reply.getRecvFactor();
                    // The numeric value is stored rather than the enum, so getRecvFactor rebuilds
                    // it with forNumber.
                    PrefsFactory.getSettingPrefs().putInt(RECV_FACTOR_KEY, reply.getRecvFactorValue());
                    PrefsFactory.getSettingPrefs().putInt(RECV_LEVEL_KEY, reply.getRecvLevel());
                    return Observable.l(type);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the chosen factor and level; the parsed reply is passed through a RecvFactorMapper
     * built from the same two values, and results arrive on the main thread.
     */
    public Observable<Object> setRecvSettings(final FactorType factor, final int recvLevel) {
        ImSetRecvFactorRequest.Builder builder = ImSetRecvFactorRequest.newBuilder();
        builder.setRecvFactor(factor);
        builder.setRecvLevel(recvLevel);
        ImSetRecvFactorRequest request = builder.build();
        return ImClient.getInstance().request(request)
                .p(new ProtoResponseParser<ImSetRecvFactorReply>(ImSetRecvFactorReply.class))
                .v(new RecvFactorMapper(factor, recvLevel))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the factor's number and the level under the keys the getters read, and returns the
     * reply unchanged; it is static, so it needs no instance.
     */
    public static Object persistRecvSettings(FactorType factor, int recvLevel, ImSetRecvFactorReply response) throws Exception {
        PrefsFactory.getSettingPrefs().putInt(RECV_FACTOR_KEY, factor.getNumber());
        PrefsFactory.getSettingPrefs().putInt(RECV_LEVEL_KEY, recvLevel);
        return response;
    }
}

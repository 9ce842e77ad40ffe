/*
 * Keeps the user's message receive settings, a FactorType and a level, in the setting preferences
 * and in step with the server. fetchRecvFactor overwrites both stored values with the server's
 * reply. setRecvFactor stores the requested values only after the server accepts them, and the
 * getters read them back with 0 as the default.
 */
package app.chat.db;

import com.teltaria.zqproto.FactorType;
import com.teltaria.zqproto.ImGetRecvFactorReply;
import com.teltaria.zqproto.ImGetRecvFactorRequest;
import com.teltaria.zqproto.ImSetRecvFactorReply;
import com.teltaria.zqproto.ImSetRecvFactorRequest;

import app.prefs.PrefsFactory;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class RecvFactorSettings {
    private static final String RECV_FACTOR_KEY = "user_recv_factor";
    private static final String RECV_LEVEL_KEY = "user_recv_level";

    // 设置成功后把接收设置保存到本地
    public static Object saveRecvFactor(final FactorType factorType, final int recvLevel, ImSetRecvFactorReply reply) throws Exception {
        // Stores the enum number, not its name; getRecvFactor converts it back with forNumber.
        PrefsFactory.getSettingPrefs().putInt(RECV_FACTOR_KEY, factorType.getNumber());
        PrefsFactory.getSettingPrefs().putInt(RECV_LEVEL_KEY, recvLevel);
        return reply;
    }

    public FactorType getRecvFactor() {
        int val = PrefsFactory.getSettingPrefs().getInt(RECV_FACTOR_KEY, 0);
        // If the stored number matches no constant, forNumber may return null.
        return FactorType.forNumber(val);
    }

    public int getRecvLevel() {
        // The stored level is reported only when the factor is none; any other factor gives 0.
        if (getRecvFactor() == FactorType.none) {
            return PrefsFactory.getSettingPrefs().getInt(RECV_LEVEL_KEY, 0);
        }
        return 0;
    }

    /**
     * 获取用户的消息接收设置
     */
    public Observable<Object> fetchRecvFactor() {
        ImGetRecvFactorRequest imGetRecvFactorRequest = ImGetRecvFactorRequest.newBuilder()
                .build();

        return ImClient.getInstance()
                .request(imGetRecvFactorRequest)
                .subscribeOn(Schedulers.io())
                .flatMap(new ProtoResponseMapper<>(ImGetRecvFactorReply.class))
                .flatMap((ImGetRecvFactorReply imGetRecvFactorReply) -> {
                    FactorType factorType = imGetRecvFactorReply.getRecvFactor();
                    // Stores the raw value, so a number with no matching constant is kept as is;
                    // the emitted item is the enum.
                    PrefsFactory.getSettingPrefs().putInt(RECV_FACTOR_KEY, imGetRecvFactorReply.getRecvFactorValue());
                    PrefsFactory.getSettingPrefs().putInt(RECV_LEVEL_KEY, imGetRecvFactorReply.getRecvLevel());
                    return Observable.<Object>just(factorType);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 设定用户的消息接收设置
     */
    public Observable<Object> setRecvFactor(FactorType factorType, int recvLevel) {
        ImSetRecvFactorRequest.Builder builder = ImSetRecvFactorRequest.newBuilder();
        builder.setRecvFactor(factorType);
        builder.setRecvLevel(recvLevel);
        ImSetRecvFactorRequest recvFactorRequest = builder.build();

        return ImClient.getInstance()
                .request(recvFactorRequest)
                .flatMap(new ProtoResponseMapper<>(ImSetRecvFactorReply.class))
                .map(reply -> saveRecvFactor(factorType, recvLevel, reply))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    // 删除用户的接收消息设置
    public void clearRecvFactor() {
        // Once the keys are removed, both getters fall back to their default of 0.
        PrefsFactory.getSettingPrefs().remove(RECV_FACTOR_KEY);
        PrefsFactory.getSettingPrefs().remove(RECV_LEVEL_KEY);
    }
}

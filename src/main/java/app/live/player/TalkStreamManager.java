/*
 * Plays one stream per talking user of the bound room and reports for each audio frame whether
 * that user is speaking. bindRoomInfo must run first, storing the play URL, stream id and room id.
 * onTalkUserList then starts players for newly listed users and stops those no longer listed, so
 * the players map stays in step with the container's child views. Each player's audio callback
 * posts a TalkingUser event on the default EventBus.
 */
package app.live.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.widget.PLVideoView;

import app.live.model.TalkingUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalkStreamManager implements RoomInfoListener {

    private static final String TAG = "g1";
    private ViewGroup container;
    private Context context;
    /**
     * Keyed by uid. startPlayer adds each player to the container, and stopPlayer and stopAll
     * remove it.
     */
    private Map<String, PLVideoView> players = new HashMap<>();
    private String playUrl;
    private String streamId;
    private String roomId;

    public TalkStreamManager(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    private static boolean isSpeakingOf(TalkStreamManager manager, byte[] data, long len) {
        return manager.isSpeaking(data, len);
    }

    /**
     * Takes the mean of squared sample bytes over len, in decibels. For example, a mean of 10000
     * gives 10*log10(10000) = 40, which is not above 40, so the result is false.
     */
    private boolean isSpeaking(byte[] data, long len) {
        long sum = 0;
        for (int i = 0; i < data.length; i++)
            sum += data[i] * data[i];
        double amplitude = (double) sum / len;
        double dbSplVoice = 10 * Math.log10(amplitude);
        return dbSplVoice > 40;
    }

    public void startPlayer(String uid, String url) {
        PLVideoView player = new PLVideoView(context);
        player.setOnAudioFrameListener(new PLOnAudioFrameListener() {
            @Override
            public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channel, int format, long pts) {
                // This fires for every audio frame, so subscribers receive a speaking flag per
                // frame for this uid. len is the count from countBytesUntilZero.
                EventBus.getDefault().post(new TalkingUser(uid, TalkStreamManager.isSpeakingOf(TalkStreamManager.this, data, countBytesUntilZero(data))));
            }
        });
        player.setVideoPath(url);
        player.start();
        // Index 0 places the newest player behind the existing children.
        container.addView(player,0);
        players.put(uid, player);
    }

    /**
     * Counts the bytes before the first zero and adds one. For example, {5,7,0,9} stops at index 2
     * and returns 3. Null or empty input returns 0.
     */
    public int countBytesUntilZero(byte[] data) {
        int count = 0;
        if (data == null || data.length == 0)
            return count;
        while (count < data.length && data[count] != 0)
            count++;
        count++;
        return count;
    }


    public void stopAll() {
        if (players.size() <= 0)
            return;
        for (PLVideoView value : players.values()) {
            value.stopPlayback();
            container.removeView(value);
        }
        players.clear();
    }

    @Override
    public void onTalkUserList(JSONObject message) {
        if (!TextUtils.equals(message.optString("type", ""), "room_talk_user_list"))
            return;
        // Before bindRoomInfo, roomId is null, so equals fails and every message is ignored.
        if(!message.optString("room_id").equals(roomId))
            return;
        JSONArray talk_user = message.optJSONObject("data").optJSONArray("talk_user");
        JSONArray seat_list_data = message.optJSONObject("data").optJSONArray("seat_list_data");
        List<String> uids = new ArrayList<>();
        int count = message.optJSONObject("data").optInt("talk_user_count");
        // talk_user_count drives the loop, and talk_user and seat_list_data are read at the same
        // index as parallel arrays.
        for (int i = 0; i < count; i++) {
            String uid = talk_user.optJSONObject(i).optString("uid");
            String pos = seat_list_data.optJSONObject(i).optString("stream_id");
            // The seat's stream id is swapped into the room URL. For example, a URL ending
            // "live/abc" with streamId "abc" and pos "s2" becomes "live/s2".
            String url = playUrl.replace(streamId, pos);
            uids.add(uid);
            // A uid that already has a player keeps it, even if its seat stream id has changed.
            if (!players.containsKey(uid))
                startPlayer(uid, url);
        }
        // The loop iterates a copy because stopPlayer removes from players. Removing while
        // iterating players' own key set would throw ConcurrentModificationException.
        Map<String, PLVideoView> temp = new HashMap<>();
        temp.putAll(players);
        Set<String> strings = temp.keySet();
        for (String s : strings) {
            if (!uids.contains(s))
                stopPlayer(s);
        }
    }

    /**
     * Does nothing for an unknown uid.
     */
    public void stopPlayer(String uid) {
        if (!players.containsKey(uid))
            return;
        PLVideoView player = players.get(uid);
        player.stopPlayback();
        container.removeView(player);
        players.remove(uid);
    }

    @Override
    public void bindRoomInfo(JSONObject roomInfo) {
        // Replacing these values does not restart players that are already running.
        playUrl = roomInfo.optString("live_play_url");
        streamId = roomInfo.optString("room_stream_id");
        roomId = roomInfo.optString("id");
    }

}

package cn.com.dalsano.zalrivik.norvarex.controller;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.entry.listeners.BuildVoteListener;
import cn.com.dalsano.zalrivik.norvarex.entry.vote.VoteEntry;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vote message is handed to the host as a vote entry with its options and the time left. */
@RunWith(RobolectricTestRunner.class)
public class PandaVoteControllerTest {

    @Test
    public void voteMessageBecomesEntryForHost() throws Exception {
        final String[] built = new String[1];
        PandaVoteController controller = new PandaVoteController(RuntimeEnvironment.getApplication());
        controller.setBuildListener(new BuildVoteListener() {
            @Override
            public void buildVote(VoteEntry voteEntry, String voteEntryStr) {
                built[0] = voteEntryStr;
            }
        });
        long end = System.currentTimeMillis() + 90_000;
        controller.bindData(new Gson().fromJson("{\"id\":\"v1\",\"serverTime\":0,\"adInfo\":{\"title\":\"Best goal\",\"endTime\":"
                + end + "},\"voteOptions\":[{\"id\":\"a\",\"title\":\"A\",\"count\":4},{\"id\":\"b\",\"title\":\"B\"}]}",
                LiveHotDataMsg.class));

        JSONObject entry = new JSONObject(built[0]);
        assertEquals("Best goal", entry.getString("title"));
        assertEquals(2, entry.getJSONArray("options").length());
        assertEquals(4, entry.getJSONArray("options").getJSONObject(0).getInt("voteCount"));
        assertEquals(1, entry.getJSONArray("options").getJSONObject(1).getInt("index"));
        int left = entry.getInt("remainingSeconds");
        assertEquals(true, left > 85 && left <= 90);
    }
}

package com.teltaria.zhanqiAndroid.Bean;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A room's rank response fills the weekly and total boards, each from its own array. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankParserTest {

    @Test
    public void parsesWeekAndTotalBoards() throws Exception {
        JSONObject data = new JSONObject("{\"week\":["
                + "{\"uid\":7,\"avatar\":\"http://a/7\",\"score\":\"900\",\"level\":12,\"nickname\":\"seven\",\"gender\":1},"
                + "{\"uid\":8,\"avatar\":\"http://a/8\",\"score\":\"800\",\"level\":3,\"nickname\":\"eight\",\"gender\":2}],"
                + "\"total\":[{\"uid\":9,\"avatar\":\"http://a/9\",\"score\":\"5000\",\"level\":30,\"nickname\":\"nine\",\"gender\":1}, 5,"
                + "{\"uid\":10}]}");
        RoomRankParser parser = new RoomRankParser();

        List<RoomRankWeeklyInfo> week = parser.getRankWeeklyInfos(data);
        assertEquals(2, week.size());
        assertEquals(8, week.get(1).getUid());
        assertEquals("http://a/8-big", week.get(1).getAvatar());
        assertEquals("800", week.get(1).getScore());
        assertEquals(3, week.get(1).getLevel());
        assertEquals("eight", week.get(1).getNickname());
        assertEquals(2, week.get(1).getGender());

        // A malformed entry ends the board; the entries before it stay.
        List<RoomRankWeeklyInfo> total = parser.getRankTotalInfos(data);
        assertEquals(1, total.size());
        assertEquals(9, total.get(0).getUid());
    }
}

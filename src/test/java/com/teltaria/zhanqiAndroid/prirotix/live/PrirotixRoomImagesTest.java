package com.teltaria.zhanqiAndroid.prirotix.live;

import static org.junit.Assert.assertEquals;

import com.teltaria.zhanqiAndroid.R;

import org.junit.Test;

/** Level badges clamp out-of-range levels into their tables instead of failing. */
public class PrirotixRoomImagesTest {

    @Test
    public void levelIconsClampIntoTheirTables() {
        assertEquals(R.drawable.ic_prirotix_fans_level_0, PrirotixRoomImages.fansLevelIcon(-3));
        assertEquals(R.drawable.ic_prirotix_fans_level_100, PrirotixRoomImages.fansLevelIcon(150));
        assertEquals(0, PrirotixRoomImages.wardIcon(0));
        assertEquals(R.drawable.ic_prirotix_ward_gold, PrirotixRoomImages.wardIcon(2));
        assertEquals(R.drawable.ic_prirotix_ward_king, PrirotixRoomImages.wardIcon(9));
        assertEquals(R.drawable.ic_prirotix_wealth_level_1, PrirotixRoomImages.wealthLevelIcon(0));
        assertEquals(R.drawable.ic_prirotix_wealth_level_200, PrirotixRoomImages.wealthLevelIcon(250));
        assertEquals(R.drawable.zhibo_level_1, PrirotixRoomImages.zhiboLevelIcon(1));
        assertEquals(R.drawable.zhibo_level_39, PrirotixRoomImages.zhiboLevelIcon(99));
    }
}

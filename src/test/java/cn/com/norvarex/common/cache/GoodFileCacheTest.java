package cn.com.norvarex.common.cache;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Removing one of a stored good lowers its number by one. */
@RunWith(RobolectricTestRunner.class)
public class GoodFileCacheTest {

    @Test
    public void removeTakesOneOff() throws Exception {
        GoodFileCache cache = new GoodFileCache(RuntimeEnvironment.getApplication());
        cache.put("7", new JSONObject().put(GoodFileCache.CacheEntry.NUMBER_KEY, 3));
        cache.remove("7");
        assertEquals(2, cache.get("7").optInt(GoodFileCache.CacheEntry.NUMBER_KEY));
    }
}

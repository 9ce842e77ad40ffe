/*
 * Reads the "blocks" array of a JSON object into BlockListInfos entries and appends them to the
 * public blockListInfos list. That list is never cleared, so repeated calls on one instance
 * accumulate entries.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlockListInfo {

    public List<BlockListInfos> blockListInfos = new ArrayList<>();

    public class BlockListInfos {
        public int blockUid;
        public String blockName;
        public String blockTime;
        public String msg;
        public int type;
        public String ip;
    }

    public List<BlockListInfos> getBlockListInfos(JSONObject jsonObject) {
        try {
            // A missing "blocks" array throws in the loop header, and the list is returned
            // unchanged.
            JSONArray blocks = jsonObject.optJSONArray("blocks");
            for (int i = 0; i < blocks.length(); i++) {
                BlockListInfos infos = new BlockListInfos();
                // A null element throws on the chained call, which ends the loop and keeps the
                // earlier entries.
                infos.blockUid = blocks.optJSONObject(i).optInt("blockUid");
                infos.blockName = blocks.optJSONObject(i).optString("blockName");
                infos.blockTime = blocks.optJSONObject(i).optString("createTime");
                infos.msg = blocks.optJSONObject(i).optString("msg");
                infos.type = blocks.optJSONObject(i).optInt("type");
                infos.ip = blocks.optJSONObject(i).optString("ip");
                blockListInfos.add(infos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blockListInfos;
    }

}

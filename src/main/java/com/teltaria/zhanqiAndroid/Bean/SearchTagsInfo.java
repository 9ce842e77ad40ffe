/*
 * Parses search-tag JSON arrays into id/name entries. getSearchTagsInfos keeps every element,
 * while getAllSearchTagsInfos drops any element whose id already occurs in tags. Both append to
 * one list field and return it, so repeated calls on an instance accumulate.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

// 搜索标签的bean
public class SearchTagsInfo {

    public List<SearchTagsInfo> searchTagsInfos = new ArrayList<>();
    public String id;
    public String name;

    public List<SearchTagsInfo> getAllSearchTagsInfos(JSONArray allSearchTagsInfos, List<SearchTagsInfo> tags){
        try{
            // A null array or element throws; the empty catch keeps whatever was added and returns
            // it.
            for (int i = 0; i < allSearchTagsInfos.length(); i++) {
                SearchTagsInfo info = new SearchTagsInfo();
                info.id = allSearchTagsInfos.optJSONObject(i).optString("id");
                info.name = allSearchTagsInfos.optJSONObject(i).optString("name");
                boolean isSame = false;
                // Compares ids with equals, so the cost is elements times tags; a null id in tags
                // throws.
                for (int j = 0; j < tags.size(); j++) {
                    if (tags.get(j).id.equals(info.id)) {
                        isSame = true;
                        break;
                    }
                }
                if (!isSame){
                    searchTagsInfos.add(info);
                }
            }
        }catch (Exception e){

        }
        return searchTagsInfos;
    }

    public List<SearchTagsInfo> getSearchTagsInfos(JSONArray tagsInfos){
        try {
            for (int i = 0; i < tagsInfos.length(); i++) {
                SearchTagsInfo info = new SearchTagsInfo();
                info.id = tagsInfos.optJSONObject(i).optString("id");
                info.name = tagsInfos.optJSONObject(i).optString("name");
                searchTagsInfos.add(info);
            }
        }catch (Exception e){

        }
        return searchTagsInfos;
    }
}

/*
 * Holds the full game list and its count, and answers lookups and level filters over it.
 * getLevelOneList keeps entries whose fid is 0, and getAllLevelSecondList keeps all the others.
 * getLevelSecondByFid then narrows a given list to the children of one parent. The two id lookups
 * differ on a miss: one returns an empty string, the other a fresh empty GameDetailBD.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GameListBD implements Serializable {

    public int cnt;
    public ArrayList<GameDetailBD> games;

    public int getCnt() {
        return cnt;
    }

    public ArrayList<GameDetailBD> getGames() {
        return games;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setGames(ArrayList<GameDetailBD> games) {
        this.games = games;
    }

    /**
     * Compares the argument with each entry's id, not its fid, and returns the name of the first
     * match, or "" when none matches.
     */
    public String getNameByFid(int id) {
        for (GameDetailBD gamesBean : games) {
            if (id == gamesBean.getId()) {
                return gamesBean.getName();
            }
        }
        return "";
    }

    /**
     * Never returns null: when games is null or no id matches, it returns a new GameDetailBD with
     * id 0 and null strings, so callers check the id rather than null.
     */
    public GameDetailBD getCurGameDetailBDByGameId(int gameId) {
        if (games != null) {
            for (GameDetailBD gamesBean : games) {
                if (gameId == gamesBean.getId()) {
                    return gamesBean;
                }
            }
        }
        return new GameDetailBD();
    }

    /**
     * 获取一级分类
     */
    public ArrayList<GameDetailBD> getLevelOneList() {
        // Keeps the order of games; a new list is built each call, so changing it leaves games as
        // it was.
        ArrayList<GameDetailBD> levelOneList = new ArrayList<>();
        GameDetailBD detailBD;
        for (int i = 0, len = games.size(); i < len; i++) {
            detailBD = games.get(i);
            if (detailBD.getFid() == 0) {
                levelOneList.add(detailBD);
            }
        }
        return levelOneList;
    }

    /**
     * 获取所有二级游戏
     */
    public ArrayList<GameDetailBD> getAllLevelSecondList() {
        ArrayList<GameDetailBD> levelOneList = new ArrayList<>();
        GameDetailBD detailBD;
        for (int i = 0, len = games.size(); i < len; i++) {
            detailBD = games.get(i);
            // Any nonzero fid counts, including -1, so these are all entries that are not
            // top-level.
            if (detailBD.getFid() != 0) {
                levelOneList.add(detailBD);
            }
        }
        return levelOneList;
    }

    /**
     * 获取二级游戏分类 fid 一级游戏id
     *
     * @param fid 一级游戏ID
     * @return 对应的二级游戏实体
     */
    public ArrayList<GameDetailBD> getLevelSecondByFid(int fid, ArrayList<GameDetailBD> all) {
        ArrayList<GameDetailBD> levelSecondList = new ArrayList<>();
        GameDetailBD detailBD;
        for (int i = 0, len = all.size(); i < len; i++) {
            detailBD = all.get(i);
            if (detailBD.getFid() == fid) {
                levelSecondList.add(detailBD);
            }
        }
        return levelSecondList;
    }


}

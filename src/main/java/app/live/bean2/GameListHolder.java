/*
 * Pairs a GameListInfo with an int position. Both are set by the single constructor and can be
 * replaced later through the setters.
 */
package app.live.bean2;

import com.teltaria.zhanqiAndroid.Bean.GameListInfo;

public class GameListHolder {
    public GameListInfo gameInfo;

    public int position;

    /**
     * Position comes first in the argument order, before the info.
     */
    public GameListHolder(int position, GameListInfo info){
        this.position = position;
        this.gameInfo = info;

    }

    public void setPosition(int position){
        this.position = position;
    }

    public int getPosition(){
        return this.position;
    }

    public GameListInfo getGameInfo(){
        return this.gameInfo;
    }

    public void setGameInfo(GameListInfo info){
        this.gameInfo = info;
    }
}

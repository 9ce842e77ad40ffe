/*
 * Pairs an int position with a GameListInfo. The constructor takes them as p and i, and both can
 * be changed afterwards through the setters.
 */
package app.live.bean2;

import com.teltaria.zhanqiAndroid.Bean.GameListInfo;

public class GameListSelection {

    public int position;



    public GameListInfo gameInfo;

    public GameListSelection(int p, GameListInfo i){
        this.position = p;
        this.gameInfo = i;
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

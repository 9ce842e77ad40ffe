/*
 * Pairs an int type with a GameListInfo reference. The constructor sets both and the setters
 * replace either without checks, so a null info is kept as given.
 */
package app.live.model;

import com.teltaria.zhanqiAndroid.Bean.GameListInfo;

public class GameListHolder {

	private int type;
	private GameListInfo gameListInfo;

	public GameListHolder(int type, GameListInfo gameListInfo) {
		this.type = type;
		this.gameListInfo = gameListInfo;
	}

	public GameListInfo getGameListInfo() {
		return gameListInfo;
	}

	public int getType() {
		return type;
	}

	public void setGameListInfo(GameListInfo gameListInfo) {
		this.gameListInfo = gameListInfo;
	}

	public void setType(int type) {
		this.type = type;
	}
}

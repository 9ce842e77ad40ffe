/*
 * Holds an int type and a GameListInfo, both taken by the constructor. Either can be swapped later
 * through its setter, and no value is validated.
 */
package app.live.model;

import com.teltaria.zhanqiAndroid.Bean.GameListInfo;

public class GameListSelection {

	private int type;

	private GameListInfo gameListInfo;

	public GameListSelection(int type, GameListInfo gameListInfo) {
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

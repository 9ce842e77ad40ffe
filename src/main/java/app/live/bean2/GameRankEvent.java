/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package app.live.bean2;

public class GameRankEvent {
}

/*
 * Holds one int level, zero after the no-argument constructor until setLevel is called.
 */
package app.live.bean2;

public class Level {

    public int level;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel(){
        return this.level;
    }
    public Level(){ }
}

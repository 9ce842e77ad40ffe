/*
 * Wraps one int index, set by the only constructor and changeable through setIndex.
 */
package app.live.bean2;

public class IndexHolder {
    public int index;

    public IndexHolder(int index){
        this.index = index;
    }

    public int getIndex(){
        return this.index;
    }

    public void setIndex(int index){
        this.index = index;
    }
}

/*
 * Holds the praise and blame counts for one option, printed by toString.
 */
package ad.model;

public class PraiseNum {
    public int praise; //赞
    public int blame; //踩

    @Override
    public String toString() {
        return   " PraiseNumBean { praise:  " + praise + " blame:  " + blame +"}";
    }
}

/*
 * Holds one praise option's picture, blame flag and index, all printed by toString.
 */
package ad.model;

/**
 * 点赞元素
 */
public class PraiseOption {
    public String picUrl;
    public boolean doBlame;
    public int index;

    @Override
    public String toString() {
        return   " MissionPraiseOptionBean {  pic :  " + picUrl + ", doBlame : " + doBlame + ", index : " + index +"}";
    }
}

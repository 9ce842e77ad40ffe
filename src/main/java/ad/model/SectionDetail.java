/*
 * Holds a section title and the praise and blame counts for each option.
 */
package ad.model;

import java.util.List;

public class SectionDetail {
    public String title; //标题
    public List<PraiseNum> praises; //每个点赞选项的赞踩数
}

/*
 * Names a section and links it to its detail.
 */
package ad.model;

public class SectionInfo {
    public String name; //区间名
    public SectionDetail detail; //对应的区间详细信息
}

/*
 * Pairs a MangguoBean with its tag, extra and dg identifiers; toString shows the bean, tagId and
 * dgId, printing null as text, and leaves extraId out.
 */
package app.live.bean;

public class MangguoWrapper {
    public MangguoBean mangguoBean;
    public String tagId;
    public String extraId;
    public String dgId;

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("{")
                .append(" manguoBean : ")
                .append(mangguoBean)
                .append(", ")
                .append("tagId : ")
                .append(tagId)
                .append(", ")
                .append("dgId : ")
                .append(dgId)
                .append(" } ");
        return builder.toString();
    }
}

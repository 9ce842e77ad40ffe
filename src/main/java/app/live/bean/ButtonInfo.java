/*
 * Holds a button's link and content text as public fields; toString renders both on one line for
 * logging, printing null for unset fields.
 */
package app.live.bean;

public class ButtonInfo {
    public String link;
    public String content;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" Btn ")
            .append("{")
            .append("   content : ")
            .append(content)
            .append(", link : ")
            .append(link)
            .append(" } ");
        return builder.toString();
    }
}

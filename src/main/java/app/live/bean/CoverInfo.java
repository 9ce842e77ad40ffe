/*
 * Holds one cover's file type and source as public fields; toString renders them as a text block
 * that MangguoBean's toString embeds.
 */
package app.live.bean;

public class CoverInfo {
    public String fileType;
    public String src;

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("Cover ");
        builder.append("{");
        builder.append(" fileType : ").append(fileType);
        builder.append(", src : ").append(src);
        builder.append(" } ");
        return builder.toString();
    }
}

/*
 * Holds a praise count that starts at zero.
 */
package app.live.bean;

public class PraiseInfo {
    public PraiseInfo() {
        praizeNum = 0;
    }
    public int praizeNum;
    /**
     * Returns the count as decimal text, so a fresh instance gives "0" and a count of 12 gives
     * "12".
     */
    public String getPraizeNum() {
        return String.valueOf(praizeNum);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" Praise Info :").append("{")
                .append(" praizeNum : ")
                .append(praizeNum)
                .append(" } ");
      return builder.toString();
    }
}

/*
 * Holds a winner's id and name, both empty strings by default rather than null.
 */
package ad.model;

public class Winner {
    public String userId = "";
    public String userName= "";

    @Override
    public String toString() {
        return "winner : { userId : " + userId + ", userName : " + userName + " } ";
    }
}

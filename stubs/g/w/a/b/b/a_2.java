// Stand-in for a banner-ad SDK that the app names only by obfuscated names (g.w.a.b), written from
// this app's callers. The ad (or the error) a listener callback is about.
package g.w.a.b.b;

public class a_2 {

    private final String slotId;
    private final String message;

    public a_2(String slotId, String message) {
        this.slotId = slotId;
        this.message = message;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getMessage() {
        return message;
    }
}

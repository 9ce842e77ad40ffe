/*
 * Holds a resource URL, a key and an integer type as public fields.
 */
package ad.video;

public class MediaResource {
    public String url;
    public String key;
    public int type;
}

/*
 * Holds one parsed ad: creative text and image URLs, size, video bitrate and duration, media
 * resources, slot, click type and rank, plus tracking, click and close URL lists. Each list starts
 * empty rather than null, so callers can append without checks.
 */
package ad.video;

import java.util.ArrayList;
import java.util.List;

public class AdDetail extends AdInfo2 {
    public int status = 0;
    public int adFormat;
    public String packageName;
    public String imageUrl;
    public String title;
    public String description;
    public String landingUrl;
    public long timestamp;
    public int width;
    public int height;
    public List<String> imageUrls = new ArrayList<String>();
    public List<String> trackUrls = new ArrayList<String>();
    public List<String> clickTrackUrls = new ArrayList<String>();
    public List<String> closeUrls = new ArrayList<String>();
    public String clickUrl;
    public String impressionUrl;
    public int bitrate;
    public int duration;
    public List<MediaResource> materials = new ArrayList<>();
    public int adSlotId;
    public int clickType;
    public int rank;
    public List<String> clickUrls = new ArrayList<String>();
}

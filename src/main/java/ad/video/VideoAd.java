/*
 * Holds one parsed video ad: fields copied from a response entry, its tracking URL lists, and a
 * bitmap. AdResponse3.parseAds fills most fields and lists. VideoAdLoader uses videoFile, webRes
 * and webTemplate as cache keys and hashes them with a salt to name extraction folders.
 */
package ad.video;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class VideoAd extends AdInfo2 {


    public String venderId;
    public int productId;
    public String name;
    public int expired;
    public String productName;
    public String videoName;
    public String webTemplate;
    public String webRes;
    public String deepUrl;
    public String videoFile;
    public int videoDuration;
    public int videoControl;
    public int videoSkip;
    public String videoImage;
    public String logoUrl;
    public int logoPosition = 0;
    public boolean autoRotate = false;

    /**
     * The lists start empty; parseAds replaces them with the lists it parses from the response.
     */
    public List<String> videoExposure = new ArrayList<>();
    public List<String> imageExposure = new ArrayList<>();
    public List<String> imageClick = new ArrayList<>();

    public Bitmap bitmap;

    public List<String> actionUrl = new ArrayList<>();

    /**
     * Prints type under the ad_id label; productName, expired and the URL lists are left out.
     */
    @Override
    public String toString() {
        return "ad_id" + " " + type + " " +
                "vender_id" + " " + venderId + " " +
                "product_id" + " " + productId + " " +
                "v_name" + " " + videoName + " " +
                "web_temp" + " " + webTemplate + " " +
                "web_res" + " " + webRes + " " +
                "deep_url" + " " + deepUrl + " " +
                "v_file" + " " + videoFile + " " +
                "v_duration" + " " + videoDuration + " " +
                "v_control" + " " + videoControl + " " +
                "auto_rotate" + " " + autoRotate;
    }
}

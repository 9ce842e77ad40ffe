/*
 * Holds one parsed ad: its video, HTML template and resource URLs, display flags, and the URL
 * lists used for exposure, click and action reporting. AdRequest fills it from one JSON entry.
 * AdResourceUnzipper reads videoFile, webTemplate and webResource as keys to locate and extract
 * the downloaded zips. toString gives a one-line text summary that also includes the inherited
 * adSlotId.
 */
package ad.video.cache;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class AdItem extends AdData {

    public String adName;
    public int productId;
    public String vendorId;
    public String videoName;// 视频名称
    public String webTemplate;// 模版html url
    public String webResource;// 广告展示html resouce url
    public String deepUrl;// 广告deep url
    public String videoFile;// 视频资源文件url
    public int videoDuration;// 视频长度
    public int videoControl;
    public int videoSkip;// 视频是否可跳过
    public int expired;// 广告过期时间
    public String promotionName;// 广告名字
    public String videoImage;// 视频图片
    public String logoUrl;    //广告Logo
    public int logoPosition;
    public Bitmap logoBitmap;
    /**
     * These four lists start empty, but AdRequest's parser swaps each one for a list built from
     * the response, so readers never see these initial instances after parsing.
     */
    public List<String> videoExposureUrls = new ArrayList<>(); // 视频曝光监测Url
    public List<String> imageExposureUrls = new ArrayList<>(); // 图片广告曝光url
    public List<String> imageClickUrls = new ArrayList<>(); // 图片广告点击url
    public List<String> actionUrls = new ArrayList<>(); // 图片广告action上报Url
    public boolean autoRotate = false; //是否开启横竖屏自适应

    @Override
    public String toString() {
        return "ad_id " + adSlotId + " vender_id " + vendorId + " product_id " + productId + " v_name " +
                videoName + "web_temp " + webTemplate + " web_res " + webResource + " deep_url " + deepUrl + " v_file " + videoFile +
                " v_duration " + videoDuration + " v_control " + videoControl+ " auto_rotate "+autoRotate;
    }
}

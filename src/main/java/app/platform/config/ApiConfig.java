/*
 * Holds the constants the SDK's request code reads: path fragments for live, praise, lottery and
 * tag endpoints, request parameter keys, version strings, a default user id, and batch and retry
 * settings. There is one mutable field, baseUrl, which the host assigns at runtime. Every other
 * member is a static final constant. String literals like these are inlined into the classes that
 * use them, so changing one means recompiling those classes.
 */
package app.platform.config;

/**
 * Description: 接口路径配置
 */

public class ApiConfig {

    /**
     * Both live paths end with a slash, so a further segment can be appended directly.
     */
    public static final String liveosPath = "liveos/";
    public static final String liveosTestPath = "liveos_test/";

    public static final String praisePath = "/praise";
    public static final String emptyValue = "";

    public static final String lotteryPlatformPath = "lottery/platform";

    public static final String optionIdxKey = "optionIdx";
    public static final String multipleKey = "multiple";
    public static final String platformIdKey = "platformId";

    public static final String sdkTag = "";
    public static final String sdkVersion = "2.2.1";

    //插件版本号
    public static final String pluginVersion = "0.0.2";
    public static final String defaultUserId = "ffffffffffffffffffffffff";

    public static final String appKey = "";
    public static final String sdkId = "";

    public static final String enabledFlag = "1";
    public static final int batchSize = 500;
    public static final int retryCount = 3;

    /** The overlay server the host sets (ends with "/"); empty: the overlay windows send nothing. */
    public static String baseUrl = "";

    /** Overlay window paths under baseUrl; the mark paths are followed by device id "/" resource id. */
    public static final String COUPON_URL = "coupon";
    public static final String LOTTERY_VALIDATE_URL = "lottery/validate";
    public static final String LOTTERY_INVOLVEMENT_URL = "lottery/involvement";
    public static final String VOTE_URL = "vote";
    public static final String GET_VOTE_MARK_URL = "vote/mark/";
    public static final String CARD_URL = "card/mark/";
    public static final String cdnBaseUrl = "";

    public static final String uploadUrl = "";
    public static final String reportUrl = "";

    public static final String platformName = "android";
    public static final String platformUserIdKey = "platformUserId";
    public static final String missionKey = "mission";
    public static final String voteKey = "vote";

    /**
     * The user and vote CDN addresses are absolute, so they are used as they stand and do not
     * depend on baseUrl.
     */
    public static final String userApiUrl = "https://liveapi.sample.example/api/v1/getUser";
    public static final String loginUrl = "";

    public static final String platTagsPath = "plat_tags/";
    public static final String debugHost = "";

    public static final String voteCdnUrl = "http://liveapi.sample.example/api/v1/plat_tags/vote_cdn";

    public static final String cateKey = "cate";
}

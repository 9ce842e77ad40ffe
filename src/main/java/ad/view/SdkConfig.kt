/*
 * Carries SDK init options, and only has a debug flag that is false by default.
 */
package ad.view

class SdkConfig(
    /**
     * 是否为调试模式
     */
    var debug: Boolean = false,
) {


}

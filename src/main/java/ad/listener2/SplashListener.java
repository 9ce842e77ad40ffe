package ad.listener2;

/**
 * Callbacks from SplashView. getDelay and getSkip are whole seconds, counted from when the view is
 * attached.
 */
public interface SplashListener {
	/**
	 * 页面完全消失之后触发
	 */
	void onDetach();
	
	/**
	 * 页面显示时触发
	 */
	void onAttach();
	
	/**
	 * 开屏页面显示时间,单位[秒]
	 */
	int getDelay();
	
	/**
	 * 倒计时经过多少秒后允许跳过,单位[秒]
	 */
	int getSkip();
	
	/**
	 * @return
	 *  返回1则代表用户可在倒计时到到设定时间时跳过开屏,可响应onSkip()回调
	 *  返回其他值则代表用户无法跳过开屏广告
	 */
	int getSkipControl();
	
	/**
	 * <p>getSkipControl()=1时生效
	 * <p>当用户点击了跳过时触发
	 */
	void onSkip();
	
	/**
	 * 用户点击开屏广告时触发
	 */
	void onAdClick();
	
	/**
	 * 倒计时结束时触发
	 */
	void onTimeout();
}

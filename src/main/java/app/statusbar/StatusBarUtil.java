package app.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * 状态栏工具类：设置状态栏颜色、透明度和深色图标，兼容 Flyme、MIUI 与原生系统
 */
public class StatusBarUtil {
	/**
	 * The constant KITKAT_SDK_INT.
	 */
	public static final int KITKAT_SDK_INT = 19;

	/**
	 * Defaults for the apply-default methods. Until they are set the alpha is 0, so the default
	 * color is fully transparent.
	 */
	public static int statusBarColor;
	public static float statusBarAlpha;

	/**
	 * Sets status bar color.
	 *
	 * @param activity the activity
	 * @param color    the color
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// setStatusBarColor has an effect only when translucency is cleared and
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Below 5.0 this does nothing.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
	}


	/**
	 * Apply default translucent.
	 *
	 * @param activity the activity
	 */
	public static void applyDefaultTranslucent(Activity activity) {
		setWindowTranslucent(activity.getWindow(), statusBarColor, statusBarAlpha);
	}

	/**
	 * 完全穿透状态栏。
	 *
	 * @param activity the activity
	 * @param color    the color
	 * @param alpha    the alpha
	 */
	public static void setActivityTranslucent(Activity activity, int color, @FloatRange(from = 0.0, to = 1.0) float alpha){
		setWindowTranslucent(activity.getWindow(),color,alpha);
	}

	/**
	 * Sets whether the status bar uses dark icons.
	 *
	 * @param activity  the activity
	 * @param darkIcons the dark icons
	 */
	public static void setStatusBarDarkMode(Activity activity, boolean darkIcons) {
		// Flyme and MIUI are checked before the SDK level because they use their own flags. Below
		// 6.0 on other ROMs nothing changes.
		if (isFlymeDevice()) {
			setMeizuDarkIcon(activity.getWindow(), darkIcons);
		} else if (isMiuiDevice()) {
			setMiuiDarkIcon(activity.getWindow(), darkIcons);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			setMarshmallowDarkIcon(activity.getWindow(), darkIcons);
		}
	}

	/**
	 * Set window translucent.
	 *
	 * @param window the window
	 * @param color  the color
	 * @param alpha  the alpha
	 */
	public static void setWindowTranslucent(Window window, int color, @FloatRange(from = 0.0, to = 1.0) float alpha){
		// Every branch except 4.4 and older forces dark icons, whatever color is passed.
		if (isFlymeDevice()) {
			setMeizuDarkIcon(window, true);
			applyStatusBarColor(window, color, alpha);
		} else if (isMiuiDevice()) {
			setMiuiDarkIcon(window, true);
			applyStatusBarColor(window, color, alpha);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //android原生
				setMarshmallowDarkIcon(window, true);
				applyStatusBarColor(window, color, alpha);
			} else if (Build.VERSION.SDK_INT >= KITKAT_SDK_INT) {  //android原生4.4
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				addTintView((ViewGroup) window.getDecorView(), color, alpha);
			} else {
				applyStatusBarColor(window, color, alpha);
			}
		}
	}

	/**
	 * Disable light status bar.
	 *
	 * @param activity the activity
	 */
	public static void disableLightStatusBar(Activity activity) {
		Window window = activity.getWindow();
		if (isFlymeDevice()) {
			setMeizuDarkIcon(window, false);
		} else if (isMiuiDevice()) {
			setMiuiDarkIcon(window, false);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			setMarshmallowDarkIcon(window, false);
		}
	}

	/**
	 * Enable light status bar.
	 *
	 * @param activity the activity
	 */
	public static void enableLightStatusBar(Activity activity) {
		Window window = activity.getWindow();
		if (isFlymeDevice()) {
			setMeizuDarkIcon(window, true);
		} else if (isMiuiDevice()) {
			setMiuiDarkIcon(window, true);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			setMarshmallowDarkIcon(window, true);
		}
	}

	/**
	 * 设置状态栏黑色字体图标（android 6.0及以上）
	 *
	 * @param window    the window
	 * @param darkIcons the dark icons
	 */
	@RequiresApi(Build.VERSION_CODES.M)
	private static void setMarshmallowDarkIcon(Window window, boolean darkIcons) {
		// Read-modify-write so only the light-status-bar bit changes.
		int vis = window.getDecorView().getSystemUiVisibility();
		if (darkIcons) {
			vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		window.getDecorView().setSystemUiVisibility(vis);
	}

	/**
	 * 设置flyme的黑色状态栏字体图标
	 *
	 * @param window    the window
	 * @param darkIcons the dark icons
	 * @return boolean
	 */
	@SuppressWarnings("TryWithIdenticalCatches")
	public static boolean setMeizuDarkIcon(Window window, boolean darkIcons) {
		boolean result = false;

		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (darkIcons) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// getAttributes() is changed in place, but the change takes effect only once it is
				// passed back through setAttributes.
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {
				Log.e("StatusBar", "darkIcon: failed");
			}
		}

		return result;
	}


	/**
	 * Sets miui dark icon.
	 *
	 * @param window    the window
	 * @param darkIcons the dark icons
	 * @return the miui dark icon
	 */
	public static boolean setMiuiDarkIcon(Window window, boolean darkIcons) {
		// On 6.0+ the standard light-status-bar flag is set as well. That call runs outside the
		// try, so the window must be non-null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			setMarshmallowDarkIcon(window, darkIcons);
		}
		Class<? extends Window> clazz = window.getClass();
		try {
			int darkModeFlag;
			@SuppressWarnings("rawtypes")
			Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			darkModeFlag = field.getInt(layoutParams);
			@SuppressWarnings("unchecked")
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			// The second argument is the mask, so only the dark-mode bit changes and other MIUI
			// extra flags are kept.
			extraFlagField.invoke(window, darkIcons ? darkModeFlag : 0, darkModeFlag);
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Returned whenever the MIUI class, field or method cannot be reached, e.g. on other ROMs.
		return false;
	}


	/**
	 * Gets status bar height.
	 *
	 * @param context the context
	 * @return the status bar height
	 */
	public static int getStatusBarHeight(Context context) {
		int result;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android"); //获取状态栏高度的资源id
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		} else {
			// Fallback when the system dimen is missing: 24dp, e.g. 72px at density 3.0.
			result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
					Resources.getSystem().getDisplayMetrics());
		}
		return result;
	}


	/**
	 * Applies the default status bar color and alpha.
	 *
	 * @param activity the activity
	 */
	public static void applyDefaultStatusBarColor(Activity activity) {
		setActivityStatusBarColorWithAlpha(activity, statusBarColor, statusBarAlpha);
	}

	/**
	 * Sets an opaque status bar color.
	 *
	 * @param activity the activity
	 * @param color    the color
	 */
	public static void setActivityStatusBarColor(Activity activity, int color) {
		applyStatusBarColor(activity.getWindow(), color, 1.0F);
	}

	/**
	 * Sets the status bar color with alpha.
	 *
	 * @param activity the activity
	 * @param color    the color
	 * @param alpha    the alpha
	 */
	public static void setActivityStatusBarColorWithAlpha(Activity activity, int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
		applyStatusBarColor(activity.getWindow(), color, alpha);
	}

	/**
	 * Applies the default status bar color and alpha to the window.
	 *
	 * @param window the window
	 */
	public static void applyDefaultWindowStatusBarColor(Window window) {
		applyStatusBarColor(window, statusBarColor, statusBarAlpha);
	}

	/**
	 * Sets an opaque status bar color on the window.
	 *
	 * @param window the window
	 * @param color  the color
	 */
	public static void setWindowStatusBarColor(Window window, int color) {
		applyStatusBarColor(window, color, 1.0F);
	}

	/**
	 * 设置状态栏颜色，5.0以上让布局延伸到状态栏下，4.4使用着色View
	 *
	 * @param window the window
	 * @param color  the color
	 * @param alpha  the alpha
	 */
	public static void applyStatusBarColor(Window window, int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(calculateColorWithAlpha(color, alpha));
			// LAYOUT_FULLSCREEN lets content draw under the bar and LAYOUT_STABLE keeps insets
			// from shifting. OR-ing with the current value keeps other flags.
			int vis = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			window.getDecorView().setSystemUiVisibility(vis);
		} else if (sdk >= KITKAT_SDK_INT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			addTintView((ViewGroup) window.getDecorView(), color, alpha);
		} else if (sdk >= KITKAT_SDK_INT && sdk > 16) {
			int vis = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			window.getDecorView().setSystemUiVisibility(vis);
		}
	}


	/**
	 * 直接把状态栏高度加到布局高度和顶部padding上
	 *
	 * @param context the context
	 * @param view    the view
	 */
	public static void addStatusBarHeightAndPaddingUnchecked(Context context, View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Requires non-null layout params with a pixel height. MATCH_PARENT (-1) plus 72 would
			// give 71px. Each call adds the offset again.
			view.getLayoutParams().height += getStatusBarHeight(context);
			view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
		}
	}

	/**
	 * Add status bar height and padding.
	 *
	 * @param context the context
	 * @param view    the view
	 */
	public static void addStatusBarHeightAndPadding(Context context, View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (layoutParams != null) {
				int height = layoutParams.height;
				// Only fixed heights grow; wrap and match heights are left as they are, and the
				// padding below still shifts the content.
				if (height > 0) {
					layoutParams.height = height + getStatusBarHeight(context);
				}
			}
			view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
		}
	}

	/**
	 * 只用addStatusBarPadding，不用将布局的height 修改
	 * 添加padding 使得背景穿透状态栏,但内容区正常显示
	 *
	 * @param context the context
	 * @param view    the view
	 */
	public static void addStatusBarPadding(Context context, View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Not idempotent: each call adds another status bar height to the top padding.
			view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
		}
	}


	/**
	 * 在系统MarginTop属性基础上加上状态栏高度
	 *
	 * @param context the context
	 * @param view    the view
	 */
	public static void addStatusBarMargin(Context context, View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// Other layout params get no margin, but setLayoutParams still runs.
			if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
				((ViewGroup.MarginLayoutParams) layoutParams).topMargin += getStatusBarHeight(context);
			}
			view.setLayoutParams(layoutParams);
		}
	}


	/**
	 * add tint view.
	 *
	 * @param container the container
	 * @param color     the color
	 * @param alphaa    the alphaa
	 */
	public static void addTintView(ViewGroup container, int color, @FloatRange(from = 0.0, to = 1.0) float alphaa) {
		if (Build.VERSION.SDK_INT >= KITKAT_SDK_INT) {
			int realColor = calculateColorWithAlpha(color, alphaa);
			View tintView = container.findViewById(android.R.id.custom);
			// Looked up by android.R.id.custom so repeated calls recolor the same view instead of
			// stacking new ones. Nothing is created while the computed color is 0.
			if (tintView == null && realColor != 0) {//尚未添加时创建着色View
				tintView = new View(container.getContext());
				tintView.setId(android.R.id.custom);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.getContext()));
				container.addView(tintView, layoutParams);
			}
			if (tintView != null) {
				tintView.setBackgroundColor(realColor);
			}
		}
	}

	/**
	 * Calculate color with alpha int.
	 *
	 * @param colorParam the color
	 * @param alphaa     the alphaa
	 * @return the int
	 */
	public static int calculateColorWithAlpha(int colorParam, @FloatRange(from = 0.0, to = 1.0) float alphaa) {
		int alpha = colorParam >>> 24;
		if (alpha == 0x00) {
			alpha = 0xff;
		}
		// Scales the color's own alpha and keeps RGB. Example: 0x80FF0000 at 0.5 gives 128*0.5=64,
		// so 0x40FF0000. A color with alpha 0 counts as opaque, so 0x00123456 at 1.0 gives
		// 0xFF123456.
		return (int) (alpha * alphaa) << 24 | (colorParam & 0xffffff);
	}


	/**
	 * Is flyme device boolean.
	 *
	 * @return the boolean
	 */
	public static boolean isFlymeDevice() {
		return Build.FINGERPRINT.contains("Flyme_OS_4")
				|| Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
				|| Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
	}

	/**
	 * Is miui device boolean.
	 *
	 * @return the boolean
	 */
	public static boolean isMiuiDevice() {
		try {
			Class<?> spClazz = Class.forName("android.os.SystemProperties");
			Method method = spClazz.getMethod("get", String.class);
			String line = (String) method.invoke(null, "ro.miui.ui.version.name");
			line = line.replaceAll("[vV]", "");
			// "V12" becomes 12, which counts; "V5" does not. Any reflection or parse failure
			// reports a non-MIUI device.
			int version = Integer.parseInt(line);
			return version >= 6;
		} catch (Throwable e) {
			return false;
		}
	}


}

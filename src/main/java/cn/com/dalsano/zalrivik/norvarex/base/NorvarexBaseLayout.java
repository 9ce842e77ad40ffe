package cn.com.dalsano.zalrivik.norvarex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norvarex.common.bean.LoginUser;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.keep.LiveOsManager;
import player.listener.RootLayoutProvider;

/**
 * Base of the SDK's entry layout: the frame the overlay draws into, and its live overlay manager
 * (delegate), made when the user is set, with the user's platform key.
 */
public class NorvarexBaseLayout extends FrameLayout implements RootLayoutProvider {
    protected LiveOsManager delegate;

    public NorvarexBaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NorvarexBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NorvarexBaseLayout(Context context) {
        super(context);
    }

    @Override
    public ViewGroup getRootLayout() {
        return this;
    }

    public void setUser(final LoginUser user) {
        if (delegate == null) {
            delegate = new LiveOsManager(getContext(), this, user.platformKey);
        }
        delegate.setPlatformLoginInterface(new IPlatformLoginInterface.PlatformLoginAdapter() {
            @Override
            public LoginUser getLoginUser() {
                return user;
            }
        });
    }
}

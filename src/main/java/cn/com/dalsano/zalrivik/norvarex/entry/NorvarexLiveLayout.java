/*
 * Hands user, key, screen and video sizes, messages, listeners and start/stop calls on to a
 * delegate held by the base layout, and holds no state of its own. Every method is a one-step
 * forward. The only difference between methods is which nulls they guard against: some check
 * delegate only, some check both delegate and listener, and some check nothing. sendMessage routes
 * through sendMessageWithExtra, so both reach the same three-argument delegate call.
 */
package cn.com.dalsano.zalrivik.norvarex.entry;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.dalsano.zalrivik.norvarex.base.NorvarexBaseLayout;
import cn.com.norvarex.common.bean.LoginUser;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.BuildVoteListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.DownLoadWedgeConcatListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.DownLoadWedgeListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.ShoppingChartListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.ITagController;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.UpdateVoteListener;
import player.listener.ClickListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeCompletionListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeConcatListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;

/**
 * Forwards all configuration and lifecycle calls to the delegate inherited from NorvarexBaseLayout.
 * Most methods do nothing while delegate is null. setSecret, setTagController,
 * setBuildVoteListener and setUpdateVoteListener dereference it directly, so they throw
 * NullPointerException if delegate is null.
 */
public class NorvarexLiveLayout extends NorvarexBaseLayout {
    /**
     * Each constructor only passes its arguments to the matching base constructor, covering
     * creation from code, from XML, and from XML with a default style.
     */
    public NorvarexLiveLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NorvarexLiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NorvarexLiveLayout(Context context) {
        super(context);
    }

    /**
     * 设置用户信息
     *
     * @param user ,用户信息
     */
    @Override
    public void setUser(LoginUser user) {
        // Only calls the base implementation, so user handling is whatever NorvarexBaseLayout
        // does.
        super.setUser(user);
    }

    /**
     * 设置密钥
     *
     * @param secret 密钥
     */
    public void setSecret(String secret) {
        // A null secret is not filtered and reaches the delegate unchanged.
        delegate.setSecret(secret);
    }

    /**
     * 竖屏尺寸类型
     *
     * @param verticalSizeType
     */
    public void setVerticalSizeType(int verticalSizeType) {
        // A call made while delegate is null is dropped, not stored, so a value set before the
        // delegate exists is lost and must be set again.
        if (delegate != null) {
            delegate.setVerticalSizeType(verticalSizeType);
        }
    }

    /**
     * The delegate method is named sendMessage but takes all three strings; extra passes through
     * unchanged.
     */
    public void sendMessageWithExtra(String type, String message, String extra) {
        if (delegate != null) {
            delegate.sendMessage(type, message, extra);
        }
    }

    /**
     * 互动数据
     *
     * @param type    数据类型
     * @param message value
     */
    public void sendMessage(String type, String message) {
        // For example, sendMessage("a", "b") ends up as delegate.sendMessage("a", "b", null).
        sendMessageWithExtra(type, message, null);
    }

    /**
     * 竖屏视频宽
     *
     * @param verticalVideoWidth width
     */
    public void setVerticalVideoWidth(int verticalVideoWidth) {
        // Width and height go to the delegate in separate calls, and no check here ties them
        // together or rejects zero or negative values.
        if (delegate != null) {
            delegate.setVerticalVideoWidth(verticalVideoWidth);
        }
    }

    /**
     * 竖屏视频高
     *
     * @param verticalVideoHeight height
     */
    public void setVerticalVideoHeight(int verticalVideoHeight) {
        if (delegate != null) {
            delegate.setVerticalVideoHeight(verticalVideoHeight);
        }
    }

    /**
     * 横屏视频宽
     *
     * @param landscapeVideoWidth width
     */
    public void setLandscapeVideoWidth(int landscapeVideoWidth) {
        // Landscape sizes travel separately from the vertical ones and also pass through
        // unchecked.
        if (delegate != null) {
            delegate.setLandscapeVideoWidth(landscapeVideoWidth);
        }
    }

    /**
     * 横屏视频高
     *
     * @param landscapeVideoHeight height
     */
    public void setLandscapeVideoHeight(int landscapeVideoHeight) {
        if (delegate != null) {
            delegate.setLandscapeVideoHeight(landscapeVideoHeight);
        }
    }

    /**
     * 屏幕宽
     *
     * @param screenWidth width
     */
    public void setScreenWidth(int screenWidth) {
        // The screen size is forwarded as given, with no unit conversion here.
        if (delegate != null) {
            delegate.setScreenWidth(screenWidth);
        }
    }

    /**
     * 屏幕高
     *
     * @param screenHeight height
     */
    public void setScreenHeight(int screenHeight) {
        if (delegate != null) {
            delegate.setScreenHeight(screenHeight);
        }
    }

    /**
     * 维度名称变化监听
     *
     * @param listener listener
     */
    public void setTagController(ITagController listener) {
        // Neither delegate nor listener is checked, so a null listener reaches the delegate as is.
        delegate.setTagController(listener);
    }

    /**
     * NorvarexLiveLayout 执行生命周期 start
     */
    public void startLive() {
        // startLive maps to delegate.start(). If delegate is null this does nothing, so start has
        // to be called again later.
        if (delegate != null) {
            delegate.start();
        }
    }

    /**
     * NorvarexLiveLayout 执行生命周期 end
     */
    public void stopLive() {
        // stopLive maps to delegate.stop() and is skipped in the same way when delegate is null.
        if (delegate != null) {
            delegate.stop();
        }
    }

    /**
     * @param listener listener
     */
    public void setOnViewClickListener(ClickListener listener) {
        // Only delegate is checked, so a null click listener is forwarded, unlike the shopping and
        // wedge setters below.
        if (delegate != null) {
            delegate.setOnViewClickListener(listener);
        }
    }

    /**
     * 点击推荐商品
     *
     * @param listener listener
     */
    public void setClickShoppingChartListener(ShoppingChartListener listener) {
        // Both delegate and listener must be non-null. A null listener is ignored, so it cannot
        // clear a listener set earlier.
        if (delegate != null && listener != null) {
            delegate.setClickShoppingChartListener(listener);
        }
    }

    @Deprecated
    public void setWedgeListener(WedgeListener listener) {
        // Uses the same guard as the shopping listener, so null listeners are ignored.
        if (delegate != null && listener != null) {
            delegate.setWedgeListener(listener);
        }
    }

    @Deprecated
    public void setWedgeConcatListener(WedgeConcatListener listener) {
        if (delegate != null && listener != null) {
            delegate.setWedgeConcatListener(listener);
        }
    }

    /**
     * WedgeView 下载监听
     *
     * @param listener listener
     */
    public void setDownLoadWedgeListener(DownLoadWedgeListener listener) {
        // The single view and the concatenated view each have their own download listener, and
        // each setter ignores null.
        if (delegate != null && listener != null) {
            delegate.setDownLoadWedgeListener(listener);
        }
    }

    /**
     * WedgeConcatView 下载监听
     *
     * @param listener listener
     */
    public void setDownLoadWedgeConcatListener(DownLoadWedgeConcatListener listener) {
        if (delegate != null && listener != null) {
            delegate.setDownLoadWedgeConcatListener(listener);
        }
    }

    /**
     * 完成时/关闭时 监听
     *
     * @param listener listener
     */
    public void setWedgeCompletionListener(WedgeCompletionListener listener) {
        // Only delegate is checked, so a null completion listener is forwarded, unlike the
        // download setters.
        if (delegate != null) {
            delegate.setWedgeCompletionListener(listener);
        }
    }

    /**
     * 投票创建监听
     *
     * @param listener listener
     */
    public void setBuildVoteListener(BuildVoteListener listener) {
        // Neither delegate nor listener is checked.
        delegate.setBuildVoteListener(listener);
    }

    public void setUpdateVoteListener(UpdateVoteListener listener) {
        // Forwards vote updates without checks, in the same way as setBuildVoteListener.
        delegate.setUpdateVoteListener(listener);

    }

}

/*
 * Lua-facing table that assembles a set of optional native plugins. Each init method decides
 * whether its plugin exists; if it does, the plugin is bound to this table and given its
 * dependency. pluginInstall then installs every plugin that was created and skips the rest. The
 * init calls therefore have to run before pluginInstall, and a plugin created afterwards is not
 * installed unless pluginInstall is called again.
 */
package cn.com.norvarex.common.lua.plugin;

import android.view.ViewGroup;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.common.lua.ILocationStrategy;

import com.taobao.luaview.userdata.base.BaseLuaTable;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

public class NorvarexLVLib extends BaseLuaTable {

    private HttpPlugin lvHttpPlugin;

    private DevicePlugin lvDevicePlugin;

    private EventPlugin lvEventPlugin;

    private LocationPlugin lvLocationPlugin;

    private ViewManagerPlugin lvViewManagerPlugin;

    private PlatformUserInfoPlugin lvPlatformUserInfoPlugin;

    private Md5Plugin lvMd5Plugin;

    private AesPlugin lvAesPlugin;

    private CompressPlugin lvCompressPlugin;

    private UrlPlugin lvUrlPlugin;

    private GoodCachePlugin lvGoodCachePlugin;

    public NorvarexLVLib(Globals globals, LuaValue lv) {
        super(globals, lv);
    }

    /**
     * Installs in a fixed order: HTTP, device, event, location, MD5, AES, compress, URL, view
     * manager, user info, goods cache. Null fields are plugins whose init was never called or
     * declined to create them.
     */
    public void pluginInstall() {
        if (lvHttpPlugin != null) {
            lvHttpPlugin.install();
        }

        if (lvDevicePlugin != null) {
            lvDevicePlugin.install();
        }

        if (lvEventPlugin != null) {
            lvEventPlugin.install();
        }

        if (lvLocationPlugin != null) {
            lvLocationPlugin.install();
        }

        if (lvMd5Plugin != null) {
            lvMd5Plugin.install();
        }
        if (lvAesPlugin != null) {
            lvAesPlugin.install();
        }
        if (lvCompressPlugin != null) {
            lvCompressPlugin.install();
        }

        if (lvUrlPlugin != null) {
            lvUrlPlugin.install();
        }
        if (lvViewManagerPlugin != null) {
            lvViewManagerPlugin.install();
        }
        if (lvPlatformUserInfoPlugin != null) {
            lvPlatformUserInfoPlugin.install();
        }
        if (lvGoodCachePlugin != null) {
            lvGoodCachePlugin.install();
        }

    }

    public void initPlatformUserInfoPlugin(IPlatformLoginInterface platformLoginInterface) {
        // A null login interface leaves the user-info plugin absent, so nothing is installed for
        // it.
        if (platformLoginInterface != null) {
            lvPlatformUserInfoPlugin = new PlatformUserInfoPlugin(this);
            lvPlatformUserInfoPlugin.setPlatformLoginInterface(platformLoginInterface);
        }
    }

    public void initHttpPlugin(Platform norvarexCorePlatform) {
        if (norvarexCorePlatform != null) {
            lvHttpPlugin = new HttpPlugin(this);
            lvHttpPlugin.setPlatform(norvarexCorePlatform);
            // The goods cache plugin is tied to the HTTP init: it exists only when a platform is
            // given, and it takes that platform's context.
            lvGoodCachePlugin = new GoodCachePlugin(this);
            lvGoodCachePlugin.setContext(norvarexCorePlatform.getContext());
        }
    }

    public void initViewManagerPlugin(ViewGroup luaViewGroup) {
        if (luaViewGroup != null) {
            lvViewManagerPlugin = new ViewManagerPlugin(this);
            lvViewManagerPlugin.setViewGroup(luaViewGroup);
        }
    }

    public void initLocationPlugin(ILocationStrategy locationLayout) {
        // Unlike the null-checked inits, this one always creates the plugin, even when the
        // strategy is null.
        lvLocationPlugin = new LocationPlugin(this);
        lvLocationPlugin.setLocationStrategy(locationLayout);
    }

    public void initDevicePlugin(Platform norvarexCorePlatform) {
        lvDevicePlugin = new DevicePlugin(this);
        // Without a platform the device plugin still exists, with an empty platform ID and SDK
        // name.
        lvDevicePlugin.setPlatformId(norvarexCorePlatform != null ? norvarexCorePlatform.getConfig().getPlatformId() : "");
        lvDevicePlugin.setSdkName(norvarexCorePlatform != null ? norvarexCorePlatform.getConfig().getSdkName() : "");
    }

    public void initEventNative() {
        lvEventPlugin = new EventPlugin(this);
    }

    /**
     * Passing false leaves the field unchanged, so a plugin from an earlier true call stays. The
     * AES, compress and URL inits behave the same way.
     */
    public void initMd5Plugin(boolean use) {
        if (use) {
            lvMd5Plugin = new Md5Plugin(this);
        }
    }

    public void initAesPlugin(boolean use) {
        if (use) {
            lvAesPlugin = new AesPlugin(this);
        }
    }

    public void initCompressPlugin(boolean use) {
        if (use) {
            lvCompressPlugin = new CompressPlugin(this);
        }
    }

    public void initUrlPlguin(boolean use) {
        if (use) {
            lvUrlPlugin = new UrlPlugin(this);
        }
    }

}

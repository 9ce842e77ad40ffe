package app.vpn.whitelist;

import com.unicom.xiaowo.inner.tools.vpn.whitelist.bean.WhiteListFlag;

public final class WhiteListFlagManager {
    private static WhiteListFlagManager mInstance;

    private WhiteListFlagDao mDao;

    private WhiteListFlagManager() {
        this.mDao = WhiteListFlagDao.getInstance();
    }

    public static synchronized WhiteListFlagManager getInstance() {
        WhiteListFlagManager whiteListFlagManager;
        synchronized (WhiteListFlagManager.class) {
            if (mInstance == null) {
                mInstance = new WhiteListFlagManager();
            }
            whiteListFlagManager = mInstance;
        }
        return whiteListFlagManager;
    }

    /**
     * Sets isUploadWhiteFlag to str2 for phone number str, first inserting a default row if none
     * exists. Always returns true, even when the insert or update only logged an exception.
     */
    public final boolean updateUploadFlag(int i, String str, String str2) {
        WhiteListFlag whiteListFlag = (WhiteListFlag) this.mDao.queryWhiteListFlag(String.valueOf(i), str);
        if (whiteListFlag == null) {
            // create the row first so the update below has something to change
            whiteListFlag = new WhiteListFlag();
            whiteListFlag.setPhoneNumber(str);
            this.mDao.insertWhiteListFlag(String.valueOf(i), whiteListFlag);
        }
        this.mDao.updateColumn(String.valueOf(i), "isUploadWhiteFlag", str2, str);
        return true;
    }
}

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
     * Sets isUploadWhiteFlag to uploadFlag for phoneNumber, first inserting a default row if none
     * exists. Always returns true, even when the insert or update only logged an exception.
     */
    public final boolean updateUploadFlag(int type, String phoneNumber, String uploadFlag) {
        WhiteListFlag whiteListFlag = (WhiteListFlag) this.mDao.queryWhiteListFlag(String.valueOf(type), phoneNumber);
        if (whiteListFlag == null) {
            // create the row first so the update below has something to change
            whiteListFlag = new WhiteListFlag();
            whiteListFlag.setPhoneNumber(phoneNumber);
            this.mDao.insertWhiteListFlag(String.valueOf(type), whiteListFlag);
        }
        this.mDao.updateColumn(String.valueOf(type), "isUploadWhiteFlag", uploadFlag, phoneNumber);
        return true;
    }
}

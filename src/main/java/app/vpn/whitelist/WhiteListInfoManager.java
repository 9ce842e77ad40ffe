/*
 * Singleton front for WhiteListInfoDao that turns the int type into its decimal string, so the
 * DAO's Integer.valueOf always parses it. A type of 0 selects the OpenVpnWhitelist table.
 */
package app.vpn.whitelist;

public final class WhiteListInfoManager {

    private static WhiteListInfoManager mInstance;

    private WhiteListInfoDao mDao;

    private WhiteListInfoManager() {
        mDao = WhiteListInfoDao.getInstance();
    }

    public static synchronized WhiteListInfoManager getInstance() {
        if (mInstance == null) {
            mInstance = new WhiteListInfoManager();
        }
        return mInstance;
    }

    public final void deleteWhiteListInfo(int type, String phoneNumberId) {
        mDao.deleteWhiteListInfo(String.valueOf(type), phoneNumberId);
    }
}

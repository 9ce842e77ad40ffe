/*
 * Plain field container with no methods and public fields only. Strings start as null and ints as
 * 0 until assigned, so an unset int looks the same as a real 0.
 */
package com.teltaria.zhanqiAndroid.Bean;

/**
 * 用于处理json数据
 */
public class ChatInfo {

    public String cmdid, msg, content, ava, mobileImg, mobileIcon, xcdir, icon, host,
            uid, gname, giftname, giftImg, giftAction, fms, ams,
            carImg, tips, carName, carAction, blockname,
            operatename, anchorname;

    public int intotallist, inweeklist, level, coinType, type, vlevel, uplevel,
            combotime, combo, tid, terminal, fromuid, plevel, slevel, stype,
            permission;

    public int giftId, cnt, pid, durationmb, price, interactPropId, pos,
            msgm, msgc, action, slevelpower,usexuanzi, guard, gid, count, nbro, toUid;

    public String fromname, toName, ip, fromid, unit, classifier, interactTxt, roomid;

}

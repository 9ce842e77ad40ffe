/*
 * Models one recommended entry for the home match area: cover, icon, title, name, remark, a video
 * album id and an optional nested room. RoomEntity holds the room's data and nests anchor heat
 * values, star flags, a set of permission booleans and a flashvars block with its own counters and
 * flags. havevideoAlbum, isLive and isReplay work out booleans from stored numbers on each call.
 * Every other member is a getter or setter over a public field, so callers may use either.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

public class HomeMatchRecommendItem {

    /**
     * Read by havevideoAlbum, where a value of 4 rules out a video album. It is a separate field
     * from RoomEntity.status.
     */
    public int realStatus;
    public String cover;
    public String icon;
    public String title;
    /**
     * havevideoAlbum treats zero as no album, so 0 cannot serve as a real album id.
     */
    public int videoAlbumId;

    /**
     * Null until it is set or filled from data. The getter returns it unchanged, so callers must
     * check it before reading room fields.
     */
    public RoomEntity room;
    public String name;
    public String remark;

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public String getRemark() {
        return remark;
    }

    public RoomEntity getRoom() {
        return room;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoAlbumId() {
        return videoAlbumId;
    }

    /**
     * Returns true only when realStatus is not 4 and videoAlbumId is non-zero. For example,
     * realStatus 2 with album 15 gives true. Realstatus 4 with album 15 gives false, and
     * realStatus 2 with album 0 gives false. A negative album id counts as present.
     */
    public boolean havevideoAlbum() {
        if (this.getRealStatus() == 4 || this.getVideoAlbumId() == 0) {
            return false;
        }
        return true;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoom(RoomEntity room) {
        this.room = room;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoAlbumId(int videoAlbumId) {
        this.videoAlbumId = videoAlbumId;
    }

    /**
     * Flat holder of a room's fields. Its status, extraStatus and online feed isLive and isReplay.
     * Its nested entity fields stay null until set.
     */
    public static class RoomEntity {
        public AnchorAttrEntity anchorAttr;
        /**
         * Must equal 4 for either isLive or isReplay to return true.
         */
        public int status;
        public String line;
        public String publishUrl;
        public String url;
        /**
         * This int is stored apart from the String level inside anchorAttr.hots; this class never
         * compares the two.
         */
        public int hotsLevel;
        public int id;
        public int roomStyle;
        public String liveTime;
        public String preline;
        public int type;
        public int verscr;
        public int uid;
        /**
         * Any value of 0 or more passes the check in isLive and isReplay; only negatives fail it.
         */
        public int online;
        public String title;
        public String bpic;
        public int legal;
        /**
         * Stored as a String, unlike the int counters beside it, so numeric use needs parsing and
         * a null guard.
         */
        public String follows;
        public String spic;
        public String avatar;
        public String nickname;
        public IsStarEntity isStar;
        public int level;
        public int gender;
        /**
         * The nested objects anchorAttr, isStar, permission and flashvars default to null. A
         * chained read such as getPermission().isGuess() throws a NullPointerException unless they
         * were filled.
         */
        public PermissionEntity permission;
        public String fansTitle;
        public FlashvarsEntity flashvars;
        public int code;
        /**
         * Chooses between live and replay when status is 4 and online is non-negative. A value of
         * 1 means isLive, -1 means isReplay, and any other value makes both false.
         */
        public int extraStatus;
        public String gameIcon;
        public String gameName;
        public String gameUrl;
        public String gameBpic;
        /**
         * A String, while the outer item's videoAlbumId is an int; the two are separate fields.
         */
        public String videoId;
        /**
         * The element type is unspecified, so readers must cast each item. The setter stores the
         * given list itself, not a copy.
         */
        public List<?> fall;

        /**
         * Declared apart from the other fields but handled the same way, through isBonus and
         * setBonus. It defaults to false.
         */
        public boolean bonus;

        public AnchorAttrEntity getAnchorAttr() {
            return anchorAttr;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBpic() {
            return bpic;
        }

        public int getCode() {
            return code;
        }

        public int getExtraStatus() {
            return extraStatus;
        }

        /**
         * Returns the stored list itself, so changes a caller makes show through in this object.
         */
        public List<?> getFall() {
            return fall;
        }

        public String getFansTitle() {
            return fansTitle;
        }

        public FlashvarsEntity getFlashvars() {
            return flashvars;
        }

        public String getFollows() {
            return follows;
        }

        public String getGameBpic() {
            return gameBpic;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public int getGameId() {
            return gameId;
        }

        /**
         * Declared after its getter, which Java allows; it is an ordinary public field like the
         * rest.
         */
        public int gameId;

        public String getGameName() {
            return gameName;
        }

        public String getGameUrl() {
            return gameUrl;
        }

        public int getGender() {
            return gender;
        }

        public int getHotsLevel() {
            return hotsLevel;
        }

        public int getId() {
            return id;
        }

        public IsStarEntity getIsStar() {
            return isStar;
        }

        public int getLegal() {
            return legal;
        }

        public int getLevel() {
            return level;
        }

        public String getLine() {
            return line;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline() {
            return online;
        }

        public PermissionEntity getPermission() {
            return permission;
        }

        public String getPreline() {
            return preline;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public int getRoomStyle() {
            return roomStyle;
        }

        public String getSpic() {
            return spic;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }

        public int getVerscr() {
            return verscr;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isBonus() {
            return bonus;
        }

        /**
         * All three conditions must hold. For example, status 4, online 0 and extraStatus 1 give
         * true. The same values with online -1, or with status 3, give false.
         */
        public boolean isLive() {
            return (extraStatus == 1 && online > -1 && status == 4);
        }

        /**
         * Mirrors isLive with extraStatus -1 instead of 1, so the two can never both be true. With
         * status 4, online 5 and extraStatus 0, both are false.
         */
        public boolean isReplay() {
            return (extraStatus == -1 && online > -1 && status == 4);
        }

        public void setAnchorAttr(AnchorAttrEntity anchorAttr) {
            this.anchorAttr = anchorAttr;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBonus(boolean bonus) {
            this.bonus = bonus;
        }

        public void setBpic(String bpic) {
            this.bpic = bpic;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Changing extraStatus, status or online can flip isLive and isReplay at once, because
         * both recompute from these fields on every call.
         */
        public void setExtraStatus(int extraStatus) {
            this.extraStatus = extraStatus;
        }

        public void setFall(List<?> fall) {
            this.fall = fall;
        }

        public void setFansTitle(String fansTitle) {
            this.fansTitle = fansTitle;
        }

        public void setFlashvars(FlashvarsEntity flashvars) {
            this.flashvars = flashvars;
        }

        public void setFollows(String follows) {
            this.follows = follows;
        }

        public void setGameBpic(String gameBpic) {
            this.gameBpic = gameBpic;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHotsLevel(int hotsLevel) {
            this.hotsLevel = hotsLevel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsStar(IsStarEntity isStar) {
            this.isStar = isStar;
        }

        public void setLegal(int legal) {
            this.legal = legal;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setPermission(PermissionEntity permission) {
            this.permission = permission;
        }

        public void setPreline(String preline) {
            this.preline = preline;
        }

        public void setPublishUrl(String publishUrl) {
            this.publishUrl = publishUrl;
        }

        public void setRoomStyle(int roomStyle) {
            this.roomStyle = roomStyle;
        }

        public void setSpic(String spic) {
            this.spic = spic;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVerscr(int verscr) {
            this.verscr = verscr;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        /**
         * Wraps a single HotsEntity, which stays null until set.
         */
        public static class AnchorAttrEntity {
            public HotsEntity hots;

            /**
             * Returns null until setHots runs or data fills the field, so check the result before
             * reading levels.
             */
            public HotsEntity getHots() {
                return hots;
            }

            public void setHots(HotsEntity hots) {
                this.hots = hots;
            }

            /**
             * All four values are Strings, so comparing or adding them needs parsing first, with
             * care for null or non-numeric text.
             */
            public static class HotsEntity {
                public String fight;
                public String level;
                public String nextLevelFight;
                public String nowLevelStart;

                public String getFight() {
                    return fight;
                }

                public String getLevel() {
                    return level;
                }

                public String getNextLevelFight() {
                    return nextLevelFight;
                }

                public String getNowLevelStart() {
                    return nowLevelStart;
                }

                public void setFight(String fight) {
                    this.fight = fight;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setNextLevelFight(String nextLevelFight) {
                    this.nextLevelFight = nextLevelFight;
                }

                public void setNowLevelStart(String nowLevelStart) {
                    this.nowLevelStart = nowLevelStart;
                }
            }
        }

        /**
         * Both flags are ints rather than booleans; this class gives no meaning to any value, so
         * callers decide how to test them.
         */
        public static class IsStarEntity {
            public int isMonth;
            public int isWeek;

            public int getIsMonth() {
                return isMonth;
            }

            public int getIsWeek() {
                return isWeek;
            }

            public void setIsMonth(int isMonth) {
                this.isMonth = isMonth;
            }

            public void setIsWeek(int isWeek) {
                this.isWeek = isWeek;
            }
        }

        /**
         * Seven independent booleans, each false until set, read through is-prefixed getters.
         */
        public static class PermissionEntity {
            public boolean multi;
            public boolean firework;
            public boolean translate;
            public boolean shift;
            public boolean fans;
            public boolean replay;
            public boolean guess;

            public boolean isFans() {
                return fans;
            }

            public boolean isFirework() {
                return firework;
            }

            public boolean isGuess() {
                return guess;
            }

            public boolean isMulti() {
                return multi;
            }

            /**
             * Returns only the stored replay flag. It is separate from RoomEntity.isReplay, which
             * works out its answer from status fields.
             */
            public boolean isReplay() {
                return replay;
            }

            public boolean isShift() {
                return shift;
            }

            public boolean isTranslate() {
                return translate;
            }

            public void setFans(boolean fans) {
                this.fans = fans;
            }

            public void setFirework(boolean firework) {
                this.firework = firework;
            }

            public void setGuess(boolean guess) {
                this.guess = guess;
            }

            public void setMulti(boolean multi) {
                this.multi = multi;
            }

            public void setReplay(boolean replay) {
                this.replay = replay;
            }

            public void setShift(boolean shift) {
                this.shift = shift;
            }

            public void setTranslate(boolean translate) {
                this.translate = translate;
            }
        }

        /**
         * Field names keep their capitals, except cdns and pv. Setters for capitalised fields
         * assign without "this." because the lowercase parameter is a different name. setCdns and
         * setPv need "this." because their names coincide.
         */
        public static class FlashvarsEntity {
            /**
             * The only boolean in the block; it is read through isComLayer and defaults to false.
             */
            public boolean ComLayer;
            public int UseDxIp;
            public int UseGsIp;
            public String VideoTitle;
            public String VideoLevels;
            public String VideoType;
            public String WebHost;
            public String Servers;
            /**
             * AutoCdn and the Use...Ip values are ints, not booleans, and this class gives no
             * meaning to them.
             */
            public int AutoCdn;
            public int GameId;
            public int Oversee2;
            public int Zqad;
            /**
             * A counter separate from RoomEntity.online; isLive and isReplay never read this one.
             */
            public int Online;
            public String cdns;
            public int UseAlIp;
            /**
             * RoomId and GameId here are independent of the ids the outer classes store; nothing
             * keeps them in step.
             */
            public int RoomId;
            public int Status;
            public int UseJsIp;
            public int TuristRate;
            public int pv;
            public int UseTxIp;
            public int UseLsIp;
            public int UseStIp;


            public int getAutoCdn() {
                return AutoCdn;
            }

            public String getCdns() {
                return cdns;
            }

            public int getGameId() {
                return GameId;
            }

            public int getOnline() {
                return Online;
            }

            public int getOversee2() {
                return Oversee2;
            }

            public int getPv() {
                return pv;
            }

            public int getRoomId() {
                return RoomId;
            }

            public String getServers() {
                return Servers;
            }

            public int getStatus() {
                return Status;
            }

            public int getTuristRate() {
                return TuristRate;
            }

            public int getUseAlIp() {
                return UseAlIp;
            }

            public int getUseDxIp() {
                return UseDxIp;
            }

            public int getUseGsIp() {
                return UseGsIp;
            }

            public int getUseJsIp() {
                return UseJsIp;
            }

            public int getUseLsIp() {
                return UseLsIp;
            }

            public int getUseStIp() {
                return UseStIp;
            }

            public int getUseTxIp() {
                return UseTxIp;
            }

            public String getVideoLevels() {
                return VideoLevels;
            }

            public String getVideoTitle() {
                return VideoTitle;
            }

            public String getVideoType() {
                return VideoType;
            }

            public String getWebHost() {
                return WebHost;
            }

            public int getZqad() {
                return Zqad;
            }

            public boolean isComLayer() {
                return ComLayer;
            }

            /**
             * If the parameter were renamed to AutoCdn, this line would assign the parameter to
             * itself and leave the field unchanged.
             */
            public void setAutoCdn(int autoCdn) {
                AutoCdn = autoCdn;
            }

            public void setCdns(String cdns) {
                this.cdns = cdns;
            }

            public void setComLayer(boolean comLayer) {
                ComLayer = comLayer;
            }

            public void setGameId(int gameId) {
                GameId = gameId;
            }

            public void setOnline(int online) {
                Online = online;
            }

            public void setOversee2(int oversee2) {
                Oversee2 = oversee2;
            }

            /**
             * Needs "this." because the parameter has the field's name; without it the field would
             * never change.
             */
            public void setPv(int pv) {
                this.pv = pv;
            }

            public void setRoomId(int roomId) {
                RoomId = roomId;
            }

            public void setServers(String servers) {
                Servers = servers;
            }

            public void setStatus(int status) {
                Status = status;
            }

            public void setTuristRate(int turistRate) {
                TuristRate = turistRate;
            }

            public void setUseAlIp(int useAlIp) {
                UseAlIp = useAlIp;
            }

            public void setUseDxIp(int useDxIp) {
                UseDxIp = useDxIp;
            }

            public void setUseGsIp(int useGsIp) {
                UseGsIp = useGsIp;
            }

            public void setUseJsIp(int useJsIp) {
                UseJsIp = useJsIp;
            }

            public void setUseLsIp(int useLsIp) {
                UseLsIp = useLsIp;
            }

            public void setUseStIp(int useStIp) {
                UseStIp = useStIp;
            }

            public void setUseTxIp(int useTxIp) {
                UseTxIp = useTxIp;
            }

            public void setVideoLevels(String videoLevels) {
                VideoLevels = videoLevels;
            }

            public void setVideoTitle(String videoTitle) {
                VideoTitle = videoTitle;
            }

            public void setVideoType(String videoType) {
                VideoType = videoType;
            }

            public void setWebHost(String webHost) {
                WebHost = webHost;
            }

            public void setZqad(int zqad) {
                Zqad = zqad;
            }
        }
    }
}

/*
 * Gson model of a user's progression data: a role with its level and skill list, a separate level
 * block under the key "slevel", and an extra block holding one integer. Gson fills the nested
 * static classes by reflection, matching @SerializedName values where present and field names
 * otherwise. No method computes anything; every getter returns what deserialization or a setter
 * stored. Any key the JSON omits leaves an int at 0 and a reference at null.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {

    /**
     * This field has no annotation, so Gson fills it only from a key spelled exactly "extra".
     */
    private Extra extra;
    @SerializedName("role")
    private Role role;
    /**
     * The JSON key is the lowercase "slevel". The accessors getsLevel and setsLevel follow the
     * field name as it stands.
     */
    @SerializedName("slevel")
    private SLevel sLevel;

    public Extra getExtra() {
        return extra;
    }

    public Role getRole() {
        return role;
    }

    public SLevel getsLevel() {
        return sLevel;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setsLevel(SLevel sLevel) {
        this.sLevel = sLevel;
    }

    /**
     * This class has no annotations, so Gson would match the keys level, levelBonus, nextBonusName
     * and nextLevel exactly as the fields are spelled. The element type of levelBonus decides how
     * each bonus entry is parsed.
     */
    public static class ULevel {
        private int level;
        private List<Props> levelBonus;
        private String nextBonusName;
        private int nextLevel;

        public int getLevel() {
            return level;
        }

        public List<Props> getLevelBonus() {
            return levelBonus;
        }

        public String getNextBonusName() {
            return nextBonusName;
        }

        public int getNextLevel() {
            return nextLevel;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelBonus(List<Props> levelBonus) {
            this.levelBonus = levelBonus;
        }

        public void setNextBonusName(String nextBonusName) {
            this.nextBonusName = nextBonusName;
        }

        public void setNextLevel(int nextLevel) {
            this.nextLevel = nextLevel;
        }
    }


    /**
     * The skill list comes from the singular key "skill" even though the field is named skills. A
     * missing key leaves the list null rather than empty, so callers iterating it must check
     * first.
     */
    public static class Role {
        @SerializedName("level")
        private Level level;
        @SerializedName("skill")
        private List<Skill> skills;

        public Level getLevel() {
            return level;
        }

        public List<Skill> getSkills() {
            return skills;
        }

        public void setLevel(Level level) {
            this.level = level;
        }

        public void setSkills(List<Skill> skills) {
            this.skills = skills;
        }
    }

    /**
     * Flat record for one skill. The four effect values and effectId are plain ints, and nothing
     * in this class gives them a meaning or checks their range.
     */
    public static class Skill {
        @SerializedName("description")
        private String description;
        @SerializedName("effect1")
        private int effect1;
        @SerializedName("effect2")
        private int effect2;
        @SerializedName("effect3")
        private int effect3;
        @SerializedName("effect4")
        private int effect4;
        @SerializedName("effectId")
        private int effectId;
        @SerializedName("icon")
        private String icon;
        @SerializedName("id")
        private int id;
        @SerializedName("level")
        private int level;
        @SerializedName("name")
        private String name;
        @SerializedName("next")
        private int next;
        @SerializedName("nextDescription")
        private String nextDescription;
        @SerializedName("type")
        private int type;
        @SerializedName("typeStr")
        private String typeStr;
        /**
         * The JSON key is "unlockLevel" with a lowercase l, while the field and its accessors use
         * unLockLevel. Only the annotation ties the two together.
         */
        @SerializedName("unlockLevel")
        private int unLockLevel;


        public String getDescription() {
            return description;
        }

        public int getEffect1() {
            return effect1;
        }

        public int getEffect2() {
            return effect2;
        }

        public int getEffect3() {
            return effect3;
        }

        public int getEffect4() {
            return effect4;
        }

        public int getEffectId() {
            return effectId;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getNext() {
            return next;
        }

        public String getNextDescription() {
            return nextDescription;
        }

        public int getType() {
            return type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public int getUnLockLevel() {
            return unLockLevel;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEffect1(int effect1) {
            this.effect1 = effect1;
        }

        public void setEffect2(int effect2) {
            this.effect2 = effect2;
        }

        public void setEffect3(int effect3) {
            this.effect3 = effect3;
        }

        public void setEffect4(int effect4) {
            this.effect4 = effect4;
        }

        public void setEffectId(int effectId) {
            this.effectId = effectId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public void setNextDescription(String nextDescription) {
            this.nextDescription = nextDescription;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public void setUnLockLevel(int unLockLevel) {
            this.unLockLevel = unLockLevel;
        }
    }

    /**
     * The field names differ from the keys: "current" fills curExp and "total" fills totalExp.
     * percent arrives as its own int and is not derived from the two experience values in this
     * class.
     */
    public static class Level {
        @SerializedName("current")
        private int curExp;
        @SerializedName("level")
        private int level;
        @SerializedName("percent")
        private int percent;
        @SerializedName("total")
        private int totalExp;


        public int getCurExp() {
            return curExp;
        }

        public int getLevel() {
            return level;
        }

        public int getPercent() {
            return percent;
        }

        public int getTotalExp() {
            return totalExp;
        }

        public void setCurExp(int curExp) {
            this.curExp = curExp;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setTotalExp(int totalExp) {
            this.totalExp = totalExp;
        }
    }


    /**
     * Most keys here are all lowercase (curexp, leftexp, level, levelexp, nextexp, nextname), so
     * the annotations are what map them onto the camel-case fields.
     */
    public static class SLevel {

        @SerializedName("curexp")
        private int curExp;
        /**
         * curName has no annotation, so only a key spelled exactly "curName" fills it. This
         * differs from nextName, which is mapped from the lowercase "nextname".
         */
        private String curName;
        @SerializedName("leftexp")
        private int leftExp;
        @SerializedName("level")
        private int level;
        @SerializedName("levelexp")
        private int levelExp;
        @SerializedName("nextexp")
        private int nextExp;
        @SerializedName("nextname")
        private String nextName;
        @SerializedName("opp")
        private int opp;
        @SerializedName("pos")
        private int pos;


        public int getCurExp() {
            return curExp;
        }

        public String getCurName() {
            return curName;
        }

        public int getLeftExp() {
            return leftExp;
        }

        public int getLevel() {
            return level;
        }

        public int getLevelExp() {
            return levelExp;
        }

        public int getNextExp() {
            return nextExp;
        }

        public String getNextName() {
            return nextName;
        }

        public int getOpp() {
            return opp;
        }

        public int getPos() {
            return pos;
        }

        public void setCurExp(int curExp) {
            this.curExp = curExp;
        }

        public void setCurName(String curName) {
            this.curName = curName;
        }

        public void setLeftExp(int leftExp) {
            this.leftExp = leftExp;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelExp(int levelExp) {
            this.levelExp = levelExp;
        }

        public void setNextExp(int nextExp) {
            this.nextExp = nextExp;
        }

        public void setNextName(String nextName) {
            this.nextName = nextName;
        }

        public void setOpp(int opp) {
            this.opp = opp;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }


    /**
     * Holds one int read from the key "preExpIncr"; an absent key leaves it at 0.
     */
    public static class Extra {
        @SerializedName("preExpIncr")
        private int preExpIncr;

        public int getPreExpIncr() {
            return preExpIncr;
        }

        public void setPreExpIncr(int preExpIncr) {
            this.preExpIncr = preExpIncr;
        }


    }
}

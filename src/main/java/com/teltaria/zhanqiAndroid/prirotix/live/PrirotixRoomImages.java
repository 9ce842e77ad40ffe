/*
 * Maps numeric user levels to drawable resource ids, and marks emoji keywords in chat text with
 * image spans. Each level table is a static array indexed by level, and each lookup method clamps
 * its argument into that array's range before indexing. The emoji table maps bracketed keywords to
 * drawables. A static initializer turns its keys into one alternation regex, and addEmojiSpans
 * uses that regex to find keywords in a span builder and lay an ImageSpan over each one. All state
 * is static and set up once when the class loads, so the regex reflects only the keys that exist
 * at that moment.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.text.Spanned;
import android.text.style.ImageSpan;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.teltaria.zhanqiAndroid.R;

import app.core.system.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static tables and static methods, so callers use it without creating an instance. The
 * lookups never throw for out-of-range levels because each one clamps its argument first.
 */
public class PrirotixRoomImages {
    /**
     * 财富等级图标
     */
    private static int[] wealthLevelIcons = {
            0,
            R.drawable.ic_prirotix_wealth_level_1,
            R.drawable.ic_prirotix_wealth_level_2,
            R.drawable.ic_prirotix_wealth_level_3,
            R.drawable.ic_prirotix_wealth_level_4,
            R.drawable.ic_prirotix_wealth_level_5,
            R.drawable.ic_prirotix_wealth_level_6,
            R.drawable.ic_prirotix_wealth_level_7,
            R.drawable.ic_prirotix_wealth_level_8,
            R.drawable.ic_prirotix_wealth_level_9,
            R.drawable.ic_prirotix_wealth_level_10,
            R.drawable.ic_prirotix_wealth_level_11,
            R.drawable.ic_prirotix_wealth_level_12,
            R.drawable.ic_prirotix_wealth_level_13,
            R.drawable.ic_prirotix_wealth_level_14,
            R.drawable.ic_prirotix_wealth_level_15,
            R.drawable.ic_prirotix_wealth_level_16,
            R.drawable.ic_prirotix_wealth_level_17,
            R.drawable.ic_prirotix_wealth_level_18,
            R.drawable.ic_prirotix_wealth_level_19,
            R.drawable.ic_prirotix_wealth_level_20,
            R.drawable.ic_prirotix_wealth_level_21,
            R.drawable.ic_prirotix_wealth_level_22,
            R.drawable.ic_prirotix_wealth_level_23,
            R.drawable.ic_prirotix_wealth_level_24,
            R.drawable.ic_prirotix_wealth_level_25,
            R.drawable.ic_prirotix_wealth_level_26,
            R.drawable.ic_prirotix_wealth_level_27,
            R.drawable.ic_prirotix_wealth_level_28,
            R.drawable.ic_prirotix_wealth_level_29,
            R.drawable.ic_prirotix_wealth_level_30,
            R.drawable.ic_prirotix_wealth_level_31,
            R.drawable.ic_prirotix_wealth_level_32,
            R.drawable.ic_prirotix_wealth_level_33,
            R.drawable.ic_prirotix_wealth_level_34,
            R.drawable.ic_prirotix_wealth_level_35,
            R.drawable.ic_prirotix_wealth_level_36,
            R.drawable.ic_prirotix_wealth_level_37,
            R.drawable.ic_prirotix_wealth_level_38,
            R.drawable.ic_prirotix_wealth_level_39,
            R.drawable.ic_prirotix_wealth_level_40,
            R.drawable.ic_prirotix_wealth_level_41,
            R.drawable.ic_prirotix_wealth_level_42,
            R.drawable.ic_prirotix_wealth_level_43,
            R.drawable.ic_prirotix_wealth_level_44,
            R.drawable.ic_prirotix_wealth_level_45,
            R.drawable.ic_prirotix_wealth_level_46,
            R.drawable.ic_prirotix_wealth_level_47,
            R.drawable.ic_prirotix_wealth_level_48,
            R.drawable.ic_prirotix_wealth_level_49,
            R.drawable.ic_prirotix_wealth_level_50,
            R.drawable.ic_prirotix_wealth_level_51,
            R.drawable.ic_prirotix_wealth_level_52,
            R.drawable.ic_prirotix_wealth_level_53,
            R.drawable.ic_prirotix_wealth_level_54,
            R.drawable.ic_prirotix_wealth_level_55,
            R.drawable.ic_prirotix_wealth_level_56,
            R.drawable.ic_prirotix_wealth_level_57,
            R.drawable.ic_prirotix_wealth_level_58,
            R.drawable.ic_prirotix_wealth_level_59,
            R.drawable.ic_prirotix_wealth_level_60,
            R.drawable.ic_prirotix_wealth_level_61,
            R.drawable.ic_prirotix_wealth_level_62,
            R.drawable.ic_prirotix_wealth_level_63,
            R.drawable.ic_prirotix_wealth_level_64,
            R.drawable.ic_prirotix_wealth_level_65,
            R.drawable.ic_prirotix_wealth_level_66,
            R.drawable.ic_prirotix_wealth_level_67,
            R.drawable.ic_prirotix_wealth_level_68,
            R.drawable.ic_prirotix_wealth_level_69,
            R.drawable.ic_prirotix_wealth_level_70,
            R.drawable.ic_prirotix_wealth_level_71,
            R.drawable.ic_prirotix_wealth_level_72,
            R.drawable.ic_prirotix_wealth_level_73,
            R.drawable.ic_prirotix_wealth_level_74,
            R.drawable.ic_prirotix_wealth_level_75,
            R.drawable.ic_prirotix_wealth_level_76,
            R.drawable.ic_prirotix_wealth_level_77,
            R.drawable.ic_prirotix_wealth_level_78,
            R.drawable.ic_prirotix_wealth_level_79,
            R.drawable.ic_prirotix_wealth_level_80,
            R.drawable.ic_prirotix_wealth_level_81,
            R.drawable.ic_prirotix_wealth_level_82,
            R.drawable.ic_prirotix_wealth_level_83,
            R.drawable.ic_prirotix_wealth_level_84,
            R.drawable.ic_prirotix_wealth_level_85,
            R.drawable.ic_prirotix_wealth_level_86,
            R.drawable.ic_prirotix_wealth_level_87,
            R.drawable.ic_prirotix_wealth_level_88,
            R.drawable.ic_prirotix_wealth_level_89,
            R.drawable.ic_prirotix_wealth_level_90,
            R.drawable.ic_prirotix_wealth_level_91,
            R.drawable.ic_prirotix_wealth_level_92,
            R.drawable.ic_prirotix_wealth_level_93,
            R.drawable.ic_prirotix_wealth_level_94,
            R.drawable.ic_prirotix_wealth_level_95,
            R.drawable.ic_prirotix_wealth_level_96,
            R.drawable.ic_prirotix_wealth_level_97,
            R.drawable.ic_prirotix_wealth_level_98,
            R.drawable.ic_prirotix_wealth_level_99,
            R.drawable.ic_prirotix_wealth_level_100,
            R.drawable.ic_prirotix_wealth_level_101,
            R.drawable.ic_prirotix_wealth_level_102,
            R.drawable.ic_prirotix_wealth_level_103,
            R.drawable.ic_prirotix_wealth_level_104,
            R.drawable.ic_prirotix_wealth_level_105,
            R.drawable.ic_prirotix_wealth_level_106,
            R.drawable.ic_prirotix_wealth_level_107,
            R.drawable.ic_prirotix_wealth_level_108,
            R.drawable.ic_prirotix_wealth_level_109,
            R.drawable.ic_prirotix_wealth_level_110,
            R.drawable.ic_prirotix_wealth_level_111,
            R.drawable.ic_prirotix_wealth_level_112,
            R.drawable.ic_prirotix_wealth_level_113,
            R.drawable.ic_prirotix_wealth_level_114,
            R.drawable.ic_prirotix_wealth_level_115,
            R.drawable.ic_prirotix_wealth_level_116,
            R.drawable.ic_prirotix_wealth_level_117,
            R.drawable.ic_prirotix_wealth_level_118,
            R.drawable.ic_prirotix_wealth_level_119,
            R.drawable.ic_prirotix_wealth_level_120,
            R.drawable.ic_prirotix_wealth_level_121,
            R.drawable.ic_prirotix_wealth_level_122,
            R.drawable.ic_prirotix_wealth_level_123,
            R.drawable.ic_prirotix_wealth_level_124,
            R.drawable.ic_prirotix_wealth_level_125,
            R.drawable.ic_prirotix_wealth_level_126,
            R.drawable.ic_prirotix_wealth_level_127,
            R.drawable.ic_prirotix_wealth_level_128,
            R.drawable.ic_prirotix_wealth_level_129,
            R.drawable.ic_prirotix_wealth_level_130,
            R.drawable.ic_prirotix_wealth_level_131,
            R.drawable.ic_prirotix_wealth_level_132,
            R.drawable.ic_prirotix_wealth_level_133,
            R.drawable.ic_prirotix_wealth_level_134,
            R.drawable.ic_prirotix_wealth_level_135,
            R.drawable.ic_prirotix_wealth_level_136,
            R.drawable.ic_prirotix_wealth_level_137,
            R.drawable.ic_prirotix_wealth_level_138,
            R.drawable.ic_prirotix_wealth_level_139,
            R.drawable.ic_prirotix_wealth_level_140,
            R.drawable.ic_prirotix_wealth_level_141,
            R.drawable.ic_prirotix_wealth_level_142,
            R.drawable.ic_prirotix_wealth_level_143,
            R.drawable.ic_prirotix_wealth_level_144,
            R.drawable.ic_prirotix_wealth_level_145,
            R.drawable.ic_prirotix_wealth_level_146,
            R.drawable.ic_prirotix_wealth_level_147,
            R.drawable.ic_prirotix_wealth_level_148,
            R.drawable.ic_prirotix_wealth_level_149,
            R.drawable.ic_prirotix_wealth_level_150,
            R.drawable.ic_prirotix_wealth_level_151,
            R.drawable.ic_prirotix_wealth_level_152,
            R.drawable.ic_prirotix_wealth_level_153,
            R.drawable.ic_prirotix_wealth_level_154,
            R.drawable.ic_prirotix_wealth_level_155,
            R.drawable.ic_prirotix_wealth_level_156,
            R.drawable.ic_prirotix_wealth_level_157,
            R.drawable.ic_prirotix_wealth_level_158,
            R.drawable.ic_prirotix_wealth_level_159,
            R.drawable.ic_prirotix_wealth_level_160,
            R.drawable.ic_prirotix_wealth_level_161,
            R.drawable.ic_prirotix_wealth_level_162,
            R.drawable.ic_prirotix_wealth_level_163,
            R.drawable.ic_prirotix_wealth_level_164,
            R.drawable.ic_prirotix_wealth_level_165,
            R.drawable.ic_prirotix_wealth_level_166,
            R.drawable.ic_prirotix_wealth_level_167,
            R.drawable.ic_prirotix_wealth_level_168,
            R.drawable.ic_prirotix_wealth_level_169,
            R.drawable.ic_prirotix_wealth_level_170,
            R.drawable.ic_prirotix_wealth_level_171,
            R.drawable.ic_prirotix_wealth_level_172,
            R.drawable.ic_prirotix_wealth_level_173,
            R.drawable.ic_prirotix_wealth_level_174,
            R.drawable.ic_prirotix_wealth_level_175,
            R.drawable.ic_prirotix_wealth_level_176,
            R.drawable.ic_prirotix_wealth_level_177,
            R.drawable.ic_prirotix_wealth_level_178,
            R.drawable.ic_prirotix_wealth_level_179,
            R.drawable.ic_prirotix_wealth_level_180,
            R.drawable.ic_prirotix_wealth_level_181,
            R.drawable.ic_prirotix_wealth_level_182,
            R.drawable.ic_prirotix_wealth_level_183,
            R.drawable.ic_prirotix_wealth_level_184,
            R.drawable.ic_prirotix_wealth_level_185,
            R.drawable.ic_prirotix_wealth_level_186,
            R.drawable.ic_prirotix_wealth_level_187,
            R.drawable.ic_prirotix_wealth_level_188,
            R.drawable.ic_prirotix_wealth_level_189,
            R.drawable.ic_prirotix_wealth_level_190,
            R.drawable.ic_prirotix_wealth_level_191,
            R.drawable.ic_prirotix_wealth_level_192,
            R.drawable.ic_prirotix_wealth_level_193,
            R.drawable.ic_prirotix_wealth_level_194,
            R.drawable.ic_prirotix_wealth_level_195,
            R.drawable.ic_prirotix_wealth_level_196,
            R.drawable.ic_prirotix_wealth_level_197,
            R.drawable.ic_prirotix_wealth_level_198,
            R.drawable.ic_prirotix_wealth_level_199,
            R.drawable.ic_prirotix_wealth_level_200,
    };

    /**
     * 粉丝等级图标
     */
    private static int[] fansLevelIcons = {
            R.drawable.ic_prirotix_fans_level_0,
            R.drawable.ic_prirotix_fans_level_1,
            R.drawable.ic_prirotix_fans_level_2,
            R.drawable.ic_prirotix_fans_level_3,
            R.drawable.ic_prirotix_fans_level_4,
            R.drawable.ic_prirotix_fans_level_5,
            R.drawable.ic_prirotix_fans_level_6,
            R.drawable.ic_prirotix_fans_level_7,
            R.drawable.ic_prirotix_fans_level_8,
            R.drawable.ic_prirotix_fans_level_9,
            R.drawable.ic_prirotix_fans_level_10,
            R.drawable.ic_prirotix_fans_level_11,
            R.drawable.ic_prirotix_fans_level_12,
            R.drawable.ic_prirotix_fans_level_13,
            R.drawable.ic_prirotix_fans_level_14,
            R.drawable.ic_prirotix_fans_level_15,
            R.drawable.ic_prirotix_fans_level_16,
            R.drawable.ic_prirotix_fans_level_17,
            R.drawable.ic_prirotix_fans_level_18,
            R.drawable.ic_prirotix_fans_level_19,
            R.drawable.ic_prirotix_fans_level_20,
            R.drawable.ic_prirotix_fans_level_21,
            R.drawable.ic_prirotix_fans_level_22,
            R.drawable.ic_prirotix_fans_level_23,
            R.drawable.ic_prirotix_fans_level_24,
            R.drawable.ic_prirotix_fans_level_25,
            R.drawable.ic_prirotix_fans_level_26,
            R.drawable.ic_prirotix_fans_level_27,
            R.drawable.ic_prirotix_fans_level_28,
            R.drawable.ic_prirotix_fans_level_29,
            R.drawable.ic_prirotix_fans_level_30,
            R.drawable.ic_prirotix_fans_level_31,
            R.drawable.ic_prirotix_fans_level_32,
            R.drawable.ic_prirotix_fans_level_33,
            R.drawable.ic_prirotix_fans_level_34,
            R.drawable.ic_prirotix_fans_level_35,
            R.drawable.ic_prirotix_fans_level_36,
            R.drawable.ic_prirotix_fans_level_37,
            R.drawable.ic_prirotix_fans_level_38,
            R.drawable.ic_prirotix_fans_level_39,
            R.drawable.ic_prirotix_fans_level_40,
            R.drawable.ic_prirotix_fans_level_41,
            R.drawable.ic_prirotix_fans_level_42,
            R.drawable.ic_prirotix_fans_level_43,
            R.drawable.ic_prirotix_fans_level_44,
            R.drawable.ic_prirotix_fans_level_45,
            R.drawable.ic_prirotix_fans_level_46,
            R.drawable.ic_prirotix_fans_level_47,
            R.drawable.ic_prirotix_fans_level_48,
            R.drawable.ic_prirotix_fans_level_49,
            R.drawable.ic_prirotix_fans_level_50,
            R.drawable.ic_prirotix_fans_level_51,
            R.drawable.ic_prirotix_fans_level_52,
            R.drawable.ic_prirotix_fans_level_53,
            R.drawable.ic_prirotix_fans_level_54,
            R.drawable.ic_prirotix_fans_level_55,
            R.drawable.ic_prirotix_fans_level_56,
            R.drawable.ic_prirotix_fans_level_57,
            R.drawable.ic_prirotix_fans_level_58,
            R.drawable.ic_prirotix_fans_level_59,
            R.drawable.ic_prirotix_fans_level_60,
            R.drawable.ic_prirotix_fans_level_61,
            R.drawable.ic_prirotix_fans_level_62,
            R.drawable.ic_prirotix_fans_level_63,
            R.drawable.ic_prirotix_fans_level_64,
            R.drawable.ic_prirotix_fans_level_65,
            R.drawable.ic_prirotix_fans_level_66,
            R.drawable.ic_prirotix_fans_level_67,
            R.drawable.ic_prirotix_fans_level_68,
            R.drawable.ic_prirotix_fans_level_69,
            R.drawable.ic_prirotix_fans_level_70,
            R.drawable.ic_prirotix_fans_level_71,
            R.drawable.ic_prirotix_fans_level_72,
            R.drawable.ic_prirotix_fans_level_73,
            R.drawable.ic_prirotix_fans_level_74,
            R.drawable.ic_prirotix_fans_level_75,
            R.drawable.ic_prirotix_fans_level_76,
            R.drawable.ic_prirotix_fans_level_77,
            R.drawable.ic_prirotix_fans_level_78,
            R.drawable.ic_prirotix_fans_level_79,
            R.drawable.ic_prirotix_fans_level_80,
            R.drawable.ic_prirotix_fans_level_81,
            R.drawable.ic_prirotix_fans_level_82,
            R.drawable.ic_prirotix_fans_level_83,
            R.drawable.ic_prirotix_fans_level_84,
            R.drawable.ic_prirotix_fans_level_85,
            R.drawable.ic_prirotix_fans_level_86,
            R.drawable.ic_prirotix_fans_level_87,
            R.drawable.ic_prirotix_fans_level_88,
            R.drawable.ic_prirotix_fans_level_89,
            R.drawable.ic_prirotix_fans_level_90,
            R.drawable.ic_prirotix_fans_level_91,
            R.drawable.ic_prirotix_fans_level_92,
            R.drawable.ic_prirotix_fans_level_93,
            R.drawable.ic_prirotix_fans_level_94,
            R.drawable.ic_prirotix_fans_level_95,
            R.drawable.ic_prirotix_fans_level_96,
            R.drawable.ic_prirotix_fans_level_97,
            R.drawable.ic_prirotix_fans_level_98,
            R.drawable.ic_prirotix_fans_level_99,
            R.drawable.ic_prirotix_fans_level_100,
    };

    /**
     * 直播等级图标
     */
    private static int[] zhiboLevelIcons = {
            0,
            R.drawable.zhibo_level_1,
            R.drawable.zhibo_level_2,
            R.drawable.zhibo_level_3,
            R.drawable.zhibo_level_4,
            R.drawable.zhibo_level_5,
            R.drawable.zhibo_level_6,
            R.drawable.zhibo_level_7,
            R.drawable.zhibo_level_8,
            R.drawable.zhibo_level_9,
            R.drawable.zhibo_level_10,
            R.drawable.zhibo_level_11,
            R.drawable.zhibo_level_12,
            R.drawable.zhibo_level_13,
            R.drawable.zhibo_level_14,
            R.drawable.zhibo_level_15,
            R.drawable.zhibo_level_16,
            R.drawable.zhibo_level_17,
            R.drawable.zhibo_level_18,
            R.drawable.zhibo_level_19,
            R.drawable.zhibo_level_20,
            R.drawable.zhibo_level_21,
            R.drawable.zhibo_level_22,
            R.drawable.zhibo_level_23,
            R.drawable.zhibo_level_24,
            R.drawable.zhibo_level_25,
            R.drawable.zhibo_level_26,
            R.drawable.zhibo_level_27,
            R.drawable.zhibo_level_28,
            R.drawable.zhibo_level_29,
            R.drawable.zhibo_level_30,
            R.drawable.zhibo_level_31,
            R.drawable.zhibo_level_32,
            R.drawable.zhibo_level_33,
            R.drawable.zhibo_level_34,
            R.drawable.zhibo_level_35,
            R.drawable.zhibo_level_36,
            R.drawable.zhibo_level_37,
            R.drawable.zhibo_level_38,
            R.drawable.zhibo_level_39,
    };

    /**
     * 守护图标
     */
    private static int[] wardIcons = {
            0,
            R.drawable.ic_prirotix_ward_silver,
            R.drawable.ic_prirotix_ward_gold,
            R.drawable.ic_prirotix_ward_king
    };

    /**
     * Double-brace initialization creates an anonymous LinkedHashMap subclass and fills it in its
     * instance initializer, so the map is complete before the static block below reads it.
     * LinkedHashMap keeps insertion order, so the regex alternatives appear in this order. Every
     * key starts with '[' and ends with its only ']', so no key can be a prefix of another and the
     * order does not change which text matches. The field is public and mutable, but the regex is
     * built once from the keys present at class load, so any key added here must also be in the
     * pattern to be found.
     */
    public static final Map<String, Integer> emojiResources = new LinkedHashMap<String, Integer>() {{
        // The text stays literally "[大笑]" in the builder, and addEmojiSpans only draws this
        // drawable over those four characters.
        put("[大笑]", R.drawable.img_prirotix_emoji_00);
        put("[可爱]", R.drawable.img_prirotix_emoji_01);
        put("[色]", R.drawable.img_prirotix_emoji_02);
        put("[嘘]", R.drawable.img_prirotix_emoji_03);
        put("[亲]", R.drawable.img_prirotix_emoji_04);
        put("[呆]", R.drawable.img_prirotix_emoji_05);
        put("[口水]", R.drawable.img_prirotix_emoji_06);
        put("[呲牙]", R.drawable.img_prirotix_emoji_07);
        put("[鬼脸]", R.drawable.img_prirotix_emoji_08);
        put("[害羞]", R.drawable.img_prirotix_emoji_09);
        put("[偷笑]", R.drawable.img_prirotix_emoji_10);
        put("[调皮]", R.drawable.img_prirotix_emoji_11);
        put("[可怜]", R.drawable.img_prirotix_emoji_12);
        put("[敲]", R.drawable.img_prirotix_emoji_13);
        put("[惊讶]", R.drawable.img_prirotix_emoji_14);
        put("[流感]", R.drawable.img_prirotix_emoji_15);
        put("[委屈]", R.drawable.img_prirotix_emoji_16);
        put("[流泪]", R.drawable.img_prirotix_emoji_17);
        put("[嚎哭]", R.drawable.img_prirotix_emoji_18);
        put("[惊恐]", R.drawable.img_prirotix_emoji_19);
        put("[怒]", R.drawable.img_prirotix_emoji_20);
        put("[酷]", R.drawable.img_prirotix_emoji_21);
        put("[不说]", R.drawable.img_prirotix_emoji_22);
        put("[鄙视]", R.drawable.img_prirotix_emoji_23);
        put("[阿弥陀佛]", R.drawable.img_prirotix_emoji_24);
        put("[奸笑]", R.drawable.img_prirotix_emoji_25);
        put("[睡着]", R.drawable.img_prirotix_emoji_26);
        put("[口罩]", R.drawable.img_prirotix_emoji_27);
        put("[努力]", R.drawable.img_prirotix_emoji_28);
        put("[抠鼻孔]", R.drawable.img_prirotix_emoji_29);
        put("[疑问]", R.drawable.img_prirotix_emoji_30);
        put("[怒骂]", R.drawable.img_prirotix_emoji_31);
        put("[晕]", R.drawable.img_prirotix_emoji_32);
        put("[呕吐]", R.drawable.img_prirotix_emoji_33);
        put("[强]", R.drawable.img_prirotix_emoji_34);
        put("[弱]", R.drawable.img_prirotix_emoji_35);
        put("[OK]", R.drawable.img_prirotix_emoji_36);
        put("[拳头]", R.drawable.img_prirotix_emoji_37);
        put("[胜利]", R.drawable.img_prirotix_emoji_38);
        put("[鼓掌]", R.drawable.img_prirotix_emoji_39);
        put("[发怒]", R.drawable.img_prirotix_emoji_40);
        put("[骷髅]", R.drawable.img_prirotix_emoji_41);
        put("[便便]", R.drawable.img_prirotix_emoji_42);
        put("[火]", R.drawable.img_prirotix_emoji_43);
        put("[溜]", R.drawable.img_prirotix_emoji_44);
        put("[爱心]", R.drawable.img_prirotix_emoji_45);
        put("[心碎]", R.drawable.img_prirotix_emoji_46);
        put("[钟情]", R.drawable.img_prirotix_emoji_47);
        put("[唇]", R.drawable.img_prirotix_emoji_48);
        put("[戒指]", R.drawable.img_prirotix_emoji_49);
        put("[钻石]", R.drawable.img_prirotix_emoji_50);
        put("[太阳]", R.drawable.img_prirotix_emoji_51);
        put("[有时晴]", R.drawable.img_prirotix_emoji_52);
        put("[多云]", R.drawable.img_prirotix_emoji_53);
        put("[雷]", R.drawable.img_prirotix_emoji_54);
        put("[雨]", R.drawable.img_prirotix_emoji_55);
        put("[雪花]", R.drawable.img_prirotix_emoji_56);
        put("[爱人]", R.drawable.img_prirotix_emoji_57);
        put("[帽子]", R.drawable.img_prirotix_emoji_58);
        put("[皇冠]", R.drawable.img_prirotix_emoji_59);
        put("[篮球]", R.drawable.img_prirotix_emoji_60);
        put("[足球]", R.drawable.img_prirotix_emoji_61);
        put("[垒球]", R.drawable.img_prirotix_emoji_62);
        put("[网球]", R.drawable.img_prirotix_emoji_63);
        put("[台球]", R.drawable.img_prirotix_emoji_64);
        put("[咖啡]", R.drawable.img_prirotix_emoji_65);
        put("[啤酒]", R.drawable.img_prirotix_emoji_66);
        put("[干杯]", R.drawable.img_prirotix_emoji_67);
        put("[柠檬汁]", R.drawable.img_prirotix_emoji_68);
        put("[餐具]", R.drawable.img_prirotix_emoji_69);
        put("[汉堡]", R.drawable.img_prirotix_emoji_70);
        put("[鸡腿]", R.drawable.img_prirotix_emoji_71);
        put("[面条]", R.drawable.img_prirotix_emoji_72);
        put("[冰淇淋]", R.drawable.img_prirotix_emoji_73);
        put("[沙冰]", R.drawable.img_prirotix_emoji_74);
        put("[生日蛋糕]", R.drawable.img_prirotix_emoji_75);
        put("[蛋糕]", R.drawable.img_prirotix_emoji_76);
        put("[糖果]", R.drawable.img_prirotix_emoji_77);
        put("[葡萄]", R.drawable.img_prirotix_emoji_78);
        put("[西瓜]", R.drawable.img_prirotix_emoji_79);
        put("[光碟]", R.drawable.img_prirotix_emoji_80);
        put("[手机]", R.drawable.img_prirotix_emoji_81);
        put("[电话]", R.drawable.img_prirotix_emoji_82);
        put("[电视]", R.drawable.img_prirotix_emoji_83);
        put("[声音开启]", R.drawable.img_prirotix_emoji_84);
        put("[声音关闭]", R.drawable.img_prirotix_emoji_85);
        put("[铃铛]", R.drawable.img_prirotix_emoji_86);
        put("[锁头]", R.drawable.img_prirotix_emoji_87);
        put("[放大镜]", R.drawable.img_prirotix_emoji_88);
        put("[灯泡]", R.drawable.img_prirotix_emoji_89);
        put("[锤头]", R.drawable.img_prirotix_emoji_90);
        put("[烟]", R.drawable.img_prirotix_emoji_91);
        put("[炸弹]", R.drawable.img_prirotix_emoji_92);
        put("[枪]", R.drawable.img_prirotix_emoji_93);
        put("[刀]", R.drawable.img_prirotix_emoji_94);
        put("[药]", R.drawable.img_prirotix_emoji_95);
        put("[打针]", R.drawable.img_prirotix_emoji_96);
        put("[钱袋]", R.drawable.img_prirotix_emoji_97);
        put("[钞票]", R.drawable.img_prirotix_emoji_98);
        put("[银行卡]", R.drawable.img_prirotix_emoji_99);
        put("[手柄]", R.drawable.img_prirotix_emoji_100);
        put("[麻将]", R.drawable.img_prirotix_emoji_101);
        put("[调色板]", R.drawable.img_prirotix_emoji_102);
        put("[电影]", R.drawable.img_prirotix_emoji_103);
        put("[麦克风]", R.drawable.img_prirotix_emoji_104);
        put("[耳机]", R.drawable.img_prirotix_emoji_105);
        put("[音乐]", R.drawable.img_prirotix_emoji_106);
        put("[吉他]", R.drawable.img_prirotix_emoji_107);
        put("[火箭]", R.drawable.img_prirotix_emoji_108);
        put("[飞机]", R.drawable.img_prirotix_emoji_109);
        put("[火车]", R.drawable.img_prirotix_emoji_110);
        put("[公交]", R.drawable.img_prirotix_emoji_111);
        put("[轿车]", R.drawable.img_prirotix_emoji_112);
        put("[出租车]", R.drawable.img_prirotix_emoji_113);
        put("[警车]", R.drawable.img_prirotix_emoji_114);
        put("[自行车]", R.drawable.img_prirotix_emoji_115);
        // The drawable for each key is chosen by the key itself, not by its position in the map,
        // so the resource suffixes need not run in sequence.
        put("[汗]", R.drawable.img_prirotix_emoji_145);
        put("[拜一拜]", R.drawable.img_prirotix_emoji_160);
        put("[惊喜]", R.drawable.img_prirotix_emoji_161);
        put("[流汗]", R.drawable.img_prirotix_emoji_162);
        put("[卖萌]", R.drawable.img_prirotix_emoji_163);
        put("[默契眨眼]", R.drawable.img_prirotix_emoji_164);
        put("[烧香拜佛]", R.drawable.img_prirotix_emoji_165);
        put("[晚安]", R.drawable.img_prirotix_emoji_166);
        put("[握手]", R.drawable.img_prirotix_emoji_167);
    }};

    /**
     * Assigned only in the static block below. Static initializers run in source order, so
     * emojiResources is already filled when that block runs.
     */
    private static Pattern emojiPattern;

    // 由所有表情关键字拼成 (k1|k2|...) 形式的匹配正则
    static {
        // Builds a pattern such as "(\Q[OK]\E|\Q[火]\E)" with one quoted alternative per key. It is
        // compiled once and then shared by every call to addEmojiSpans.
        StringBuilder builder = new StringBuilder();
        builder.append('(');
        for (String emoji : emojiResources.keySet()) {
            // Pattern.quote is required because the square brackets in each key would otherwise be
            // read as a character class. Unquoted, "[OK]" would match a single 'O' or 'K' instead
            // of the four literal characters.
            builder.append(Pattern.quote(emoji));
            // Each key is followed by '|', so after the loop the string always ends with one extra
            // separator. The replace step below depends on that.
            builder.append('|');
        }
        // Swaps the final '|' for the closing parenthesis. With two keys, "(A|B|" becomes "(A|B)".
        // This assumes the map held at least one key. With none, the builder holds only "(", and
        // the replace would leave just ")".
        builder.replace(builder.length() - 1, builder.length(), ")");
        // Compiles once per class load. Matcher objects are created per call from this Pattern, so
        // the compiled pattern can be shared across calls.
        emojiPattern = Pattern.compile(builder.toString());
    }

    /**
     * Fan levels start at level 0, so valid indexes run from 0 to 100 (the array has 101 entries).
     * Any level below 0 returns the level-0 drawable, and any level above 100 returns the
     * level-100 drawable.
     */
    public static int fansLevelIcon(int level) {
        if (level < 0) level = 0;
        // Clamps to length - 1 rather than length. For example, level 150 becomes 100, the last
        // valid index, instead of throwing ArrayIndexOutOfBoundsException.
        if (level >= fansLevelIcons.length) level = fansLevelIcons.length - 1;
        return fansLevelIcons[level];
    }

    /**
     * The table has four entries, with indexes 0 to 3. Index 0 holds 0 rather than a drawable id.
     * A level of 0 or below therefore returns 0, so callers should treat 0 as "no ward icon".
     * Levels 1 to 3 return their own drawables, and anything above 3, such as 7, clamps to index
     * 3.
     */
    public static int wardIcon(int level) {
        if (level < 0) level = 0;
        // Uses the array length rather than a constant, so adding a ward tier to the array raises
        // the upper clamp automatically.
        if (level >= wardIcons.length) level = wardIcons.length - 1;
        return wardIcons[level];
    }

    /**
     * Index 0 of wealthLevelIcons is a 0 placeholder. The lower clamp is therefore 1, not 0, so
     * this method always returns a real drawable id. With 201 entries, the valid range is 1 to
     * 200. For example, level 0 or -3 gives the level-1 icon, and level 250 gives the level-200
     * icon.
     */
    public static int wealthLevelIcon(int level) {
        if (level < 1) level = 1;
        // Array indexes equal level numbers because slot 0 is filled with a placeholder. Removing
        // that placeholder would shift every icon down one level.
        if (level >= wealthLevelIcons.length) level = wealthLevelIcons.length - 1;
        return wealthLevelIcons[level];
    }

    /**
     * Same scheme as wealthLevelIcon. Index 0 is a placeholder and the lower clamp is 1. The array
     * has 40 entries, so levels above 39 all return the level-39 drawable; for example, level 45
     * gives index 39.
     */
    public static int zhiboLevelIcon(int level) {
        if (level < 1) level = 1;
        // The upper bound is derived from the array length, so adding more drawables to
        // zhiboLevelIcons raises the cap without changing this method.
        if (level >= zhiboLevelIcons.length) level = zhiboLevelIcons.length - 1;
        return zhiboLevelIcons[level];
    }

    /**
     * Modifies the given builder in place and returns nothing. The text is not changed. Each emoji
     * keyword found keeps its characters but gets an ImageSpan over them, so the keyword draws as
     * an image. For example, in "hi[OK]" the match covers indexes 2 to 6, and the span is set over
     * exactly that range.
     */
    public static void addEmojiSpans(DraweeSpanStringBuilder builder) {
        // DraweeSpanStringBuilder is a CharSequence, so the matcher reads the builder directly.
        // Calling setSpan while iterating is sound here because spans do not insert or remove
        // characters, so later match positions stay valid.
        Matcher matcher = emojiPattern.matcher(builder);
        // find() continues from the end of the previous match. Adjacent keywords such as "[火][火]"
        // therefore each get their own span, and matches never overlap.
        while(matcher.find()) {
            // The matched text is exactly one of the map keys because the pattern was built from
            // those keys. The lookup therefore finds an entry as long as the map has not lost keys
            // since class load. If a key is missing, the result is null, and unboxing it for the
            // ImageSpan constructor would throw.
            Integer resource = emojiResources.get(matcher.group());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the keyword outside
            // the image span, so typing next to an emoji does not stretch it. The image is loaded
            // through the application context returned by AppContext.getContext().
            builder.setSpan(new ImageSpan(AppContext.getContext(), resource), matcher.start(),
                    matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}

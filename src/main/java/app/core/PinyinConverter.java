/*
 * Converts text to toneless Hanyu Pinyin one character at a time with a pinyin4j formatter built
 * once in the constructor. convertToPinyin calls toPinyin for each char. Characters the library
 * has no reading for are copied unchanged, so "a中" becomes "azhong".
 */
package app.core;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {
    private HanyuPinyinOutputFormat formatter = null;
    private String[] pinyin;
    public PinyinConverter() {
        this.formatter = new HanyuPinyinOutputFormat();
        formatter.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        this.pinyin = null;
    }
    public String toPinyin(char ch) {
        try {
            // pinyin4j returns null for characters without a Hanyu reading, and the result is kept
            // in the shared pinyin field between calls.
            pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, this.formatter);
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }

        if (pinyin == null) {return null;}
        // A character with several readings gets only its first listed one.
        return pinyin[0];
    }
    public String convertToPinyin(String abc) {
        StringBuilder strb = new StringBuilder();
        for (int i = 0; i < abc.length(); i++) {
            String py = toPinyin(abc.charAt(i));
            // A null reading means a non-Chinese character, so the original char is appended
            // as-is.
            if (py == null) {
                strb.append(abc.charAt(i));
            } else {
                strb.append(py);
            }
        }
        return strb.toString();
    }
}

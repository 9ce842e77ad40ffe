package app.util3;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter{
    public HanyuPinyinOutputFormat format = null;
    public String[] pinyinArray;

    public PinyinConverter(){
        format = new HanyuPinyinOutputFormat();
        //set tone type
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); // convert tone

        this.pinyinArray = null;
    }

    /**
     * convert a chinese char to pinyin
     * @param hanyu : chinese char
     * @return : the first pinyin reading, or null if there is none
     */
    public String toPinyin(char hanyu){
        try {
            this.pinyinArray = PinyinHelper.toHanyuPinyinStringArray(hanyu, format);
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        if(null==this.pinyinArray){
            return null;
        }
        return this.pinyinArray[0];
    }

    /**
     * convert a chinese string to pinyin
     * @param hanyu : chinese String
     * @return pinyin String
     */
    public String toPinyin(String hanyu){
        StringBuilder sb = new StringBuilder  ();
        for(int i=0;i<hanyu.length();i++){
            String py = toPinyin(hanyu.charAt(i));
            if(null==py){
                sb.append(hanyu.charAt(i));
            }else{
                sb.append(py);
            }
        }
        return sb.toString();
    }
}

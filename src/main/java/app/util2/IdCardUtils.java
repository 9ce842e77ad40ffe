/*
 * Check-digit helpers for identity numbers. computeCheckDigit runs a Luhn digit sum over a number
 * without its check digit, and isValidCheckDigit compares that result with the last character.
 * isValidIdCard checks an 18-character number by a weighted sum modulo 11, looked up through
 * REMAINDERS in CHECK_CHARS.
 */
package app.util2;

/**
 * 身份证校验号码匹配工具类。
 */
public class IdCardUtils {

    public static final int[] WEIGHTS = new int[]{};
    public static final int[] REMAINDERS = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    public static final char[] CHECK_CHARS = new char[]{};

    /**
     * @param checkcode 带检验位身份证
     * @return 身份证校验码是否合法
     */
    public static boolean isValidCheckDigit(String checkcode) {
        // checkcode must be non-null and non-empty, since its last character is cut off first. 'N'
        // marks input that computeCheckDigit rejected and never counts as a match.
        char checkDigit = computeCheckDigit(checkcode.substring(0, checkcode.length() - 1));
        return checkDigit != 'N' && checkcode.substring(checkcode.length() - 1).equals(String.valueOf(checkDigit));
    }

    public static boolean isValidIdCard(String IDStr) {
        if (IDStr == null) {
            return false;
        }
        if (!IDStr.matches("")) {
            return false;
        }

        int Ai_Wi = 0;
        for (int i = 0; i < IDStr.length() - 1; i++) {
            Ai_Wi += (IDStr.charAt(i) - 48) * WEIGHTS[i];// 加权求和
        }
        int modValue = Ai_Wi % 11;// 计算模
        char strVerifyCode = '\0';
        // REMAINDERS holds 0 to 10 in order, so the matching index equals the remainder itself.
        for (int i = 0; i < REMAINDERS.length; i++) {
            if (modValue == REMAINDERS[i]){
                strVerifyCode = CHECK_CHARS[i];   // 获取随模变化的检验位
                break;
            }
        }
        // IDStr needs at least 18 characters, and toUpperCase makes the comparison ignore letter
        // case.
        if( strVerifyCode == IDStr.toUpperCase().charAt(17) ){
            return true;
        }
        return false;
    }

    /**
     * @param cardnumber 不带检验位身份证
     * @return 校验码
     */
    public static char computeCheckDigit(String cardnumber) {
        if (cardnumber == null || cardnumber.trim().length() == 0) {
            return 'N';
        }
        if (!cardnumber.matches("")) {
            return 'N';
        }
        if (cardnumber.trim().length() < 15 || cardnumber.trim().length() > 18) {
            return 'N';
        }

        char[] chars = cardnumber.trim().toCharArray();
        int check = 0;
        // Starting at the rightmost digit, every other digit is doubled and its two digits summed,
        // and the result is the digit that lifts the total to a multiple of 10. For "12", 2
        // becomes 4, plus 1 gives 5, so '5' is returned.
        for (int i = chars.length - 1, offset = 0; i >= 0; i--, offset++) {
            int factor = chars[i] - '0';
            factor = offset % 2 == 0 ? factor * 2 / 10 + factor * 2 % 10 : factor;
            check += factor;
        }
        return check % 10 == 0 ? '0' : (char) ('0' + 10 - check % 10);
    }
}

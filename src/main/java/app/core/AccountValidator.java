/*
 * Static boolean checks for account input; the account, nickname and password checks first reject
 * null or whitespace-only text through isBlank, then apply a regex or a length rule.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountValidator {
    private static final String USERNAME_REGEX = "^[A-Za-z0-9_]{5,16}$";
    private static final String EMAIL_REGEX = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
    private static final String PASSWORD_REGEX = "^.{6,30}$";
    private static final String NICKNAME_REGEX = "^.{6,24}$";
    private static final int MIN_NICKNAME_LENGTH = 6;
    private static final int MAX_NICKNAME_LENGTH = 24;
    private static final String WIDE_CHAR_REGEX = "[^\\x00-\\xff]";

    public static boolean isValidAccount(String account, boolean mayEmail) {
        if (isBlank(account)) {
            return false;
        }
        // The email pattern is tried only when mayEmail is true; otherwise an address fails, since
        // '.' and '@' are outside the username character set.
        if (account.matches(USERNAME_REGEX) || (mayEmail && account.matches
                (EMAIL_REGEX))) {
            return true;
        }
        return false;
    }

    public static boolean isBlank(String label) {
        if (label == null) {
            return true;
        }
        if (label.isEmpty()) {
            return true;
        }
        // trim strips every char up to U+0020, so input made only of spaces, tabs or newlines
        // counts as blank.
        if (label.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean isValidNickname(String nickname) {
        if (isBlank(nickname)) {
            return false;
        }
        if (nickname.matches(NICKNAME_REGEX)) {
            return true;
        }
        // Reached only when the raw length is outside 6 to 24; each char above U+00FF then counts
        // twice, so three such chars give 3 + 3 = 6 and pass.
        int charCount = nickname.length();
        Pattern pattern = Pattern.compile(WIDE_CHAR_REGEX);
        Matcher matcher = pattern.matcher(nickname);
        while (matcher.find()) {
            charCount++;
        }
        if (charCount < MIN_NICKNAME_LENGTH || charCount > MAX_NICKNAME_LENGTH) {
            return false;
        }
        return true;
    }

    public static boolean allBlank(String... values) {
        // A null or empty array counts as all blank; the first non-blank value returns false.
        if (values == null || values.length == 0) {
            return true;
        }
        for (String value : values) {
            if (!isBlank(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPassword(String password) {
        if (isBlank(password)) {
            return false;
        }
        // Any 6 to 30 chars except line terminators.
        if (!password.matches(PASSWORD_REGEX)) {
            return false;
        }
        return true;
    }

    public static boolean isNotBlank(String code) {
        return !isBlank(code);
    }

    /** An image captcha's answer: letters and digits only. */
    public static boolean isValidCaptcha(String captcha) {
        return captcha != null && captcha.matches("^[A-Za-z0-9]+$");
    }
}

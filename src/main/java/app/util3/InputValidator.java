/*
 * Checks account names and passwords with regular expressions, building on null-tolerant blank
 * tests; every method is static and keeps no state.
 */
package app.util3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
    public static final String USERNAME_PATTERN = "^[A-Za-z0-9_]{5,16}$";
    public static final String EMAIL_PATTERN = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
    public static final String PASSWORD_30_PATTERN = "^.{6,30}$";
    public static final String PASSWORD_24_PATTERN = "^.{6,24}$";
    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 24;
    public static final String NON_LATIN_PATTERN = "[^\\x00-\\xff]";

    /**
     * A blank value fails. Otherwise 5 to 16 letters, digits or underscores pass, and text
     * matching EMAIL_PATTERN passes only when allowEmail is true. Example: "abc_1" passes, while
     * "abcd" fails for length.
     */
    public static boolean isValidAccount(String account, boolean allowEmail) {
        if (isBlank(account)) {
            return false;
        }

        if (account.matches(USERNAME_PATTERN)) {
            return true;
        }

        if (allowEmail &&
                account.matches(EMAIL_PATTERN)) {
            return true;
        }
        return false;
    }

    public static boolean isValidPassword(String password) {
        if (isBlank(password)) {
            return false;
        }

        // The weighted count below is reached only when the raw length is outside 6 to 24, or when
        // the text holds a line break, which . does not match. Example: four Chinese characters
        // have raw length 4, weigh 8 and pass, while thirteen pass the regex directly.
        if (!password.matches(PASSWORD_24_PATTERN)) {
            // Characters outside Latin-1 count twice toward the length limit
            int length = password.length();
            Pattern pattern = Pattern.compile(NON_LATIN_PATTERN);
            Matcher matcher = pattern.matcher(password);
            while (matcher.find()) {
                length++;
            }

            if (length < PASSWORD_MIN_LENGTH || length > PASSWORD_MAX_LENGTH) {
                return false;
            }
        }

        return true;
    }

    public static boolean isValidPassword30(String password) {
        if (isBlank(password)) {
            return false;
        }

        if (!password.matches(PASSWORD_30_PATTERN)) {
            return false;
        }

        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * trim strips characters up to U+0020, so text made only of spaces, tabs or newlines counts as
     * blank.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        if (str.isEmpty()) {
            return true;
        }

        if (str.trim().isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * No arguments, or a null array, counts as all blank.
     */
    public static boolean allBlank(String... str) {
        if (str == null || str.length == 0) {
            return true;
        }

        for (String s : str) {
            if (!isBlank(s)) {
                return false;
            }
        }

        return true;
    }
}

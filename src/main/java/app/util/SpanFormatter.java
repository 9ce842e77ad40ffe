/*
 * Formats text like String.format while keeping spans. formatWithLocale makes the format's
 * foreground colors opaque, then finds each specifier with FORMAT_PATTERN and replaces it in place
 * in a SpannableStringBuilder. For %s with a Spanned argument, the argument is inserted as is so
 * its styling survives; every other specifier is formatted alone through String.format.
 * getFormattedString and formatText are entry points that supply a string resource or the default
 * locale, while colorText and parseIntOrDefault are standalone helpers.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.core.system.AppContext;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanFormatter {

    /**
     * Group 1 is the argument reference ("2$", "<" or empty), group 2 the flags, width and
     * precision, group 3 the conversion, taking two letters when it starts with t or T; for
     * example "%1$-5d" yields "1$", "-5" and "d".
     */
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    /**
     * Each ForegroundColorSpan is replaced by one with alpha forced to 0xFF over the same range
     * and flags, so 0x00FF0000 becomes 0xFFFF0000. Text that is not Spanned is returned unchanged.
     */
    private static CharSequence makeColorsOpaque(CharSequence text) {
        if (text instanceof Spanned) {
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan[] spans = ss.getSpans(0, ss.length(),
                    ForegroundColorSpan.class);
            for (ForegroundColorSpan span : spans) {
                ss.setSpan(new ForegroundColorSpan(span.getForegroundColor() | 0xFF000000),
                        ss.getSpanStart(span),
                        ss.getSpanEnd(span),
                        ss.getSpanFlags(span));
                ss.removeSpan(span);
            }
            return ss;
        } else {
            return text;
        }
    }

    @SuppressWarnings("unused")
    public static SpannedString getFormattedString(@StringRes int format, Object... args) {
        return formatText(AppContext.getContext().getText(format), args);
    }

    @SuppressWarnings("unused")
    public static int parseIntOrDefault(String source, int defaultValue) {
        // Null, empty and non-numeric input all return defaultValue.
        if (!TextUtils.isEmpty(source)) {
            try {
                return Integer.parseInt(source);
            } catch (Exception ignore) {
            }
        }
        return defaultValue;
    }

    @SuppressWarnings("unused")
    public static SpannableStringBuilder colorText(String text, int colorId) {
        // colorId is a color resource id resolved through the app context. Null or empty text
        // gives an empty builder with no span.
        int color = ContextCompat.getColor(AppContext.getContext(), colorId);
        SpannableStringBuilder ssbNameFrom = new SpannableStringBuilder();
        if (text != null && !text.equals("")) {
            ssbNameFrom.append(text);
            ssbNameFrom.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssbNameFrom.append("");
        }
        return ssbNameFrom;
    }

    @SuppressWarnings("unused")
    public static SpannedString formatText(CharSequence format, Object... args) {
        return formatWithLocale(Locale.getDefault(), format, args);
    }

    public static SpannedString formatWithLocale(Locale locale, CharSequence format, Object... args) {
        // Counter for specifiers without an explicit index; it starts at -1 so the first one takes
        // argument 0.
        int autoResultIndex = -1;

        format = makeColorsOpaque(format);
        SpannableStringBuilder sb = new SpannableStringBuilder(format);
        for (int offset = 0; offset < sb.length(); ) {
            // The matcher is rebuilt on each pass because replace changes the builder's length.
            Matcher m = FORMAT_PATTERN.matcher(sb);
            if (!m.find(offset)) {
                break;
            }

            int matchStart = m.start();
            int matchEnd = m.end();
            String argRef = m.group(1);
            String flags = m.group(2);
            String specifier = m.group(3);

            Spanned argData = null;

            int argIndex = -1;

            switch (specifier) {
                case "%":
                    // "%%" and "%n" consume no argument, and the offset moves past the single
                    // character inserted.
                    offset = matchStart + 1;

                    argData = new SpannedString("%");
                    break;

                case "n":
                    offset = matchStart + 1;

                    argData = new SpannedString("\n");
                    break;

                default://其余的都是正常的可以格式化的
                    switch (argRef) {
                        case "":
                            // In "%s and %s", the arguments used are index 0, then index 1.
                            argIndex = ++autoResultIndex;
                            break;

                        case "<":
                            // reuse the last sequentially consumed argument
                            argIndex = autoResultIndex;
                            break;

                        default:
                            // "2$" drops the "$" and becomes index 1 (zero-based). Explicit
                            // indices do not advance autoResultIndex.
                            argIndex = Integer.parseInt(argRef.substring(0, argRef.length() - 1)) - 1;
                            break;
                    }

                    // An index beyond args throws ArrayIndexOutOfBoundsException.
                    Object argument = args[argIndex];
                    // Flags are not applied when a Spanned argument is inserted directly.
                    if ("s".equals(specifier) && argument instanceof Spanned) {
                        argData = (Spanned) argument;
                    } else {
                        // A format holding just this one specifier is rebuilt; flags "05" with "d"
                        // and 7 gives "00007".
                        String argStr = String.format(locale, "%" + flags + specifier, args[argIndex]);
                        argData = new SpannedString(argStr);
                    }

                    // Scanning resumes right after the inserted text, so specifiers inside
                    // substituted arguments are never expanded.
                    offset = matchStart + argData.length();
                    break;

            }

            sb.replace(matchStart, matchEnd, argData);
        }

        return new SpannedString(sb);
    }
}

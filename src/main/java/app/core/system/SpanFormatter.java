package app.core.system;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.StringRes;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SpanFormatter {

    /**
     * This matches a format specifier. There are three groups:
     * <ol>
     * <li>The argument position, like {@code 1$}, or the flag {@code <}, or nothing</li>
     * <li>The flags and width, like {@code ,5.2}</li>
     * <li>The type (the character that actually gives the type of format).</li>
     * </ol>
     */
    @SuppressWarnings("WeakerAccess")
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(
            "%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    // Formats with the default locale and keeps the resource's spans.
    public static SpannedString formatResource(@StringRes int resId, Object... args) {
        return format(AppContext.getContext().getText(resId), args);
    }

    /**
     * Return coloured text
     */
    public static SpannableStringBuilder createColoredText(String message, int colorId) {
        Context context = AppContext.getContext();
        int typeColor = ContextCompat.getColor(context, colorId);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null or empty input gives an empty builder with no span.
        if (message == null || message.equals("")) {
            builder.append("");
        } else {
            builder.append(message);
            builder.setSpan(new ForegroundColorSpan(typeColor), 0, message.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannedString formatWithLocale(Locale locale, CharSequence format, Object... args) {
        Matcher matcher;

        // First replace colors with opaque versions of themselves so we don't deal with the alpha.
        format = makeColorsOpaque(format);

        // Then replace all the %s and %d's with their args.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(format);
        int i = 0;
        // Starts at -1 so the first plain specifier takes args[0]. "<" reuses the last plainly
        // assigned index, and "n$" does not move it. "<" before any plain specifier, or too few
        // args, throws ArrayIndexOutOfBoundsException.
        int argIndex = -1;
        while (i < stringBuilder.length()) {
            // Rebuilt each pass because replace() below changes the text the matcher scans.
            matcher = PLACEHOLDER_PATTERN.matcher(stringBuilder);
            if (!matcher.find(i)) {
                break;
            }
            int start = matcher.start();
            int end = matcher.end();
            String argAssign = matcher.group(1);
            String modifiers = matcher.group(2);
            String type = matcher.group(3);
            CharSequence arg;
            switch (type) {
                // "%%" and "%n" take no argument, and any modifiers on them are dropped.
                case "%":
                    arg = "%";
                    break;
                case "n":
                    arg = "\n";
                    break;
                default:
                    int newArgIndex;
                    switch (argAssign) {
                        case "":
                            newArgIndex = ++argIndex;
                            break;
                        case "<":
                            newArgIndex = argIndex;
                            break;
                        default:
                            // Strips the trailing '$' and converts to 0-based, so "12$" gives
                            // index 11.
                            String argAssignNumber = argAssign.substring(0, argAssign.length() - 1);
                            newArgIndex = Integer.parseInt(argAssignNumber) - 1;
                            break;
                    }
                    Object value = args[newArgIndex];

                    // Spanned arguments of a plain %s keep their spans
                    if (type.equals("s") && value instanceof Spanned) {
                        arg = (Spanned) value;
                    } else {
                        arg = String.format(locale, "%" + modifiers + type, value);
                    }
                    break;
            }

            stringBuilder.replace(start, end, arg);
            // Scanning resumes after the inserted text, so a '%' inside an argument is never
            // parsed. With "%s%%" and arg "50%", i becomes 3 and the next match is the "%%".
            i = start + arg.length();
        }

        // Finally, return an immutable copy that keeps all the spans.
        return new SpannedString(stringBuilder);
    }

    /**
     * Formats {@code format} with the provided arguments, applying styles from
     * spans. Spanned arguments keep their styles only for plain string
     * formats ({@code %s}).
     *
     * @param format the format string
     * @param args   the arguments that will fill the placeholders in the format string
     * @return the formatted string, with Spans applied
     */
    public static SpannedString format(CharSequence format, Object... args) {
        return formatWithLocale(Locale.getDefault(), format, args);
    }

    /**
     * Replaces all instances of colors in spannable text with opaque versions
     * of themselves.
     *
     * @param text the text to be transformed
     * @return a copy of the text with opaque colors
     */
    public static CharSequence makeColorsOpaque(CharSequence text) {
        // Spanned input is copied, not changed. Other text is returned as the same instance.
        if (text instanceof Spanned) {
            SpannableString newStr = new SpannableString(text);
            int spanLen = newStr.length();
            ForegroundColorSpan[] fgspans = newStr.getSpans(0, spanLen,
                    ForegroundColorSpan.class);
            for (ForegroundColorSpan span : fgspans) {
                // Forces the alpha byte to 0xFF, so 0x80FF0000 becomes 0xFFFF0000.
                ForegroundColorSpan newSpan = new ForegroundColorSpan(0xFF000000
                        | span.getForegroundColor());
                newStr.setSpan(newSpan, newStr.getSpanStart(span),
                        newStr.getSpanEnd(span), newStr.getSpanFlags(span));
                newStr.removeSpan(span);
            }
            text = newStr;
        }
        return text;
    }

    // Null, empty or non-numeric text gives defaultVal. " 5" and "12a" do too, since parseInt does
    // not trim.
    public static int parseIntOrDefault(String text, int defaultVal) {
        if (TextUtils.isEmpty(text)) {
            return defaultVal;
        }
        try {
            return Integer.parseInt(text);
        } catch (Exception ignore) {
            return defaultVal;
        }
    }
}

/*
 * Converts HTML to plain text with regular expressions. Script and style blocks are removed
 * together with their contents, then every remaining tag is removed, keeping the text between
 * tags. Other methods reuse the same tag pattern to test whether a string contains markup.
 */
package app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

    public static String stripTags(String htmlStr) {
        // [\s\S] lets a block span newlines, and the lazy quantifier ends each block at its first
        // closing tag. For example, "<script>a</script>b<script>c</script>" becomes "b".
        Pattern jsScript = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE);
        Matcher jsScriptMatcher = jsScript.matcher(htmlStr);
        htmlStr = jsScriptMatcher.replaceAll("");

        Pattern jsStyle = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
        Matcher jsStyleMatcher = jsStyle.matcher(htmlStr);
        htmlStr = jsStyleMatcher.replaceAll("");

        // Any "<...>" run is dropped while the text between runs stays. For example, "<p>Hi
        // <b>x</b></p>" becomes "Hi x".
        Pattern jsHtml = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher jsHtmlMatcher = jsHtml.matcher(htmlStr);
        htmlStr = jsHtmlMatcher.replaceAll("");
        return htmlStr.trim();

    }


    /**
     * Only the &nbsp; entity is converted; other entities remain as written.
     */
    public static String htmlToText(String htmlString) {
        if (TextUtils.isEmpty(htmlString)) {
            return "";
        }

        if (!TextUtils.isEmpty(htmlString) && htmlString != null) {
            String text = stripTags(htmlString);
            // The replacement happens after stripTags has trimmed, so "&nbsp;a" comes back as " a"
            // with its leading space.
            text = text.replaceAll("&nbsp;", " ");
            return text;
        } else {
            return "";
        }
    }

    public static boolean hasHtmlTags(String htmlString) {
        if (TextUtils.isEmpty(htmlString)) {
            return false;
        }

        // Markup is detected by whether removing "<...>" runs changes the string. "a<b>c" returns
        // true, while "a < b" has no closing bracket and returns false.
        Pattern jsHtml = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher jsHtmlMatcher = jsHtml.matcher(htmlString);
        String result = jsHtmlMatcher.replaceAll("");
        return !htmlString.equals(result);

    }
}

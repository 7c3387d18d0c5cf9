/*
 * Checks HtmlUtils. Script and style elements go with their contents in any letter case, other
 * tags are removed, and &nbsp; becomes a space. Null gives "", and a lone < is not a tag.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlUtilsTest {

    @Test
    public void scriptsStylesAndTagsAreStripped() {
        assertEquals("a  b", HtmlUtils.htmlToText("<p>a&nbsp;<script>x()</script><STYLE>p{}</STYLE> <b>b</b></p>"));
        assertEquals("", HtmlUtils.htmlToText(null));
        assertTrue(HtmlUtils.hasHtmlTags("x<br/>"));
        assertFalse(HtmlUtils.hasHtmlTags("1 < 2"));
    }
}

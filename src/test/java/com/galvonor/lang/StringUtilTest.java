package com.galvonor.lang;

import junit.framework.TestCase;

/**
 * <p>
 * Unit tests for <code>StringUtil</code>, a test a job, with the results that the methods'
 * comments give.
 * </p>
 */
public class StringUtilTest extends TestCase {

    /**
     * Trimming by default, by char and by string, from either end.
     */
    public void testTrim() {
        // Default trimming removes the spaces on the named end only.
        assertEquals("ab", StringUtil.rtrim("ab  "));
        assertEquals("ab", StringUtil.ltrim("  ab"));
        assertEquals("", StringUtil.rtrim("***", '*'));
        // A multi-char trim string is removed as a whole unit and repeatedly, so "abxyxy" loses
        // both "xy" pairs.
        assertEquals("ab", StringUtil.rtrim("abxyxy", "xy"));
        assertEquals("", StringUtil.rtrim("xyxy", "xy"));
        assertEquals("a", StringUtil.ltrim("xyxya", "xy"));
        // A null input with a char argument comes back as null rather than throwing.
        assertNull(StringUtil.ltrim(null, 'x'));
        try {
            StringUtil.rtrim(null, (String) null);
            fail("NullPointerException is expected.");
        } catch (NullPointerException e) {
            // pass
        }
    }

    /**
     * Padding by default, by char and by string, on the left, the right and both sides.
     */
    public void testPad() {
        assertEquals("ab   ", StringUtil.rpad("ab", 5));
        assertEquals("007", StringUtil.lpad("7", 3, '0'));
        assertEquals("***ab**", StringUtil.cpad("ab", 7, '*'));
        assertEquals("abxyzxy", StringUtil.rpad("ab", 7, "xyz"));
        assertEquals("xyzxyab", StringUtil.lpad("ab", 7, "xyz"));
        // Odd padding goes to the left: 5 extra chars split 3 and 2, and each side restarts "xy".
        assertEquals("xyxabxy", StringUtil.cpad("ab", 7, "xy"));
        // A string already wider than the target is returned whole, never cut.
        assertEquals("abc", StringUtil.cpad("abc", 2));
        assertEquals("ab", StringUtil.lpad("ab", 5, ""));
        try {
            StringUtil.cpad("ab", 7, (String) null);
            fail("NullPointerException is expected.");
        } catch (NullPointerException e) {
            // pass
        }
    }

    /**
     * Capitalising the first word, each sentence and every word.
     */
    public void testCapitalize() {
        assertEquals("Hello world", StringUtil.capitalizeFirst("hello world"));
        // Only the char right after a sentence break is raised, and a digit there is left alone,
        // so "kg" stays lowercase.
        assertEquals("Hello. World! 3.5 kg", StringUtil.capitalizeSentence("hello. world! 3.5 kg"));
        assertEquals("1st. Go", StringUtil.capitalizeSentence("1st. go"));
        // An apostrophe and a hyphen both start a new word.
        assertEquals("O'Neil-Smith", StringUtil.capitalizeAll("o'neil-smith"));
        assertNull(StringUtil.capitalizeAll(null));
    }

    /**
     * Replacing substrings, left to right and without overlap.
     */
    public void testReplace() {
        // Matches are taken left to right without overlap: "aaa" holds one "aa", leaving "ba".
        assertEquals("ba", StringUtil.replace("aaa", "aa", "b"));
        assertEquals("ac", StringUtil.replace("abc", "b", ""));
        // An empty search string changes nothing.
        assertEquals("abc", StringUtil.replace("abc", "", "x"));
        try {
            StringUtil.replace("abc", null, "x");
            fail("NullPointerException is expected.");
        } catch (NullPointerException e) {
            // pass
        }
    }

    /**
     * Counting chars and substrings, with and without case.
     */
    public void testCount() {
        assertEquals(2, StringUtil.count("banana", 'n'));
        // Passing true ignores case.
        assertEquals(3, StringUtil.count("aAa", 'a', true));
        assertEquals(2, StringUtil.count("aAa", 'a', false));
        // Substring counts do not overlap: "aaaa" holds two "aa", not three.
        assertEquals(2, StringUtil.count("aaaa", "aa"));
        assertEquals(2, StringUtil.count("AaAa", "aa", true));
        assertEquals(0, StringUtil.count("AaAa", "aa", false));
        try {
            StringUtil.count(null, "a", true);
            fail("NullPointerException is expected.");
        } catch (NullPointerException e) {
            // pass
        }
    }

    /**
     * Handling null strings.
     */
    public void testNullHandling() {
        assertTrue(StringUtil.isNullString(null));
        // Only null counts as a null string; the empty string does not.
        assertFalse(StringUtil.isNullString(""));
        assertEquals("", StringUtil.nullValue(null));
        assertEquals("x", StringUtil.nullValue(null, "x"));
        // The default is used only when the value is null.
        assertEquals("a", StringUtil.nullValue("a", null));
        try {
            StringUtil.nullValue(null, null);
            fail("NullPointerException is expected.");
        } catch (NullPointerException e) {
            // pass
        }
    }
}

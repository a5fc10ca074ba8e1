package com.galvonor.util.genericparser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.management.UnixOperatingSystemMXBean;

import junit.framework.TestCase;

/**
 * Unit tests for DelimitedParser class.
 *
 */
public class DelimitedParserTestCase extends TestCase {

    /**
     * Well formated delimited rules file.
     */
    private String goodXML = null;

    /**
     * Malformed delimited rules file.
     */
    private String badXML = null;

    /**
     * An non-existence file.
     */
    private String nonexistXML = null;

    /**
     * Data to be parsed.
     */
    private String data = null;

    /**
     * Non-exist data file.
     */
    private String nonexistData = null;

    /**
     * The DelimitedParser instance.
     */
    private DelimitedParser parser = null;

    /**
     * Set up the test case.
     */
    public void setUp() {
        // Relative paths, so the tests must run from the directory holding test_files.
        goodXML = "test_files/unit_test/delimitedRules.xml";
        badXML = "test_files/unit_test/delimitedRulesMalformed.xml";
        nonexistXML = "test_files/unit_test/foo.xml";
        data = "test_files/unit_test/delimitedData.txt";
        nonexistData = "test_files/unit_test/foo.txt";

        // A new parser for each test keeps lists set in one test from reaching the next.
        parser = new DelimitedParser();
    }

    /**
     * Clear the test case.
     */
    public void tearDown() {
    }

    /**
     * Test the case for Bad delimiters.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testDelimitersBadArgument() throws Exception {
        try {
            // This parser reports null with NullPointerException, not IllegalArgumentException.
            parser.setDelimiters(null);
            fail("Null argument.");
        } catch (NullPointerException e) {
            // good
        }

        try {
            List strList = new ArrayList();
            strList.add("string");

            // A list holding anything but Character is rejected with ClassCastException.
            parser.setDelimiters(strList);
            fail("non Character elements.");
        } catch (ClassCastException e) {
            // good
        }

        // The same character is put in both lists, so the overlap check in setDelimiters must
        // fire; delimiters and encapsulators must stay disjoint.
        List charList = new ArrayList();
        charList.add(new Character('"'));

        parser.setEncapsulators(charList);
        try {
            parser.setDelimiters(charList);
            fail("Intersection with encapsulators");
        } catch (GenericParserException e) {
            // good
        }
    }

    /**
     * Test case for Good delimiters.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testDelimitersGoodArgument() throws Exception {
        // An empty list is valid and leaves no delimiters.
        parser.setDelimiters(new ArrayList());

        assertTrue("Empty list is good", parser.getDelimiters().isEmpty());

        List charList = new ArrayList();
        // For i = 0 to 4 this yields '#', '$', '%', '&' and '\'' (0x23 to 0x27).
        for (int i = 0; i < 5; i++)
            charList.add(new Character((char) ('#' + i)));

        parser.setDelimiters(charList);
        // Both lists are sorted before comparing because the getter need not keep insertion order,
        // so only the set of characters is checked.
        Collections.sort(charList);

        List retList = parser.getDelimiters();
        Collections.sort(retList);

        assertEquals("The delimiters should be set correctly", charList,
            retList);
    }

    /**
     * Test the case for Bad encapsulators.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testEncapsulatorsBadArgument() throws Exception {
        try {
            parser.setEncapsulators(null);
            fail("Null argument.");
        } catch (NullPointerException e) {
            // good
        }

        try {
            List strList = new ArrayList();
            strList.add("string");

            parser.setEncapsulators(strList);
            fail("non Character elements.");
        } catch (ClassCastException e) {
            // good
        }

        List charList = new ArrayList();
        charList.add(new Character('"'));

        // Mirror of the delimiter test: the overlap is rejected whichever list is set second.
        parser.setDelimiters(charList);
        try {
            parser.setEncapsulators(charList);
            fail("Intersection with delimiters");
        } catch (GenericParserException e) {
            // good
        }
    }

    /**
     * Test case for Good encapsulators.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testEncapsulatorsGoodArgument() throws Exception {
        parser.setEncapsulators(new ArrayList());

        assertTrue("Empty list is good", parser.getEncapsulators().isEmpty());

        List charList = new ArrayList();
        for (int i = 0; i < 5; i++)
            charList.add(new Character((char) ('#' + i)));

        parser.setEncapsulators(charList);
        Collections.sort(charList);

        List retList = parser.getEncapsulators();
        Collections.sort(retList);

        assertEquals("The encapsulators should be set correctly", charList,
            retList);
    }

    /**
     * Test case for reading rules from the file.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testReadRulesFromFile() throws Exception {
        parser.readParsingRules(new File(goodXML));

        List list = parser.getDelimiters();

        // The order of the characters from the rules file is not fixed, so both orders are
        // accepted.
        assertTrue(list.size() == 2);
        assertTrue(
            (list.get(0).toString().equals(",") &&
                list.get(1).toString().equals("."))
            ||
            (list.get(0).toString().equals(".") &&
                list.get(1).toString().equals(",")));

        list = parser.getEncapsulators();

        assertTrue(list.size() == 2);
        assertTrue(
            (list.get(0).toString().equals("\"") &&
                list.get(1).toString().equals("'"))
            ||
            (list.get(0).toString().equals("'") &&
                list.get(1).toString().equals("\"")));
    }

    /**
     * Test case for reading rules from reader.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testReadRulesFromReader() throws Exception {
        parser.readParsingRules(new FileReader(goodXML));

        List list = parser.getDelimiters();

        assertTrue(list.size() == 2);
        assertTrue(
            (list.get(0).toString().equals(",") &&
                list.get(1).toString().equals("."))
            ||
            (list.get(0).toString().equals(".") &&
                list.get(1).toString().equals(",")));

        list = parser.getEncapsulators();

        assertTrue(list.size() == 2);
        assertTrue(
            (list.get(0).toString().equals("\"") &&
                list.get(1).toString().equals("'"))
            ||
            (list.get(0).toString().equals("'") &&
                list.get(1).toString().equals("\"")));
    }

    /**
     * Test case for a Malformed xml rule file.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testReadMalformedFromFile() throws Exception {
        try {
            // A malformed rules file must raise XMLParsingException instead of leaving partial
            // rules set.
            parser.readParsingRules(new File(badXML));
            fail();
        } catch (XMLParsingException e) {
            // good
        }
    }

    /**
     * Test case for a Malformed xml rule file.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testReadMalformedFromReader() throws Exception {
        try {
            parser.readParsingRules(new FileReader(badXML));
            fail();
        } catch (XMLParsingException e) {
            // good
        }
    }

    /**
     * Test case for a non-exist xml rule file.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testNonExistXML() throws Exception {
        try {
            // A missing rules file surfaces as IOException, not XMLParsingException.
            parser.readParsingRules(new File(nonexistXML));
            fail();
        } catch (IOException e) {
            // good
        }
    }

    /**
     * Test case for parsing file.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testParseFile() throws Exception {
        parser.readParsingRules(new File(goodXML));

        TextTokenList list = (TextTokenList) parser.parse(new File(data));

        assertTrue(list.countTokens() == 8);
        assertTrue(list.nextToken().equals("1"));
        assertTrue(list.nextToken().equals("2"));
        assertTrue(list.nextToken().equals("3"));
        // Tokens such as "4," and "',8,'" still hold delimiter and encapsulator characters, so an
        // encapsulated field keeps them as text instead of splitting on them.
        assertTrue(list.nextToken().equals("4,"));
        assertTrue(list.nextToken().equals("5,"));
        assertTrue(list.nextToken().equals("'6"));
        assertTrue(list.nextToken().equals("7\""));
        assertTrue(list.nextToken().equals("',8,'"));
    }

    /**
     * Test case for parsing file: the file is closed after each parse.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testParseFileClosesFile() throws Exception {
        parser.readParsingRules(new File(goodXML));
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long before = os.getOpenFileDescriptorCount();

        for (int i = 0; i < 20; i++) {
            parser.parse(new File(data));
        }

        assertTrue("The data file is left open", os.getOpenFileDescriptorCount() < before + 20);
    }

    /**
     * Test case for parsing stream.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testParseStream() throws Exception {
        parser.readParsingRules(new File(goodXML));

        TextTokenList list =
            (TextTokenList) parser.parse(new FileReader(new File(data)));

        assertTrue(list.countTokens() == 8);
        assertTrue(list.nextToken().equals("1"));
        assertTrue(list.nextToken().equals("2"));
        assertTrue(list.nextToken().equals("3"));
        assertTrue(list.nextToken().equals("4,"));
        assertTrue(list.nextToken().equals("5,"));
        assertTrue(list.nextToken().equals("'6"));
        assertTrue(list.nextToken().equals("7\""));
        assertTrue(list.nextToken().equals("',8,'"));
    }

    /**
     * Test case for lack of enc.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testParseException1() throws Exception {
        parser.readParsingRules(new File(goodXML));

        try {
            // An encapsulator that is never closed before end of input fails the whole parse
            // rather than yielding a partial token.
            parser.parse(new StringReader("\"foo"));
            fail();
        } catch (SourceParsingException e) {
            // good
        }
    }

    /**
     * Test case for enc is not the first non-white space.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testParseException2() throws Exception {
        parser.readParsingRules(new File(goodXML));

        try {
            // Whitespace between a delimiter and an opening encapsulator makes the whole parse
            // fail; the field is not trimmed.
            parser.parse(new StringReader("foo, \"foo\",foo"));
            fail();
        } catch (SourceParsingException e) {
            // good
        }

        try {
            // Whitespace after a closing encapsulator, before the next delimiter, is rejected in
            // the same way.
            parser.parse(new StringReader("foo,\"foo\" ,foo"));
            fail();
        } catch (SourceParsingException e) {
            // good
        }
    }

    /**
     * Test the case for a non-exist data file.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testNonExistData() throws Exception {
        parser.readParsingRules(new File(goodXML));

        try {
            parser.parse(new File(nonexistData));
            fail();
        } catch (IOException e) {
            // good
        }
    }

    /**
     * Test case for null parameter.
     *
     * @throws Exception if any error occurs during test.
     */
    public void testNullParameter() throws Exception {
        try {
            // Null File and Reader arguments raise NullPointerException here, unlike
            // DelimitedStatefulTextParser.
            parser.readParsingRules((File) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }

        try {
            parser.parse((File) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }

        try {
            parser.parse((Reader) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }
}

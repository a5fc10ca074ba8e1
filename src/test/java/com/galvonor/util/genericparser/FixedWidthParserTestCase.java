package com.galvonor.util.genericparser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * <p>
 * This is the unit test for {@link FixedWidthParser}.
 * </p>
 */
public class FixedWidthParserTestCase extends TestCase {

    /**
     * This is the file of a good xml rule file.
     */
    private String goodXML = null;

    /**
     * This is the file of a bad xml rule file.
     */
    private String badXML = null;

    /**
     * This is the file of a non exist xml rule file.
     */
    private String nonexistXML = null;

    /**
     * This is the file of a standard fixed field data file.
     */
    private String data = null;

    /**
     * This is the file that does't exist.
     */
    private String nonexistData = null;

    /**
     * This is the FixedWidthParser instance for testing.
     */
    private FixedWidthParser parser = null;

    /**
     * <p>
     * Creates test fixture.
     * </p>
     */
    public void setUp() {
        // These are relative paths, so they resolve against the working directory and the tests
        // must run from the directory that contains test_files.
        goodXML = "test_files/unit_test/fixedRules.xml";
        badXML = "test_files/unit_test/fixedRulesMalformed.xml";
        nonexistXML = "test_files/unit_test/foo.xml";
        data = "test_files/unit_test/fixedData.txt";
        nonexistData = "test_files/unit_test/foo.txt";

        // Each test gets a fresh parser from the constructor, not from GenericParserFactory.
        parser = new FixedWidthParser();
    }

    /**
     * <p>
     * Disposes test fixture.
     * </p>
     */
    public void tearDown() {
    }

    /**
     * Test <code>setParserType</code> with bad arguement.
     */
    public void testParserTypeIllegalArgument() {
        try {
            // Only types 1 and 2 are accepted elsewhere in these tests, and 4 must be rejected.
            parser.setParserType(4);
            fail();
        } catch (IllegalArgumentException e) {
            // pass
        }
    }

    /**
     * Test the <code>setParserType</code> with good arguments.
     */
    public void testParserTypeGoodArgument() {
        parser.setParserType(1);
        assertEquals("The parserType should be equal to the one specified.", 1, parser.getParserType());
        parser.setParserType(2);
        assertEquals("The parserType should be equal to the one specified.", 2, parser.getParserType());
    }

    /**
     * Test the <code>setColumnWidth</code> with bad arguments.
     */
    public void testColumnWidthsBadArgument() {
        try {
            // A null list is reported as NullPointerException, not IllegalArgumentException.
            parser.setColumnWidths(null);
            fail("Null argument.");
        } catch (NullPointerException e) {
            // pass
        }

        // Element types are checked when the widths are set, so a String element fails right away
        // with ClassCastException.
        try {
            List stringList = new ArrayList();
            stringList.add("string");
            parser.setColumnWidths(stringList);
            fail("Non-integer elements.");
        } catch (ClassCastException e) {
            // pass
        }
    }

    /**
     * Test the <code>setColumnWidth</code> with good arguments.
     */
    public void testColumnWidthsGoodArgument() {
        // An empty list is accepted here. Emptiness is only rejected later, when output is
        // formatted.
        parser.setColumnWidths(new ArrayList());
        assertTrue("The list should be empty", parser.getColumnWidths().isEmpty());

        List intList = new ArrayList();
        // Widths 0 to 4 are used, so a zero width is accepted by the setter.
        for (int i = 0; i < 5; ++i) {
            intList.add(new Integer(i));
        }
        parser.setColumnWidths(intList);
        assertEquals("The list should be set correctly", intList, parser.getColumnWidths());
    }

    /**
     * Test <code>readRules</code> with correct xml file name.
     *
     * @throws Exception if any other exception
     */
    public void testReadRulesFromFile() throws Exception {
        // fixedRules.xml in unit_test holds five widths, 1 to 5. They are compared through
        // toString, so the element type is not pinned.
        parser.readParsingRules(new File(goodXML));
        List list = parser.getColumnWidths();
        assertTrue(list.size() == 5);
        Iterator itr = list.iterator();
        assertTrue(itr.next().toString().equals("1"));
        assertTrue(itr.next().toString().equals("2"));
        assertTrue(itr.next().toString().equals("3"));
        assertTrue(itr.next().toString().equals("4"));
        assertTrue(itr.next().toString().equals("5"));
    }

    /**
     * Test <code>readRules</code> with correct Reader.
     *
     * @throws Exception if any other exception
     */
    public void testReadRulesFromReader() throws Exception {
        parser.readParsingRules(new FileReader(goodXML));
        List list = parser.getColumnWidths();
        assertTrue(list.size() == 5);
        Iterator itr = list.iterator();
        assertTrue(itr.next().toString().equals("1"));
        assertTrue(itr.next().toString().equals("2"));
        assertTrue(itr.next().toString().equals("3"));
        assertTrue(itr.next().toString().equals("4"));
        assertTrue(itr.next().toString().equals("5"));
    }

    /**
     * Test <code>readRules</code> with malformed xml file name.
     *
     * @throws Exception if any other exception
     */
    public void testReadMalformedFromFile() throws Exception {
        try {
            // A malformed rule file must surface as XMLParsingException, not as IOException.
            parser.readParsingRules(new File(badXML));
            fail();
        } catch (XMLParsingException e) {
            // pass
        }
    }

    /**
     * Test <code>readRules</code> with malformed Reader.
     *
     * @throws Exception if any other exception
     */
    public void testReadMalformedFromReader() throws Exception {
        try {
            parser.readParsingRules(new FileReader(badXML));
            fail();
        } catch (XMLParsingException e) {
            // pass
        }
    }

    /**
     * Test <code>parse</code> with not exist xml rule file.
     *
     * @throws Exception if any other exception
     */
    public void testNonExistXML() throws Exception {
        try {
            // A missing rule file must surface as IOException.
            parser.readParsingRules(new File(nonexistXML));
            fail();
        } catch (IOException e) {
            // pass
        }
    }

    /**
     * Test <code>parse</code> with not exist data file.
     *
     * @throws Exception if any other exception
     */
    public void testNonExistData() throws Exception {
        // Rules are loaded first, so the expected failure can only come from the missing data
        // file.
        parser.readParsingRules(new File(goodXML));
        try {
            parser.parse(new File(nonexistData));
            fail();
        } catch (IOException e) {
            // pass
        }
    }

    /**
     * Test all method with null parameter.
     *
     * @throws Exception if any other exception
     */
    public void testNullParameter() throws Exception {
        // Each cast selects one overload, so every overload's null check is exercised separately.
        try {
            parser.readParsingRules((File) null);
            fail();
        } catch (NullPointerException e) {
            // pass
        }

        try {
            parser.readParsingRules((Reader) null);
            fail();
        } catch (NullPointerException e) {
            // pass
        }

        try {
            parser.parse((File) null);
            fail();
        } catch (NullPointerException e) {
            // pass
        }

        try {
            parser.parse((Reader) null);
            fail();
        } catch (NullPointerException e) {
            // pass
        }

    }

}

package com.galvonor.util.genericparser.failuretests;

import com.galvonor.util.genericparser.FixedWidthParser;
import com.galvonor.util.genericparser.XMLParsingException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * <p>
 * This class contains failure tests for
 * <code>com.galvonor.util.genericparser.FixedWidthParser</code> class.
 * </p>
 *
 */
public class FixedWidthParserFailureTests extends TestCase {
    /**
     * This field is used to point to a missing file.
     */
    private static final String MISSING_FILE = "test_files/failure_tests/missing.xml";

    /**
     * This field is used to point to a valid file with malformed XML for
     * parsing rules.
     */
    private static final String MALFORMED_RULES =
        "test_files/failure_tests/malformed.xml";

    /**
     * <code>FixedWidthParser</code> instance to be tested.
     */
    private FixedWidthParser parser;

    /**
     * Creates new test case with given name.
     *
     * @param testName
     *            the name of the test case
     */
    public FixedWidthParserFailureTests(String testName) {
        super(testName);
    }

    /**
     * Called before every test case method. Creates new
     * <code>FixedWidthParser</code> for tests.
     *
     * @throws Exception
     *             to JUnit
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // A new parser per test isolates state between tests.
        parser = new FixedWidthParser();
    }

    /**
     * Failure test for <code>readParsingRules(File)</code> method. Ensures
     * that NPE is thrown when <code>File</code> is <code>null</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_readParsingRules__null() throws Exception {
        try {
            // The cast selects the File overload; a bare null would not compile against both File
            // and Reader overloads.
            parser.readParsingRules((File) null);
            fail("Expected a NullPointerException");
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure test for <code>readParsingRules(File)</code> method. Ensures
     * that IOE is thrown when <code>File</code> does not exist.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_readParsingRules__missingFile() throws Exception {
        File rules = new File(MISSING_FILE);
        // The missing file must stay absent, or the IOException assertion below proves nothing.
        assertFalse("file missing.txt is present", rules.exists());

        try {
            parser.readParsingRules(rules);
            fail("Expected an IOException");
        } catch (IOException e) {
            // good
        }
    }

    /**
     * Failure test for <code>readParsingRules(File)</code> method. Ensures
     * that XPE is thrown when <code>File</code>'s XML is malformed.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_readParsingRules__malformedXML() throws Exception {
        File rules = new File(MALFORMED_RULES);
        // The malformed fixture must exist so the failure comes from XML parsing, not from file
        // lookup.
        assertTrue("file malformed.xml is missing", rules.exists());

        try {
            parser.readParsingRules(rules);
            // XMLParsingException must be thrown, keeping malformed content distinct from I/O
            // failure.
            fail("Expected a MalformedXMLException");
        } catch (XMLParsingException e) {
            // good
        }
    }

    /**
     * Failure test for <code>parse(File)</code> method. Ensures that NPE is
     * thrown when <code>File</code> is <code>null</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_parse__nullFile() throws Exception {
        try {
            // The cast picks parse(File) over parse(Reader).
            parser.parse((File) null);
            fail("Expected a NullPointerException");
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure test for <code>parse(File)</code> method. Ensures that IOE is
     * thrown when <code>File</code> does not exist.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_parse__missingFile() throws Exception {
        File data = new File(MISSING_FILE);
        assertFalse("file missing.txt is present", data.exists());

        try {
            parser.parse(data);
            fail("Expected an IOException");
        } catch (IOException e) {
            // good
        }
    }

    /**
     * Failure test for <code>parse(Reader)</code> method. Ensures that NPE is
     * thrown when <code>Reader</code> is <code>null</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_parse__nullReader() throws Exception {
        try {
            // The cast picks parse(Reader).
            parser.parse((Reader) null);
            fail("Expected a NullPointerException");
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Returns test suite for this test case.
     *
     * @return test suite
     */
    public static Test suite() {
        return new TestSuite(FixedWidthParserFailureTests.class);
    }
}

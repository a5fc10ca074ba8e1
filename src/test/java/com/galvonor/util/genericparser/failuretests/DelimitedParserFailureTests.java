package com.galvonor.util.genericparser.failuretests;

import com.galvonor.util.genericparser.DelimitedParser;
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
 * <code>com.galvonor.util.genericparser.DelimitedParser</code> class.
 * </p>
 *
 */
public class DelimitedParserFailureTests extends TestCase {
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
     * <code>DelimitedParser</code> instance to be tested.
     */
    private DelimitedParser parser;

    /**
     * Creates new test case with given name.
     *
     * @param testName
     *            the name of the test case
     */
    public DelimitedParserFailureTests(String testName) {
        super(testName);
    }

    /**
     * Called before every test case method. Creates new
     * <code>DelimitedParser</code> for tests.
     *
     * @throws Exception
     *             to JUnit
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // A fresh parser per test keeps rules or state loaded by one test from leaking into the
        // next.
        parser = new DelimitedParser();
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
            // The cast picks the File overload; a bare null would be ambiguous between the
            // overloads taking File and Reader.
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
        // This precondition guards the test itself: if the file ever appears, the IOException
        // check below would no longer prove anything.
        assertFalse("file missing.txt is present", rules.exists());

        try {
            // Only IOException passes; any other exception type escapes the catch and errors the
            // test rather than failing it.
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
        // The fixture must exist, or the parser would report a missing file instead of malformed
        // XML and the test would not pass.
        assertTrue("file malformed.xml is missing", rules.exists());

        try {
            // XMLParsingException is expected here, not IOException, so malformed content has to
            // be told apart from unreadable input.
            parser.readParsingRules(rules);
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
            // The File cast is needed because parse is overloaded for File and Reader.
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
        // Data and rules tests share one missing path, so both depend on that file staying absent.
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
            // The cast selects the Reader overload of parse.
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
        // Every public test-prefixed method of this class becomes a test case.
        return new TestSuite(DelimitedParserFailureTests.class);
    }
}

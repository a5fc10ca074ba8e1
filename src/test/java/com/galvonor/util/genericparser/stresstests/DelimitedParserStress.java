package com.galvonor.util.genericparser.stresstests;

import com.galvonor.util.genericparser.DelimitedParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * <p>
 * DelimitedParserStress
 * </p>
 * <p>
 * <b>Description: </b>
 * </p>
 * <p>
 * Tests the Delimited Parser component with larger and also invalid sizes
 * of input to check the limitations. Stress tests the aspects of concurrency in addition to corner
 * cases.
 * </p>
 * 
 */
public class DelimitedParserStress extends AbstractBenchmark {

    /**
     * <p>
     * Represents the input string used for testing.
     * </p>
     */
    private String inputString;

    /**
     * <p>
     * Represents a string of length 1000 made of the characters 256-1255 used for testing if
     * the parser can handle a large field.
     * </p>
     */
    private String longString;

    /**
     * <p>
     * Default constructor.
     * </p>
     * 
     */
    public DelimitedParserStress() {
        // The name is passed to AbstractBenchmark, which drives repeated runs of runOnce through
        // runBenchmark.
        super("DelimitedParserStress");
    }

    /**
     * <p>
     * Tests the delimited parser component with empty, invalid and corner case inputs.
     * </p>
     */
    public void testDelimitedParserCorners() throws Exception {

        // Instantiates a delimited parser with a personal delimiters rule file
        DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);
        // This file contains the delimiter rules for the stress tests
        File conf = new File("test_files/delimitedRules_Stress.xml");

        // The same rules file is read again by every DelimitedTester, so both tests depend on it
        // being present under test_files relative to the working directory.
        parser.readParsingRules(conf);

        Reader data;
        TextTokenList ttl;

        data = new StringReader("");
        ttl = (TextTokenList) parser.parse(data);

        // Tests that an empty Reader results in 0 tokens parsed.
        assertEquals("Empty input has 0 tokens", 0, ttl.countTokens());

        data = new StringReader("EOF");
        ttl = (TextTokenList) parser.parse(data);

        // Tests that an input without a delimiter results in one token
        assertEquals("counting tokens for EOF", 1, ttl.countTokens());
        assertTrue(ttl.nextToken().equals("EOF"));

        // A lone delimiter gives no tokens, so empty fields between delimiters are expected to be
        // dropped rather than returned as empty strings.
        data = new StringReader(",");
        ttl = (TextTokenList) parser.parse(data);

        // Tests that only a comma results in 0 tokens
        assertEquals("counting tokens for ,", 0, ttl.countTokens());

        // The spaces are not delimiters, so each single space between comma runs is its own token:
        // four spaces give four tokens, and runs of commas add none.
        data = new StringReader(" ,,,,, , ,,,,,,,,, ");
        ttl = (TextTokenList) parser.parse(data);

        // Makes sure that 4 tokens which are non-zero and not delimiters are properly parsed
        assertEquals("counting tokens for  ,,,,, , ,,,,,,,,, ", 4, ttl.countTokens());

        for (int i = 0; i < 4; i++) {
            assertTrue(ttl.nextToken().equals(" "));
        }

        data = new StringReader(",,,,,");
        ttl = (TextTokenList) parser.parse(data);

        // Tests that no non-delimiter characters in the input results in 0 tokens
        assertEquals("counting tokens for ,,,,,", 0, ttl.countTokens());

        // Everything between the two quotes forms one token, so the five inner commas must not
        // split it.
        data = new StringReader("\",,,ar,,\"");
        ttl = (TextTokenList) parser.parse(data);

        // Tests that the comma within the quotes is not visible as a delimiter
        assertEquals("counting tokens for \",,,ar,,\"", 1, ttl.countTokens());

        // The first character is the last value of the char range; with the three question marks,
        // four fields must come out.
        data = new StringReader("\uffff,?,?,?");
        ttl = (TextTokenList) parser.parse(data);

        // Makes sure the unicode character \uffff will be parsed properly
        assertEquals("counting tokens for ?,?,?", 4, ttl.countTokens());
    }

    /**
     * <p>
     * Stress tests the delimited parser component using multiple threads. 20 threads are
     * spawned each parsing the same long delimited string, and each of them must result in the
     * same answer as expected.
     * </p>
     * 
     * @throws Exception to JUnit
     */
    public void testDelimitedConcurrency() throws Exception {
        // setVars must run before runBenchmark because every tester thread reads inputString and
        // would fail on null.
        setVars();
        runBenchmark(10, "DelimitedParser string length "+inputString.length());
    }

    /**
     * <p>
     * Runs the delimited parser test a single time generating 20 thread testers. Test the required
     * method in each. Checks that all threads concurrently run successfully.
     * </p>
     * 
     * @throws InterruptedException to JUnit
     */
    @Override
    protected void runOnce() throws InterruptedException {
        // Each thread builds its own parser from the factory, so this checks that concurrent
        // parses of the same shared string do not interfere.
        DelimitedTester[] threads = new DelimitedTester[20];
        for (int i = 0; i < threads.length; ++i) {
            threads[i] = new DelimitedTester();
            threads[i].start();
        }

        // join happens before reading the flag, so a thread that stopped early on a failed assert
        // leaves success false and fails this check; asserts thrown inside a thread do not reach
        // JUnit themselves.
        for (int i = 0; i < threads.length; ++i) {
            threads[i].join();
            assertTrue("all threads should complete successfully", threads[i].getSuccess());
        }
    }

    /**
     * <p>
     * Sets the variables that are used for actual testing.
     * </p>
     */
    private void setVars() {
        StringBuffer buf = new StringBuffer();
        longString = "";

        // Characters 256 through 1255 lie outside Latin-1, giving a 1000-character field with no
        // commas or quotes.
        for (int i = 256; i < 1256; ++i) {
            longString = longString + (char) i;
        }

        // Adds multiple tokens (3000) of length around 5-10 characters each
        for (int i = 0; i < 3000; ++i) {
            // Each entry is "text i" followed by a comma, so "text 0," through "text 2999," give
            // 3000 tokens.
            buf.append("text " + i + ",");
        }

        // Quoting should ignore the delimiters within
        buf.append("\"");

        // 10 tokens in quotes
        for (int i = 0; i < 10; ++i) {
            buf.append("text " + i + ",");
        }

        // The closing quote and a comma end the quoted section, which holds ten comma-separated
        // texts but must count as one token.
        buf.append("\",");
        // Finally adds the long string
        buf.append(longString + ",");

        // Adds the long string once more to run the long string as a final token
        buf.append(longString);

        // Expected total is 3000 plain tokens, 1 quoted token and 2 copies of longString, which is
        // 3003 as checked in DelimitedTester.
        inputString = buf.toString();
    }

    /**
     * <p>
     * Tester class for the concurrent stress testing of the delimited parser.
     * </p>
     */
    class DelimitedTester extends Thread {
        /**
         * <p>
         * Represents the success of this thread
         * </p>
         */
        private boolean success = false;

        /**
         * <p>
         * Returns whether this thread has been successful in running the stress test.
         * </p>
         */
        public boolean getSuccess() {
            return success;
        }

        /**
         * <p>
         * Runs a single instance of a delimited tester. Parses a string in a new reader and sets the
         * success flag to true if it expects the test to run the way it does. Otherwise if an internal
         * assert or exception pushes out, it doesn't set the success flag.
         * </p>
         */
        @Override
        public void run() {
            // Instantiates the delimited parser with the personal ruleset
            TextTokenList ttl = null;
            try {
                DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);

                File conf = new File("test_files/delimitedRules_Stress.xml");
                Reader data = new StringReader(inputString);
                parser.readParsingRules(conf);
                ttl = (TextTokenList) parser.parse(data);
            } catch (Exception e) {
                fail("Should not throw exception within run");
                return;
            }

            // 3000 plain tokens, one quoted token and two long string tokens; the first is "text 0"
            assertEquals(3003, ttl.countTokens());
            // The first token must be the text before the first comma, which is "text 0".
            assertTrue(ttl.nextToken().equals(inputString.substring(0, inputString.indexOf(','))));
            success = true;
        }
    }

    /**
     * <p>
     * Returns all of the tests in this test case.
     * </p>
     * 
     * @return all of the tests defined in this test case.
     */
    public static Test suite() {
        return new TestSuite(DelimitedParserStress.class);
    }

}

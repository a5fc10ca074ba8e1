package com.galvonor.util.genericparser.stresstests;

import com.galvonor.util.genericparser.TextTokenList;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * <p>
 * TestTextTokenList Stress
 * </p>
 * <p>
 * <b>Description: </b>
 * </p>
 * <p>
 * The DelimitedParser and FixedWidthParser return a TextTokenList for the parsed tokens.
 * Runs stress tests for longer sets of input to the TextTokenList as well as various
 * concurrency tests with many threads.
 * </p>
 * 
 */
public class TestTextTokenListStress extends AbstractBenchmark {

    /**
     * <p>
     * Represents a group of 6100 pieces of text all varying in size and content.
     * </p>
     */
    public Vector manyTexts;

    /**
     * <p>
     * Represents a string of size 5000.
     * </p>
     */
    public String longString;

    /**
     * <p>
     * Default constructor.
     * </p>
     * 
     */
    public TestTextTokenListStress() {
        // The name is passed to AbstractBenchmark for the benchmark run reports.
        super("TestTextTokenListStress");
    }

    /**
     * <p>
     * Stress tests corner cases of the TextTokenList. Passes in low size data as well as null and
     * empty lists.
     * </p>
     */
    public void testTokenListCorners() {

        // A null list must act as an empty list: zero tokens, no elements, and
        // NoSuchElementException when reading.
        TextTokenList ttl = new TextTokenList(null);
        // TextTokenList should have 0 string tokens counted
        assertEquals(0, ttl.countTokens());

        // There are no hasMoreElements() or hasMoreTokens()
        assertFalse(ttl.hasMoreElements());
        assertFalse(ttl.hasMoreTokens());

        // nextToken() and nextElement() cause an exception as well.
        try {
            ttl.nextToken();
            fail("");
        } catch (NoSuchElementException e) {
            // Expected
        }

        try {
            ttl.nextElement();
            fail("");
        } catch (NoSuchElementException e) {
            // Expected
        }

        List texts = new Vector();

        for (int i = 0; i < 10; ++i) {
            texts.add("");
        }

        // ttl is built before the eleventh string is added but still counts 10, so the list must
        // keep the tokens as they were at construction.
        ttl = new TextTokenList(texts);
        texts.add("");
        TextTokenList ttl2 = new TextTokenList(texts);
        // Count tokens should be equal to the size of the list
        assertEquals(10, ttl.countTokens());
        assertEquals(11, ttl2.countTokens());

        // Making sure the nextToken returns the proper empty string
        for (int i = 0; i < 10; ++i) {
            // countTokens stays 10 after all ten reads, so it reports the total number of tokens
            // and not the number left.
            assertTrue(ttl.nextToken().equals(""));
        }

        // Making sure the token counts are unchanged
        assertEquals(10, ttl.countTokens());
        assertEquals(11, ttl2.countTokens());

        // Only ten of the eleven elements are read; the count of 11 shows that reading does not
        // change it.
        for (int i = 0; i < 10; ++i) {
            // Only strings are provided, so the returned elements are cast to strings
            Object o = ttl2.nextElement();
            assertTrue(((String) o).equals(""));

        }
        // After going through the elements, the token count should be unchanged.
        assertEquals(11, ttl2.countTokens());
    }

    /**
     * <p>
     * Stress tests TextTokenList components using multiple threads. 20 threads each
     * call nextToken() on a list built from the same texts and are tested for the proper
     * response.
     * </p>
     * 
     * @throws Exception to JUnit
     */
    public void testTextTokenListConcurrency() throws Exception {
        // setVars fills manyTexts before any tester thread runs.
        setVars();
        runBenchmark(10, "TextTokenList");
    }

    /**
     * <p>
     * Runs the testTextTokenList test a single time generating 20 thread testers. Test the required
     * method in each. Checks that all threads successfully run.
     * </p>
     * 
     * @throws InterruptedException to JUnit
     */
    @Override
    public void runOnce() throws InterruptedException {
        // All threads read the same Vector at once, each through its own TextTokenList, which
        // tests concurrent reading of shared input.
        TextListTester[] threads = new TextListTester[20];
        for (int i = 0; i < threads.length; ++i) {
            threads[i] = new TextListTester();
            threads[i].start();
        }

        for (int i = 0; i < threads.length; ++i) {
            threads[i].join();
            assertTrue("all threads should complete successfully", threads[i].getSuccess());
        }
    }

    /**
     * <p>
     * Sets the variables that are used for concurrent testing, namely
     * </p>
     * <ol>
     * <li>5000 pieces of text, 1000 empty strings and 100 copies of one larger string</li>
     * </ol>
     */
    private void setVars() {
        // Builds a 5000-character string by repeated concatenation; this happens once per setVars
        // call, outside the timed runs.
        longString = "";
        for (int i = 0; i < 5000; ++i) {
            longString = longString + 'a';
        }

        // The total is 5000 + 1000 + 100 = 6100 entries; empty strings are kept as tokens here,
        // not skipped.
        manyTexts = new Vector();
        for (int i = 0; i < 5000; ++i) {
            manyTexts.add("text " + i);
        }

        for (int i = 0; i < 1000; ++i) {
            manyTexts.add("");
        }

        for (int i = 0; i < 100; ++i) {
            manyTexts.add(longString);
        }
    }

    /**
     * <p>
     * Tester class for the concurrent stress testing of the TextTokenList.
     * </p>
     */
    class TextListTester extends Thread {
        /**
         * <p>
         * Represents whether this thread ran successfully.
         * </p>
         */
        private boolean success = false;

        /**
         * <p>
         * Returns whether this thread ran successfully.
         * </p>
         */
        public boolean getSuccess() {
            return success;
        }

        /**
         * <p>
         * Runs a single instance of a text token list tester. Makes sure that the returned
         * tokens have the same String value as the list they were generated from. Many testers
         * run against the same list to stress test multiple TextTokenList objects with
         * the same inputs.
         * </p>
         */
        @Override
        public void run() {
            // Each thread's list keeps its own position, so every thread must read the whole
            // sequence in order.
            TextTokenList ttl = new TextTokenList(manyTexts);
            // TextTokenList should have the same amount of string tokens as the list
            // to init with
            assertEquals(manyTexts.size(), ttl.countTokens());
            // manyTexts is never changed while the threads run, so size() and get(i) give the same
            // values for every thread.
            for (int i = 0; i < manyTexts.size(); ++i) {
                // Making sure the nextToken returns the proper values
                assertTrue(ttl.nextToken().equals(manyTexts.get(i)));
            }

            // Making sure the token count is unchanged
            // TextTokenList should have the same amount of string tokens as the list
            // to init with
            assertEquals(manyTexts.size(), ttl.countTokens());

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
        return new TestSuite(TestTextTokenListStress.class);
    }

}

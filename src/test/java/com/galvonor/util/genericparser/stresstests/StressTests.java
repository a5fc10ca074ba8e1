package com.galvonor.util.genericparser.stresstests;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * <p>
 * Stress Tests For the Generic Parser component namely DelimitedParser, FixedWidthParser
 * and TextTokenList
 * </p>
 * <p>
 * <b>Description: </b>
 * </p>
 * <p>
 * These tests give a very large input to each of the parsers. The text lists are stress
 * tested with large quantities of tokens hoping to reveal limitations. Various
 * quantities/sizes of inputs are given, including corner cases such as null and empty input.
 * </p>
 * 
 */
public class StressTests extends TestCase {

    /**
     * <p>
     * Returns the suite of tests.
     * </p>
     * 
     * @return the suite of tests.
     */
    public static Test suite() {
        // The three stress classes are grouped so a single entry point runs them all.
        TestSuite suite = new TestSuite();

        // add tests
        suite.addTest(TestTextTokenListStress.suite());
        // Both parser suites also test TextTokenList, which is why the token list suite is added
        // first.
        suite.addTest(DelimitedParserStress.suite());
        suite.addTest(FixedWidthParserStress.suite());

        return suite;
    }
}

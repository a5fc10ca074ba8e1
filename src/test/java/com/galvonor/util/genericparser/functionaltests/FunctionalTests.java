/*
 * Collects four JUnit 3 test cases into one suite so a runner can execute them together.
 */
package com.galvonor.util.genericparser.functionaltests;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Functional test driver for the Generic Parser component.
 *
 */

public class FunctionalTests extends TestCase {

    public static Test suite() {
        TestSuite suite = new TestSuite();

        // Each case builds its suite from its own class, so new test methods there join without
        // editing this list.
        suite.addTest(GetParserTestCase.suite());
        suite.addTest(ParseDelimitedFileTestCase.suite());
        suite.addTest(ParseFixedWidthFileTestCase.suite());
        suite.addTest(UsingTextTokenListTestCase.suite());
        return suite;
    }
}

package com.galvonor.util.genericparser.failuretests;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * <p>
 * This class contains implementation failure tests associated with
 * <code>GenericParser</code> implementations.
 * </p>
 *
 */
public class FailureTests extends TestCase {
    /**
     * Returns test suite for this test case.
     *
     * @return test suite
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();

        // The older test classes supply their own suite methods; the V11 classes have none, so
        // they are wrapped in TestSuite directly.
        suite.addTest(DelimitedParserFailureTests.suite());
        suite.addTest(FixedWidthParserFailureTests.suite());
        suite.addTest(GenericParserFactoryFailureTests.suite());
        suite.addTest(TextTokenListFailureTests.suite());
        suite.addTest(new TestSuite(V11DelimitedParserFailureTests.class));
        suite.addTest(new TestSuite(V11FixedWidthParserFailureTests.class));
        // Adding a new test class here is the only way it runs as part of this aggregate suite.
        suite.addTest(
            new TestSuite(V11GenericParserFactoryFailureTests.class));

        return suite;
    }
}

/*
 * Gathers the six accuracy test classes into one JUnit 3 suite, so that a runner calling suite()
 * runs the demo, delimiter list, fixed record and version 1.1 parser and factory tests together.
 */
package com.galvonor.util.genericparser.accuracytests;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class AccuracyTests extends TestCase {
    /**
     * <p>
     * Returns a test suite for test.
     * </p>
     *
     * @return a test suite for test.
     */
    public static Test suite() {
        // Each class is wrapped in its own TestSuite, which runs every public test method the
        // class declares.
        TestSuite suite = new TestSuite();

        suite.addTest(new TestSuite(DemoTestCase.class));
        suite.addTest(new TestSuite(DelimiterListTestCase.class));
        suite.addTest(new TestSuite(FixedRecordTestCase.class));
        suite.addTest(new TestSuite(DelimitedParserVersion11TestCase.class));
        suite.addTest(new TestSuite(FixedWidthParserVersion11TestCase.class));
        suite.addTest(new TestSuite(GenericParserFactoryVersion11TestCase.class));

        return suite;
    }
}

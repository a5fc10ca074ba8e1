/*
 * Gathers the package's JUnit test classes into one suite, which a JUnit 3 runner finds through
 * the static suite method and runs together.
 */
package com.galvonor.util.genericparser;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class UnitTests extends TestCase{
    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        // addTestSuite adds every test method of each listed TestCase class, and the suite runs
        // the classes in the order they are added here.
        suite.addTestSuite(CSVParserTest.class);
        suite.addTestSuite(DemoTest.class);
        suite.addTestSuite(CSVParserExceptionTest.class);
        suite.addTestSuite(InvalidParserStateExceptionTest.class);
        suite.addTestSuite(FixedWidthParserV12Test.class);
        suite.addTestSuite(TextTokenListTestCase.class);
        suite.addTestSuite(GenericParserFactoryTestCase.class);
        suite.addTestSuite(FixedWidthParserTestCase.class);
        suite.addTestSuite(DelimitedParserTestCase.class);
        
        return suite;
    }
}

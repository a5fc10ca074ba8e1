package com.galvonor.util.genericparser.failuretests;

import com.galvonor.util.genericparser.GenericParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.GenericParserFactoryException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * <p>
 * This class contains failure tests for
 * <code>com.galvonor.util.genericparser.GenericParserFactory</code> class.
 * </p>
 *
 */
public class GenericParserFactoryFailureTests extends TestCase {
    /**
     * Creates new test case with given name.
     *
     * @param testName
     *            the name of the test case
     */
    public GenericParserFactoryFailureTests(String testName) {
        super(testName);
    }

    /**
     * Failure test for <code>getParser(Class)</code> method. Ensures that NPE
     * is thrown when <code>Class</code> is <code>null</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_getParser__nullClass() throws Exception {
        try {
            // The cast selects getParser(Class) over getParser(String).
            GenericParserFactory.getParser((Class) null);
            fail("Expected a NullPointerException");
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure test for <code>getParser(Class)</code> method. Ensures that
     * GPFE is thrown when <code>Class</code> does not implement
     * <code>GenericParser</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_getParser__wrongClass() throws Exception {
        try {
            // Object is a concrete class that does not implement GenericParser, so only the type
            // check can reject it.
            GenericParserFactory.getParser(Object.class);
            fail("Expected a GenericParserFactoryException");
        } catch (GenericParserFactoryException e) {
            // good
        }
    }

    /**
     * Failure test for <code>getParser(Class)</code> method. Ensures that GPFE
     * is thrown when <code>Class</code> is an interface.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_getParser__interface() throws Exception {
        try {
            // GenericParser passes the type check but is an interface, so it cannot be
            // instantiated and must be rejected separately.
            GenericParserFactory.getParser(GenericParser.class);
            fail("Expected a GenericParserFactoryException");
        } catch (GenericParserFactoryException e) {
            // good
        }
    }

    /**
     * Failure test for <code>getParser(String)</code> method. Ensures that NPE
     * is thrown when <code>String</code> is <code>null</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_getParser__nullString() throws Exception {
        try {
            // The cast selects the String overload.
            GenericParserFactory.getParser((String) null);
            fail("Expected a NullPointerException");
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure test for <code>getParser(String)</code> method. Ensures that GPFE
     * is thrown when given <code>String</code> does not represent a
     * <code>Class</code> that implements <code>GenericParser</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_getParser__wrongClassName() throws Exception {
        try {
            // The name resolves to a real class, so the failure must come from the type check, not
            // from class lookup.
            GenericParserFactory.getParser("java.lang.Object");
            fail("Expected a GenericParserFactoryException");
        } catch (GenericParserFactoryException e) {
            // good
        }
    }

    /**
     * Failure test for <code>getParser(String)</code> method. Ensures that GPFE
     * is thrown when given <code>String</code> names an interface.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_getParser__interfaceName() throws Exception {
        try {
            // A resolvable interface name has to give the factory exception, not an instantiation
            // error.
            GenericParserFactory
                .getParser("com.galvonor.util.genericparser.GenericParser");
            fail("Expected a GenericParserFactoryException");
        } catch (GenericParserFactoryException e) {
            // good
        }
    }

    /**
     * Failure test for <code>getParser(String)</code> method. Ensures that CNFE
     * is thrown when given <code>String</code> names a nonexisting
     * <code>Class</code>.
     *
     * @throws Exception
     *             to JUnit
     */
    public void testMethod_getParser__badName() throws Exception {
        try {
            // An unresolvable name must surface as ClassNotFoundException itself rather than being
            // wrapped in GenericParserFactoryException.
            GenericParserFactory
                .getParser("com.galvonor.util.genericparser.NotAClass");
            fail("Expected a ClassNotFoundException");
        } catch (ClassNotFoundException e) {
            // good
        }
    }

    /**
     * Returns test suite for this test case.
     *
     * @return test suite
     */
    public static Test suite() {
        return new TestSuite(GenericParserFactoryFailureTests.class);
    }
}

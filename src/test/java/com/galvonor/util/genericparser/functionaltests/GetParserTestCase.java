package com.galvonor.util.genericparser.functionaltests;

import com.galvonor.util.genericparser.DelimitedParser;
import com.galvonor.util.genericparser.FixedWidthParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.GenericParserFactoryException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Unit tests for the parser factory in the GenericParser component.
 *
 */

public class GetParserTestCase extends TestCase {

    /**
     * Test requesting a delimited parser using a class reference.
     * 
     * @throws ClassNotFoundException if the class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testRequestDelimitedParserWithClassReference() 
            throws ClassNotFoundException, GenericParserFactoryException {
        // Obtain an instance of a delimited parser
        final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser(DelimitedParser.class);
        // The cast above would already have failed on a wrong type, so this check guards only
        // against the factory returning null.
        assertNotNull("This is not null", parser);
        // Comparing names rather than using instanceof rejects a subclass, so the factory must
        // return exactly this class.
        assertEquals("Compare class names", DelimitedParser.class.getName(), parser.getClass().getName());
    }

    /**
     * Test requesting a delimited parser using a string name.
     * 
     * @throws ClassNotFoundException if the class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testRequestDelimitedParserWithStringName() 
            throws ClassNotFoundException, GenericParserFactoryException {
        // Obtain an instance of a delimited parser
        final DelimitedParser parser = (DelimitedParser) GenericParserFactory.getParser("com.galvonor.util.genericparser.DelimitedParser");
        // The string form must resolve to the same class as the class-reference form, so both
        // tests assert the same thing.
        assertNotNull("This is not null", parser);
        assertEquals("Compare class names", DelimitedParser.class.getName(), parser.getClass().getName());
    }

    /**
     * Test requesting a fixed-width parser using a class reference.
     * 
     * @throws ClassNotFoundException if the class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testRequestFixedWidthParserWithClassReference() 
            throws ClassNotFoundException, GenericParserFactoryException {
        // Obtain an instance of a fixed-width parser
        final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
        // The cast above would already have failed on a wrong type, so this check guards only
        // against the factory returning null.
        assertNotNull("This is not null", parser);
        // Comparing names rather than using instanceof rejects a subclass, so the factory must
        // return exactly this class.
        assertEquals("Compare class names", FixedWidthParser.class.getName(), parser.getClass().getName());
    }

    /**
     * Test requesting a fixed-width parser using a string name.
     * 
     * @throws ClassNotFoundException if the class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testRequestFixedWidthParserWithStringName() 
            throws ClassNotFoundException, GenericParserFactoryException {
        // Obtain an instance of a fixed-width parser
        final FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser("com.galvonor.util.genericparser.FixedWidthParser");
        assertNotNull("This is not null", parser);
        assertEquals("Compare class names", FixedWidthParser.class.getName(), parser.getClass().getName());
    }

    /**
     * Test requesting a non-existent parser using a class reference.
     * 
     * @throws ClassNotFoundException if the class was not found
     */
    public void testNonExistentParserWithClassReference() throws ClassNotFoundException {
        // A class that exists but is not a parser must raise GenericParserFactoryException, not
        // ClassNotFoundException; the latter would escape this catch and be reported as an error.
        try {
            // Obtain an instance of a non-existent parser
            GenericParserFactory.getParser(String.class); // String is not a parser
            fail("Should raise a GenericParserFactoryException");
        } catch (GenericParserFactoryException expected) {
            // Success
        }
    }

    /**
     * Test requesting a non-existent parser using a string name.
     * 
     * @throws ClassNotFoundException if the class was not found
     */
    public void testNonExistentParserWithStringName() throws ClassNotFoundException {
        // The name resolves to a real class, so the failure expected here is
        // GenericParserFactoryException rather than ClassNotFoundException.
        try {
            // Obtain an instance of a non-existent parser
            GenericParserFactory.getParser("java.lang.String"); // String is not a parser
            fail("Should raise a GenericParserFactoryException");
        } catch (GenericParserFactoryException expected) {
            // Success
        }
    }

    /**
     * Test requesting a parser using a bad string name.
     * 
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testBadParameterWithStringName()
            throws GenericParserFactoryException {
        // A name that resolves to no class must raise ClassNotFoundException; a
        // GenericParserFactoryException here would propagate and fail the test as an error.
        try {
            // Obtain an instance of a non-existent class
            GenericParserFactory.getParser("BullChit");
            fail("Should raise a ClassNotFoundException");
        } catch (ClassNotFoundException expected) {
            // Success
        }
    }

    /**
     * Test requesting a parser using a null class reference.
     * 
     * @throws ClassNotFoundException if the class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testNullParameterWithClassReference()
            throws ClassNotFoundException, GenericParserFactoryException {
        try {
            // The typed local picks the Class overload; a bare null literal would be ambiguous
            // between the two getParser overloads.
            Class cl = null;
            // Request a parser with a null class reference
            GenericParserFactory.getParser(cl);
            fail("Should raise a NullPointerException");
        } catch (NullPointerException expected) {
            // Success
        }
    }

    /**
     * Test requesting a parser using a null string name.
     * 
     * @throws ClassNotFoundException if the class was not found
     * @throws GenericParserFactoryException if the parser could not be created
     */
    public void testNullParameterWithStringName()
            throws ClassNotFoundException, GenericParserFactoryException {
        try {
            // The typed local picks the String overload instead of the Class one.
            String st = null;
            // Request a parser with a null class name
            GenericParserFactory.getParser(st);
            fail("Should raise a NullPointerException");
        } catch (NullPointerException expected) {
            // Success
        }
    }

    public static Test suite() {
        return new TestSuite(GetParserTestCase.class);
    }
}

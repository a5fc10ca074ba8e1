package com.galvonor.util.genericparser.failuretests;

import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.GenericParserFactoryException;
import com.galvonor.util.genericparser.XMLParsingException;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

/**
 * This test case tests the failure behaviour of the
 * <code>GenericParserFactory</code> methods.
 */
public class V11GenericParserFactoryFailureTests
    extends TestCase {

    /**
     * Failure Test for getParser(Class) when null is supplied. Expecting
     * NullPointerException.
     *
     * @throws Exception to JUnit
     */
    public void testGetParserNull() throws Exception {
        try {
            // The cast selects getParser(Class).
            GenericParserFactory.getParser((Class) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for getParser(Class) when supplied Class does not implement
     * GenericParser. Expecting GenericParserFactoryException.
     *
     * @throws Exception to JUnit
     */
    public void testGetParserNonGenericParser() throws Exception {
        try {
            // String is a concrete class that does not implement GenericParser, so the type check
            // must reject it.
            GenericParserFactory.getParser(Class.forName("java.lang.String"));
            fail();
        } catch (GenericParserFactoryException e) {
            // good
        }
    }

    /**
     * Failure Test for getParser(String) when null is supplied. Expecting
     * NullPointerException.
     *
     * @throws Exception to JUnit
     */
    public void testGetParserNull2() throws Exception {
        try {
            // The cast selects getParser(String).
            GenericParserFactory.getParser((String) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for getParser(String) when supplied class name does not
     * implement GenericParser. Expecting GenericParserFactoryException.
     *
     * @throws Exception to JUnit
     */
    public void testGetParserNonGenericParser2() throws Exception {
        try {
            // The name resolves, so the rejection must come from the GenericParser type check.
            GenericParserFactory.getParser("java.lang.String");
            fail();
        } catch (GenericParserFactoryException e) {
            // good
        }
    }

    /**
     * Failure Test for getParserWithRules(File) when null is supplied.
     * Expecting NullPointerException.
     *
     * @throws Exception to JUnit
     */
    public void testGetParserWithRulesNull() throws Exception {
        try {
            // The cast selects the File overload of getParserWithRules.
            GenericParserFactory.getParserWithRules((File) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for getParserWithRules(File) when File does not exist or
     * cannot be read. Expecting IOException.
     *
     * @throws Exception to JUnit
     */
    public void testGetParserWithRulesNonExist() throws Exception {
        try {
            // A missing rules file must surface as IOException before any parser is built.
            GenericParserFactory.getParserWithRules(new File("non.exist"));
            fail();
        } catch (IOException e) {
            // good
        }
    }

    /**
     * Failure Test for getParserWithRules(String) when null is supplied.
     * Expecting NullPointerException.
     *
     * @throws Exception to JUnit
     */
    public void testGetParserWithRulesNull2() throws Exception {
        try {
            // The cast selects getParserWithRules(String).
            GenericParserFactory.getParserWithRules((String) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for getParserWithRules(String) when supplied XML is
     * malformed Expecting XMLParsingException.
     *
     * @throws Exception to JUnit
     */
    public void testGetParserWithRulesMalformed() throws Exception {
        try {
            // The String overload is handed XML content here, not a file path, so non-XML text
            // must give XMLParsingException.
            GenericParserFactory.getParserWithRules("malformed");
            fail();
        } catch (XMLParsingException e) {
            // good
        }
    }
}

package com.galvonor.util.genericparser.failuretests;

import com.galvonor.util.genericparser.DelimitedParser;
import com.galvonor.util.genericparser.GenericParserException;
import com.galvonor.util.genericparser.XMLParsingException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * This test case tests the methods that modify the internals of the parser
 * and the reading of parsing rules.
 */
public class V11DelimitedParserFailureTests extends TestCase {

    /**
     * Failure Test for setDelimiters(List) when supplied list is null.
     * Expecting a NullPointerException.
     *
     * @throws Exception to JUnit
     */
    public void testSetDelimitersNull() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        try {
            parser.setDelimiters(null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for setDelimiters(List) when supplied list contains
     * non-Character. Expecting ClassCastException.
     *
     * @throws Exception to JUnit
     */
    public void testSetDelimitersNonCharacter() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        List list = new ArrayList();
        // A raw List is used so that a non-Character element can be passed at all; rejection has
        // to happen when the element is cast.
        list.add(new Object());
        try {
            parser.setDelimiters(list);
            fail();
        } catch (ClassCastException e) {
            // good
        }
    }

    /**
     * Failure Test for setDelimiters(List) when supplied list intersects with
     * the encapsulator list. Expecting GenericParserException.
     *
     * @throws Exception to JUnit
     */
    public void testSetDelimitersIntersection() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        List list = new ArrayList();
        list.add(new Character('.'));
        // The same one-element list becomes the encapsulators first, so setting it as delimiters
        // overlaps on '.'.
        parser.setEncapsulators(list);
        try {
            // Delimiters and encapsulators must never share a character; the check runs whichever
            // setter comes second.
            parser.setDelimiters(list);
            fail();
        } catch (GenericParserException e) {
            // good
        }
    }

    /**
     * Failure Test for setEncapsulators(List) when supplied list is null.
     * Expecting a NullPointerException.
     *
     * @throws Exception to JUnit
     */
    public void testSetEncapsulatorsNull() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        try {
            parser.setEncapsulators(null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for setEncapsulators(List) when supplied list contains
     * non-Character. Expecting ClassCastException.
     *
     * @throws Exception to JUnit
     */
    public void testSetEncapsulatorsNonCharacter() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        List list = new ArrayList();
        list.add(new Object());
        try {
            parser.setEncapsulators(list);
            fail();
        } catch (ClassCastException e) {
            // good
        }
    }

    /**
     * Failure Test for setEncapsulators(List) when supplied list intersects
     * with the delimiter list. Expecting GenericParserException.
     *
     * @throws Exception to JUnit
     */
    public void testSetEncapsulatorsIntersection() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        List list = new ArrayList();
        list.add(new Character('.'));
        // The reverse order also has to be rejected, so the overlap check lives in both setters.
        parser.setDelimiters(list);
        try {
            parser.setEncapsulators(list);
            fail();
        } catch (GenericParserException e) {
            // good
        }
    }

    /**
     * Failure Test for readParsingRules(File) when null is supplied. Expecting
     * NullPointerException.
     *
     * @throws Exception to JUnit
     */
    public void testReadParsingRulesNull() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        try {
            parser.readParsingRules((File) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for readParsingRules(File) when File does not exist or
     * cannot be read. Expecting IOException.
     *
     * @throws Exception to JUnit
     */
    public void testReadParsingRulesNonExist() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        try {
            // The relative path is resolved against the working directory and must not exist
            // there.
            parser.readParsingRules(new File("non.exist"));
            fail();
        } catch (IOException e) {
            // good
        }
    }

    /**
     * Failure Test for readParsingRules(Reader) when null is supplied.
     * Expecting NullPointerException.
     *
     * @throws Exception to JUnit
     */
    public void testReadParsingRulesNull2() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        try {
            // The cast selects readParsingRules(Reader).
            parser.readParsingRules((Reader) null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for readParsingRules(Reader) when supplied XML is malformed
     * Expecting XMLParsingException.
     *
     * @throws Exception to JUnit
     */
    public void testReadParsingRulesMalformed() throws Exception {
        DelimitedParser parser = new DelimitedParser();
        try {
            // Plain text that is not XML must map to XMLParsingException, not be passed through as
            // a parser error.
            parser.readParsingRules(new StringReader("malformed"));
            fail();
        } catch (XMLParsingException e) {
            // good
        }
    }
}

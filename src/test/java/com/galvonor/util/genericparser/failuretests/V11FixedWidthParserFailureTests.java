package com.galvonor.util.genericparser.failuretests;

import com.galvonor.util.genericparser.FixedWidthParser;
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
public class V11FixedWidthParserFailureTests extends TestCase {

    /**
     * Failure Test for setColumnWidths() when supplied list is null.
     * Expecting NullPointerException.
     *
     */
    public void testSetColumnWidthsNull() {
        FixedWidthParser parser = new FixedWidthParser();
        try {
            parser.setColumnWidths(null);
            fail();
        } catch (NullPointerException e) {
            // good
        }
    }

    /**
     * Failure Test for setColumnWidths() when supplied list contains
     * non-Integer. Expecting ClassCastException.
     *
     */
    public void testSetColumnWidthsNonInteger() {
        FixedWidthParser parser = new FixedWidthParser();
        List list = new ArrayList();
        // The raw List lets a non-Integer element reach the setter, which must reject it with
        // ClassCastException.
        list.add(new Object());
        try {
            parser.setColumnWidths(list);
            fail();
        } catch (ClassCastException e) {
            // good
        }
    }

    /**
     * Failure Test for setParserType(int) when supplied int is illegal.
     * Expecting IllegalArgumentException.
     *
     */
    public void testSetParserTypeIllegal() {
        FixedWidthParser parser = new FixedWidthParser();
        try {
            // -1 is expected to fall outside the accepted parser types; a negative value must not
            // be stored.
            parser.setParserType(-1);
            fail();
        } catch (IllegalArgumentException e) {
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
        FixedWidthParser parser = new FixedWidthParser();
        try {
            // The cast selects the File overload.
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
        FixedWidthParser parser = new FixedWidthParser();
        try {
            // The path is relative to the working directory and must be absent.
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
        FixedWidthParser parser = new FixedWidthParser();
        try {
            // The cast selects the Reader overload.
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
        FixedWidthParser parser = new FixedWidthParser();
        try {
            // Input that is not XML must fail as XMLParsingException.
            parser.readParsingRules(new StringReader("malformed"));
            fail();
        } catch (XMLParsingException e) {
            // good
        }
    }
}

package com.galvonor.util.genericparser.functionaltests;

import com.galvonor.util.genericparser.TextTokenList;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Unit tests for the text token list in the GenericParser component.
 *
 */

public class UsingTextTokenListTestCase extends TestCase {

    /**
     * Method to test the text token list
     */
    public void testTextTokenList() {

        // Build a vector from which to build the text token list
        final List items = new Vector();
        // Insertion order matters, because the list is expected to return tokens in this order.
        items.add("Item1");
        items.add("Item2");

        // Create the text token list
        final TextTokenList tlist = new TextTokenList(items);

        // The enumeration-style and tokenizer-style methods share one cursor, so they are mixed
        // below to check that.
        assertEquals(2, tlist.countTokens());
        assertTrue(tlist.hasMoreElements());
        assertEquals("Item1", (String) tlist.nextElement());
        assertTrue(tlist.hasMoreTokens());
        assertEquals("Item2", tlist.nextToken());
        // After two reads through either method, both views must report that nothing is left.
        assertFalse(tlist.hasMoreElements());
        assertFalse(tlist.hasMoreTokens());
    }

    /**
     * Try calling nextElement past the last element
     */
    public void testTryGettingAfterLastElement() {
        // Build a vector from which to build the text token list
        try {
            final List items = new Vector();
            items.add("Item1");
            items.add("Item2");

            // Create the text token list
            final TextTokenList tlist = new TextTokenList(items);

            // The first two calls use up both items, so only the third one must throw.
            tlist.nextElement();
            tlist.nextElement();
            tlist.nextElement(); // Try going over
            fail("Should raise NoSuchElementException");
        } catch (NoSuchElementException expected) {
            // Success
        }
    }

    /**
     * Try calling nextToken past the last token
     */
    public void testTryGettingAfterLastToken() {
        // Build a vector from which to build the text token list
        try {
            final List items = new Vector();
            items.add("Item1");
            items.add("Item2");

            // Create the text token list
            final TextTokenList tlist = new TextTokenList(items);

            // The token methods must raise NoSuchElementException past the end, just as the
            // element methods do.
            tlist.nextToken();
            tlist.nextToken();
            tlist.nextToken(); // Try going over
            fail("Should raise NoSuchElementException");
        } catch (NoSuchElementException expected) {
            // Success
        }
    }

    /**
     * Builds one test per public test method of this class.
     */
    public static Test suite() {
        return new TestSuite(UsingTextTokenListTestCase.class);
    }
}

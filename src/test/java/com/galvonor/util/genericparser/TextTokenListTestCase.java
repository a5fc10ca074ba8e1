package com.galvonor.util.genericparser;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import junit.framework.TestCase;

/**
 * <p>
 * TestSuite for {@link TextTokenList}.
 * </p>
 */
public class TextTokenListTestCase extends TestCase {

    /**
     * <p>
     * Does nothing.
     * </p>
     */
    public void setUp() {
    }

    /**
     * <p>
     * Does nothing.
     * </p>
     */
    public void tearDown() {
    }

    /**
     * <p>
     * Test for {@link TextTokenList#TextTokenList(java.util.List)}.
     * </p>
     */
    public void testConstructor() {
        // Neither an empty list nor null may throw.
        new TextTokenList(new ArrayList());
        new TextTokenList(null);
    }

    /**
     * <p>
     * Tests for {@link TextTokenList#countTokens()}.
     * </p>
     */
    public void testCountTokens() {
        TextTokenList list = new TextTokenList(new ArrayList());
        assertTrue(list.countTokens() == 0);
        list = new TextTokenList(null);
        // Null must behave exactly like an empty list.
        assertTrue(list.countTokens() == 0);

        ArrayList array = new ArrayList();
        array.add("string 1");
        array.add("string 2");
        array.add("string 3");
        list = new TextTokenList(array);
        // Three elements added gives a count of three, independent of how many have been read.
        assertTrue(list.countTokens() == 3);
    }

    /**
     * <p>
     * Tests for methods dealing with elements.
     * </p><p>
     * Description: A state for elements is maintained.
     * </p>
     */
    public void testElements() {
        // test with no elements
        TextTokenList list = new TextTokenList(new ArrayList());
        // An empty list must report no elements and throw on any read.
        assertFalse(list.hasMoreElements());
        try {
            list.nextElement();
            fail();
        } catch (NoSuchElementException e) {
            // ignore
        }
        list = new TextTokenList(null);
        assertFalse(list.hasMoreElements());
        try {
            list.nextElement();
            fail();
        } catch (NoSuchElementException e) {
            // ignore
        }

        // test with 3 elements
        ArrayList array = new ArrayList();
        array.add("string 1");
        array.add("string 2");
        array.add("string 3");
        // Elements must come back in insertion order.
        list = new TextTokenList(array);
        assertTrue(list.hasMoreElements());
        assertTrue(list.nextElement().equals("string 1"));
        assertTrue(list.hasMoreElements());
        assertTrue(list.nextElement().equals("string 2"));
        assertTrue(list.hasMoreElements());
        assertTrue(list.nextElement().equals("string 3"));
        // After the third read the list is exhausted, and any further read must throw.
        assertFalse(list.hasMoreElements());
        try {
            list.nextElement();
            fail();
        } catch (NoSuchElementException e) {
            // ignore
        }
    }

    /**
     * <p>
     * Tests for methods dealing with tokens.
     * </p><p>
     * Description: A state for tokens is maintained.
     * </p>
     */
    public void testTokens() {
        // test with no elements
        TextTokenList list = new TextTokenList(new ArrayList());
        // The token methods share the element read position, so they must behave the same way.
        assertFalse(list.hasMoreTokens());
        try {
            list.nextToken();
            fail();
        } catch (NoSuchElementException e) {
            // ignore
        }
        list = new TextTokenList(null);
        assertFalse(list.hasMoreTokens());
        try {
            list.nextToken();
            fail();
        } catch (NoSuchElementException e) {
            // ignore
        }

        // test with 3 elements
        ArrayList array = new ArrayList();
        array.add("string 1");
        array.add("string 2");
        array.add("string 3");
        // A fresh list is needed because an earlier instance cannot be rewound. The elements are
        // Strings, so the cast in nextToken succeeds.
        list = new TextTokenList(array);
        assertTrue(list.hasMoreTokens());
        assertTrue(list.nextToken().equals("string 1"));
        assertTrue(list.hasMoreTokens());
        assertTrue(list.nextToken().equals("string 2"));
        assertTrue(list.hasMoreTokens());
        assertTrue(list.nextToken().equals("string 3"));
        assertFalse(list.hasMoreTokens());
        try {
            list.nextToken();
            fail();
        } catch (NoSuchElementException e) {
            // ignore
        }
    }
}

package com.galvonor.util.genericparser;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <P>Implementation of the <code>GenericList</code> interface to be used by implementations of the
 * <code>TextParser</code> interface.</P>
 *
 * <strong>Sample usage</strong>:
 * <pre>
 * <code>
 *   // in some TextParser implementation
 *   public GenericList parse(Reader source) throws IOException {
 * List exampleArray = new ArrayList () ;
 *
 * // Run your parsing operations here ...
 *
 * return new TextTokenList (exampleArray) ;
 *   }
 * </code>
 * </pre>
 *
 */
public class TextTokenList implements GenericList {

    /**
     * <P>Holds the result to be stored in the implementation of the <code>GenericList</code>
     * interface.</P>
     *
     */
    private List tokens = new Vector();


    /**
     * <P>Internal iterator to be used for user facilitation of this interface.</P>
     *
     */
    private Iterator itr = null;


    /**
     * <P>Construct an instance for use in return values when using the <code>TextParser</code>
     * interface.</P>
     *
     * @param tokens The tokenized Object values to be set as the tokens to this object.
     */
    public TextTokenList(List tokens) {
        // The elements are copied into this object's own Vector, so later changes to the caller's
        // list do not show here. A null list gives an empty list.
        if (tokens != null) this.tokens.addAll(tokens);
        else this.tokens = new Vector();
        // A single iterator is made once and never replaced. Each element can be read only once
        // per instance, while countTokens keeps reporting the full size.
        itr = this.tokens.iterator();
    }


    /**
     * <P>Returns the total number of tokens held by this list.</P>
     *
     * <P>The current position is not advanced and is not taken into account.</P>
     *
     * @return The number of tokens in this list.
     */
    public int countTokens() {
        return tokens.size();
    }


    /**
     * <P>Indicates whether there is at least one token remaining.</P>
     *
     * @return <code>true</code> if this tokenizer's list of String tokens still contains more Object
     *         elements.
     */
    public boolean hasMoreElements() {
        // Reflects only the read position, so it is false on an empty list and after the last
        // element is returned.
        return itr.hasNext();
    }


    /**
     * <P>Returns the same value as the <code>hasMoreElements</code> method.</P>
     *
     * @return <code>true</code> if this tokenizer's list of String tokens still contains more Object
     *         elements.
     */
    public boolean hasMoreTokens() {
        return hasMoreElements();
    }


    /**
     * <P>Returns the next token from this list as an Object and moves the current stage to the
     * element in front of the one returned.</P>
     * <P>Thrown if there are no Object elements left to return.</P>
     *
     * @return the next Object value in this list.
     * @throws NoSuchElementException If there are no Object elements left to return.
     */
    public Object nextElement() throws NoSuchElementException {
        // An exhausted list throws NoSuchElementException with a message rather than relying on
        // the iterator's own exception.
        if (itr.hasNext()) return itr.next();
        else throw new NoSuchElementException("There are no more elements available");
    }


    /**
     * <P>Returns the same value as the <code>nextElement</code> method, cast to a String.</P>
     *
     * @return The next token in this list as a String.
     * @throws NoSuchElementException If there are no more tokens to return.
     */
    public String nextToken() throws NoSuchElementException {
        // An element that is not a String makes this throw ClassCastException, and the read
        // position has already moved past it.
        return (String) nextElement();
    }        
} // end of class TextTokenList

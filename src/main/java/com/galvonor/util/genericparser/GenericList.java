package com.galvonor.util.genericparser;

import java.util.NoSuchElementException;

/**
 *
 * <p>
 * This interface defines an object containing a list of Objects returned by {@link GenericParser#parse(java.io.File)}.
 * For different type of {@link GenericParser}, the returned {@link GenericList} implementation are different.
 * For example, the {@link TextTokenList} is used to return a list of tokens(String).</p>
 *
 * <p>
 * A List is an ordered structure. Similar to the sequential iterator, its elements are read one by one.
 * </p>
 *
 * <p><b>Thread safety:</b> This interface is not mandatory to be thread-safe. Whether the implementation is thread
 *  safe depends on the implementations.
 * </p>
 */
public interface GenericList {
     /**
     * <p>
     * Returns true if this enumeration contains more elements.
     * </p>
     *
     * @return true if and only if this enumeration object contains at least one more element to provide;
     * false otherwise.
     */
    boolean hasMoreElements();


    /**
     * <p>
     * Returns the next element of this enumeration if this enumeration object has at least one more element to
     * provide.
     *
     * </p>
     * @return the next element of this enumeration.
     * @throws NoSuchElementException if no more elements exist.
     */
    Object nextElement() throws NoSuchElementException;
}

package com.galvonor.util.genericparser;

/**
 * <P>Occurs when performing an operation on a <code>StatefulTextParser</code>
 * for which the operation is not valid in its current state.</P>
 *
 */
public class InvalidParserStateException extends GenericParserException {
    
    /**
     * <p>Constructs a new instance of this exception with no message.</p>
     *
     */
    public InvalidParserStateException() { }
    
    /**
     * <p>Constructs a new instance of this exception with the specified message.</p>
     *
     * @param msg The exception message.
     */
    public InvalidParserStateException(String msg) { super(msg); }
    
}

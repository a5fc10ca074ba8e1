package com.galvonor.util.genericparser;

/**
 * <p>
 * The <code>CSVParserException</code> is thrown whenever parsing <code>CSV</code>
 * format failed.
 * </p>
 * 
 * <p>
 * <b>Thread Safety:</b> This class is highly immutable so thread-safe.
 * </p>
 */
public class CSVParserException extends SourceParsingException {

    /**
     * <p>
     * Constructs a <code>CSVParserException</code> instance.
     * </p>
     */
    public CSVParserException() {
        // No message is given here.
        super();
    }

    /**
     * <p>
     * Constructs a <code>CSVParserException</code> instance with given message.
     * </p>
     *
     * @param mesg the exception message
     */
    public CSVParserException(String mesg) {
        // mesg is passed on to the superclass constructor as given.
        super(mesg);
}

}

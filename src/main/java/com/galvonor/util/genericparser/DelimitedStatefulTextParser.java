/*
 * Presents the StatefulTextParser operations by passing every call straight to one CSVParser
 * created with the instance. The reader, delimiter, parser type and loaded rules therefore all
 * live in that one object and carry over between calls. A reader has to be set before parse(int)
 * can pull lines, and reset and readParsingRules change the same shared state.
 */
package com.galvonor.util.genericparser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

public class DelimitedStatefulTextParser implements StatefulTextParser {

    public static final int LINE_BASED = 1;

    /**
     * Used with setParserType alongside LINE_BASED; the delegate rejects any other value, such as
     * 3, with IllegalArgumentException.
     */
    public static final int STREAM_BASED = 2;

    /**
     * <p>
     * A <code>CSVParser</code> to do the real parsing work.
     * </p>
     */
    private final CSVParser parser = new CSVParser();

    /**
     * @see StatefulTextParser#setReader(Reader)
     */
    public void setReader(Reader reader) {
        parser.setReader(reader);
    }

    public Reader getReader() {
        return parser.getReader();
    }

    public GenericList parse(int numberOfLines)
        throws InvalidParserStateException, SourceParsingException {
        // Continues on the reader given to setReader; with no reader set, this throws
        // InvalidParserStateException.
        return parser.parse(numberOfLines);
    }

    public void reset() {
        parser.reset();
    }

    public GenericList parse(Reader reader) throws SourceParsingException,
            IOException {
        return parser.parse(reader);
    }

    public void readParsingRules(File rulesFile) throws IOException,
            XMLParsingException {
        parser.readParsingRules(rulesFile);
    }

    public void readParsingRules(Reader reader) throws XMLParsingException,
            IOException {
        parser.readParsingRules(reader);
    }

    public GenericList parse(File file) throws SourceParsingException,
            IOException {
        return parser.parse(file);
    }

    public char getDelimiter() {

        return parser.getDelimiter();
    }

    public void setDelimiter(char delimiter) {
        parser.setDelimiter(delimiter);
    }

    public void setParserType(int parserType) {
        parser.setParserType(parserType);
    }

    public int getParserType() {
        return parser.getParserType();
    }

}

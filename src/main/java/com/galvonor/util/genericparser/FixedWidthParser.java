package com.galvonor.util.genericparser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>
 * This class cuts text into columns of fixed widths. The whole input is parsed by
 * {@link #parse(File)} or {@link #parse(Reader)}, a record a line; the reader set by
 * {@link #setReader(Reader)} is parsed a part at a time by {@link #parse(int)}, by lines or by
 * characters as the parser type says. The widths are set by {@link #setColumnWidths(List)} or
 * read from the <code>width</code> attributes of the <code>FieldRule</code> elements of a rules
 * document by {@link #readParsingRules(File)} or {@link #readParsingRules(Reader)}.
 * </p>
 *
 * <p><b>Thread safety:</b> This class is not thread-safe; each thread uses its own instance.</p>
 */
public class FixedWidthParser implements StatefulTextParser {
    /**
     * The parser type that parses by lines.
     */
    public static final int LINE_BASED = 1;

    /**
     * The parser type that parses by characters.
     */
    public static final int STREAM_BASED = 2;

    /**
     * The widths of the columns, <code>Integer</code> objects in column order.
     */
    private List columnWidths = new ArrayList();

    /**
     * The parser type, {@link #LINE_BASED} or {@link #STREAM_BASED}.
     */
    private int parserType = LINE_BASED;

    /**
     * The reader parsed a part at a time.
     */
    private Reader reader = null;

    /**
     * The characters of the column that a stream based parse has begun and not completed.
     */
    private StringBuffer incompleteColumn = new StringBuffer();

    /**
     * The index of the column that the next characters of a stream based parse belong to.
     */
    private int column = 0;

    /**
     * A character read after a CR to see whether a LF follows, kept for the next line; -1 for none.
     */
    private int pushedBack = -1;

    /**
     * The index of the column that the next token written by {@link #getFixedWidthString} fills,
     * so that the parts of a stream based parse are written back as whole records.
     */
    private int outputColumn = 0;

    /**
     * Default ctor.
     */
    public FixedWidthParser() {
    }

    /**
     * Returns the widths of the columns.
     *
     * @return a List of <code>Integer</code> objects
     */
    public List getColumnWidths() {
        // This is a copy, so the caller cannot change the widths in use.
        return new ArrayList(columnWidths);
    }

    /**
     * Sets the widths of the columns, replacing the current ones.
     *
     * @param columnWidths a List of <code>Integer</code> objects
     *
     * @throws NullPointerException for null argument
     * @throws ClassCastException if an element is not an <code>Integer</code>
     */
    public void setColumnWidths(List columnWidths) {
        List widths = new ArrayList();
        for (int i = 0; i < columnWidths.size(); i++) {
            // Each element is cast now, so a non-Integer fails here and not in a later parse. The
            // copy keeps later changes to the caller's list out.
            widths.add((Integer) columnWidths.get(i));
        }
        this.columnWidths = widths;
    }

    /**
     * Returns the parser type.
     *
     * @return {@link #LINE_BASED} or {@link #STREAM_BASED}
     */
    public int getParserType() {
        return parserType;
    }

    /**
     * Sets the parser type, which decides how {@link #parse(int)} reads.
     *
     * @param parserType {@link #LINE_BASED} or {@link #STREAM_BASED}
     *
     * @throws IllegalArgumentException for any other value
     */
    public void setParserType(int parserType) {
        if (parserType != LINE_BASED && parserType != STREAM_BASED) {
            throw new IllegalArgumentException("The parser type should be 1 or 2");
        }
        this.parserType = parserType;
    }

    /**
     * @see StatefulTextParser#setReader(Reader)
     */
    public void setReader(Reader reader) {
        this.reader = reader;
    }

    /**
     * @see StatefulTextParser#getReader()
     */
    public Reader getReader() {
        return reader;
    }

    /**
     * Reads the column widths from the xml file specified by the File.
     *
     * @param xmlFile A File that points to the xml file containing the parsing rules
     *
     * @throws XMLParsingException if the xml is malformed or a width is not a number
     * @throws IOException if there is any problem reading the xml file
     * @throws NullPointerException for null argument
     */
    public void readParsingRules(File xmlFile) throws IOException, XMLParsingException {
        if (xmlFile == null) {
            throw new NullPointerException("The given xmlFile is null");
        }
        Reader xmlRules = new FileReader(xmlFile);
        try {
            readParsingRules(xmlRules);
        } finally {
            xmlRules.close();
        }
    }

    /**
     * Reads the column widths from the xml file specified by the Reader.
     *
     * @param xmlRules A Reader that has been setup to read from the xml file containing the
     *            parsing rules
     *
     * @throws XMLParsingException if the xml is malformed or a width is not a number
     * @throws IOException if there is any problem reading the xml file
     * @throws NullPointerException for null argument
     */
    public void readParsingRules(Reader xmlRules) throws IOException, XMLParsingException {
        if (xmlRules == null) {
            throw new NullPointerException("The given xmlRules is null");
        }
        final List widths = new ArrayList();
        SAXParser parser = new SAXParser();
        parser.setContentHandler(new DefaultHandler() {
            public void startElement(String namespaceURI, String localName, String qName,
                    Attributes atts) throws SAXException {
                if (qName.equals("FieldRule")) {
                    try {
                        // A FieldRule without width gives null, which Integer.valueOf rejects with
                        // a NumberFormatException, so it fails like a width that is not a number.
                        widths.add(Integer.valueOf(atts.getValue("width")));
                    } catch (NumberFormatException nfe) {
                        throw new SAXException("The width is not a number: " + atts.getValue("width"));
                    }
                }
            }
        });
        try {
            // Do not resolve external entities or DTDs.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(new InputSource(xmlRules));
        } catch (SAXException saxe) {
            throw new XMLParsingException(saxe.getMessage());
        }
        // The widths replace the old ones only after the whole document is read, so a failed
        // document leaves them as they were. A document without FieldRule elements leaves no
        // widths.
        columnWidths = widths;
    }

    /**
     * Parses the whole file, a record a line.
     *
     * @param file the file to parse
     * @return the columns of every line, in order
     *
     * @throws IOException if there is any problem reading the file
     * @throws NullPointerException for null argument
     */
    public GenericList parse(File file) throws IOException {
        if (file == null) {
            throw new NullPointerException("The given file is null");
        }
        // FileReader reads with the platform's default charset.
        Reader source = new FileReader(file);
        try {
            return parse(source);
        } finally {
            source.close();
        }
    }

    /**
     * Parses the whole input, a record a line. Each line is cut by the widths in order, and the
     * rest of the line is dropped; a column past the end of a short line is cut short or empty.
     *
     * @param source the input to parse
     * @return the columns of every line, in order
     *
     * @throws IOException if there is any problem reading the input
     * @throws NullPointerException for null argument
     */
    public GenericList parse(Reader source) throws IOException {
        if (source == null) {
            throw new NullPointerException("The given source is null");
        }
        List tokens = new ArrayList();
        // readLine ends a line at LF, CR or CRLF and drops the ending, and a last line without an
        // ending is still read. The source is left open for the caller.
        BufferedReader lines = new BufferedReader(source);
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            cutLine(line, tokens);
        }
        return new TextTokenList(tokens);
    }

    /**
     * Parses the next part of the reader: <code>length</code> lines when line based, or
     * <code>length</code> characters when stream based.
     *
     * @param length the number of lines or characters to parse
     * @return the columns parsed
     *
     * @throws InvalidParserStateException if no reader is set
     * @throws SourceParsingException if the reader cannot be read
     * @throws IllegalArgumentException if length is lower than 1
     */
    public GenericList parse(int length) throws InvalidParserStateException, SourceParsingException {
        return parserType == LINE_BASED ? parseLines(length) : parseBytes(length);
    }

    /**
     * Parses the next lines of the reader. Each line gives its columns, then its line ending as a
     * token of its own.
     *
     * @param lines the number of lines to parse
     * @return the columns and line endings of the lines; empty after the end of the reader
     *
     * @throws InvalidParserStateException if no reader is set
     * @throws SourceParsingException if the reader cannot be read
     * @throws IllegalArgumentException if lines is lower than 1
     */
    public GenericList parseLines(int lines) throws InvalidParserStateException, SourceParsingException {
        checkState(lines);
        List tokens = new ArrayList();
        for (int i = 0; i < lines; i++) {
            int ch = read();
            // Only the end of the reader before any character ends the loop. An empty line still
            // gives its empty columns and its ending, and a last line without an ending gives no
            // ending token.
            if (ch == -1) {
                break;
            }
            StringBuffer line = new StringBuffer();
            while (ch != -1 && ch != '\r' && ch != '\n') {
                line.append((char) ch);
                ch = read();
            }
            cutLine(line.toString(), tokens);
            if (ch == '\n') {
                tokens.add("\n");
            } else if (ch == '\r') {
                // The character after a CR is read to see whether it is a LF. If it is not, it is
                // kept in pushedBack and starts the next line.
                pushedBack = read();
                if (pushedBack == '\n') {
                    pushedBack = -1;
                    tokens.add("\r\n");
                } else {
                    tokens.add("\r");
                }
            }
        }
        return new TextTokenList(tokens);
    }

    /**
     * Parses the next characters of the reader, line endings counted as ordinary characters. The
     * columns completed are returned, and a part column is kept for the next call; at the end of
     * the reader a last part column is right-padded with spaces to its width.
     *
     * @param bytes the number of characters to parse
     * @return the columns completed; empty after the end of the reader
     *
     * @throws InvalidParserStateException if no reader is set
     * @throws SourceParsingException if the reader cannot be read
     * @throws IllegalArgumentException if bytes is lower than 1
     */
    public GenericList parseBytes(int bytes) throws InvalidParserStateException, SourceParsingException {
        checkState(bytes);
        List tokens = new ArrayList();
        // With no widths nothing is read and no tokens come back, and the reader keeps its place.
        for (int i = 0; i < bytes && !columnWidths.isEmpty(); i++) {
            int ch = read();
            if (ch == -1) {
                if (incompleteColumn.length() > 0) {
                    // At the end only the column already begun is padded; the columns after it in
                    // the record are not produced.
                    tokens.add(pad(incompleteColumn.toString(), width(column)));
                    incompleteColumn.setLength(0);
                    column = 0;
                }
                break;
            }
            incompleteColumn.append((char) ch);
            // The test is >=, so a column of width 0 or less still takes one character and the
            // loop moves on.
            if (incompleteColumn.length() >= width(column)) {
                tokens.add(incompleteColumn.toString());
                incompleteColumn.setLength(0);
                // After the last column the next characters fill the first column again, line
                // endings included. With widths 2 and 3, abcde LF gives ab and cde, and the LF
                // starts the next first column.
                column = (column + 1) % columnWidths.size();
            }
        }
        return new TextTokenList(tokens);
    }

    /**
     * Writes the tokens back as fixed-width text: each token padded with spaces to its column's
     * width, and a newline after each record. A list that ends inside a record is continued by
     * the next call, as the parts of a stream based parse are.
     *
     * @param list the tokens to write
     * @return the fixed-width text
     *
     * @throws InvalidParserStateException if no column widths are set
     * @throws IllegalArgumentException if list is null, or a token is wider than its column
     */
    public String getFixedWidthString(GenericList list) throws InvalidParserStateException {
        if (list == null) {
            throw new IllegalArgumentException("The given list is null");
        }
        if (columnWidths.isEmpty()) {
            throw new InvalidParserStateException("No column widths are set");
        }
        StringBuffer buf = new StringBuffer();
        // outputColumn is kept across calls and set back only by reset(), so tokens that follow a
        // part record fill its remaining columns.
        for (; list.hasMoreElements(); outputColumn = (outputColumn + 1) % columnWidths.size()) {
            // Every token must be a String, or the cast fails.
            String token = (String) list.nextElement();
            if (token.length() > width(outputColumn)) {
                throw new IllegalArgumentException("The token is wider than its column: " + token);
            }
            // With widths 2 and 3, the tokens a and bc give a plus one space, then bc plus one
            // space, then a newline.
            buf.append(pad(token, width(outputColumn)));
            if (outputColumn == columnWidths.size() - 1) {
                buf.append('\n');
            }
        }
        return buf.toString();
    }

    /**
     * Empties the column widths, sets the parser type back to line based, drops the reader and
     * clears the state of a part parse.
     */
    public void reset() {
        columnWidths = new ArrayList();
        parserType = LINE_BASED;
        reader = null;
        incompleteColumn.setLength(0);
        column = 0;
        pushedBack = -1;
        outputColumn = 0;
    }

    /**
     * Cuts one line by the widths and adds its columns to the tokens.
     *
     * @param line the line without its line ending
     * @param tokens the list the columns are added to
     */
    private void cutLine(String line, List tokens) {
        int start = 0;
        for (int i = 0; i < columnWidths.size(); i++) {
            // A short line gives short or empty columns. With widths 3 and 4, abcde gives abc and
            // de, and ab gives ab and an empty column. Math.min keeps the start of substring at or
            // before its end.
            int end = Math.min(start + width(i), line.length());
            tokens.add(line.substring(Math.min(start, end), end));
            start += width(i);
        }
    }

    /**
     * Checks that a part parse can run.
     *
     * @param length the number of lines or characters asked for
     *
     * @throws InvalidParserStateException if no reader is set
     * @throws IllegalArgumentException if length is lower than 1
     */
    private void checkState(int length) throws InvalidParserStateException {
        if (length < 1) {
            throw new IllegalArgumentException("The length should be at least 1");
        }
        if (reader == null) {
            throw new InvalidParserStateException("No reader is set");
        }
    }

    /**
     * Reads the next character of the reader, or the one kept after a CR.
     *
     * @return the character, or -1 at the end of the reader
     *
     * @throws SourceParsingException if the reader cannot be read
     */
    private int read() throws SourceParsingException {
        // A character kept after a CR is handed out once, before the reader is read again.
        int ch = pushedBack;
        pushedBack = -1;
        try {
            return ch != -1 ? ch : reader.read();
        } catch (IOException ioe) {
            throw new SourceParsingException(ioe.getMessage());
        }
    }

    /**
     * Returns the width of a column.
     *
     * @param index the index of the column
     * @return its width
     */
    private int width(int index) {
        return ((Integer) columnWidths.get(index)).intValue();
    }

    /**
     * Right-pads a value with spaces to a width.
     *
     * @param value the value
     * @param width the width
     * @return the padded value
     */
    private static String pad(String value, int width) {
        StringBuffer buf = new StringBuffer(value);
        // A value already at or over the width is returned unchanged and is never cut.
        while (buf.length() < width) {
            buf.append(' ');
        }
        return buf.toString();
    }
}

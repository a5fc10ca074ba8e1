package com.galvonor.util.genericparser;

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
 * This class parses CSV text into its fields, record after record. Fields are separated by the
 * delimiter, ',' by default, and records by line breaks. A field may be quoted: a delimiter or a
 * line break inside quotes belongs to the field, and a doubled quote inside quotes is one quote.
 * A first line <code>sep=X</code> names the delimiter of the input, and is no record.
 * </p>
 *
 * <p>
 * The whole input is parsed by {@link #parse(File)} or {@link #parse(Reader)}; the reader set by
 * {@link #setReader(Reader)} is parsed a part at a time by {@link #parse(int)}, by records or by
 * characters as the parser type says. In flexible mode CR characters are noise and empty lines
 * are skipped. Records must all have the same number of fields unless the record size validation
 * is disabled. With a header, the first record goes to {@link #getHeader()} and not to the tokens.
 * </p>
 *
 * <p><b>Thread safety:</b> This class is not thread-safe; each thread uses its own instance.</p>
 */
public class CSVParser implements StatefulTextParser {
    /**
     * The parser type that parses by records.
     */
    public static final int LINE_BASED = 1;

    /**
     * The parser type that parses by characters.
     */
    public static final int STREAM_BASED = 2;

    /**
     * The reader parsed a part at a time.
     */
    private Reader reader = null;

    /**
     * The parser type, {@link #LINE_BASED} or {@link #STREAM_BASED}.
     */
    private int parserType = LINE_BASED;

    /**
     * The character that separates the fields.
     */
    private char delimiter = ',';

    /**
     * Whether the quotes around a quoted field are removed.
     */
    private boolean removeOuterQuotes = true;

    /**
     * Whether a doubled quote is returned as one quote.
     */
    private boolean removeSpecialInnerQuotes = true;

    /**
     * Whether CR characters are noise and empty lines are skipped.
     */
    private boolean isFlexible = false;

    /**
     * Whether the first record is a header.
     */
    private boolean headerAvailable = false;

    /**
     * Whether the header has been parsed.
     */
    private boolean headerParsed = false;

    /**
     * The fields of the header.
     */
    private List header = new ArrayList();

    /**
     * The number of fields of every record, -1 until it is set by the rules or by the first record.
     */
    private int csvRecordSize = -1;

    /**
     * Whether records of another size than csvRecordSize are rejected.
     */
    private boolean recordSizeValidation = true;

    /**
     * The fields of the record that a parse has begun and not completed.
     */
    private List bufferedRecord = new ArrayList();

    /**
     * The characters of the field that a parse has begun and not completed.
     */
    private StringBuffer bufferedIncompleteField = new StringBuffer();

    /**
     * The number of quotes in bufferedIncompleteField; odd while inside quotes.
     */
    private int bufferedQuotesCount = 0;

    /**
     * Whether a CR outside quotes was read and the character after it is not read yet.
     */
    private boolean bufferedCRFound = false;

    /**
     * Whether a record of the current input has been completed, so that no later line is a
     * <code>sep=</code> line.
     */
    private boolean recordRead = false;

    /**
     * Default ctor.
     */
    public CSVParser() {
    }

    /**
     * Returns whether the quotes around a quoted field are removed.
     *
     * @return true by default
     */
    public boolean getOuterQuotesRemovalOption() {
        return removeOuterQuotes;
    }

    /**
     * Returns whether a doubled quote is returned as one quote.
     *
     * @return true by default
     */
    public boolean getSpecialInnerQuotesRemovalOption() {
        return removeSpecialInnerQuotes;
    }

    /**
     * Sets how the fields are returned.
     *
     * @param removeOuterQuotes whether the quotes around a quoted field are removed
     * @param removeSpecialInnerQuotes whether a doubled quote is returned as one quote
     */
    public void setOutputFormat(boolean removeOuterQuotes, boolean removeSpecialInnerQuotes) {
        this.removeOuterQuotes = removeOuterQuotes;
        this.removeSpecialInnerQuotes = removeSpecialInnerQuotes;
    }

    /**
     * Returns whether the parser is flexible.
     *
     * @return false by default
     */
    public boolean isFlexible() {
        return isFlexible;
    }

    /**
     * Sets whether the parser is flexible: CR characters are noise and empty lines are skipped.
     *
     * @param isFlexible whether the parser is flexible
     */
    public void setFlexible(boolean isFlexible) {
        this.isFlexible = isFlexible;
    }

    /**
     * Returns whether the first record is a header.
     *
     * @return false by default
     */
    public boolean getHeaderAvailable() {
        return headerAvailable;
    }

    /**
     * Sets whether the first record is a header.
     *
     * @param headerAvailable whether the first record is a header
     */
    public void setHeaderAvailable(boolean headerAvailable) {
        this.headerAvailable = headerAvailable;
    }

    /**
     * Returns whether the header has been parsed.
     *
     * @return false until the header is parsed
     */
    public boolean getHeaderParsed() {
        return headerParsed;
    }

    /**
     * Sets whether the header has been parsed; while it has not, the next record is the header.
     *
     * @param headerParsed whether the header has been parsed
     */
    public void setHeaderParsed(boolean headerParsed) {
        this.headerParsed = headerParsed;
    }

    /**
     * Returns the fields of the header.
     *
     * @return the fields of the header, empty if none was parsed
     */
    public List getHeader() {
        // This is a copy, so changes the caller makes do not reach the parser's header. setHeader
        // copies its argument for the same reason.
        return new ArrayList(header);
    }

    /**
     * Sets the fields of the header.
     *
     * @param header the fields of the header
     *
     * @throws IllegalArgumentException for null argument
     */
    public void setHeader(List header) {
        if (header == null) {
            throw new IllegalArgumentException("The given header is null");
        }
        this.header = new ArrayList(header);
    }

    /**
     * Makes records of another size than the record size rejected, as by default.
     */
    public void enableRecordSizeValidation() {
        recordSizeValidation = true;
    }

    /**
     * Lets records of any size through.
     */
    public void disableRecordSizeValidation() {
        recordSizeValidation = false;
    }

    /**
     * Returns the delimiter.
     *
     * @return ',' by default
     */
    public char getDelimiter() {
        return delimiter;
    }

    /**
     * Sets the delimiter.
     *
     * @param delimiter the character that separates the fields
     */
    public void setDelimiter(char delimiter) {
        this.delimiter = delimiter;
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
        // A new reader may start with its own sep= line, so the first record it completes is
        // tested again.
        recordRead = false;
    }

    /**
     * @see StatefulTextParser#getReader()
     */
    public Reader getReader() {
        return reader;
    }

    /**
     * Reads the rules from the xml file specified by the File.
     *
     * @param xmlFile A File that points to the xml file containing the parsing rules
     *
     * @throws XMLParsingException if the xml is malformed or a rule is illegal
     * @throws IOException if there is any problem reading the xml file
     * @throws IllegalArgumentException for null argument
     * @see #readParsingRules(Reader)
     */
    public void readParsingRules(File xmlFile) throws IOException, XMLParsingException {
        if (xmlFile == null) {
            throw new IllegalArgumentException("The given xmlFile is null");
        }
        Reader xmlRules = new FileReader(xmlFile);
        try {
            readParsingRules(xmlRules);
        } finally {
            xmlRules.close();
        }
    }

    /**
     * Reads the rules from the xml file specified by the Reader. Each rule is an element whose
     * text is its value: <code>ParserType</code> (1 or 2), <code>FixedFieldCount</code> (the
     * record size, at least 1), <code>Flexible</code>, <code>RFCConformance</code> and
     * <code>HeaderAvailable</code> (true or false), and <code>Delimiter</code> (one character,
     * not a quote or a line break). Flexible and RFC conformance exclude each other. A rule that
     * is left out keeps its current value.
     *
     * @param xmlRules A Reader that has been setup to read from the xml file containing the
     *            parsing rules
     *
     * @throws XMLParsingException if the xml is malformed or a rule is illegal
     * @throws IOException if there is any problem reading the xml file
     * @throws IllegalArgumentException for null argument
     */
    public void readParsingRules(Reader xmlRules) throws IOException, XMLParsingException {
        if (xmlRules == null) {
            throw new IllegalArgumentException("The given xmlRules is null");
        }
        SAXParser parser = new SAXParser();
        parser.setContentHandler(new RulesHandler());
        try {
            // Do not resolve external entities or DTDs.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(new InputSource(xmlRules));
        } catch (SAXException saxe) {
            // Rule errors that RulesHandler raises also arrive here as SAXException, and only
            // their message is kept.
            throw new XMLParsingException(saxe.getMessage());
        }
    }

    /**
     * Parses the whole file.
     *
     * @param file the file to parse
     * @return the fields of every record, in order
     *
     * @throws IOException if there is any problem reading the file
     * @throws CSVParserException if the quotes are not balanced or a record has another size
     * @throws IllegalArgumentException for null argument
     */
    public GenericList parse(File file) throws IOException, CSVParserException {
        if (file == null) {
            throw new IllegalArgumentException("The given file is null");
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
     * Parses the whole input.
     *
     * @param source the input to parse
     * @return the fields of every record, in order
     *
     * @throws IOException if there is any problem reading the input
     * @throws CSVParserException if the quotes are not balanced or a record has another size
     * @throws IllegalArgumentException for null argument
     */
    public GenericList parse(Reader source) throws IOException, CSVParserException {
        if (source == null) {
            throw new IllegalArgumentException("The given source is null");
        }
        // Only the state of a part parse is cleared. The record size and header learned from an
        // earlier input stay, so a later input of another width is rejected until reset().
        bufferedRecord.clear();
        bufferedIncompleteField.setLength(0);
        bufferedQuotesCount = 0;
        bufferedCRFound = false;
        recordRead = false;
        // Counting records up to Integer.MAX_VALUE lets the loop run to the end of the input.
        return new TextTokenList(read(source, Integer.MAX_VALUE, true));
    }

    /**
     * Parses the next part of the reader: <code>length</code> records when line based, or
     * <code>length</code> characters when stream based.
     *
     * @param length the number of records or characters to parse
     * @return the fields parsed
     *
     * @throws InvalidParserStateException if no reader is set
     * @throws SourceParsingException if the reader cannot be read, the quotes are not balanced
     *             or a record has another size
     * @throws IllegalArgumentException if length is lower than 1
     */
    public GenericList parse(int length) throws InvalidParserStateException, SourceParsingException {
        // setParserType admits only the two types, so any type other than LINE_BASED is
        // STREAM_BASED.
        return parserType == LINE_BASED ? parseLines(length) : parseBytes(length);
    }

    /**
     * Parses the next records of the reader.
     *
     * @param lines the number of records to parse
     * @return the fields of the records; empty after the end of the reader
     *
     * @throws InvalidParserStateException if no reader is set
     * @throws SourceParsingException if the reader cannot be read, the quotes are not balanced
     *             or a record has another size
     * @throws IllegalArgumentException if lines is lower than 1
     */
    public GenericList parseLines(int lines) throws InvalidParserStateException, SourceParsingException {
        return parseReader(lines, true);
    }

    /**
     * Parses the next characters of the reader. The fields of the records completed are returned,
     * and the rest is kept for the next call.
     *
     * @param bytes the number of characters to parse
     * @return the fields of the records completed; empty after the end of the reader
     *
     * @throws InvalidParserStateException if no reader is set
     * @throws SourceParsingException if the reader cannot be read, the quotes are not balanced
     *             or a record has another size
     * @throws IllegalArgumentException if bytes is lower than 1
     */
    public GenericList parseBytes(int bytes) throws InvalidParserStateException, SourceParsingException {
        return parseReader(bytes, false);
    }

    /**
     * Writes the tokens back as CSV, in records of the record size in force, each ended by CRLF.
     * With no record size in force, the tokens make one record.
     *
     * @param list the tokens to write
     * @param addOuterQuotes whether each value is put inside quotes
     * @param addInnerQuotes whether each quote inside a value is doubled
     * @return the CSV text
     *
     * @throws IllegalArgumentException if list is null, or its size is no multiple of the record
     *             size
     */
    public String getCSVString(GenericList list, boolean addOuterQuotes, boolean addInnerQuotes) {
        if (list == null) {
            throw new IllegalArgumentException("The given list is null");
        }
        List values = new ArrayList();
        while (list.hasMoreElements()) {
            // String.valueOf writes a null element as the text null.
            values.add(String.valueOf(list.nextElement()));
        }
        // Without a record size, all the tokens make one record. An empty list still gets size 1,
        // so the modulo below is defined. With a size of 3, six tokens make two records and five
        // are rejected.
        int size = csvRecordSize > 0 ? csvRecordSize : Math.max(values.size(), 1);
        if (values.size() % size != 0) {
            throw new IllegalArgumentException("The tokens do not make records of " + size + " fields");
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            String value = (String) values.get(i);
            if (addInnerQuotes) {
                // Inner quotes are doubled before the outer ones are added, so the outer quotes
                // are not doubled as well.
                value = value.replace("\"", "\"\"");
            }
            if (addOuterQuotes) {
                value = "\"" + value + "\"";
            }
            // Every field but the last of a record is followed by the delimiter. With size 2, the
            // tokens a, b, c, d become a,b CRLF c,d CRLF.
            buf.append(value).append((i + 1) % size == 0 ? "\r\n" : String.valueOf(delimiter));
        }
        return buf.toString();
    }

    /**
     * Puts every option back to its default, drops the reader and clears the buffers.
     */
    public void reset() {
        reader = null;
        parserType = LINE_BASED;
        delimiter = ',';
        removeOuterQuotes = true;
        removeSpecialInnerQuotes = true;
        isFlexible = false;
        headerAvailable = false;
        headerParsed = false;
        header = new ArrayList();
        csvRecordSize = -1;
        recordSizeValidation = true;
        bufferedRecord.clear();
        bufferedIncompleteField.setLength(0);
        bufferedQuotesCount = 0;
        bufferedCRFound = false;
        recordRead = false;
    }

    /**
     * Parses the next part of the reader.
     *
     * @param length the number of records or characters to parse
     * @param byRecords whether length counts records
     * @return the fields parsed
     *
     * @throws InvalidParserStateException if no reader is set
     * @throws SourceParsingException if the reader cannot be read, the quotes are not balanced
     *             or a record has another size
     * @throws IllegalArgumentException if length is lower than 1
     */
    private GenericList parseReader(int length, boolean byRecords)
        throws InvalidParserStateException, SourceParsingException {
        if (length < 1) {
            throw new IllegalArgumentException("The length should be at least 1");
        }
        if (reader == null) {
            throw new InvalidParserStateException("No reader is set");
        }
        try {
            return new TextTokenList(read(reader, length, byRecords));
        } catch (IOException ioe) {
            throw new SourceParsingException(ioe.getMessage());
        }
    }

    /**
     * Reads from the source and parses what it reads, up to a number of records or of characters.
     * At the end of the source the last record is completed.
     *
     * @param source the source to read
     * @param length the number of records or characters to read
     * @param byRecords whether length counts records
     * @return the fields of the records completed
     *
     * @throws IOException if there is any problem reading the source
     * @throws CSVParserException if the quotes are not balanced or a record has another size
     */
    private List read(Reader source, int length, boolean byRecords) throws IOException, CSVParserException {
        List tokens = new ArrayList();
        for (int done = 0; done < length;) {
            int ch = source.read();
            if (ch == -1) {
                // An odd quote count at the end means a quoted field was never closed.
                if (bufferedQuotesCount % 2 == 1) {
                    throw new CSVParserException("The quotes are not balanced");
                }
                // A separator at the end of the input gives no empty field.
                bufferedCRFound = false;
                if (bufferedIncompleteField.length() > 0) {
                    endField();
                }
                // An empty buffered record means the input ended on a line break, and that adds no
                // empty record. An empty input gives no tokens.
                if (!bufferedRecord.isEmpty()) {
                    endRecord(tokens);
                }
                // The end of the input stops the loop early, so every later call on the same
                // reader returns no tokens.
                break;
            }
            // In record mode only records that reach the tokens are counted, so a sep= line or the
            // header makes the call read one more line. In character mode every character counts,
            // including CRs that flexible mode drops.
            if (process((char) ch, tokens) || !byRecords) {
                done++;
            }
        }
        return tokens;
    }

    /**
     * Parses one character.
     *
     * @param ch the character
     * @param tokens the list the fields of a completed record are added to
     * @return true if the character completed a record whose fields were added
     *
     * @throws CSVParserException if a completed record has another size
     */
    private boolean process(char ch, List tokens) throws CSVParserException {
        // In flexible mode a CR is dropped before the quote test, so even a CRLF inside quotes is
        // kept as a lone LF.
        if (ch == '\r' && isFlexible) {
            return false;
        }
        if (bufferedCRFound && ch != '\n') {
            // A CR that no LF follows is text.
            bufferedIncompleteField.append('\r');
        }
        bufferedCRFound = false;
        // Inside quotes, shown by an odd count, every character is text, including the delimiter
        // and line breaks. Every quote flips the count wherever it stands, so a"b,c" is one field.
        if (bufferedQuotesCount % 2 == 1 || (ch != delimiter && ch != '\r' && ch != '\n')) {
            if (ch == '"') {
                bufferedQuotesCount++;
            }
            bufferedIncompleteField.append(ch);
            return false;
        }
        // A CR outside quotes is held until the next character shows whether it begins a CRLF.
        if (ch == '\r') {
            bufferedCRFound = true;
            return false;
        }
        if (ch == '\n' && isFlexible && bufferedRecord.isEmpty() && bufferedIncompleteField.length() == 0) {
            // An empty line is noise in flexible mode.
            return false;
        }
        // Outside flexible mode an empty line also gets here and becomes a record of one empty
        // field. Record size validation rejects that record when the records are wider.
        endField();
        // A delimiter ends only the field. A LF ends the record as well, and only then can the
        // call count a record.
        return ch == '\n' && endRecord(tokens);
    }

    /**
     * Completes the buffered field and adds it to the buffered record.
     */
    private void endField() {
        String field = bufferedIncompleteField.toString();
        // Outer quotes are removed before doubled quotes collapse, and the order matters. The
        // field """" becomes "" and then one quote, while the other order would leave it empty. A
        // field must both start and end with a quote to lose them.
        if (removeOuterQuotes && field.length() > 1 && field.startsWith("\"") && field.endsWith("\"")) {
            field = field.substring(1, field.length() - 1);
        }
        if (removeSpecialInnerQuotes) {
            // This also applies to unquoted fields, so a""b is returned as a"b.
            field = field.replace("\"\"", "\"");
        }
        bufferedRecord.add(field);
        bufferedIncompleteField.setLength(0);
        bufferedQuotesCount = 0;
    }

    /**
     * Completes the buffered record: a first <code>sep=X</code> line sets the delimiter, the
     * header is kept apart, and the fields of any other record are added to the tokens.
     *
     * @param tokens the list the fields are added to
     * @return true if the fields were added to the tokens
     *
     * @throws CSVParserException if the record has another size than the record size
     */
    private boolean endRecord(List tokens) throws CSVParserException {
        // The record is copied before the buffer is cleared, because it may be kept as the header.
        List record = new ArrayList(bufferedRecord);
        bufferedRecord.clear();
        // Only the first record completed since the last setReader or whole parse may be a sep=
        // line. That line counts toward neither the record size, the header nor the tokens.
        if (!recordRead) {
            recordRead = true;
            // The record always holds at least one field, because endRecord runs only right after
            // endField or on a non-empty buffered record.
            StringBuffer line = new StringBuffer((String) record.get(0));
            for (int i = 1; i < record.size(); i++) {
                line.append(delimiter).append(record.get(i));
            }
            // The fields are rejoined with the delimiter in force, because a sep= line is split
            // like any other line. With ',' the line sep=, gives the fields "sep=" and "".
            // Rejoined, they make sep=, of length 5, so ',' stays the delimiter.
            if (line.length() == 5 && line.toString().startsWith("sep=")) {
                delimiter = line.charAt(4);
                return false;
            }
        }
        // Without FixedFieldCount, the first record, header included, sets the size for every
        // later record. With validation off, the size stays as the rules left it, -1 by default.
        if (recordSizeValidation) {
            if (csvRecordSize == -1) {
                csvRecordSize = record.size();
            } else if (record.size() != csvRecordSize) {
                throw new CSVParserException("A record has " + record.size() + " fields, not " + csvRecordSize);
            }
        }
        // The header is checked for size before it is kept apart, so it must be as wide as the
        // records.
        if (headerAvailable && !headerParsed) {
            header = record;
            headerParsed = true;
            return false;
        }
        tokens.addAll(record);
        return true;
    }

    /**
     * SAX DefaultHandler implementation for parsing rules.
     */
    private class RulesHandler extends DefaultHandler {
        /**
         * The text of the current element.
         */
        private StringBuffer text = new StringBuffer();

        /**
         * The Flexible rule of the document.
         */
        private boolean flexible = false;

        /**
         * The RFCConformance rule of the document.
         */
        private boolean rfcConformance = false;

        /**
         * Starts collecting the text of an element.
         *
         * @param namespaceURI The Namespace URI, or an empty string.
         * @param localName The local name (without prefix), or an empty string.
         * @param qName The qualified name (with prefix), or an empty string.
         * @param atts The attributes attached to the element.
         */
        public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
            // Text is reset at each start and end tag, so an element holds only the text after its
            // last inner tag.
            text.setLength(0);
        }

        /**
         * Collects character data.
         *
         * @param ch The characters.
         * @param start The start position in the character array.
         * @param length The number of characters to use from the character array.
         */
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        /**
         * Applies the rule that the element holds.
         *
         * @param namespaceURI The Namespace URI, or an empty string.
         * @param localName The local name (without prefix), or an empty string.
         * @param qName The qualified name (with prefix), or an empty string.
         *
         * @throws SAXException if the rule is illegal
         */
        public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
            String value = text.toString().trim();
            // Rules take effect on the parser as each element ends, so a document that fails later
            // leaves the earlier rules applied. Names are matched exactly by qName, and prefixed
            // or unknown elements are ignored.
            if (qName.equals("ParserType")) {
                if (!value.equals("1") && !value.equals("2")) {
                    throw new SAXException("Illegal parser type: " + value);
                }
                parserType = Integer.parseInt(value);
            } else if (qName.equals("FixedFieldCount")) {
                // At most nine digits keeps parseInt from overflowing, since 999999999 is below
                // 2147483647.
                if (!value.matches("[1-9][0-9]{0,8}")) {
                    throw new SAXException("Illegal record size: " + value);
                }
                csvRecordSize = Integer.parseInt(value);
            } else if (qName.equals("Flexible")) {
                flexible = toBoolean(value);
                isFlexible = flexible;
            } else if (qName.equals("RFCConformance")) {
                rfcConformance = toBoolean(value);
                // A true RFCConformance clears flexible mode whichever element comes first. The
                // clash of both being true is caught only in endDocument.
                isFlexible = isFlexible && !rfcConformance;
            } else if (qName.equals("HeaderAvailable")) {
                headerAvailable = toBoolean(value);
            } else if (qName.equals("Delimiter")) {
                // The delimiter uses the untrimmed text, so a space or a tab can be the delimiter;
                // trimming would leave those empty.
                value = text.toString();
                // A quote or a line break as delimiter would clash with quoting and with record
                // ends.
                if (value.length() != 1 || "\"\r\n".indexOf(value.charAt(0)) != -1) {
                    throw new SAXException("Illegal delimiter: " + value);
                }
                delimiter = value.charAt(0);
            }
            text.setLength(0);
        }

        /**
         * Checks that the rules agree.
         *
         * @throws SAXException if flexible and RFC conformance are both set
         */
        public void endDocument() throws SAXException {
            // The check runs at the end of the document so that the order of the two rules does
            // not matter.
            if (flexible && rfcConformance) {
                throw new SAXException("Flexible and RFC conformance exclude each other");
            }
        }

        /**
         * Reads a true or false rule.
         *
         * @param value the text of the rule
         * @return its value
         *
         * @throws SAXException if the text is neither true nor false
         */
        private boolean toBoolean(String value) throws SAXException {
            if (!value.equals("true") && !value.equals("false")) {
                throw new SAXException("Illegal boolean: " + value);
            }
            return value.equals("true");
        }
    }
}

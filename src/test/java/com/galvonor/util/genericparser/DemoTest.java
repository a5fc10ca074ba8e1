package com.galvonor.util.genericparser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import junit.framework.TestCase;

/**
 *
 * <p>
 * This test case is used to provide a demo to use the GenericParse Componet. The involved classes are:
 * {@link CSVParser}, {@link FixedWidthParser}, {@link DelimitedStatefulTextParser}.
 * </p>
 */
public class DemoTest extends TestCase {
    /**
     * <p>
     * The demo of using the {@link CSVParser} to parse the whole file.
     * </p>
     */
    public void testCSVParserFileDemo() throws Exception {
        //create CSVParser using GenericParserFactory
        CSVParser parser = (CSVParser) GenericParserFactory.getParser(CSVParser.class);
        //parse the whole file and return
        GenericList gl = parser.parse(new File("test_files/1.2/Demo.txt"));
        // assert the correctness
        assertEquals("Fail to parse the CSV file.", 5000, ((TextTokenList)gl).countTokens());
        //the CSV formated string is returned
        parser.getCSVString(gl, false, false);


    }

    /**
     * <p>
     * The demo of using {@link CSVParser} to parse the stream in the memory.
     * </p>
     */
    public void testCSVParserStreamDemo() throws Exception {
        // The test opens this reader itself, so it closes it in the finally block whether or not
        // parsing throws.
        Reader reader = new FileReader(new File("test_files/1.2/Demo.txt"));
        //create CSVParser using GenericParserFactory
        CSVParser parser = (CSVParser) GenericParserFactory.getParser(CSVParser.class);
        // Starts as null so the variable is definitely assigned when it is read after the try
        // block.
        GenericList gl = null;
        try {
            //parse the stream and return
            gl = parser.parse(reader);
        } finally {
            reader.close();
        }
        // assert the correctness
        assertEquals("Fail to parse the CSV file.", 5000, ((TextTokenList)gl).countTokens());
        //the CSV formated string is returned
        parser.getCSVString(gl, false, false);


    }

    /**
     * <p>
     * The demo of using {@link CSVParser} to parse the stream by lines.
     * </p>
     */
    public void testCSVParserLinesDemo() throws Exception {
        //open stream to read data
        Reader reader = new FileReader(new File("test_files/1.2/Demo.txt"));
        //create CSVParser using GenericParserFactory
        CSVParser parser = (CSVParser) GenericParserFactory.getParser(CSVParser.class);
        //set the reader
        parser.setReader(reader);
        GenericList gl = null;
        try {
            // Twenty calls of 5 lines each, at 250 tokens per call, give 20 × 250 = 5000 tokens.
            // That equals the whole-file count above, so each line of Demo.txt yields 50 tokens.
            for (int i = 0; i < 20; i++) {
                //parse the stream by lines
                gl = parser.parse(5);
                // assert the correctness
                assertEquals("Fail to parse the CSV file.", 250, ((TextTokenList)gl).countTokens());
            }
            //parse after the end
            gl = parser.parse(1);
            //assert that there is 0 tokens
            assertEquals("Fail to parse the CSV file.", 0, ((TextTokenList)gl).countTokens());

        } finally {
            reader.close();
        }

    }

    /**
     * <p>
     * The demo of using the {@link CSVParser} to parse the stream by bytes.
     * </p>
     */
    public void testCSVParserStremDemo() throws Exception {

        //open stream to read data
        Reader reader = new FileReader(new File("test_files/1.2/Demo.txt"));
        //create CSVParser using GenericParserFactory
        CSVParser parser = (CSVParser) GenericParserFactory.getParser(CSVParser.class);
        //set the reader
        parser.setReader(reader);
        //set the parser type as stream based
        parser.setParserType(2);
        // The first block and the 99 loop iterations request 100 + 99 × 200 = 19900 units, and the
        // final call requests 200 more. The tokens are 99 × 50 + 50 = 5000, which is again the
        // whole-file count.
        try {
            // Counts per call depend on where the 100-unit blocks fall in Demo.txt, so some calls
            // report no tokens. Editing the file changes every expectation in this loop.
            GenericList gl = parser.parse(100);
            assertEquals("Fail to parse the CSV file.", 0, ((TextTokenList)gl).countTokens());
            for (int i = 0; i < 99; i++) {
                //parse the stream by 100(size) byte blocks
                gl = parser.parse(100);
                //assert that there is no tokens parsed
                assertEquals("Fail to parse the CSV file.", 0, ((TextTokenList)gl).countTokens());
                //parse 100 bytes again
                gl = parser.parse(100);
                //assert the parsed 50 tokens
                assertEquals("Fail to parse the CSV file.", 50, ((TextTokenList)gl).countTokens());
            }
            //parse the remaining data
            gl = parser.parse(200);
            //assert the parsed 50 tokens
            assertEquals("Fail to parse the CSV file.", 50, ((TextTokenList)gl).countTokens());

        } finally {
            reader.close();
        }

    }


    /**
     * <p>
     * The demo of using {@link CSVParser} to parse several input files with different settings.
     * </p>
     */
    public void testCVSParserFunctionDemo() throws Exception {
        // One parser is reused for every file, with reset() called after each case to clear what
        // the previous parse left behind.
        GenericList gl = null;
        CSVParser parser = (CSVParser) GenericParserFactory.getParser(CSVParser.class);
        System.out.println("***Demo test begin***");
        /*
         *
         * test case 1.
         * Demo1.txt is parsed with the default format.
         */
        gl = parser.parse(new File("test_files/1.2/Demo1.txt"));
        // Only printed and not asserted, so this case passes whenever parsing and formatting do
        // not throw.
        System.out.println(parser.getCSVString(gl, false, false));
        parser.reset();
        /*
         *
         * test case 2.
         * Demo2.txt is parsed with the default format.
         */
        gl = parser.parse(new File("test_files/1.2/Demo2.txt"));
        System.out.println(parser.getCSVString(gl, false, false));
        parser.reset();
        /*
         *
         * test case 3.
         * Demo3.txt is parsed with a header line.
         */
        parser.setHeaderAvailable(true);
        gl = parser.parse(new File("test_files/1.2/Demo3.txt"));
        // Cases 3 and 4 pass true as the first flag, where the other cases pass false.
        System.out.println(parser.getCSVString(gl, true, false));
        parser.reset();
        /*
         *
         * test case 4.
         * Demo4.txt is parsed with a changed output format.
         */
        parser.setOutputFormat(true, false);
        gl = parser.parse(new File("test_files/1.2/Demo4.txt"));
        System.out.println(parser.getCSVString(gl, true, false));
        parser.reset();
        /*
         *
         * test case 5.
         * Demo5.txt contains illegal escape and quote charaters.
         */
        gl = parser.parse(new File("test_files/1.2/Demo5.txt"));
        // There is no catch here, so the default parser must return normally even though the file
        // has illegal escape and quote characters.
        System.out.println(parser.getCSVString(gl, false, false));
        parser.reset();
        /*
         *
         * test case 6.
         * Demo6.txt contains illegal text like aa"" the intersection quote is not allowed.
         */
        gl = parser.parse(new File("test_files/1.2/Demo6.txt"));
        // The parser is not flexible at this point, yet the test still requires parse to complete
        // without throwing.
        System.out.println(parser.getCSVString(gl, false, false));
        parser.reset();
        /*
         *
         * test case 7.
         * Demo7.txt contains illegal text like aa"" the intersection quote is not allowed.
         * But if the parser is flexible, the data will be returned.
         */
        parser.setFlexible(true);
        // Flexible mode is set after the previous reset() call, so that call does not undo it.
        gl = parser.parse(new File("test_files/1.2/Demo7.txt"));
        System.out.println(parser.getCSVString(gl, false, false));

        System.out.println("***Demo test end***");
    }

    /**
     * <p>
     * The demo of using the {@link DelimitedStatefulTextParser} to parse the text.
     * </p>
     */
    public void testDelimitedStatefulTextParserFunctionDemo() throws Exception {
        GenericList gl = null;
        //create parser
        DelimitedStatefulTextParser parser =
                (DelimitedStatefulTextParser) GenericParserFactory.getParser(DelimitedStatefulTextParser.class);
        //set delimiter to '|'
        parser.setDelimiter('|');


        // Fields come back as one flat sequence: three per record, with no element marking the end
        // of a line.
        gl = parser.parse(new File("test_files/1.2/DelimitedDemo.txt"));
        assertEquals("Fail to parse the data.", "userAlpha", gl.nextElement());
        assertEquals("Fail to parse the data.", "Manager", gl.nextElement());
        assertEquals("Fail to parse the data.", "ExampleCorp", gl.nextElement());
        assertEquals("Fail to parse the data.", "userBeta", gl.nextElement());
        assertEquals("Fail to parse the data.", "Architect", gl.nextElement());
        assertEquals("Fail to parse the data.", "ExampleCorp", gl.nextElement());
        assertEquals("Fail to parse the data.", "userGamma", gl.nextElement());
        assertEquals("Fail to parse the data.", "Manager", gl.nextElement());
        assertEquals("Fail to parse the data.", "ExampleCorp", gl.nextElement());
        parser.reset();



    }


    /**
     * <p>
     * The demo of using the {@link FixedWidthParser} to parse lines with stream based.
     * </p>
     */
    public void testFixedWidthParserStreamDemo() throws Exception {
        //open stream
        Reader reader = new FileReader(new File("test_files/1.2/FixedStreamDemo.txt"));
        try {
            //create parser
            FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
            //set the reader
            parser.setReader(reader);
            //set using byte based mode
            parser.setParserType(2);
            //read parser rule
            parser.readParsingRules(new File("test_files/1.2/fixedStreamRules.xml"));
            GenericList gl = null;
            // Each call requests 24 units, and each call yields 6 tokens. With the 12-unit records
            // of fixedStreamRules.xml, that is two records of 3 tokens per call, and 100 × 24 =
            // 2400 units in all.
            for (int i = 0; i < 100; i++) {
                //parse bytes
                gl = parser.parse(24);
                //check the parsed tokens
                assertEquals("Fail to parse bytes.", 6, ((TextTokenList)gl).countTokens());
            }
            //parse after end
            gl = parser.parseBytes(100);
            assertEquals("Faill to parser bytes.", 0, ((TextTokenList)gl).countTokens());
        } finally {
            reader.close();
        }
    }


    /**
     * <p>
     * The demo of using the {@link FixedWidthParser} to parse lines.
     * </p>
     */
    public void testFixedWidthParserLineDemo() throws Exception {
        //open stream
        Reader reader = new FileReader(new File("test_files/1.2/FixedLineDemo.txt"));
        try {
            //create parser
            FixedWidthParser parser = (FixedWidthParser) GenericParserFactory.getParser(FixedWidthParser.class);
            //set the reader
            parser.setReader(reader);
            //set using line based mode
            parser.setParserType(1);
            //read parser rule
            parser.readParsingRules(new File("test_files/1.2/fixedRules.xml"));
            GenericList gl = null;
            // 300 calls of 10 lines, at 40 tokens per call, means 4 tokens per line: three fields
            // plus the line-terminator token.
            for (int i = 0; i < 300; i++) {
                //parse lines
                gl = parser.parse(10);
                //check the parsed tokens
                assertEquals("Fail to parse bytes.", 40, ((TextTokenList)gl).countTokens());
            }
            //parse after end
            gl = parser.parseBytes(100);
            // The byte-based call is made even though the parser is in line mode, and at end of
            // input it still yields no tokens.
            assertEquals("Faill to parser bytes.", 0, ((TextTokenList)gl).countTokens());
        } finally {
            reader.close();
        }
    }

}

import com.galvonor.util.genericparser.GenericParser;
import com.galvonor.util.genericparser.GenericParserFactory;
import com.galvonor.util.genericparser.TextTokenList;

import java.io.File;

/**
 * The README's example: makes the parser that a rules file names, parses a data file with it and
 * prints each token on a line of its own, in brackets so that spaces and line breaks show.
 * Usage: ParseFile rules.xml data.txt
 */
public class ParseFile {
    public static void main(String[] args) throws Exception {
        GenericParser parser = GenericParserFactory.getParserWithRules(new File(args[0]));
        // The cast holds only if the parser named by the rules returns a TextTokenList from a
        // whole-file parse, as the CSV and fixed-width parsers do.
        TextTokenList tokens = (TextTokenList) parser.parse(new File(args[1]));
        while (tokens.hasMoreTokens()) {
            System.out.println("[" + tokens.nextToken() + "]");
        }
    }
}

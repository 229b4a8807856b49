/*
 * Checks that SqlParser splits a UTF-8 script at semicolons and drops line comments, block
 * comments and empty statements, while a semicolon or comment marker inside single or double
 * quotes stays part of the statement.
 */
package com.library.metis.database.util;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SqlParserTest {

    private static List<String> parse(String script) throws IOException {
        return SqlParser.parse(new ByteArrayInputStream(script.getBytes("UTF-8")));
    }

    @Test
    public void splitsAtSemicolonsDroppingCommentsAndEmptyStatements() throws IOException {
        // The ";;" makes an empty statement that is dropped, and the lone minus in 1 - 2 does not
        // start a comment.
        assertEquals(Arrays.asList("CREATE TABLE a (x INTEGER)", "INSERT INTO a VALUES (1 - 2)"),
                parse("-- head; note\nCREATE TABLE a (x INTEGER);;\n/* block; * note */INSERT INTO a VALUES (1 - 2);\n \n"));
    }

    @Test
    public void keepsQuotedTextWhole() throws IOException {
        String statement = "INSERT INTO a VALUES ('x; -- y''s /* z */', \"q;\")";
        assertEquals(Collections.singletonList(statement), parse(statement + ";"));
    }
}

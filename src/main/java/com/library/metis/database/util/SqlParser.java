package com.library.metis.database.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits an SQL script into single statements at ';', since execSQL runs one statement per call.
 * "--" and block comments are dropped, quoted text is kept whole, and empty statements are left out.
 */
public class SqlParser {

    public static List<String> parse(InputStream in) throws IOException {
        Tokenizer tokenizer = new Tokenizer(new BufferedReader(new InputStreamReader(in, "UTF-8")));
        List<String> statements = new ArrayList<>();
        StringBuilder statement = new StringBuilder();

        while (tokenizer.hasNext()) {
            int c = tokenizer.next();
            if (c == '\'' || c == '"') {
                // A doubled quote closes and reopens the text, so it comes out unchanged.
                statement.append((char) c);
                while (tokenizer.hasNext()) {
                    int q = tokenizer.next();
                    statement.append((char) q);
                    if (q == c) break;
                }
            } else if (tokenizer.skip("--")) {
                while (tokenizer.hasNext() && tokenizer.next() != '\n') ;
                statement.append(' ');
            } else if (tokenizer.skip("/*")) {
                while (tokenizer.hasNext()) {
                    tokenizer.next();
                    if (tokenizer.skip("*/")) break;
                }
                statement.append(' ');
            } else if (c == ';') {
                add(statements, statement);
            } else {
                statement.append((char) c);
            }
        }
        add(statements, statement);
        return statements;
    }

    private static void add(List<String> statements, StringBuilder statement) {
        String sql = statement.toString().trim();
        if (sql.length() > 0) statements.add(sql);
        statement.setLength(0);
    }
}

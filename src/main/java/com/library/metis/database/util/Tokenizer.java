package com.library.metis.database.util;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads a character stream one char at a time, keeping one char of lookahead in mCurrent.
 */
public class Tokenizer {
    BufferedReader mStream;

    private boolean mIsNext;

    private int mCurrent;

    public Tokenizer(BufferedReader stream){
        mStream = stream;
    }

    /**
     * Peeks without consuming; repeated calls read nothing more until next() is called.
     */
    public boolean hasNext() throws IOException {
        if(mIsNext == false){
            mIsNext = true;
            mCurrent = mStream.read();
        }
        return mCurrent != -1;
    }

    public int next() throws IOException {
        if(mIsNext == false){
           mCurrent = mStream.read();
        }
        mIsNext = false;
        return mCurrent;
    }

    public boolean skip(String keyword) throws IOException {
        if(keyword == null || keyword.length() == 0) return false;

        // Matches against the char last returned by hasNext or next. On success the stream sits
        // after the keyword; on a mismatch it is rewound.
        if(keyword.charAt(0) != mCurrent)
            return false;

        int len = keyword.length();
        mStream.mark(len - 1);
        for(int i=1; i<len; ++i){
            if(mStream.read() != keyword.charAt(i)){
                mStream.reset();
                return false;
            }
        }

        return true;
    }
}

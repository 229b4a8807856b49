package com.library.metis.database.util;

import java.util.Comparator;

/**
 * 문자열 안의 숫자 부분을 수치로 비교하는 자연 순서 비교자입니다.
 */
public class NaturalOrderComparator implements Comparator<Object> {
    /**
     * 두 문자열 앞쪽의 숫자열을 비교합니다. 더 긴 숫자열이 더 크고,
     * 길이가 같으면 처음으로 다른 자리가 순서를 정합니다.
     */
    int compareRight(String a, String b) {
        // Both inputs start at a digit. Past the end charAt yields 0, a non-digit, so the string
        // end closes the run. Example: 45 vs 47 gives -1, 123 vs 45 gives +1.
        int bias = 0;
        int ia = 0;
        int ib = 0;

        // 처음으로 다른 자리의 비교 결과를 bias 에 기억합니다.

        for (; ; ia++, ib++) {
            char ca = charAt(a, ia);
            char cb = charAt(b, ib);

            if (!Character.isDigit(ca)
                    && !Character.isDigit(cb)) {
                return bias;
            } else if (!Character.isDigit(ca)) {
                return -1;
            } else if (!Character.isDigit(cb)) {
                return +1;
            } else if (ca < cb) {
                if (bias == 0) {
                    bias = -1;
                }
            } else if (ca > cb) {
                if (bias == 0)
                    bias = +1;
            } else if (ca == 0 && cb == 0) {
                return bias;
            }
        }
    }

    public int compare(Object o1, Object o2) {
        // A null argument throws NullPointerException here.
        String a = o1.toString();
        String b = o2.toString();

        int ia = 0, ib = 0;
        int nza = 0, nzb = 0;
        char ca, cb;
        int result;

        while (true) {
            // 선행 0 개수는 매 비교마다 새로 셉니다.
            nza = nzb = 0;

            ca = charAt(a, ia);
            cb = charAt(b, ib);

            // 공백과 선행 0을 건너뜁니다.
            while (Character.isSpaceChar(ca) || ca == '0') {
                if (ca == '0') {
                    nza++;
                } else {
                    // 여기에만 도달하면 공백
                    nza = 0;
                }

                ca = charAt(a, ++ia);
            }

            while (Character.isSpaceChar(cb) || cb == '0') {
                if (cb == '0') {
                    nzb++;
                } else {
                    // 여기에만 도달하면 공백
                    nzb = 0;
                }

                cb = charAt(b, ++ib);
            }

            // 양측이 이제 공백/0이 아닌 문자를 가리키게 한다.
            // 두 문자가 모두 숫자인 경우
            if (Character.isDigit(ca)
                    && Character.isDigit(cb)) {
                // The digit runs decide only when they differ; otherwise the characters are
                // compared one by one below.
                if ((result = compareRight(a.substring(ia), b.substring(ib))) != 0) {
                    return result;
                }
            }

            // Only zeros skipped in this final pass count, so "a0" sorts after "a" (result 1),
            // while "007" and "7" compare equal.
            if (ca == 0 && cb == 0) {
                // 두 문자열이 모두 끝나면 선행 0 개수로 순서를 정합니다.
                return nza - nzb;
            }

            if (ca < cb) {
                return -1;
            } else if (ca > cb) {
                return +1;
            }

            // Equal characters: both sides advance, then whitespace and zeros are skipped again.
            ++ia;
            ++ib;
        }
    }

    /**
     * 문자열의 문자를 반환합니다.
     * 포인터에 문자열의 끝이 있으면 NULL 문자를 반환합니다.
     */
    static char charAt(String s, int i) {
        if (i >= s.length()) {
            return 0;
        } else {
            return s.charAt(i);
        }
    }
}

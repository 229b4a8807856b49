/*
 * Text helpers built on HtmlCompat and regex replacement: stripping HTML to plain text, removing
 * ASCII punctuation and whitespace, and formatting plural resources.
 */
package com.library.metis.utils;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.PluralsRes;
import androidx.core.text.HtmlCompat;

public class StringUtil {

    /**
     * Parses in compact mode and keeps only the text; null or empty input gives null.
     */
    public static String stripTag(final String input) {
        if (TextUtils.isEmpty(input) == false) {
            final Spanned spanned = HtmlCompat.fromHtml(input, HtmlCompat.FROM_HTML_MODE_COMPACT);
            return spanned.toString();
        }
        return null;
    }


    public static Spanned fromHtml(final String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Cleans each element in place, so the caller's array is changed and returned; empty elements
     * become null.
     */
    public static String[] replaceSpecialCharacter(final String ... szSpecialCharacters) {
        if(szSpecialCharacters != null){
            for(int i=0; i<szSpecialCharacters.length; i++ ){
                szSpecialCharacters[i] = replaceSpecialCharacter(szSpecialCharacters[i]);
            }
            return szSpecialCharacters;
        }
        return null;
    }

    public static String replaceSpecialCharacter(final String szCharacter) {
        // Punctuation goes first, then whitespace: "a, b!" becomes "a b" then "ab", while "!!"
        // becomes "" and removeSpace turns that into null.
        return removeSpace(removePunct(szCharacter));
    }

    public static String removeSpace(final String input) {
        if(TextUtils.isEmpty(input)) {
            return null;
        }
        return input.replaceAll("\\p{Space}","");
    }


    public static String removePunct(final String input) {
        if(TextUtils.isEmpty(input)) {
            return null;
        }
        return input.replaceAll("\\p{Punct}","");
    }




    public static final String makeQuantityString(final Context context, @PluralsRes final int resId, final int quantity){
        // quantity both selects the plural form and fills the format argument, so 3 picks the
        // English "other" form and prints 3.
        return context.getResources().getQuantityString(resId, quantity, quantity);
    }
}

package com.library.metis.utils;

/**
 * Colours taken from an artwork's Palette.
 */
public class PaletteUtil {

    public static class PaletteColors {
    }
}

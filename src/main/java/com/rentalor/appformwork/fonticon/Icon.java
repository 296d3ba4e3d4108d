/*
 * Pairs a glyph's code point with the typeface that renders it.
 */
package com.rentalor.appformwork.fonticon;

import java.io.Serializable;

public interface Icon extends Serializable {

        int getIconUtfValue();

        TypefaceManager.IconicTypeface getIconicTypeface();
}

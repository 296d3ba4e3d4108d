/*
 * Replaces {NAME} tokens in TextViews with icon glyphs drawn in an icon font. addIcons fetches the
 * cached typeface for each view and sets the result of compute. compute scans the text for brace
 * pairs, asks findIcon for the name in the enum's icon table, swaps the token for the glyph's
 * characters and spans it with IconTypefaceSpan. The swap must come before the span so the span
 * covers the glyph rather than the token.
 */
package com.rentalor.appformwork.fonticon;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

/**
 * Turns each {ICON_NAME} token in a TextView's text into the icon's glyph, drawn in the icon font.
 * The name is looked up among the icons of the given typeface; unknown names stay as they are.
 */
public class IconifyUtils {

    public static void addIcons(TypefaceManager.IconicTypeface iconicTypeface, TextView... textViews) {
        for (TextView textView : textViews) {
            // getTypeface caches its font, so only the first view actually loads it.
            Typeface typeface = iconicTypeface.getTypeface(textView.getContext());
            textView.setText(compute(iconicTypeface, typeface, textView.getText()));
        }
    }

    private static CharSequence compute(TypefaceManager.IconicTypeface iconicTypeface, Typeface typeface,
        CharSequence text) {
        // Copies the text with its existing spans, so earlier styling survives around the replaced
        // tokens.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = 0;
        while (true) {
            // Re-read on each pass because every replacement shifts the later indices.
            String current = builder.toString();
            int open = current.indexOf('{', start);
            // The close brace is searched from the open one; text with no '}' after the next '{'
            // ends the scan unchanged.
            int close = open < 0 ? -1 : current.indexOf('}', open);
            if (close < 0) {
                return builder;
            }
            Icon icon = findIcon(iconicTypeface, current.substring(open + 1, close));
            if (icon == null) {
                // Resuming just after this '{' still finds nested tokens: in "{x{ICON}}" the first
                // pair gives "x{ICON", and if that is unknown the next pass finds "ICON" at index
                // 2.
                start = open + 1;
                continue;
            }
            // toChars yields two chars for a code point above U+FFFF, so glyph.length() may be 2.
            String glyph = new String(Character.toChars(icon.getIconUtfValue()));
            builder.replace(open, close + 1, glyph);
            builder.setSpan(new IconTypefaceSpan(typeface), open, open + glyph.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Skipping past the glyph means its characters are never scanned as braces.
            start = open + glyph.length();
        }
    }

    private static Icon findIcon(TypefaceManager.IconicTypeface iconicTypeface, String name) {
        // The enum has two values: ICOMOON_LIBRARY uses its own table, and ICOMOON uses
        // IcomoonIcon.
        if (iconicTypeface == TypefaceManager.IconicTypeface.ICOMOON_LIBRARY) {
            return Library_IcomoonIcon.findIcon(name);
        }
        return IcomoonIcon.findIcon(name);
    }

    /**
     * Draws its span in the given typeface.
     */
    private static class IconTypefaceSpan extends MetricAffectingSpan {
        private final Typeface mTypeface;

        IconTypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Setting the font for measuring as well as drawing keeps the glyph's measured width
            // equal to its drawn one.
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(mTypeface);
        }
    }
}

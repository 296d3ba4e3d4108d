/*
 * Maps the named glyphs of one icon font to their code points and ties every constant to the
 * ICOMOON typeface through the Icon interface, so a caller can pair a glyph's character with the
 * font that draws it. findIcon finds a constant from its exact name string.
 */
package com.rentalor.appformwork.fonticon;

public enum IcomoonIcon implements Icon {


    /**
     * Code points lie in the Unicode Private Use Area and below 0x10000, so each one fits in a
     * single UTF-16 char.
     */
    ICON_UNIE600(0xe600),

    ICON_UNIE601(0xe601),

    ICON_UNIE602(0xe602),

    ICON_UNIE603(0xe603),

    ICON_UNIE604(0xe604),

    ICON_UNIE605(0xe605),

    ICON_UNIE606(0xe606),

    ICON_UNIE607(0xe607),

    ICON_UNIE608(0xe608),

    ICON_UNIE609(0xe609),

    ICON_UNIE60A(0xe60a),

    ICON_UNIE60B(0xe60b),

    ICON_UNIE60C(0xe60c),

    ICON_LEFTARROW3(0xe60d),

    ICON_ZAN(0xe60e),

    ICON_SHAPE18(0xe60f),

    ICON_48(0xe610),

    ICON_2(0xe611),

    ICON_482(0xe612),

    ICON_1(0xe613),

    ICON_56(0xe614),

    ICON_6(0xe615),

    ICON_22(0xe616),

    ICON_5(0xe617),

    ICON_10(0xe618),

    ICON_18(0xe619),

    ICON_SVG(0xe61a),

    ICON_28(0xe61c),

    ICON_562(0xe61d),

    ICON_57(0xe61e),

    ICON_58(0xe61f),

    ICON_HIGHLIGHTER(0xe620),

    ICON_IPHONE(0xe621),

    ICON_LOCK(0xe622),

    ICON_55(0xe623),

    ICON_EYE(0xe624),

    ICON_23(0xe625),

    ICON_4(0xe626),

    ICON_963(0xe627),

    ICON_30(0xe628),

    /**
     * This constant is declared out of code point order, since 0xe61b comes after 0xe628, so
     * neither ordinal() nor the order of values() follows the code points.
     */
    ICON_ORIENTATIONLOCK(0xe61b),

    ICON_HELP(0xe629),

    ICON_60(0xe62a),

    ICON_602(0xe62b),

    ICON_UNIE62C(0xe62c),

    ICON_12(0xe62d),

    ICON_13(0xe62e),

    ICON_563(0xe62f),

    ICON_572(0xe630),

    ICON_SETTINGS(0xe631),

    ICON_79(0xe632),

    ICON_81(0xe633),

    ICON_82(0xe634),

    ICON_UNIE635(0xe635),

    ICON_UNIE636(0xe636),

    ICON_UNIE637(0xe637),

    ICON_UNIE638(0xe638),

    ICON_UNIE63A(0xe63a),

    ICON_UNIE63B(0xe63b),

    ICON_UNIE63C(0xe63c),

    ICON_UNIE63D(0xe63d),

    ICON_UNIE63E(0xe63e),

    ICON_UNIE63F(0xe63f),

    ICON_UNIE640(0xe640),

    ICON_26(0xe641),

    ICON_UNIE642(0xe642),

    ICON_UNIE643(0xe643),

    ICON_UNIE644(0xe644),

    ICON_UNIE645(0xe645),

    ICON_UNIE646(0xe646),

    ICON_UNIE647(0xe647),

    ICON_UNIE648(0xe648),

    ICON_UNIE649(0xe649),

    ICON_UNIE64A(0xe64a),

    ICON_UNIE64B(0xe64b),

    ICON_UNIE64C(0xe64c),

    ICON_UNIE64D(0xe64d),

    ICON_UNIE64E(0xe64e),

    ICON_UNIE64F(0xe64f),

    ICON_UNIE650(0xe650),

    ICON_UNIE651(0xe651),

    ICON_UNIE652(0xe652),

    ICON_UNIE653(0xe653),

    ICON_UNIE654(0xe654),

    ICON_UNIE655(0xe655),

    ICON_90(0xe656),

    ICON_902(0xe657),

    ICON_91(0xe658),

    ICON_UNIE659(0xe659),

    ICON_UNIE65A(0xe65a),

    ICON_UNIE65B(0xe65b),

    ICON_24(0xe65c),

    ICON_UNIE65D(0xe65d),

    ICON_109(0xe65e),

    ICON_110(0xe65f),

    ICON_1102(0xe660),

    ICON_11022(0xe661),

    ICON_25(0xe662),

    /**
     * It is placed after ICON_25, although its value 0xe639 falls between 0xe638 and 0xe63a.
     */
    ICON_UNIE639(0xe639),

    ICON_8(0xe663),

    ICON_UNIE664(0xe664),

    ICON_UNIE665(0xe665),

    ICON_UNIE666(0xe666),

    ICON_UNIE667(0xe667),

    ICON_UNIE668(0xe668),

    ICON_UNIE669(0xe669),

    ICON_UNIE66A(0xe66a),

    ICON_UNIE66B(0xe66b),

    ICON_UNIE66C(0xe66c),

    ICON_UNIE66D(0xe66d),

    ICON_UNIE66E(0xe66e),

    ICON_UNIE800(0xe800),

    ICON_UNIE801(0xe801)

    ;

    /**
     * Holds the glyph's code point, which is fixed for each constant and returned unchanged by
     * getIconUtfValue.
     */
    private final int mIconUtfValue;

    IcomoonIcon(int mIconUtfValue) {
        this.mIconUtfValue = mIconUtfValue;
    }

    /**
     * Returns the icon whose constant name equals the given name, or null if none does.
     */
    public static IcomoonIcon findIcon(String name) {
        // Scans every constant in turn, and a name that matches none, including null, ends in a
        // null result rather than the exception that valueOf would throw.
        for (IcomoonIcon icon : values()) {
            // The match is exact and case-sensitive on the constant name, so "icon_eye" finds
            // nothing while "ICON_EYE" returns the 0xe624 glyph.
            if (icon.name().equals(name)) {
                return icon;
            }
        }
        return null;
    }

    @Override
    public int getIconUtfValue() {
        return mIconUtfValue;
    }

    @Override
    public TypefaceManager.IconicTypeface getIconicTypeface() {
        // Every constant shares this one typeface, and a code point only has meaning when paired
        // with it.
        return TypefaceManager.IconicTypeface.ICOMOON;
    }

}

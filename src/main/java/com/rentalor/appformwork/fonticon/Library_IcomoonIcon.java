/*
 * Maps a second icon font's glyph names to code points from 0xe900 upward and tags each constant
 * with the ICOMOON_LIBRARY typeface, with the same name lookup and Icon contract as IcomoonIcon.
 */
package com.rentalor.appformwork.fonticon;

public enum Library_IcomoonIcon implements Icon {


    ICON_ICONS_FEATURED(0xe900),

    ICON_ICONS_FEATUREDLICK(0xe901),

    ICON_ICONS_BOOK_CLICK(0xe903),

    ICON_ICONS_CART(0xe904),

    ICON_ICONS_CART_CLICK(0xe905),

    ICON_ICONS_PROFILE(0xe906),

    ICON_ICONS_PROFILE_CLICK(0xe907),

    ICON_ICONS_SEARCH_09(0xe908),

    ICON_ICONS_FILTER(0xe909),

    ICON_ICONS_ARROW_LEFT(0xe90a),

    ICON_ICONS_ARROW_RIGHT(0xe90b),

    ICON_ICONS_ARROWDOWN(0xe90c),

    ICON_ICONS_ARROW_UP(0xe90d),

    ICON_ICONS_HEARTSOILD(0xe90e),

    ICON_ICONS_HEARTLINE(0xe90f),

    ICON_ICONS_CAM_22(0xe910),

    ICON_ICONS_CLOSE(0xe911),

    ICON_ICONS_UP(0xe912),

    ICON_ICONS_DOWN(0xe913),

    ICON_ICONS_MORE_18(0xe914),

    ICON_ICONS_EDIT(0xe915),

    ICON_ICONS_SHARE(0xe916),

    ICON_ICONS_STARLINE(0xe917),

    ICON_ICONS_STARSOILD(0xe918),

    ICON_ICONS_EYE(0xe919),

    ICON_ICONS_UP01(0xe91c),

    ICON_ICONS_CHECKBOX(0xe91d),

    ICON_ICONS_BOX(0xe91e),

    ICON_ICONS_LIKE01(0xe91f),

    ICON_ICONS_LIKE01CLICK(0xe920),

    ICON_ICON_MARK(0xe921),

    /**
     * Declaration order is not code point order here: 0xe91a and 0xe91b follow 0xe921, and
     * ICON_ICONS_BOOK (0xe902) and ICON_ICONS_COMMENT (0xe92e) come last.
     */
    ICON_ICON_SCAN(0xe91a),

    ICON_ICON_CHECKEDBOX(0xe91b),

    ICON_ICON_CHECKBOX(0xe922),

    ICON_ICON_DROW(0xe923),

    ICON_ICON_UP(0xe924),

    ICON_ICON_DELETE(0xe925),

    ICON_ICON_COMENT(0xe926),

    ICON_ICON_SETTING(0xe927),

    ICON_ICON_REMOVE(0xe928),

    ICON_ICON_QUE(0xe929),

    ICON_ICONS_MAIL(0xe92b),

    ICON_ICONS_CARD(0xe92c),

    ICON_ICONS_NOTIF(0xe92d),

    ICON_ICONS_BOOKLIST(0xe92f),

    ICON_ICONS_COIN(0xe930),

    ICON_ICONS_WECHATPAY(0xe931),

    ICON_ICONS_ALIPAY(0xe932),

    ICON_ICONS_EMOJI02(0xe933),

    ICON_ICONS_EMOJI01(0xe934),

    ICON_ICON_DOWNLOAD(0xe935),

    ICON_ICONS_BOOK(0xe902),

    ICON_ICONS_COMMENT(0xe92e),
/**
 * The comma before this semicolon is legal in a Java enum constant list.
 */
;

    /**
     * Holds the glyph's code point, which is below 0x10000 and so fits in a single UTF-16 char.
     */
    private final int mIconUtfValue;

    Library_IcomoonIcon(int mIconUtfValue) {
        this.mIconUtfValue = mIconUtfValue;
    }

    /**
     * Returns the icon whose constant name equals the given name, or null if none does.
     */
    public static Library_IcomoonIcon findIcon(String name) {
        // Scans by exact, case-sensitive constant name, so an unknown or null name gives null
        // rather than an exception.
        for (Library_IcomoonIcon icon : values()) {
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
        // Keeps this set apart from IcomoonIcon, whose code points lie in another range and use
        // the ICOMOON typeface.
        return TypefaceManager.IconicTypeface.ICOMOON_LIBRARY;
    }

}

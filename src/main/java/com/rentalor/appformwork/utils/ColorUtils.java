/*
 * Colour helpers. One parses colour strings that carry alpha last, one loads a ColorStateList from
 * an XML resource, and one formats a colour int as a hex string.
 */
package com.rentalor.appformwork.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;

public class ColorUtils {
    /**
     * 解析颜色字符串，将末尾的透明度移到前面：#RRGGBBAA 转为 #AARRGGBB，#RGBA 转为 #ARGB
     *
     * @param colorString
     * @return
     */
    public static int parseColor(String colorString) {
        // For example, "#11223344" becomes "#44112233", and "#1234" expands to "#44112233".
        // Strings of any other length go to Color.parseColor unchanged, which rejects formats it
        // does not recognise.
        char[] src = colorString.toCharArray();
        char[] tmp = new char[src.length];
        if (src.length == 9) {
            tmp[0] = src[0];
            tmp[1] = src[7];
            tmp[2] = src[8];
            tmp[3] = src[1];
            tmp[4] = src[2];
            tmp[5] = src[3];
            tmp[6] = src[4];
            tmp[7] = src[5];
            tmp[8] = src[6];
        } else if(src.length == 5){
            tmp = new char[]{src[0], src[4], src[4], src[1], src[1], src[2], src[2], src[3], src[3]};
        } else {
            tmp = src;
        }

        return Color.parseColor(new String(tmp));
    }

    /**
     * 解析{@link android.content.res.ColorStateList}，失败时返回 null
     */
    public static ColorStateList parserColorState(Context context, int resID) {
        XmlResourceParser xml = null;
        try {
            // The parser is closed in the finally block on both success and failure. Any exception
            // is logged and null is returned.
            xml = context.getResources().getXml(resID);
            return ColorStateList.createFromXml(context.getResources(), xml);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
        return null;
    }

    /**
     * 将颜色int 值转换为Hax 的颜色
     */
    public static String rgbColorIntToHaxString(int color) {
        StringBuilder builder = new StringBuilder();
        // %08x gives eight lowercase hex digits in AARRGGBB order with alpha first, so 0xFF00FF00
        // becomes "#ff00ff00". That is the reverse of the alpha-last input parseColor expects for
        // nine-character strings.
        builder.append("#").append(String.format("%08x", color));
        return builder.toString();
    }

}

/*
 * Builds the app's drawables and colour lists in code. Glyphs of an icon font are drawn as
 * Drawables, and state lists switch glyph or colour when a view is pressed, selected or checked.
 * Rounded, stroked GradientDrawables serve as button and tab backgrounds. Sizes come in dp and are
 * turned into pixels by DeviceConfiger.dp2px, and every state list is built by
 * MaterialUtils.addStateDrawable from parallel arrays of states and drawables. initMaterials, if
 * called, sets the context used to load fonts and the fill of the stroked backgrounds; until then
 * the application instance and white are used.
 */
package com.rentalor.appformwork.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.rentalor.appformwork.fonticon.Icon;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.MaterialUtils;

/**
 * The app's look in code: the theme colour, icon-glyph drawables (plain and by state) and the
 * rounded button backgrounds. Sizes are in dp.
 */
public class AppMaterial {

    /** the theme colour */
    public static int NUMBER_1_INT = Color.parseColor("#32c980");

    private static final int TEXT_GRAY = Color.parseColor("#666666");
    private static final int ICON_GRAY = Color.parseColor("#cccccc");
    private static final int RED = Color.parseColor("#fc4c24");
    private static final int DISABLED_GRAY = Color.parseColor("#8a8a8a");
    private static final int DEFAULT_ICON_DP = 16;
    private static final int CORNER_DP = 4;

    /**
     * Pressed, selected and checked come before STATE_NORMAL. Every user of this array passes four
     * values in this order, and the first three are the same active value.
     */
    private static final int[] ACTIVE_STATES = { android.R.attr.state_pressed,
        android.R.attr.state_selected, android.R.attr.state_checked, MaterialUtils.STATE_NORMAL };

    /**
     * This holds the application context, not the one passed in, so the static field keeps no
     * activity alive.
     */
    private static Context sContext;

    /** fill colour of the stroked backgrounds */
    private static int sBackgroundColor = Color.WHITE;

    /**
     * @param backgroundColor the fill of the stroked buttons and of the tab bar
     */
    public static void initMaterials(Context context, int backgroundColor) {
        sContext = context.getApplicationContext();
        sBackgroundColor = backgroundColor;
    }

    private static Context getContext() {
        // Before initMaterials runs, the application instance supplies the context for loading
        // typefaces.
        return sContext != null ? sContext : BaseApplication.getInstance();
    }

    /* ---------------- icon glyphs ---------------- */

    public static Drawable getDrawable(Icon icon, int color) {
        return getDrawable(icon, color, DEFAULT_ICON_DP, DEFAULT_ICON_DP);
    }

    /**
     * The glyph in the given colour, with its bounds set to the given size.
     */
    public static Drawable getDrawable(Icon icon, int color, int widthDp, int heightDp) {
        Drawable drawable = new IconDrawable(icon, color, DeviceConfiger.dp2px(widthDp),
            DeviceConfiger.dp2px(heightDp));
        // A Drawable's bounds start empty, and draw() sizes the glyph from its bounds, so the
        // bounds are set here to the pixel size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * normal in normalColor; pressed, selected or checked: selected in selectedColor.
     */
    public static Drawable getStateDrawable(Icon normal, int normalColor, Icon selected,
        int selectedColor, int widthDp, int heightDp) {
        // One active glyph drawable is shared by the pressed, selected and checked entries.
        Drawable active = getDrawable(selected, selectedColor, widthDp, heightDp);
        StateListDrawable drawable = MaterialUtils.addStateDrawable(ACTIVE_STATES, new Drawable[] {
            active, active, active, getDrawable(normal, normalColor, widthDp, heightDp) });
        // The bounds come from the requested size in pixels, not from the state list's own
        // intrinsic size.
        drawable.setBounds(0, 0, DeviceConfiger.dp2px(widthDp), DeviceConfiger.dp2px(heightDp));
        return drawable;
    }

    public static Drawable getStateDrawable(Icon normal, Icon selected, int widthDp, int heightDp) {
        return getStateDrawable(normal, NUMBER_1_INT, selected, NUMBER_1_INT, widthDp, heightDp);
    }

    public static Drawable getStateGrayDrawable(Icon normal, Icon selected, int widthDp, int heightDp) {
        return getStateDrawable(normal, ICON_GRAY, selected, NUMBER_1_INT, widthDp, heightDp);
    }

    public static Drawable getStateRedDrawable(Icon normal, Icon selected, int widthDp, int heightDp) {
        return getStateDrawable(normal, ICON_GRAY, selected, RED, widthDp, heightDp);
    }

    public static Drawable getStateNomalDrawable(Icon normal, Icon selected, int widthDp, int heightDp) {
        return getStateDrawable(normal, TEXT_GRAY, selected, NUMBER_1_INT, widthDp, heightDp);
    }

    /** text colour: theme colour when pressed, selected or checked, else gray */
    public static ColorStateList BASE_COLOR_STATE() {
        // A new list is built on each call and reads NUMBER_1_INT at that moment, so a theme
        // colour changed later only affects lists built afterwards.
        return MaterialUtils.createColorStateList(ACTIVE_STATES, new int[] { NUMBER_1_INT,
            NUMBER_1_INT, NUMBER_1_INT, TEXT_GRAY });
    }

    /* ---------------- backgrounds ---------------- */

    private static GradientDrawable shape(int solidColor, int strokeColor, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        // Every shape gets a 1 dp stroke. The filled buttons pass their fill colour as the stroke
        // colour, so no border shows.
        drawable.setStroke(DeviceConfiger.dp2px(1), strokeColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    private static float[] corners(float topLeftDp, float topRightDp, float bottomRightDp, float bottomLeftDp) {
        float tl = DeviceConfiger.dp2px(topLeftDp), tr = DeviceConfiger.dp2px(topRightDp);
        float br = DeviceConfiger.dp2px(bottomRightDp), bl = DeviceConfiger.dp2px(bottomLeftDp);
        // GradientDrawable takes eight radii, an x and y pair for each corner, clockwise from
        // top-left, so each dp value appears twice.
        return new float[] { tl, tl, tr, tr, br, br, bl, bl };
    }

    private static float[] corners(float dp) {
        return corners(dp, dp, dp, dp);
    }

    /** darker by a fifth, for the pressed state */
    private static int darker(int color) {
        // Each colour channel is multiplied by 4 and divided by 5 in integer arithmetic, and alpha
        // is kept. For example, a channel of 200 becomes 160, and 201 also becomes 160 because the
        // fraction is dropped.
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5,
            Color.blue(color) * 4 / 5);
    }

    private static Drawable pressable(Drawable pressed, Drawable normal) {
        return MaterialUtils.addStateDrawable(new int[] { android.R.attr.state_pressed,
            MaterialUtils.STATE_NORMAL }, new Drawable[] { pressed, normal });
    }

    /** filled, rounded; gray when disabled */
    public static Drawable BUTTON_BG_SOLID_CORNER(int color) {
        // A negated attribute matches when that state is absent, so the first entry matches a
        // disabled view. Because it comes first, disabled gray takes priority over pressed, and a
        // pressed enabled button gets the colour darkened by a fifth.
        return MaterialUtils.addStateDrawable(new int[] { -android.R.attr.state_enabled,
            android.R.attr.state_pressed, MaterialUtils.STATE_NORMAL }, new Drawable[] {
            shape(DISABLED_GRAY, DISABLED_GRAY, corners(CORNER_DP)),
            shape(darker(color), darker(color), corners(CORNER_DP)),
            shape(color, color, corners(CORNER_DP)) });
    }

    public static Drawable BUTTON_BG_SOLID_CORNER() {
        return BUTTON_BG_SOLID_CORNER(NUMBER_1_INT);
    }

    /** the background colour, rounded, stroked in the given colour */
    public static Drawable BUTTON_BG_SOLID_STROKE(int color) {
        // sBackgroundColor is read when this is called, so backgrounds built before initMaterials
        // keep the white default.
        return shape(sBackgroundColor, color, corners(CORNER_DP));
    }

    public static Drawable BUTTON_BG_SOLID_STROKE() {
        return BUTTON_BG_SOLID_STROKE(NUMBER_1_INT);
    }

    /** like BUTTON_BG_SOLID_STROKE, turning gray when pressed */
    public static Drawable COMMON_BUTTON_BG_SOLID_STROKE(int color) {
        // When pressed, the fill turns DISABLED_GRAY and the stroke keeps the given colour.
        return pressable(shape(DISABLED_GRAY, color, corners(CORNER_DP)), BUTTON_BG_SOLID_STROKE(color));
    }

    /** the send-code button: theme stroke, gray while disabled (counting down) */
    public static Drawable BUTTON_BG_SOLID_STROKE_VALID_CODE() {
        // Disabled shows a gray stroke on the background colour; enabled shows the theme-coloured
        // stroke.
        return MaterialUtils.addStateDrawable(new int[] { -android.R.attr.state_enabled,
            MaterialUtils.STATE_NORMAL }, new Drawable[] { BUTTON_BG_SOLID_STROKE(DISABLED_GRAY),
            BUTTON_BG_SOLID_STROKE(NUMBER_1_INT) });
    }

    /** solidColor fill, strokeColor stroke, cornerDp corners */
    public static Drawable SELF_BUTTON_GB_SOLID_STROKE(int solidColor, int strokeColor, int cornerDp) {
        return shape(solidColor, strokeColor, corners(cornerDp));
    }

    /** the frame of a segmented tab bar */
    public static Drawable TAB_BAR_BG() {
        return shape(sBackgroundColor, NUMBER_1_INT, corners(CORNER_DP));
    }

    private static Drawable tabCorner(int color, float[] radii) {
        // A checked segment is filled with the given colour. An unchecked one has transparent fill
        // and stroke, so it draws nothing visible.
        GradientDrawable checked = shape(color, color, radii);
        GradientDrawable normal = shape(Color.TRANSPARENT, Color.TRANSPARENT, radii);
        return MaterialUtils.addStateDrawable(new int[] { android.R.attr.state_checked,
            MaterialUtils.STATE_NORMAL }, new Drawable[] { checked, normal });
    }

    /** segment backgrounds: filled in the given colour when checked */
    public static Drawable TAB_BAR_CORNER_BG_LEFT(int color) {
        // Only the outer corners are rounded: top-left and bottom-left for the left segment,
        // top-right and bottom-right for the right one, and none for centre segments.
        return tabCorner(color, corners(CORNER_DP, 0, 0, CORNER_DP));
    }

    public static Drawable TAB_BAR_CORNER_BG_CENTER(int color) {
        return tabCorner(color, corners(0));
    }

    public static Drawable TAB_BAR_CORNER_BG_RIGHT(int color) {
        return tabCorner(color, corners(0, CORNER_DP, CORNER_DP, 0));
    }

    /**
     * One glyph of an icon font, centred and scaled to fit its size.
     */
    private static class IconDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String mGlyph;
        private final int mWidth;
        private final int mHeight;

        IconDrawable(Icon icon, int color, int width, int height) {
            // Character.toChars turns the code point into one or two chars, so a glyph above
            // U+FFFF becomes a surrogate pair.
            mGlyph = new String(Character.toChars(icon.getIconUtfValue()));
            mWidth = width;
            mHeight = height;
            mPaint.setColor(color);
            // The typeface is fetched once per drawable, through getContext().
            mPaint.setTypeface(icon.getIconicTypeface().getTypeface(getContext()));
            // Centre alignment makes the x passed to drawText the horizontal middle of the glyph.
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The text size first equals the bounds' height. If the glyph is then too wide, the
            // size is scaled by bounds width over measured width. For example, 32 by 32 bounds and
            // a glyph measuring 40 wide give a text size of 32 × 32 / 40 = 25.6.
            mPaint.setTextSize(bounds.height());
            float textWidth = mPaint.measureText(mGlyph);
            if (textWidth > bounds.width()) {
                mPaint.setTextSize(bounds.height() * bounds.width() / textWidth);
            }
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean from the centre
            // puts the glyph's vertical middle on the bounds' centre.
            float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mGlyph, bounds.exactCenterX(), baseline, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return mHeight;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // The drawable reports itself as translucent because only the glyph's pixels are
            // painted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

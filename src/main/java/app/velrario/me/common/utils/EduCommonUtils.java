/*
 * Static helpers shared by the app's screens: converting a Drawable to a Bitmap, hashing a
 * password to lowercase MD5 hex, masking a phone number, filling flow layouts with tag TextViews,
 * opening EducateHomeActivity on a given route, checking JSON response bodies, and showing two
 * cash dialogs. Each add*TagView method clears its layout and then appends one view per list
 * entry, built by a matching private create* factory, so calling it again replaces the tags rather
 * than adding to them. getEncryptPassword delegates to encryptMD5ToHex, which reads the shared
 * HEX_DIGITS table. The two dialog methods size and place their window the same way and report the
 * confirm button through ICashDialogListener codes. The class holds no mutable state.
 */
package app.velrario.me.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.view.SmallFlowLayout;
import app.velrario.me.find.type.RecommendLabels;

import com.rentalor.appformwork.base.AppContext;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.view.FlowLayout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EduCommonUtils {
    /**
     * Renders the drawable at its intrinsic size onto a new bitmap. Drawables with no intrinsic
     * size report -1, and Bitmap.createBitmap throws IllegalArgumentException for a width or
     * height of zero or less, so callers must pass a drawable with real dimensions.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        int w  = drawable.getIntrinsicWidth();
        int h  = drawable.getIntrinsicHeight();
        // A drawable that is not fully opaque gets ARGB_8888 so its alpha survives; an opaque one
        // gets RGB_565, which stores 2 bytes per pixel instead of 4.
        Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // draw() paints only within the drawable's bounds, so they are set to the full bitmap
        // before drawing.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Returns whether a user code is stored. When it is empty or null, it also starts the login
     * screen through context.startActivityByKey before returning false, so a call has a side
     * effect and is not just a query.
     */
    public static boolean isHaveLogined(AppContext context, EducateSettings settings) {
        if (TextUtils.isEmpty(settings.LOGIN_USER_CODE.getValue())) {
            context.startActivityByKey(IntentAction.ACTION_LOGIN);
            return false;
        }
        return true;
    }
    /**
     * Lowercase digits, so every hex string that encryptMD5ToHex produces is lowercase.
     */
    static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * Returns the MD5 digest of data as hex. The 16-byte digest becomes 32 characters, two per
     * byte, with the high nibble first.
     */
    public static String encryptMD5ToHex(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest messagedigest = MessageDigest.getInstance("MD5");
        messagedigest.update(data);
        byte[] bytes = messagedigest.digest();
        int j = bytes.length;
        char[] chars = new char[j * 2];
        int k = 0;
        for (int i = 0; i < j; i++) {
            byte b = bytes[i];
            // The byte is widened to int with its sign extended, so the & 0xf mask is required
            // after >>> 4. For example, 0xA5 (-91) becomes 0xFFFFFFA5, shifts to 0x0FFFFFFA, and
            // masks to 0xA, giving 'a'; the low nibble gives '5', so the pair is "a5".
            chars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
            chars[k++] = HEX_DIGITS[b & 0xf];
        }
        return new String(chars);
    }

    /**
     * Hashes the password's bytes in the platform default charset. If MD5 is unavailable, the
     * exception is only logged and the password is returned unchanged, so callers cannot tell a
     * hash from the input.
     */
    public static String getEncryptPassword(String password) {
        try {
            return encryptMD5ToHex(password.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return password;
    }


    /**
     * 创建一个推荐标签
     */
    private static TextView createCommonNormalTagView(Context context, String text, String textColor) {
        TextView textView = new TextView(context);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // label color must be a valid color string. The same color is used for the border and the
        // text.
        textView.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor(textColor)));
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        int vp = DeviceConfiger.dp2px(2);
        int hp = DeviceConfiger.dp2px(5);
        textView.setPadding(hp, vp, hp, vp);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTextSize(DeviceConfiger.dp2sp(13));
        return textView;
    }
    /**
     * 创建一个书单介绍标签
     */
    private static TextView createFindBookTagView(Context context, String text, String textColor) {
        TextView textView = new TextView(context);
        textView.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor(textColor)));
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        int vp = DeviceConfiger.dp2px(2);
        int hp = DeviceConfiger.dp2px(4);
        textView.setPadding(hp, vp, hp, vp);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTextSize(DeviceConfiger.dp2sp(10));
        return textView;
    }
    /**
     * 添加书单介绍标签
     */
    public static void addFindBookTagView(SmallFlowLayout flowLayout, List<RecommendLabels> textNames) {
        // Clearing first means a repeated call shows only the new list. A null list leaves the
        // layout empty.
        flowLayout.removeAllViews();
        if (null != textNames) {
            for (int index = 0; index < textNames.size(); index++) {
                RecommendLabels recommendLabels = textNames.get(index);
                String title = recommendLabels.getText();
                String color = recommendLabels.getColor();
                flowLayout.addView(createFindBookTagView(flowLayout.getContext(), title, color));
            }
        }
    }

    /**
     * 添加推荐标签
     */
    public static void addCommonNormalTagView(FlowLayout flowLayout, List<RecommendLabels> textNames) {
        // Same flow as addFindBookTagView, but it accepts any FlowLayout and builds larger tags
        // with createCommonNormalTagView.
        flowLayout.removeAllViews();
        if (null != textNames) {
            for (int index = 0; index < textNames.size(); index++) {
                RecommendLabels recommendLabels = textNames.get(index);
                String title = recommendLabels.getText();
                String color = recommendLabels.getColor();
                flowLayout.addView(createCommonNormalTagView(flowLayout.getContext(), title, color));
            }
        }
    }
    /**
     * Each goto* method opens EducateHomeActivity with a "def_uri" extra; only that route string
     * differs between the three.
     */
    public static void gotoFindIndexPage(Context context) {
        Intent intent = new Intent(context, EducateHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("def_uri", "mod://qsg_main_Find");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoBooklistIndexPage(Context context) {
        Intent intent = new Intent(context, EducateHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("def_uri", "mod://qsg_main_Cart");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoMeIndexPeage(Context context) {
        Intent intent = new Intent(context, EducateHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("def_uri", "mod://qsg_main_Me");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Replaces characters 3 to 6 with four asterisks, for example "13812345678" becomes
     * "138****5678". The source must be at least 7 characters long, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String getDisPhoneNumber(String source) {
        // 隐藏第4到第7位
        return source.substring(0, 3) + "****" + source.substring(7);
    }

    /**
     * 添加灰色标签
     */
    public static void addGrayTagView(FlowLayout flowLayout, List<String> textNames, final IClickListeter listener) {
        // Each tag's click passes that tag's own text to the listener. uid is declared final
        // inside the loop so every anonymous OnClickListener captures its own value.
        flowLayout.removeAllViews();
        if (null != textNames) {
            for (int index = 0; index < textNames.size(); index++) {
                final String uid = textNames.get(index);
                TextView textView = createGrayTagView(flowLayout.getContext(), uid);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is checked when the tag is clicked, not when it is built,
                        // so a null listener gives tags that do nothing.
                        if (null != listener) {
                            listener.clickView(uid);
                        }
                    }
                });
                flowLayout.addView(textView);
            }
        }
    }

    /**
     * 创建一个灰色标签
     */
    private static TextView createGrayTagView(Context context, String text) {
        TextView textView = new TextView(context);
        // Uses a fixed drawable resource and a fixed text color instead of a per-label color, so
        // nothing in this factory calls parseColor on caller input.
        textView.setBackgroundResource(R.drawable.educate_radius_shape);
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        int vp = DeviceConfiger.dp2px(6);
        int hp = DeviceConfiger.dp2px(10);
        textView.setPadding(hp, vp, hp, vp);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(DeviceConfiger.dp2sp(15));
        return textView;
    }

    /**
     * 添加自定义背景的标签，未展开时第四个标签显示为省略号
     */
    public static void addSelfCommonTagView(FlowLayout flowLayout, List<RecommendLabels> textNames,int colorStart,int colorSelected,int borderColor, boolean isAdapterSize) {
        // When isAdapterSize is false, at most four views are added. For example, with five
        // labels, indexes 0 to 2 show their text, index 3 shows "..." in its own color, and the
        // method returns. With exactly four labels, the fourth is also shown as "...". With three
        // or fewer labels, all are shown. When isAdapterSize is true, every label is shown.
        flowLayout.removeAllViews();
        Context context = flowLayout.getContext();
        if (null != textNames && !textNames.isEmpty()) {
            for (int index = 0; index < textNames.size(); index++) {
                RecommendLabels recommendLabels = textNames.get(index);
                String title = recommendLabels.getText();
                String color = recommendLabels.getColor();
                if (!isAdapterSize && index == 3) {
                    flowLayout.addView(createSlefCommonTagView(context, "...",color,colorStart,colorSelected,borderColor));
                    // Returning here, not breaking out of the if, is what stops any label after
                    // the ellipsis from being added.
                    return;
                }
                flowLayout.addView(createSlefCommonTagView(context, title,color,colorStart,colorSelected,borderColor));
            }
        }
    }

    /**
     * 创建一个自定义背景的标签
     */
    private static TextView createSlefCommonTagView(Context context, String text, String textColor,int colorStart,int colorSelected,int borderColor) {
        TextView textView = new TextView(context);
        // The three int colors go straight to the background drawable; only textColor is a string
        // parsed with Color.parseColor.
        textView.setBackgroundDrawable(AppMaterial.SELF_BUTTON_GB_SOLID_STROKE(colorStart,colorSelected,borderColor));
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        int vp = DeviceConfiger.dp2px(2);
        int hp = DeviceConfiger.dp2px(10);
        textView.setPadding(hp, vp, hp, vp);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTextSize(DeviceConfiger.dp2sp(13));
        return textView;
    }

    /**
     * Treats the body as successful only when its "result" field equals 99. optInt gives 0 for a
     * missing or non-numeric field, so such bodies fail and the message is shown as a toast;
     * optString gives "" when "message" is missing. A body that is not a JSON object returns false
     * with no toast.
     */
    public static boolean isRequestOk(BaseTitleActvity actvity, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt("result");
            String message = jsonObject.optString("message");
            if (code != 99) {
                ToastUtils.showMsg(actvity, message);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same check as the activity overload, but it shows the toast through the fragment's host
     * activity.
     */
    public static boolean isRequestOk(BaseTitleSelfFragment fragment, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt("result");
            String message = jsonObject.optString("message");
            if (code != 99) {
                ToastUtils.showMsg(fragment.getActivity(), message);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Receives the text of the gray tag that was clicked.
     */
    public interface IClickListeter {
        void clickView(String tag);
    }

    /**
     * Shows a fixed error-icon dialog. Cancel only dismisses it; confirm dismisses it and then
     * reports WHAT_FINISH_DONE.
     */
    public static void showCashTipDialog(Context context, final ICashDialogListener listener) {
        final Dialog dialog = new Dialog(context,R.style.DialogBottomSheet);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.educate_dialog_cash_tip, null);
        TextView cash_erro_icon = (TextView) view.findViewById(R.id.cash_erro_icon);
        // The icon constant is wrapped in braces, and the view is then passed to
        // IconifyUtils.addIcons with the ICOMOON typeface.
        cash_erro_icon.setText("{" + IcomoonIcon.ICON_55 + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, cash_erro_icon);

        view.findViewById(R.id.dialog_cash_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.dialog_cash_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onDialogClick(ICashDialogListener.WHAT_FINISH_DONE);
                }
            }
        });
        dialog.setContentView(view);

        // With gravity TOP, attributes.y is an offset from the top of the screen, so the dialog
        // sits 150dp down and is 300dp wide. These values are applied after setContentView, on the
        // dialog's own window.
        int y = DeviceConfiger.dp2px(150);
        int width = DeviceConfiger.dp2px(300);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = y;
        attributes.width = width;
        window.setAttributes(attributes);
        // Touches outside the dialog do not close it, so the buttons are the on-screen way to
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * isSuccess chooses the icon, its color, the visible buttons and the code reported by confirm.
     * isSupport only chooses between recharge wording and payment wording.
     */
    public static void showCashResultTipDialog(Context context, final ICashDialogListener listener, final boolean isSuccess, boolean isSupport) {
        final Dialog dialog = new Dialog(context, R.style.DialogBottomSheet);
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.educate_dialog_cash_result_tip, null);
        TextView cash_erro_icon = (TextView) view.findViewById(R.id.cash_erro_icon);
        TextView cash_erro_msg = (TextView) view.findViewById(R.id.cash_erro_msg);
        View dialog_cash_btn_line = view.findViewById(R.id.dialog_cash_btn_line);
        TextView dialog_cash_btn_cancel = (TextView) view.findViewById(R.id.dialog_cash_btn_cancel);
        dialog_cash_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView dialog_cash_btn_sure = (TextView) view.findViewById(R.id.dialog_cash_btn_sure);
        dialog_cash_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. Confirm reports
                // WHAT_SUCCESS_DONE after success and WHAT_FINISH_DONE after failure.
                dialog.dismiss();
                if (null != listener) {
                   if (isSuccess) {
                       listener.onDialogClick(ICashDialogListener.WHAT_SUCCESS_DONE);
                   } else {
                       listener.onDialogClick(ICashDialogListener.WHAT_FINISH_DONE);
                   }
                }
            }
        });
        if (isSuccess) {
            cash_erro_icon.setTextColor(Color.parseColor("#32c980"));
            cash_erro_icon.setText("{" + IcomoonIcon.ICON_1 + "}");
            if (isSupport) {
                cash_erro_msg.setText("充值成功");
            } else {
                cash_erro_msg.setText("支付成功");
            }
            dialog_cash_btn_sure.setText("确定");
            // On success, the cancel button and its divider are hidden, leaving confirm as the
            // only button.
            dialog_cash_btn_line.setVisibility(View.GONE);
            dialog_cash_btn_cancel.setVisibility(View.GONE);
        } else {
            cash_erro_icon.setTextColor(Color.parseColor("#fc4c24"));
            cash_erro_icon.setText("{" + IcomoonIcon.ICON_55 + "}");
            if (isSupport) {
                cash_erro_msg.setText("充值失败");
                // On failure, the cancel button becomes the retry action. Its listener only
                // dismisses the dialog and does not notify the listener.
                dialog_cash_btn_cancel.setText("重新充值");
            } else {
                cash_erro_msg.setText("支付失败");
                dialog_cash_btn_cancel.setText("重新支付");
            }
            // Visibility is set on both branches, so the result does not depend on how the layout
            // declares these views.
            dialog_cash_btn_line.setVisibility(View.VISIBLE);
            dialog_cash_btn_cancel.setVisibility(View.VISIBLE);
        }
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, cash_erro_icon);
        dialog.setContentView(view);

        int y = DeviceConfiger.dp2px(150);
        int width = DeviceConfiger.dp2px(300);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = y;
        attributes.width = width;
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Codes passed to onDialogClick. Interface fields are implicitly static and final, so these
     * values are fixed at 12 and 13.
     */
    public interface ICashDialogListener {
        public static int WHAT_FINISH_DONE = 12;
        public static int WHAT_SUCCESS_DONE = 13;
        void onDialogClick(int itemPosition);
    }
}

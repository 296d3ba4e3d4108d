/*
 * Builds the two pop-ups of the book list: a full-screen PopupWindow holding a PIN keyboard, and a
 * centered order dialog with a cancel button and an action button. showKeyboardPopup connects a
 * PinEntryView to three listeners. KeyboardSelectListener takes the entered code,
 * PopupTouchListener shows the keyboard again when its area is touched, and PopupDismissListener
 * sits on the close icon. KeyboardSelectListener and PopupDismissListener close the window through
 * the static popupWindow. That field is assigned later in the same call, but before the window is
 * shown, so it is set by the time user input arrives. In showOrderDialog, the flag chooses both
 * the texts and the option code that the action button reports.
 */
package app.velrario.me.booklist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.booklist.pin.PinEntryView;

import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager.IconicTypeface;
import com.rentalor.appformwork.utils.DeviceConfiger;

public class BooklistDialogHelper {

    /**
     * Holds the window from the latest showKeyboardPopup call. Each call replaces it, and it stays
     * null until the first call, so KeyboardSelectListener and PopupDismissListener dismiss
     * whichever popup was created most recently.
     */
    static PopupWindow popupWindow = null;

    /** 用PopupWindow显示软键盘 */
    public static View showKeyboardPopup(View rootView,
                                         Context ctx, final KeyboardResultListener listener) {
        // 加载Popup View布局
        View view = LayoutInflater.from(ctx).inflate(
                R.layout.view_popup_keyboard, null);
        LinearLayout group = (LinearLayout) view
                .findViewById(R.id.keyboard_view_container);
        KeyboardView keyboardView = (KeyboardView) view
                .findViewById(R.id.keyboard_view);
        // The PIN view takes over the container and the KeyboardView found in the inflated layout.
        // Its listener is handed the entered code through onPinEntered.
        final PinEntryView pinEntry = new PinEntryView(ctx, group,
                keyboardView);

        pinEntry.setListener(new KeyboardSelectListener(pinEntry, listener));

        // 默认点击键盘也可以显示
        group.setOnTouchListener(new PopupTouchListener(pinEntry));

        pinEntry.show();

        // 关闭Popup
        TextView icon = (TextView) view.findViewById(R.id.tvIcon);
        icon.setText("{" + IcomoonIcon.ICON_UNIE605 + "}");
        IconifyUtils.addIcons(IconicTypeface.ICOMOON, icon);
        icon.setOnClickListener(new PopupDismissListener());

        // 创建一个PopupWindow
        // 参数1:contentView 指定PopupWindow的内容
        // 参数2:width 指定PopupWindow的width
        // 参数3:height 指定PopupWindow的height
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        // 获取焦点
        view.setFocusableInTouchMode(true);
        // 设置背景Drawable
        ColorDrawable dw = new ColorDrawable(Color.argb(0x88, 0x0, 0x0, 0x0));
        // The window was created MATCH_PARENT in both directions and focusable, so it covers the
        // screen. The 0x88 alpha is 136 of 255, a roughly half-opaque black laid over what is
        // behind.
        popupWindow.setBackgroundDrawable(dw);
        // 设置点击popupWind以外的区域是否能够被dismiss掉，true黑色区域点击即可dismiss
        popupWindow.setOutsideTouchable(true);
        // 设置显示、隐藏动画
        popupWindow.setAnimationStyle(R.style.time_dialog);
        // PopupWindow的显示及位置设置
        // 参数1:parent popupWindow所在的父容器
        // 参数2:gravity popupWindow相对父容器的位置
        // 参数3:x popupWindow的x轴的偏移
        // 参数4:y popupWindow的y轴的偏移
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // The inflated root is returned so the caller can reach views inside the popup.
        return view;
    }

    /** 付款对话框跳转支付界面 */
    public static void showOrderDialog(Context ctx,
                                       final OptionSelectedListener listener, boolean flag) {
        final Dialog dialog = new Dialog(ctx, R.style.NoTitleDialog);
        View view = LayoutInflater.from(ctx).inflate(R.layout.view_order_dialog,
                null);
        TextView tvIcon = (TextView) view.findViewById(R.id.tv_pro_clean_icon);
        TextView tvCancel = (TextView) view
                .findViewById(R.id.tv_pro_clean_cancel);
        TextView tvGoPay = (TextView) view.findViewById(R.id.tv_pro_clean_go_pay);
        tvIcon.setText("{" + IcomoonIcon.ICON_55 + "}");
        tvIcon.setTextColor(Color.parseColor("#fc4c24"));
        IconifyUtils.addIcons(IconicTypeface.ICOMOON, tvIcon);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_pro_clean_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_pro_clean_msg);
        TextView tvContent = (TextView) view
                .findViewById(R.id.tv_pro_clean_content);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_pro_clean_hint);

        // The same flag goes to DialogActionListener, so the texts chosen here and the code the
        // action button reports always match: true gives 44, false gives 33.
        if (flag) {
            // 书单存在已租借但未归还的图书
            tvHint.setVisibility(View.VISIBLE);
            tvGoPay.setText("换书");
            tvTitle.setText("有书单未归还");
            tvMsg.setText("您可以查看书单进行归还操作");
            tvContent.setText("现在换书");
        } else {
            tvHint.setVisibility(View.GONE);
            tvGoPay.setText("合并支付");
            tvTitle.setText("有未付款书单");
            tvMsg.setText("您可以查看书单进行取消操作");
            tvContent.setText("现在合并支付");
        }

        // Both listeners receive the dialog so each can dismiss it after reporting its code.
        tvCancel.setOnClickListener(new DialogCancelListener(listener, dialog));
        tvGoPay.setOnClickListener(new DialogActionListener(listener, flag, dialog));
        dialog.setContentView(view);
        // The width comes from DeviceConfiger.dp2px(300) and is applied through the window
        // attributes after setContentView. The height is left as the attributes already had it.
        int w = DeviceConfiger.dp2px(300);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);// 此处可以设置dialog显示的位置

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = w;
        window.setAttributes(params);

        // 设置点击屏幕外部是否可关闭对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}

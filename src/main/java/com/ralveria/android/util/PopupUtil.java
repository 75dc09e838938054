/*
 * Shows bottom-anchored dialogs and popup menus. showBottomPop keeps a single AlertDialog in a
 * static field and works as a toggle: if one is showing it closes it, otherwise it opens a
 * full-width dialog at the screen bottom using the menu_bottom_anim window animation.
 * createBottomView builds the column of text rows such a dialog can show, tagging each row with
 * its index and the cancel row with -1. showPopMenu shows a PopupMenu with icons turned on through
 * reflection.
 */
package com.ralveria.android.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;

import java.lang.reflect.Field;

public class PopupUtil {

    /**
     * The single bottom dialog; set to null once hidden so the next show call builds a fresh one.
     */
    private static AlertDialog dialog;

    /**
     * 显示下方的弹窗
     *
     * @param act
     * @param view
     */
    public static void showBottomPop(Activity act, View view) {
        // A call while a dialog is showing only hides it and does not show the new view, so two
        // calls in a row open and then close.
        if (!hideBottomPop()) {
            dialog = new AlertDialog.Builder(act, R.style.dialog)
                    .setView(view)
                    .create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            window.setWindowAnimations(R.style.menu_bottom_anim);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, unlike DialogUtil dialogs, which are inset.
            lp.width = CouheApplication.scrW;
            window.setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * 隐藏下方的弹窗
     *
     * @return true:弹窗显示并成功隐藏了
     */
    public static boolean hideBottomPop() {
        // Returns false when nothing was shown or the dialog was already dismissed some other way;
        // in that case the field keeps its old reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return true;
        }

        return false;
    }

    /**
     * 显示拍照弹窗
     *
     * @param act
     */
    public static void showPopPic(Activity act) {
        View view = View.inflate(act, R.layout.layout_personaledit_head, null);
        showBottomPop(act, view);
    }

    /**
     * 显示popup菜单
     *
     * @param context 上下文
     * @param menuID  要选用的menuxml文件
     * @param parent  锚点view
     * @return PopupMenu
     */
    public static PopupMenu showPopMenu(Context context, int menuID, View parent) {
        // The menu is anchored to parent and aligned with top and right gravity.
        PopupMenu popupMenu = new PopupMenu(context, parent, Gravity.TOP | Gravity.RIGHT);
        popupMenu.inflate(menuID);

        try {
            Field mPopup;
            // Reads PopupMenu's private mPopup field to force icons on; any failure, such as a
            // missing field or a different type, is caught and logged, and the menu still shows
            // without icons.
            mPopup = popupMenu.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            ((MenuPopupHelper) mPopup.get(popupMenu)).setForceShowIcon(true);
        } catch (Exception e) {
            LogUtil.e("pop menu exception : " + e.getMessage());
        }

        popupMenu.show();
        return popupMenu;
    }

/**
     * 创建一个底部弹出的view
     *
     * @param context
     * @param withCancel    是否创建取消按钮
     * @param itemStr       item显示的文字
     * @return
     */
    public static View createBottomView(Context context, boolean withCancel, String... itemStr) {
        // params1 sizes the container, params2 is the 1dp line between items, and params3 is the
        // 8dp band before the cancel row.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(context, 1));

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(context, 8));

        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(params1);
        container.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < itemStr.length; i++) {
            container.addView(getButton(context, i, itemStr[i]));

            // Lines go only between items, so n items give n-1 lines.
            if (i < itemStr.length - 1) {
                View cut1 = new View(context);
                cut1.setLayoutParams(params2);
                cut1.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
                container.addView(cut1);
            }
        }

        if (withCancel) {
            View cut2 = new View(context);
            cut2.setLayoutParams(params3);
            // Opaque ARGB colour for the band that separates the cancel row.
            cut2.setBackgroundColor(0xFF777570);
            container.addView(cut2);

            // Tag -1 sets cancel apart from item tags 0 to n-1, e.g. items "A" and "B" with cancel
            // are tagged 0, 1 and -1; no click listeners are set here, so callers attach them and
            // read the tags.
            container.addView(getButton(context, -1, "取消"));
        }

        return container;
    }

    /**
     * Builds one 56dp-high, centred text row; the tag is an Object, so an int index is boxed to
     * Integer.
     */
    private static View getButton(Context context, Object tag, String title) {
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(context, 56));

        TextView button = new TextView(context);
        button.setLayoutParams(params1);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(DisplayUtil.px2sp(context,18));
        button.setTextColor(context.getResources().getColor(R.color.color_black));
        button.setBackgroundResource(R.drawable.selector_item_pop_bottom_bg);
        button.setText(title);
        button.setTag(tag);
        return button;
    }
}

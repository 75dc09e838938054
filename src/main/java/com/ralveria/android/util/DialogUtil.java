/*
 * Builds and shows Android dialogs: system AlertDialogs with one or two buttons, one replaceable
 * progress dialog held in a static field, and custom-layout dialogs (styles 1 to 4). The custom
 * styles are built on a new Dialog with the dialog style, wire their buttons to dismiss before an
 * optional callback, and then all go through showDialog. showDialog sets the content, stops
 * outside touches from closing it, shows it, and narrows the window. The interfaces at the end are
 * what callers implement to react to the right or only button, or to a chosen list row.
 */
package com.ralveria.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;

public class DialogUtil {
	/**
	 * Holds only the latest progress dialog. Each showProgressDialog call dismisses and replaces it, so
	 * hideProgressDialog dismisses just that one.
	 */
	private static Dialog dialog;

	/**
	 * Uses the fixed label "确定" as the one button.
	 */
	public static void showConfirmDialog(Context context, String msg) {
		showOneButtonDialog(context, "确定", msg);
	}

	/**
	 * The button is added with a null listener, so clicking it only closes the dialog, which
	 * AlertDialog does for its own buttons.
	 */
	public static void showOneButtonDialog(Context context, String buttonName, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setNegativeButton(buttonName, null);
		builder.show();
	}

	/**
	 * Left button is the fixed cancel label and only closes; the callback fires only for the
	 * right, confirm-labelled button.
	 */
	public static void showConfirmAndCancelDialog(Context context, String msg,
			PositiveButtonCallback callback) {
		showTwoButtonDialog(context, "取消", "确定", msg, callback);
	}

	public static void showTwoButtonDialog(Context context, String leftButtonName,
			String rightButtonName, String msg, final PositiveButtonCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setNegativeButton(leftButtonName, null);
		// The callback runs before the explicit dismiss; a null callback makes the right button
		// behave like the left one.
		builder.setPositiveButton(rightButtonName, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (callback != null) {
					callback.onPositiveButtonClick();
				}
				dialog.dismiss();
			}
		});
		builder.show();
	}

	public static void showProgressDialog(Context context) {
		showProgressDialog(context, "努力加载中...");
	}

	/**
	 * The layout is inflated and its tip text set before the dialog exists; the view is then added
	 * with wrap-content size so the dialog shrinks to fit it.
	 */
	public static void showProgressDialog(Context context, String tip) {
		View view = View.inflate(context, R.layout.customer_progress_dialog, null);
		TextView mTvTip = (TextView) view.findViewById(R.id.text_progress_tip);
		mTvTip.setText(tip);
		// Hiding first matters because the field is overwritten next; without it the old dialog
		// would stay on screen with no reference left to dismiss it.
		hideProgressDialog();
		dialog = new Dialog(context, R.style.progress_dialog);
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	/**
	 * Does nothing when no progress dialog was ever shown or the current one is already gone.
	 */
	public static void hideProgressDialog() {
		if (isProgressDialogShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The null check covers calls made before the first showProgressDialog.
	 */
	public static boolean isProgressDialogShowing() {
		return dialog != null && dialog.isShowing();
	}

	public interface PositiveButtonCallback {
		public void onPositiveButtonClick();
	}

	/**
	 * Fills the confirm-phone layout with the phone text and two labels; the left button only
	 * dismisses, the right dismisses and then calls onRight.
	 */
	public static void showDialogStyle1(final Context context,
										String phone,
										String btnLeft,
										String btnRight,
										final IDialog1Callback callback) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_regist_confirm_phone, null, false);
		((TextView)view.findViewById(R.id.text_phone)).setText(phone);
		((Button)view.findViewById(R.id.btn_left)).setText(btnLeft);
		view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((Button)view.findViewById(R.id.btn_right)).setText(btnRight);
		view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callback != null) {
					callback.onRight();
				}
			}
		});
		showDialog(context, dialog, view);
	}

	public static void showDialogStyle2(final Context context,
										String title,
										String msg,
										String btnLeft,
										String btnRight,
										final IDialog1Callback callback) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_style2, null, false);
		// title must be non-null here, as isEmpty is called on it; an empty title removes the
		// title view with GONE rather than showing a blank line.
		if (title.isEmpty()) {
			view.findViewById(R.id.text_title).setVisibility(View.GONE);
		} else {
			((TextView)view.findViewById(R.id.text_title)).setText(title);
		}
		((TextView)view.findViewById(R.id.text_msg)).setText(msg);
		((Button)view.findViewById(R.id.btn_left)).setText(btnLeft);
		view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((Button)view.findViewById(R.id.btn_right)).setText(btnRight);
		view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callback != null) {
					callback.onRight();
				}
			}
		});
		showDialog(context, dialog, view);
	}

	/**
	 * Single-button variant: the one button dismisses and then calls onRight, so IDialog1Callback
	 * serves all three styles.
	 */
	public static void showDialogStyle3(final Context context,
										String title,
										String msg,
										String btn,
									    final IDialog1Callback callback) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_style3, null, false);
		((TextView)view.findViewById(R.id.text_title)).setText(title);
		((TextView)view.findViewById(R.id.text_msg)).setText(msg);
		((Button)view.findViewById(R.id.button)).setText(btn);
		view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callback != null) {
					callback.onRight();
				}
			}
		});
		showDialog(context, dialog, view);
	}

	/**
	 * Builds one tappable row per msg entry inside the layout's container; the chosen row's
	 * zero-based index goes to onItemClick.
	 */
	public static void showDialogStyle4(final Context context,
										String title,
										String []msg,
										final IDialog4Callback callback) {
		final Dialog dialog = new Dialog(context, R.style.dialog);

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_style4, null, false);
		// A null or empty title leaves whatever text the layout itself defines.
		if (!TextUtils.isEmpty(title)) {
			((TextView) view.findViewById(R.id.text_title)).setText(title);
		}

		// All rows share one 55dp-high params object, and all dividers share a 1dp-high one inset
		// 15dp from each side.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(context, 55));

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2Px(context, 1));
		params2.leftMargin = DisplayUtil.dp2Px(context, 15);
		params2.rightMargin = DisplayUtil.dp2Px(context, 15);

		LinearLayout container = (LinearLayout) view.findViewById(R.id.container);

		for (int i = 0; i < msg.length; i++) {
			TextView itemView = new TextView(context);
			itemView.setLayoutParams(params1);
			itemView.setGravity(Gravity.CENTER);
			itemView.setTextColor(Color.BLACK);
			itemView.setText(msg[i]);
			// The index is stored as the tag so the click handler can read which row was tapped
			// from the clicked view alone.
			itemView.setTag(i);

			View cutline = new View(context);
			cutline.setLayoutParams(params2);
			cutline.setBackgroundColor(context.getResources().getColor(R.color.cut_line));

			container.addView(itemView);
			// Dividers go only between rows, so 3 entries give 3 rows and 2 dividers, and an empty
			// array gives an empty container.
			if (i < msg.length -1 ) {
				container.addView(cutline);
			}

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (callback != null) {
						// The tag holds an Integer, so toString then parseInt gives back the same
						// index, e.g. tag 2 becomes "2" and then 2.
						int index = Integer.parseInt(v.getTag().toString());
						callback.onItemClick(index);
					}
				}
			});
		}
		showDialog(context, dialog, view);
	}

	/**
	 * Content and outside-touch behaviour are set before show; the width is changed on the window
	 * after show and written back with setAttributes.
	 */
	private static void showDialog(Context context, Dialog dialog, View view) {
		dialog.setContentView(view);
		// Only outside taps are blocked; the dialog stays cancelable, so the back key can still
		// close it without any callback.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Width is the stored screen width minus 50dp, e.g. if dp2Px gives 150 on a 1080px screen,
		// the dialog is 930px wide.
		lp.width = CouheApplication.scrW - DisplayUtil.dp2Px(context, 50);
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Receives the zero-based row index from showDialogStyle4.
	 */
	public interface IDialog4Callback {
		public void onItemClick(int position);
	}

	public interface IDialog2Callback {
		public void onLeft();
		public void onRight();
	}

	/**
	 * Shared by styles 1 to 3 for the right or single button.
	 */
	public interface IDialog1Callback {
		public void onRight();
	}
}

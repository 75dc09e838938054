/*
 * Shows a themed confirm/cancel dialog built from a layout in onCreate. The setters only store the
 * title and the confirm label, and show() copies them into the views. The confirm button calls the
 * optional InfoCallback's onComplete and then dismisses.
 */
package com.ralveria.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralveria.android.R;

/**
 *确认／取消提示框
 */
public class ConfirmDialog extends Dialog {


    private Context mContext;
    private Button btnConfirm, btnCancel;
    private TextView tvTitle;
    private String strTitle, strConfirm;

    private InfoCallback callback;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);

        mContext = context;
    }

    public ConfirmDialog(Context context, int theme, InfoCallback cback) {
        super(context, theme);

        mContext = context;
        this.callback = cback;
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_confirm);

        tvTitle = (TextView) findViewById(R.id.layout_dialog_confirm_title);
        btnConfirm = (Button) findViewById(R.id.dialog_confirm);
        btnCancel = (Button) findViewById(R.id.dialog_cancel);

        // Must follow the findViewById calls, since the listeners are attached to the buttons
        // found just above.
        initListener();
    }

    public void setOnInfoCallback(InfoCallback callback) {

        this.callback = callback;
    }

    public void initListener() {

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The two-argument constructor leaves callback null unless setOnInfoCallback is
                // called.
                if (null != callback)
                    callback.onComplete();

                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no callback method is invoked.
                dismiss();
            }
        });
    }

    public interface InfoCallback {

        void onComplete();

        void onError(String info);

        void onCancel();
    }

    @Override
    public void show() {
        // Runs first because, if the dialog is not yet created, super.show() runs onCreate, which
        // assigns tvTitle and btnConfirm. Null or empty strings leave the layout's own text, and
        // setter calls made after show take effect only on the next show.
        super.show();
        if (!TextUtils.isEmpty(strTitle))
            tvTitle.setText(strTitle);
        if (!TextUtils.isEmpty(strConfirm))
            btnConfirm.setText(strConfirm);
    }

    public void setDialogTitle(String str) {
        strTitle = str;
    }

    public void setDialogConfirm(String str) {
        strConfirm = str;
    }

}

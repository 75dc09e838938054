/*
 * A search box made of an EditText and a hint TextView that reports keywords through
 * Callback.search. A click on either view makes the EditText focusable, focuses it and asks for
 * the soft keyboard. Gaining focus hides the hint and losing it shows it again. In mode 0 every
 * text change triggers a search with the raw text, and in any mode the keyboard's search action
 * triggers one with trimmed text.
 */
package com.ralveria.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralveria.android.R;
import com.ralveria.android.util.LogUtil;

public class MySearchView extends RelativeLayout {
    private EditText editText;
    private TextView textView;
    private InputMethodManager imm;
    private Callback callback;
    /**
     * The default, 0, searches on every edit; any other value searches only on the keyboard's
     * search action.
     */
    private int mode = 0;

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.my_search_view_layout, this);
        editText = (EditText) findViewById(R.id.search_edit);
        textView = (TextView) findViewById(R.id.search_text);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySearchView);
        String hint = typedArray.getString(0);
        // Attribute index 0 supplies the hint, and an absent or empty value falls back to the
        // built-in default text.
        textView.setText(hint != null && !hint.isEmpty() ? hint : "搜索");
        typedArray.recycle();
        // The listener fields are already assigned here, because Java runs field initializers
        // right after super() and before the rest of the constructor body.
        textView.setOnClickListener(onClickListener);
        editText.setOnClickListener(onClickListener);
        editText.setOnFocusChangeListener(onFocusChangeListener);
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(actionListener);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Focusability is restored before requestFocus, since requestFocus has no effect on a
            // view that cannot take focus.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    };

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The hint hides while the field is focused and reappears when focus leaves, whatever
            // the field contains.
            if (hasFocus) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // In mode 0, each edit calls doSearch with the untrimmed text, including an edit that
            // clears the field.
            if (mode == 0) {
                if (s.length() >= 0) {
                    doSearch(s.toString());
                } else {
                    editText.clearFocus();
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(),
                            InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    };

    private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            LogUtil.e("actionId-------> " + actionId);

            switch (actionId) {
                case EditorInfo.IME_ACTION_UNSPECIFIED:
                    LogUtil.e("IME_ACTION_UNSPECIFIED");
                    break;
                case EditorInfo.IME_ACTION_NONE:
                    LogUtil.e("IME_ACTION_NONE");
                    break;
                case EditorInfo.IME_ACTION_GO:
                    LogUtil.e("IME_ACTION_GO");
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    // The keyboard search action trims the text first, so "  tea " is searched as
                    // "tea".
                    String s = editText.getText().toString().trim();
                    doSearch(s);
                    LogUtil.e("IME_ACTION_SEARCH");
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    LogUtil.e("IME_ACTION_SEND");
                    break;
                case EditorInfo.IME_ACTION_NEXT:
                    LogUtil.e("IME_ACTION_NEXT");
                    break;
                case EditorInfo.IME_ACTION_DONE:
                    LogUtil.e("IME_ACTION_DONE");
                    break;
                case EditorInfo.IME_ACTION_PREVIOUS:
                    LogUtil.e("IME_ACTION_PREVIOUS");
                    break;
            }

            // Returning true consumes every editor action, so the keyboard's default handling does
            // not run for the actions other than search, which are only logged.
            return true;
        }
    };

    private void doSearch(String s) {
        // Without a callback, the keyword is dropped silently.
        if (s != null && callback != null) callback.search(s.toString());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives keywords from both the text watcher and the keyboard search action.
     */
    public interface Callback {
        void search(String keyword);
    }
}

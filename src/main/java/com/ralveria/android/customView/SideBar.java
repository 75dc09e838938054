package com.ralveria.android.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * Letter index strip ('!' for the top, A to Z, '#'). Touching a letter shows it in the text view
 * and moves the list to the row its SectionIndexer adapter gives for that letter's char code.
 */
public class SideBar extends View {
    private static final char[] LETTERS = "!ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textView;
    private ListView listView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    private static String label(char c) {
        return c == '!' ? "↑" : String.valueOf(c);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / (float) LETTERS.length;
        paint.setTextSize(Math.min(h * 0.8f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(label(LETTERS[i]), getWidth() / 2f, h * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (textView != null) textView.setVisibility(INVISIBLE);
            return true;
        }
        int i = (int) (event.getY() * LETTERS.length / Math.max(1, getHeight()));
        char c = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, i))];
        if (textView != null) {
            textView.setText(label(c));
            textView.setVisibility(VISIBLE);
        }
        jump(c);
        return true;
    }

    /** Moves the list to the first row of the letter; -1 from the indexer means none. */
    protected void jump(char c) {
        if (listView != null && listView.getAdapter() instanceof SectionIndexer) {
            int pos = ((SectionIndexer) listView.getAdapter()).getPositionForSection(c);
            if (pos != -1) listView.setSelection(pos);
        }
    }
}

/*
 * Holder for a selectable option: a fixed id and text, plus a chose flag that starts false and is
 * changed through setIsChose.
 */
package com.ralveria.android.entity;

public class ChoseItem {
    private int id;
    private String content;
    private boolean chose;

    public ChoseItem(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isChose() {
        return chose;
    }

    public void setIsChose(boolean chose) {
        this.chose = chose;
    }
}

/*
 * Plain holder of four public text fields, with no parceling.
 */
package com.ralveria.android.entity;

public class MessageElement {
	public String time, head, name, content;
}

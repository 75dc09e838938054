// Stand-in for Umeng push (com.umeng.message.entity.UMessage): a pushed message.
package com.umeng.message.entity;

public class UMessage {
}

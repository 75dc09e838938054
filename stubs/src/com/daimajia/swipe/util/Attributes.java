package com.daimajia.swipe.util;

// Stand-in for AndroidSwipeLayout Attributes: how many rows may be open at once.
public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}

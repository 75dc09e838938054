// Stand-in for AndroidSwipeLayout Attributes: how many rows may be open at once (the app only asks for one).
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single
    }
}

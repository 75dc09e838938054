// Stand-in for Umeng community (com.umeng.comm): the default location source.
package com.umeng.comm.ui.location;

public class DefaultLocationImpl {
}

// Stand-in for Umeng social (com.umeng.socialize): the shared item a listener is told about.
package com.umeng.socialize.bean;

public class SocializeEntity {
}

// Stand-in for Umeng social (com.umeng.socialize): a sign-in error.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}

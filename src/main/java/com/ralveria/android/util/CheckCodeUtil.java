/*
 * Tracks a 60-second wait: getCodeTime records the start time, sets waiting, and starts a thread
 * that clears waiting after WAIT_TIME milliseconds.
 */
package com.ralveria.android.util;

public class CheckCodeUtil {
	/**
	 * Epoch milliseconds of the latest getCodeTime call.
	 */
	public static long startTime = 0;
	public static boolean waiting =false;
	private long remainTime;
	private static Thread timeThread;
	public static final long WAIT_TIME = 60000 ;
	public static void getCodeTime(){
		startTime = System.currentTimeMillis();
		waiting = true;
		timeThread = new Thread(){
			@Override
			public void run() {
				try {
					sleep(WAIT_TIME);
					waiting = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
		};
		timeThread.start();
	}
}

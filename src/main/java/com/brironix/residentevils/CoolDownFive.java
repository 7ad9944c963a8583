/*
 * Process-wide rate limiter with a 200 ms window: a call at 0 ms returns true, and one at 100 ms
 * returns false.
 */
package com.brironix.residentevils;

import java.util.Timer;
import java.util.TimerTask;

public class CoolDownFive {
	private long delay = 200;
	private Timer timer;
	private boolean valid = true;
	private CoolDownFive(){
		timer = new Timer();
	}
	
	private static CoolDownFive instance = null;
	static public CoolDownFive sharedCoolDown(){
		if(instance == null){
			instance = new CoolDownFive();
		}
		return instance;
	}
	
	class Task extends TimerTask {
		public void run() {
			valid = true;
		}
	}
	
	public boolean checkValidity(){
		boolean result = false;
		if(valid){
			valid = false;
			// The reset task is scheduled only when the call is accepted, so no second task can
			// stack up.
			timer.schedule(new Task(), delay);	
			result = true;
		}
		return result;
	}
}

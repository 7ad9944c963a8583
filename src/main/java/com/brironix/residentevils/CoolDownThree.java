/*
 * Process-wide rate limiter with a 300 ms window: a call at 0 ms returns true, and one at 100 ms
 * returns false.
 */
package com.brironix.residentevils;

import java.util.Timer;
import java.util.TimerTask;

public class CoolDownThree {
	private long delay = 300;
	private Timer timer;
	private boolean valid = true;
	private CoolDownThree(){
		timer = new Timer();
	}
	
	private static CoolDownThree instance = null;
	static public CoolDownThree sharedCoolDown(){
		if(instance == null){
			instance = new CoolDownThree();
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

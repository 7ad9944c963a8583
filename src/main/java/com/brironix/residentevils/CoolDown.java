/*
 * Process-wide rate limiter: checkValidity returns true, then returns false for 500 ms until a
 * Timer task sets the flag back.
 */
package com.brironix.residentevils;

import java.util.Timer;
import java.util.TimerTask;

public class CoolDown {
	private long delay = 500;
	private Timer timer;
	private boolean valid = true;
	private CoolDown(){
		timer = new Timer();
	}
	
	private static CoolDown instance = null;
	static public CoolDown sharedCoolDown(){
		if(instance == null){
			instance = new CoolDown();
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
			// Only a true result schedules a reset task, so at most one is pending.
			timer.schedule(new Task(), delay);	
			result = true;
		}
		return result;
	}
}

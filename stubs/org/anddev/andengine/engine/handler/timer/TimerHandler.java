/* Stand-in for AndEngine. */
package org.anddev.andengine.engine.handler.timer;

/** Calls back once for each whole interval that has passed; the project only uses repeating timers. */
public class TimerHandler {

	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mSecondsElapsed;

	/**
	 * pAutoReset is ignored; in AndEngine, false makes the timer fire only once.
	 */
	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mTimerCallback = pTimerCallback;
	}

	public float getTimerSeconds() {
		return this.mTimerSeconds;
	}

	public void onUpdate(float pSecondsElapsed) {
		this.mSecondsElapsed += pSecondsElapsed;
		while (this.mSecondsElapsed >= this.mTimerSeconds) {
			this.mSecondsElapsed -= this.mTimerSeconds;
			this.mTimerCallback.onTimePassed(this);
		}
	}
}

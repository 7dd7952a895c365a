package com.facebook.reel;

/**
 * Resource IDs, not the times themselves. Read the actual values with Resources.getInteger.
 */
public class R$integer {
	public static final int maximum_capture_time=2131427329;
	public static final int minimum_capture_time=2131427328;
	public static final int capture_progress_bar_steps=2131427330;
}

package com.facebook.reel;

/**
 * Attribute IDs. Each one appears again verbatim in the R$styleable arrays and must change in step
 * with them.
 */
public class R$attr {
	public static final int cb_color=2130772004;
	public static final int cb_pressedRingWidth=2130772005;
	public static final int riffActionBarSize=2130772009;
	public static final int nux_text=2130772007;
	public static final int anchor_position=2130772008;
	public static final int background_color=2130772006;
}

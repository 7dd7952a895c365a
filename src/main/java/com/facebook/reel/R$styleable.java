package com.facebook.reel;

public class R$styleable {
	/**
	 * Attribute IDs in the order a styled-attributes lookup returns them. Each entry equals the
	 * matching R$attr value.
	 */
	public static final int[] CircleButton = {
		2130772004, 2130772005
	};
	public static final int CircleButton_cb_color = 0;
	public static final int CircleButton_cb_pressedRingWidth = 1;

	public static final int[] NuxView = {
		2130772007, 2130772008
	};
	/**
	 * NuxView lists nux_text first, so anchor_position reads at index 1.
	 */
	public static final int NuxView_anchor_position = 1;
	public static final int NuxView_nux_text = 0;

	public static final int[] RoundedButton = {
		2130772006
	};
	public static final int RoundedButton_background_color = 0;
}

package com.facebook.reel;

/**
 * IDs only. Resolve sizes through Resources, which applies the screen density when converting to
 * pixels.
 */
public class R$dimen {
	public static final int button_size=2131099700;
	public static final int button_padding=2131099701;
	public static final int timer_text_size=2131099702;
	public static final int options_circle_border_thickness=2131099703;
	public static final int featured_padding=2131099704;
	public static final int nux_arrow_margin=2131099705;
	public static final int title_text_size=2131099698;
	public static final int screen_side_margin=2131099699;
}

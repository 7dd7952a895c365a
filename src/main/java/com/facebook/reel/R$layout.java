package com.facebook.reel;

/**
 * Layout IDs passed to inflation or setContentView. A wrong value inflates another layout or fails
 * with Resources.NotFoundException.
 */
public class R$layout {
	public static final int composition_header=2130903083;
	public static final int composition_options=2130903085;
	public static final int suggestion_item=2130903096;
	public static final int rap_thank_you=2130903091;
	public static final int login_layout=2130903089;
	public static final int video_layout=2130903098;
	public static final int capture_layout=2130903067;
	public static final int composition_layout=2130903084;
	public static final int composition_options_item=2130903086;
	public static final int create_video=2130903087;
	public static final int feed_layout=2130903088;
	public static final int nux_layout=2130903090;
	public static final int settings_view=2130903095;
	public static final int webview_layout=2130903099;
}

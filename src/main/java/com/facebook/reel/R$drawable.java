package com.facebook.reel;

/**
 * Drawable resource IDs, to be passed to APIs that take a resource ID. They are not bitmaps or
 * colors. Values must match the packaged resource table, so entries follow the resources rather
 * than being edited. A stale value loads a different drawable or throws
 * Resources.NotFoundException.
 */
public class R$drawable {
	public static final int face_omg=2130837620;
	public static final int reload=2130837642;
	public static final int nux_background=2130837631;
	public static final int face_winky=2130837621;
	public static final int check=2130837566;
	public static final int android_header=2130837559;
	public static final int arrow_up_pink=2130837560;
	public static final int arrow_white_right=2130837561;
	public static final int unread_dot=2130837650;
	public static final int back=2130837562;
	public static final int done=2130837617;
	public static final int gradient=2130837623;
	public static final int green_circle=2130837624;
	public static final int cursor_white=2130837615;
	public static final int ic_notif=2130837629;
	public static final int settings=2130837644;
	public static final int red_circle=2130837641;
	public static final int video_report_bg=2130837652;
	public static final int face_happy=2130837619;
	public static final int eye=2130837618;
	public static final int options_image_empty=2130837632;
	public static final int plus=2130837633;
	public static final int ic_action_share=2130837627;
	public static final int video_capture_progressbar=2130837651;
	public static final int translucent_circle=2130837648;
	public static final int flip=2130837622;
	public static final int x=2130837653;
	public static final int blue_circle=2130837563;
	public static final int camera=2130837565;
	public static final int report=2130837643;
	public static final int x_pink=2130837654;
	public static final int ic_launcher=2130837628;
	public static final int more=2130837630;
	public static final int transparent_button_bg=2130837649;
	public static final int tooltip_pointer_upwards=2130837647;
	public static final int tooltip_pointer_downwards=2130837646;
}

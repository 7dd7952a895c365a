package com.facebook.reel;

/**
 * Color resource IDs, not ARGB values. Resolve them through Resources before painting, because an
 * ID passed as a color draws an arbitrary shade. Most base colors have a _pressed partner for the
 * touched state.
 */
public class R$color {
	public static final int loginbg=2131165209;
	public static final int riff_green=2131165210;
	public static final int riff_green_pressed=2131165211;
	public static final int riff_red=2131165212;
	public static final int riff_red_pressed=2131165213;
	public static final int riff_blue=2131165214;
	public static final int riff_blue_pressed=2131165215;
	public static final int riff_pink=2131165216;
	public static final int riff_pink_pressed=2131165217;
	public static final int riff_yellow=2131165218;
	public static final int riff_black_pressed=2131165224;
	public static final int riff_black=2131165223;
	public static final int riff_gray=2131165222;
	public static final int riff_white=2131165221;
	public static final int riff_btn_transparent=2131165219;
	public static final int riff_btn_transparent_pressed=2131165220;
	public static final int riff_transparent=2131165225;
	public static final int title_edittext_hint_color=2131165226;
}

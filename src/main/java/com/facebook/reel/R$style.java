package com.facebook.reel;

/**
 * Theme and style IDs. A theme takes effect only if applied before the views using it are
 * inflated.
 */
public class R$style {
	public static final int Theme_RiffTheme=2131296272;
	public static final int FloatingWindow=2131296273;
	public static final int Theme_RiffTheme_Base=2131296271;
	public static final int featuredText=2131296274;
}

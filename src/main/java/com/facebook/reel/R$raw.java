package com.facebook.reel;

/**
 * Raw resource IDs. Open them through openRawResource or a player that takes a resource ID.
 */
public class R$raw {
	public static final int count_down_go=2131034115;
	public static final int count_down_1=2131034112;
	public static final int count_down_2=2131034113;
	public static final int pull_to_refresh=2131034116;
	public static final int count_down_3=2131034114;
}

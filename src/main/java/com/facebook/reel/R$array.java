package com.facebook.reel;

/**
 * Array resource IDs. Read them with getStringArray, getIntArray or obtainTypedArray, depending on
 * the array's type.
 */
public class R$array {
	public static final int count_down_1_levels=2131492864;
	public static final int count_down_2_levels=2131492865;
	public static final int count_down_3_levels=2131492866;
	public static final int count_down_go_levels=2131492867;
	public static final int options_dialog_report_reasons=2131492869;
	public static final int pull_to_refresh=2131492868;
}

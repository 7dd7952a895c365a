package com.facebook.reel;

/**
 * String resource IDs. Resolve the text with getString or getText when it is needed. The locale
 * picks the translation at lookup time, so a string resolved once goes stale after a language
 * change. If an entry holds format placeholders, getString with arguments follows String.format
 * rules, and a missing argument throws. Entries here are not user-editable text; change the
 * resource, not the number, since the number only points into the packaged resource table.
 */
public class R$string {
	public static final int parse_id=2131230813;
	public static final int append_video_nux=2131230796;
	public static final int parse_key=2131230814;
	public static final int multi_notif_title=2131230783;
	public static final int featured_videos_nux=2131230795;
	public static final int app_name=2131230810;
	public static final int options_dialog_cancel=2131230808;
	public static final int riff_thank_you_description=2131230809;
	public static final int report_intellectual_property_title=2131230793;
	public static final int post_video_nux_browser_title=2131230798;
	public static final int multi_notif_subtitle=2131230784;
	public static final int featured=2131230771;
	public static final int post_video_nux=2131230797;
	public static final int start_new_video=2131230766;
	public static final int options_dialog_delete_video_title=2131230805;
	public static final int notification_upload_title=2131230782;
	public static final int options_report_video_success_toast=2131230803;
	public static final int riff=2131230773;
	public static final int settings_help_center=2131230790;
	public static final int settings_rate_google_play=2131230788;
	public static final int post_to_facebook=2131230767;
	public static final int settings_privacy_policy=2131230792;
	public static final int title_hint=2131230765;
	public static final int options_dialog_delete_clip_confirm=2131230801;
	public static final int update_message_soft=2131230778;
	public static final int update_title_soft=2131230776;
	public static final int options_dialog_delete_video_text=2131230806;
	public static final int login_with_facebook=2131230775;
	public static final int fb_app_id=2131230812;
	public static final int video_recorder_start_error_toast=2131230770;
	public static final int multi_notif_summary=2131230785;
	public static final int options_dialog_report_video_title=2131230802;
	public static final int toast_upload_completed=2131230787;
	public static final int countdown_go=2131230772;
	public static final int fb_backend_app_id=2131230811;
	public static final int single_notif_title=2131230786;
	public static final int update_message_forced=2131230779;
	public static final int fb_share_tag_notice=2131230768;
	public static final int made_with_love=2131230794;
	public static final int update_confirm_button=2131230780;
	public static final int settings_terms_of_use=2131230791;
	public static final int options_dialog_delete_clip_title=2131230799;
	public static final int update_title_forced=2131230777;
	public static final int empty_title_warning_toast=2131230769;
	public static final int update_cancel_button=2131230781;
	public static final int options_dialog_delete_video_confirm=2131230807;
	public static final int options_dialog_delete_clip_text=2131230800;
	public static final int login_subtitle1=2131230774;
	public static final int options_report_video_error_toast=2131230804;
	public static final int settings_report_problem=2131230789;
	public static final int title_activity_capture=2131230764;
	public static final int title_facebook_login=2131230763;
}

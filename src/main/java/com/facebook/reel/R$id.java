package com.facebook.reel;

/**
 * Identifiers for views and other id resources, used with findViewById and in layout references.
 * Values are unique, so a lookup only finds views declared with that id. If the current layout has
 * no such view, findViewById returns null rather than throwing, so check the result before use.
 * Values must match the packaged resource table; a mismatched entry resolves to a different view
 * or to none. These numbers can shift whenever resources are added or removed, so never persist
 * them or compare them across builds.
 */
public class R$id {
	public static final int login_button=2131361971;
	public static final int title_text_view=2131361909;
	public static final int texture_view=2131361901;
	public static final int featured_nux=2131361950;
	public static final int composition_btn_append=2131361947;
	public static final int title_edit_text=2131361959;
	public static final int composition_options_image=2131361955;
	public static final int composition_options_stub=2131361952;
	public static final int main_btn_new=2131361968;
	public static final int name_textview=2131361988;
	public static final int compositions_list=2131361965;
	public static final int upload_notification_id=2131361794;
	public static final int root_view=2131361899;
	public static final int push_notification_id=2131361795;
	public static final int settings_fragment=2131361969;
	public static final int refresh_arrow=2131361799;
	public static final int timer_text=2131361910;
	public static final int settings_layout=2131361982;
	public static final int composition_options_report=2131361957;
	public static final int dismiss_btn=2131361977;
	public static final int progress_bar=2131361911;
	public static final int composition_options_delete=2131361956;
	public static final int composition_header_viewcount_text=2131361943;
	public static final int composition_video_blur_image=2131361989;
	public static final int rate_google_play=2131361987;
	public static final int settings_overlay=2131361983;
	public static final int composition_options_list=2131361954;
	public static final int suggestion_list=2131361961;
	public static final int main_swipe_refresh_layout=2131361964;
	public static final int terms_of_use=2131361972;
	public static final int help_center=2131361985;
	public static final int empty_view=2131361963;
	public static final int composition_options_btn_close=2131361953;
	public static final int composition_viewpager=2131361945;
	public static final int action_bar_view=2131361966;
	public static final int privacy_policy=2131361973;
	public static final int settings_view=2131361984;
	public static final int title=2131361865;
	public static final int report_problem=2131361986;
	public static final int bubble_layout=2131361975;
	public static final int share_fb_tag_notice=2131361914;
	public static final int append_nux=2131361951;
	public static final int square_view=2131361900;
	public static final int composition_shadow=2131361949;
	public static final int settings_btn=2131361967;
	public static final int subtitle_1=2131361970;
	public static final int root_layout=2131361962;
	public static final int face1=2131361796;
	public static final int face2=2131361797;
	public static final int text_container=2131361958;
	public static final int btn_record_start=2131361960;
	public static final int share_fb_title=2131361913;
	public static final int composition_header=2131361946;
	public static final int composition_header_title=2131361941;
	public static final int btn_ok=2131361905;
	public static final int btn_flip_camera=2131361906;
	public static final int btn_post=2131361907;
	public static final int btn_reload=2131361904;
	public static final int downward_pointer=2131361976;
	public static final int composition_header_btn_options=2131361944;
	public static final int composition_header_clipcount_text=2131361942;
	public static final int face3=2131361798;
	public static final int upward_pointer=2131361974;
	public static final int btn_cancel=2131361903;
	public static final int webview=2131361991;
	public static final int composition_video_progress=2131361990;
	public static final int id_tag=2131361793;
	public static final int post_nux=2131361908;
	public static final int share_btn=2131361948;
	public static final int share_switch=2131361912;
	public static final int texture_view_playback=2131361902;
	public static final int thank_you_ok_button=2131361978;
}

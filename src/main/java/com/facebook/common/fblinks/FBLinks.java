/*
 * Builds the app's deep-link URL strings by putting one scheme prefix, read from BuildConstants
 * when the class loads, in front of fixed path tails. Static fields initialize top to bottom:
 * SCHEME first, then PREFIX, then each link constant through resolve, which reads PREFIX, so every
 * link depends on the two fields above it. Many constants hold java.util.Formatter placeholders
 * (%s, %d) for callers to fill with String.format. Others are finished links, or prefixes that
 * match the start of a format constant.
 */
package com.facebook.common.fblinks;

import com.facebook.common.build.BuildConstants;

/**
 * Holds only static members, whose values are fixed once the class is loaded and are shared by all
 * callers.
 */
public final class FBLinks {
    /**
     * Read once during class initialization, so a different value returned by BuildConstants later
     * does not reach any constant below.
     */
    public static final String SCHEME = BuildConstants.getFbUrlScheme();
    public static final String PREFIX = (SCHEME + "://");
    public static final String FB_ABOUT = resolve("about");
    public static final String FB_ACCOUNT_RECOVERY = resolve("account/recovery");
    public static final String FB_ACCOUNT_SETTINGS = resolve("account_settings");
    public static final String FB_ADD_NEW_CONTACTPOINT = resolve("newContactPoint");
    /**
     * Single %s filled by String.format with the tracking value; for example the argument "t1"
     * gives PREFIX + "ads/preferences/?tracking=t1".
     */
    public static final String FB_ADS_PREFERENCES_ABOUT = resolve("ads/preferences/?tracking=%s");
    /**
     * Five positional %s slots, filled in order: hideable token, story GraphQL token, initial
     * action, story location, tracking. Formatting inserts the values exactly as given, with no
     * URL encoding.
     */
    public static final String FB_AFRO = resolve("trust/afro/?hideable_token=%s&story_graphql_token=%s&initial_action=%s&story_location=%s&tracking=%s");
    public static final String FB_ALBUM_EDIT_FLOW_URL = resolve("albums_edit_flow");
    public static final String FB_ALBUM_URL = resolve("albums");
    public static final String FB_ALBUM_URL_PROFILE = resolve("albums/%s");
    public static final String FB_APPCENTER = resolve("appcenter");
    public static final String FB_APPCENTER_DETAILS = resolve("appcenter/detail?app_id=%s");
    public static final String FB_APP_INVITES = resolve("appinvites/");
    /**
     * Two path segments, filled left to right; the arguments ("a", "b") give PREFIX +
     * "app_section/a/b".
     */
    public static final String FB_APP_SECTION_URL = resolve("app_section/%s/%s");
    public static final String FB_BACKGROUND_LOCATION_NUX_URL = resolve("background_location/nux?source=%s&redirect_after_accept=%s");
    public static final String FB_BACKGROUND_LOCATION_PRIVACY_SETTINGS_URL = resolve("background_location/privacy_settings");
    public static final String FB_BACKGROUND_LOCATION_SETTINGS_URL = resolve("background_location/settings");
    public static final String FB_BIRTHDAYS = resolve("birthdays");
    public static final String FB_BOOKMARKS = resolve("bookmarks");
    public static final String FB_BOOKMARKS_SECTION = resolve("bookmarks_section");
    public static final String FB_CHAT_FORMAT = resolve("online");
    public static final String FB_CODE_GENERATOR = resolve("codegenerator");
    public static final String FB_COLLECTION_URL = resolve("collection/%s/%s/%s");
    public static final String FB_COMMERCE_PRODUCT_GROUP_URL_FORMAT = resolve("commerce/products/%s");
    public static final String FB_COVERPHOTO = resolve("coverphoto");
    public static final String FB_DATA_SAVINGS_QUICK_PROMO = resolve("data_savings_quick_promotion");
    public static final String FB_DIVEBAR_NOW = resolve("now/");
    public static final String FB_EVENTS = resolve("events");
    public static final String FB_EVENT_CREATION = resolve("event_creation/");
    public static final String FB_EVENT_CREATION_PAGES = resolve("event_creation/%s");
    /**
     * Formatting replaces only %s; the braces and the # around it stay in the result.
     */
    public static final String FB_EVENT_CREATION_PAGES_MAPPER = resolve("event_creation/{#%s}");
    public static final String FB_EVENT_URL_FORMAT = resolve("event/%s");
    /**
     * Wraps another URL as the href query value. The argument goes in as given, so any ? or & of
     * its own becomes part of this query unless it is encoded first.
     */
    public static final String FB_FACEWEB_URL_FORMAT = resolve("faceweb/f?href=%s");
    /**
     * Same name as the query parameter in FB_FACEWEB_URL_FORMAT and FB_FACEWEB_URL_PREFIX; it does
     * not go through resolve, so it has no scheme prefix.
     */
    public static final String FB_FACEWEB_URL_KEY = "href";
    /**
     * Equals FB_FACEWEB_URL_FORMAT without its trailing %s, so appending a value gives the same
     * string as formatting with it, without going through Formatter.
     */
    public static final String FB_FACEWEB_URL_PREFIX = resolve("faceweb/f?href=");
    public static final String FB_FEED = resolve("feed");
    /**
     * Finished link whose href is a raw path with its own query string; it has no % sign, so no
     * formatting is needed.
     */
    public static final String FB_FEED_CONTROL_FW_SETTINGS_BOOKMARKS = resolve("faceweb/f?href=/follow/feedsources?source=bookmark");
    public static final String FB_FEED_RECENT = resolve("recent_feed");
    public static final String FB_FEED_SETTINGS = resolve("feed_settings");
    public static final String FB_FIND_FRIENDS = resolve("findfriends");
    public static final String FB_FIND_FRIENDS_FACEWEB = resolve("findfriends/browser");
    public static final String FB_FIND_FRIENDS_LEARN_MORE = resolve("findfriends/learn_more");
    /**
     * Matches the force_faceweb parameter name in FB_FORCE_FACEWEB_URL_FORMAT and carries no
     * scheme prefix.
     */
    public static final String FB_FORCE_FACEWEB_KEY = "force_faceweb";
    public static final String FB_FORCE_FACEWEB_URL_FORMAT = resolve("faceweb/f?href=%s&force_faceweb=true");
    public static final String FB_FRIENDING_POSSIBILITIES_QP_URL = resolve("friending_possibilities?location=%s");
    public static final String FB_FRIENDS = resolve("friends/");
    /**
     * %2F is the percent-encoded slash, so the whole path travels as one href value. Use this
     * string as it stands: String.format would read %2F as a conversion and throw.
     */
    public static final String FB_FRIENDS_FACEWEB = resolve("faceweb/f?href=%2Ffriends%2Fcenter%2Ffriends%2F");
    public static final String FB_FRIENDSNEARBY_INVITE_URL = resolve("friendsnearby_invite?selected=%s&excluded=%s");
    public static final String FB_FRIENDSNEARBY_PROFILE_URL = resolve("friendsnearby/profile?fbid=%s&source=%s");
    public static final String FB_FRIENDSNEARBY_URL = resolve("friendsnearby?source=%s");
    public static final String FB_FRIEND_FINDER_CONTINUOUS_UPLOAD = resolve("findfriends?ci_flow=CONTINUOUS_SYNC&force_show_legal_screen=true");
    public static final String FB_FRIEND_LIST_URL_FORMAT = resolve("friendlist/%s");
    public static final String FB_FRIEND_REQUESTS = resolve("friends/requests/");
    public static final String FB_FRIEND_REQUESTS_TAB = resolve("friends/requests_tab");
    public static final String FB_GIFT_RECEIVE = resolve("gift/receive?gid=%s");
    public static final String FB_GOODWILL_THROWBACK = resolve("onthisday?source=%s");
    public static final String FB_GRAPH_SEARCH_QUERY_DEEPLINK_URL_FORMAT = resolve("graphsearch/query?q=%s&display_style=%s&title=%s");
    public static final String FB_GRAPH_SEARCH_URL = resolve("graphsearch");
    public static final String FB_GROUP_URL_FORMAT = resolve("group/%s");
    public static final String FB_GROUP_YOUR_POSTS_URL_FORMAT = resolve("group/%s/yourposts");
    public static final String FB_GROWTH_CI_CONTINUOUS_SYNC = resolve("growth/contacts/upload/start");
    public static final String FB_GROWTH_CI_CONTINUOUS_SYNC_ENABLED = resolve("growth/contacts/upload/enabled");
    public static final String FB_HASHTAG_URL_FORMAT = resolve("hashtag/%s?name=%s&id=%s");
    public static final String FB_HELP = resolve("help");
    /**
     * The %s sits inside braces, and the braces remain after formatting.
     */
    public static final String FB_IN_APP_BROWSER = resolve("webview/?url={%s}");
    public static final String FB_IORG_BASIC_SERVICES = resolve("iorg/basicServices");
    public static final String FB_LOCATION_SETTINGS_URL = resolve("location_settings");
    public static final String FB_MANAGE_MEMORIALIZED_USER_FORMAT = resolve("faceweb/f?href=/%s/legacy_contact");
    public static final String FB_MESSAGES = resolve("messaging");
    public static final String FB_MESSAGES_COMPOSE_FORMAT = resolve("messaging/compose/%s");
    public static final String FB_MESSAGES_COMPOSE_NEW = resolve("messaging/compose/new");
    public static final String FB_MESSAGES_COMPOSE_NEW_GROUP = resolve("messaging/compose/new/group");
    /**
     * Equals FB_MESSAGES_COMPOSE_FORMAT up to its placeholder. Each *_PREFIX field here matches
     * its *_FORMAT neighbour in the same way.
     */
    public static final String FB_MESSAGES_COMPOSE_PREFIX = resolve("messaging/compose/");
    public static final String FB_MESSAGES_FOR_GROUP_THREAD_FBID_FORMAT = resolve("messaging/groupthreadfbid/%s");
    public static final String FB_MESSAGES_FOR_GROUP_THREAD_FBID_PREFIX = resolve("messaging/groupthreadfbid/");
    public static final String FB_MESSAGES_FOR_USER_FORMAT = resolve("messaging/%s");
    /**
     * Also the start of every messaging link above and below it, including the compose, group
     * thread and thread forms, since each begins with "messaging/".
     */
    public static final String FB_MESSAGES_FOR_USER_PREFIX = resolve("messaging/");
    public static final String FB_MESSAGES_TAB = resolve("messaging_tab");
    public static final String FB_MESSAGES_THREAD_FORMAT = resolve("messaging/thread/thread?id=%s");
    public static final String FB_MESSAGES_THREAD_PREFIX = resolve("messaging/thread/thread?id=");
    public static final String FB_NATIVE_ALBUM_URL_FORMAT = resolve("native_album/%s");
    public static final String FB_NATIVE_FAMILYNONUSERMEMBER_PHOTOS = resolve("faceweb/f?href=/media/set/?set=ft.%s");
    public static final String FB_NATIVE_FRIENDS_CENTER = resolve("friends/center");
    public static final String FB_NATIVE_FRIENDS_CENTER_FORMAT = resolve("friends/center?fc_tab=%s");
    public static final String FB_NATIVE_NAME = resolve("nativename");
    public static final String FB_NATIVE_PERMALINK_FORMAT = resolve("native_post/%s?fallback_url=%s");
    public static final String FB_NATIVE_PERMALINK_STORY_FORMAT = resolve("native_post/%s?story_cache_id=%s");
    public static final String FB_NATIVE_PHOTOS_BY = resolve("mediaset/pb.%s");
    public static final String FB_NATIVE_PHOTOS_OF = resolve("mediaset/brpo.%s");
    public static final String FB_NATIVE_PHOTOS_TAKEN_AT = resolve("mediaset/brpi.%s");
    public static final String FB_NEARBY_INFO_MANAGE_HIDDEN_PLACES = resolve("faceweb/f?href=%2Fnearby_info%2Fmanage_hidden_pages");
    public static final String FB_NEARBY_INFO_SETTINGS = resolve("nearbyInfoSettings");
    public static final String FB_NEARBY_SEARCH_URL = resolve("nearby/search");
    public static final String FB_NEARBY_SUBCATEGORY_URL = resolve("nearby/subcategory");
    public static final String FB_NEARBY_URL = resolve("nearby");
    public static final String FB_NEARBY_WIFI_URL = resolve("nearby/?wifi=1");
    public static final String FB_NEKO_APP_FEED = resolve("appfeed");
    /**
     * Same afro path as FB_AFRO but keyed by a reportable entity token, with three slots: token,
     * initial action, story location.
     */
    public static final String FB_NFX_REPORTABLE_ENT = resolve("trust/afro/?reportable_ent_token=%s&initial_action=%s&story_location=%s");
    /**
     * Same three-slot shape as the line above, with a GraphQL id in place of the token.
     */
    public static final String FB_NFX_REPORTABLE_ENT_GRAPHQL_ID = resolve("trust/afro/?reportable_ent_graphql_id=%s&initial_action=%s&story_location=%s");
    public static final String FB_NOTE_URL_FORMAT = resolve("note/%s");
    public static final String FB_NOTIFICATIONS = resolve("notifications");
    public static final String FB_NOTIFICATIONS_FRIENDING_TAB = resolve("notifications_friending_tab");
    public static final String FB_NOTIFICATIONS_TAB = resolve("notifications_tab");
    public static final String FB_ONAVO_COUNT_INSTALL_PROMO = resolve("faceweb/f?href=%2Fonavo/promotion/install");
    public static final String FB_PAGES_BROWSER = resolve("pages");
    public static final String FB_PAGES_BROWSER_LIST = resolve("pages/?category=%s");
    public static final String FB_PAGE_ALBUM_URL_FORMAT = resolve("page/%s/album_list");
    public static final String FB_PAGE_CHILD_LOCATIONS_URL_FORMAT = resolve("page/%s/child_locations");
    public static final String FB_PAGE_COUPON_FACEWEB = resolve("faceweb/f?href=/coupons/info/?coupon_id=%s");
    public static final String FB_PAGE_CREATE_PAGE = resolve("faceweb/f?href=/pages/create/?ref_type=page_more_menu");
    public static final String FB_PAGE_EVENTS_LIST_URL_FORMAT = resolve("page/%s/events_list");
    public static final String FB_PAGE_INFO_URL_FORMAT = resolve("page/%s/info");
    public static final String FB_PAGE_MESSAGING_COMPOSER = resolve("faceweb/f?href=/pages/messaging/action/compose/?post_id=%s");
    public static final String FB_PAGE_PHOTOS_BY_CATEGORY = resolve("photosbycategory/?page_id=%s");
    public static final String FB_PAGE_PLACE_CLAIM = resolve("faceweb/f?href=/pages/place_claim/entry_redirect/?page_id=%s");
    public static final String FB_PAGE_RECOMMENDATIONS = resolve("page/%s/recommendations");
    public static final String FB_PAGE_REACTION = resolve("page/%s/reaction");
    public static final String FB_PAGE_RESIDENCE = resolve("page/%s/residence");
    public static final String FB_PAGE_SCHEDULED_POSTS = resolve("page/%s/scheduled_posts");
    public static final String FB_PAGE_SUGGEST_EDIT = resolve("page/%s/suggestedit?entry_point=%s");
    public static final String FB_PAGE_TIMELINE = resolve("page/%s/timeline");
    public static final String FB_PAGE_URL_FORMAT = resolve("page/%s");
    public static final String FB_PHOTO_MENU = resolve("photo_menu/?page_id=%s");
    /**
     * Two slots, filled in order: photo id first, then set id.
     */
    public static final String FB_PHOTO_SET_URL_FORMAT = resolve("photo/%s/?set=%s");
    public static final String FB_PHOTO_URL_FORMAT = resolve("photo/%s");
    public static final String FB_PICK_PHOTO = resolve("fb_photos_picker");
    public static final String FB_PICK_PHOTO_CAMPAIGN = resolve("fb_photos_picker/?campaign=%s");
    public static final String FB_PLACE_CREATION = resolve("place/creation");
    public static final String FB_POLICIES = resolve("faceweb/f?href=%2Fpolicies");
    public static final String FB_POST_URL_FORMAT = resolve("post/%s");
    public static final String FB_PRIVACY = resolve("faceweb/f?href=%2Fprivacy");
    public static final String FB_PRIVACY_TIMELINE_AND_TAGGING = resolve("faceweb/f?href=%2Fprivacy%2Ftouch%2Ftimeline_and_tagging");
    public static final String FB_PROFILE = resolve("profile");
    public static final String FB_PROFILE_ABOUT_URL_FORMAT = resolve("profile/%s/info/inner");
    public static final String FB_PROFILE_ACTIVITYLOG_URL_FORMAT = resolve("profile/%s/activitylog");
    public static final String FB_PROFILE_EDIT_FRIEND_LIST = resolve("faceweb/f?href=/timeline/friend_list_view/?profile_id=%s");
    public static final String FB_PROFILE_EXPANDED_ABOUT_URL_FORMAT = resolve("profile/%s/info/expanded");
    public static final String FB_PROFILE_FRIENDS_URL_FORMAT = resolve("profile/%s/friends/%s");
    public static final String FB_PROFILE_INFO_REQUEST_URL_FORMAT = resolve("profile/info_request/%s/%s");
    /**
     * Formatting replaces only %s; the "{!", the literal false and the closing brace stay in the
     * link.
     */
    public static final String FB_PROFILE_INFO_UPDATE_URL = resolve("profileInfoUpdate?is_minor_user={!%s false}");
    public static final String FB_PROFILE_PICTURE_UPLOAD = resolve("profilepictureupload");
    public static final String FB_PROFILE_SEARCH_ACTIVITYLOG_URL_FORMAT = resolve("profile/%s/activitylog_search");
    /**
     * %d accepts only integral arguments such as Integer or Long; a String argument throws
     * IllegalFormatConversionException. The arguments (5, 2) give PREFIX +
     * "profile/section_stories/5/2".
     */
    public static final String FB_PROFILE_SEE_ALL_SECTION = resolve("profile/section_stories/%d/%d");
    /**
     * Mixed slot types: the first is %s and the second %d, so ("name", 7) works but swapping the
     * argument order throws.
     */
    public static final String FB_PROFILE_SEE_ALL_SECTION_FACEWEB = resolve("faceweb/f?href=/%s/year/%d");
    public static final String FB_PROFILE_URL_FORMAT = resolve("profile/%s");
    public static final String FB_QP_ACTION_FORMAT = resolve("qp/%s?fallback_url=%s");
    public static final String FB_QP_DATA_ACTION_FORMAT = resolve("qp/%s?data=%s&fallback_url=%s");
    public static final String FB_QR_CODE_LOGIN = resolve("qrcodelogin/?info={%s}");
    public static final String FB_QR_CODE_URL = resolve("profile_qr?source=%s");
    public static final String FB_RATING_SECTION = resolve("ratingsection");
    public static final String FB_REVIEWS = resolve("reviews/?page_id=%s");
    public static final String FB_SAVED = resolve("saved");
    public static final String FB_SAVED_FOR_SECTION = resolve("saved/?section_name=%s&referer=%s");
    /**
     * Same link as FB_SAVED_FOR_SECTION except that each %s sits in braces that survive
     * formatting.
     */
    public static final String FB_SAVED_FOR_SECTION_EXTRA_MAPPED_FORMAT = resolve("saved/?section_name={%s}&referer={%s}");
    public static final String FB_SEE_FRIENDSHIP_URL = resolve("friendship/%s/%s");
    public static final String FB_SETTINGS = resolve("settings");
    public static final String FB_STORY_GALLERY_SURVEY = resolve("storygallerysurvey");
    public static final String FB_STORY_URL_FORMAT = resolve("story/%s/%s");
    public static final String FB_STRUCTURED_MENU = resolve("page/%s/menu?title=%s");
    public static final String FB_SWITCH_LANGUAGE = resolve("languages/?locale=%s");
    /**
     * Differs from FB_VIDEO_HUB_SECTION_URL_FORMAT below only by the braces around %s.
     */
    public static final String FB_VIDEO_HUB_SECTION = resolve("page/{%s}/videohub");
    public static final String FB_VIDEO_HUB_SECTION_URL_FORMAT = resolve("page/%s/videohub");
    public static final String FB_VIDEO_ID_FORMAT = resolve("video/?id={%s}");
    public static final String FB_VIDEO_WITH_ID_AND_URL = resolve("video/%s?source_url=%s");
    /**
     * {href} has no % sign, so String.format leaves it as literal text and fills only the braced
     * %s.
     */
    public static final String FB_VIDEO_WITH_ID_AND_URL_FORMAT = resolve("video/{%s}?source_url={href}");
    /**
     * Contains no Formatter placeholder; {href} stays literal whether or not the string is
     * formatted.
     */
    public static final String FB_VIDEO_WITH_URL_FORMAT = resolve("video/?href={href}");
    /**
     * The %2F slashes make this a finished link rather than a format string, like FB_POLICIES.
     */
    public static final String FB_WORK_POLICIES = resolve("faceweb/f?href=%2Flegal%2FFB_Work_Terms");

    /**
     * Joins PREFIX and value with no separator or encoding, so a leading slash in value lands
     * right after "://", and a null value yields PREFIX + "null". Every field above calls this
     * during class initialization, which works only because PREFIX is assigned first.
     */
    public static String resolve(String value) {
        return PREFIX + value;
    }
}

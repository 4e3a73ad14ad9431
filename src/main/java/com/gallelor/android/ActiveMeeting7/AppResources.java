/*
 * Gathers the app's generated R resource ids into nested classes grouped by resource type (arrays,
 * colours, drawables, view ids, layouts, styles and strings), so other code reaches them through
 * one class. Every field is a public static final int copied from the R constant named on its
 * right, with no logic or state beyond that.
 */
package com.gallelor.android.ActiveMeeting7;

/**
 * Names the R resources of the meeting client in one place; each field is the R value it names.
 */
public class AppResources {
	/** Array resources. */
	public static class ArrayRes {
		/**
		 * Each ArrayRes field holds the R.array id of the same name; the entries themselves are
		 * defined in resource XML, so changing a list's contents means editing that XML, not this
		 * class.
		 */
		public static final int audio_mode_options = R.array.audio_mode_options;
		public static final int bitrate_options = R.array.bitrate_options;
		public static final int codec_options = R.array.codec_options;
		public static final int frame_rate_options = R.array.frame_rate_options;
		public static final int mode_options = R.array.mode_options;
		public static final int on_off_options = R.array.on_off_options;
		public static final int page_labels = R.array.page_labels;
		public static final int pen_colors = R.array.pen_colors;
		public static final int preview_sizes = R.array.preview_sizes;
		public static final int profile_options = R.array.profile_options;
		public static final int quality_options = R.array.quality_options;
		public static final int size_options = R.array.size_options;
		public static final int toggle_options = R.array.toggle_options;
	}

	/** Colour resources. */
	public static class ColorRes {
		/**
		 * backgroundColor is mapped to R.color.background_color: field names in these classes do
		 * not always match resource names, so search by the R name on the right when tracing a
		 * resource's use.
		 */
		public static final int backgroundColor = R.color.background_color;
		public static final int ewb_background = R.color.ewb_background;
		public static final int tab_selected = R.color.tab_selected;
	}

	/** Drawables. */
	public static class DrawableRes {
		/**
		 * Upper-case and lower-case fields sit side by side in this class; either way the value is
		 * the R.drawable id named on the right.
		 */
		public static final int AVATAR_BG_51 = R.drawable.avatar_bg_51;
		public static final int AVATAR_BG_52 = R.drawable.avatar_bg_52;
		public static final int AVATAR_BG_53 = R.drawable.avatar_bg_53;
		public static final int AVATAR_BG_54 = R.drawable.avatar_bg_54;
		public static final int AVATAR_BG_55 = R.drawable.avatar_bg_55;
		public static final int AVATAR_BG_58 = R.drawable.avatar_bg_58;
		public static final int AVATAR_BG_59 = R.drawable.avatar_bg_59;
		public static final int AVATAR_BG_ACTIVE = R.drawable.avatar_bg_active;
		public static final int AVATAR_BG_HOST = R.drawable.avatar_bg_host;
		public static final int AVATAR_BG_OTHER = R.drawable.avatar_bg_other;
		public static final int AVATAR_BG_SPECIAL = R.drawable.avatar_bg_special;
		public static final int SOUND_IDLE = R.drawable.sound_idle;
		public static final int SOUND_MUTED = R.drawable.sound_muted;
		public static final int SOUND_PENDING = R.drawable.sound_pending;
		public static final int SOUND_SPEAKING = R.drawable.sound_speaking;
		public static final int SPEAKER_OFF = R.drawable.speaker_off;
		public static final int SPEAKER_ON = R.drawable.speaker_on;
		public static final int VIDEO_OFF = R.drawable.video_off;
		public static final int VIDEO_OFF_ADMIN = R.drawable.video_off_admin;
		public static final int VIDEO_ON = R.drawable.video_on;
		public static final int VIDEO_ON_ADMIN = R.drawable.video_on_admin;
		/**
		 * activeMeetingBackgroundDefault and liveucBackgroundDefault are drawables, while
		 * StringIds has activeMeetingBackground and liveucBackground as strings; the similar names
		 * refer to different resource types.
		 */
		public static final int activeMeetingBackgroundDefault = R.drawable.active_meeting_background_default;
		public static final int defaultPlaceholder = R.drawable.default_placeholder;
		public static final int default_icon = R.drawable.default_icon;
		/**
		 * Several ewb_ drawables have a _disabled sibling (clear, clear_all, undo, width, and
		 * ewb_color_disabled for the colours), and each sibling is a separate resource id.
		 */
		public static final int ewb_clear = R.drawable.ewb_clear;
		public static final int ewb_clear_all = R.drawable.ewb_clear_all;
		public static final int ewb_clear_all_disabled = R.drawable.ewb_clear_all_disabled;
		public static final int ewb_clear_disabled = R.drawable.ewb_clear_disabled;
		/**
		 * ewb_color_0 to ewb_color_8 are nine separate ids rather than a range: their numeric
		 * values are assigned by the build and need not be consecutive, so index through these
		 * fields instead of adding an offset to ewb_color_0.
		 */
		public static final int ewb_color_0 = R.drawable.ewb_color_0;
		public static final int ewb_color_1 = R.drawable.ewb_color_1;
		public static final int ewb_color_2 = R.drawable.ewb_color_2;
		public static final int ewb_color_3 = R.drawable.ewb_color_3;
		public static final int ewb_color_4 = R.drawable.ewb_color_4;
		public static final int ewb_color_5 = R.drawable.ewb_color_5;
		public static final int ewb_color_6 = R.drawable.ewb_color_6;
		public static final int ewb_color_7 = R.drawable.ewb_color_7;
		public static final int ewb_color_8 = R.drawable.ewb_color_8;
		public static final int ewb_color_disabled = R.drawable.ewb_color_disabled;
		public static final int ewb_default_background = R.drawable.ewb_default_background;
		public static final int ewb_handle = R.drawable.ewb_handle;
		public static final int ewb_rotate = R.drawable.ewb_rotate;
		public static final int ewb_toggle = R.drawable.ewb_toggle;
		public static final int ewb_toggle_bg = R.drawable.ewb_toggle_bg;
		public static final int ewb_toolbar = R.drawable.ewb_toolbar;
		public static final int ewb_toolbar_bg = R.drawable.ewb_toolbar_bg;
		public static final int ewb_undo = R.drawable.ewb_undo;
		public static final int ewb_undo_disabled = R.drawable.ewb_undo_disabled;
		/**
		 * The ewb_width_ fields are listed in name order, so ewb_width_12 and ewb_width_16 come
		 * before ewb_width_2; the order here carries no meaning.
		 */
		public static final int ewb_width_1 = R.drawable.ewb_width_1;
		public static final int ewb_width_12 = R.drawable.ewb_width_12;
		public static final int ewb_width_16 = R.drawable.ewb_width_16;
		public static final int ewb_width_2 = R.drawable.ewb_width_2;
		public static final int ewb_width_3 = R.drawable.ewb_width_3;
		public static final int ewb_width_5 = R.drawable.ewb_width_5;
		public static final int ewb_width_8 = R.drawable.ewb_width_8;
		public static final int ewb_width_disabled = R.drawable.ewb_width_disabled;
		public static final int liveucBackgroundDefault = R.drawable.liveuc_background_default;
		public static final int meetingPlaceholder = R.drawable.meeting_placeholder;
		public static final int tab_background = R.drawable.tab_background;
		public static final int videoBackground = R.drawable.video_background;
	}

	/** View ids. */
	public static class IdRes {
		/**
		 * All fields are plain ints, so the compiler will not catch an IdRes value passed where a
		 * layout, drawable or string id is expected.
		 */
		public static final int AVATAR = R.id.avatar;
		public static final int DESK_ICON = R.id.desk_icon;
		public static final int HAND_ICON = R.id.hand_icon;
		public static final int NAME_TEXT = R.id.name_text;
		public static final int SOUND_ICON = R.id.sound_icon;
		public static final int SPEAKER_ICON = R.id.speaker_icon;
		public static final int STATUS_TEXT = R.id.status_text;
		public static final int VIDEO_CHECK_BOX = R.id.video_check_box;
		public static final int VIDEO_ICON = R.id.video_icon;
		public static final int VIDEO_NAME_TEXT = R.id.video_name_text;
		public static final int add_phone_id = R.id.add_phone_id;
		public static final int advanced_tab_button = R.id.advanced_tab_button;
		public static final int audio_codec_text = R.id.audio_codec_text;
		public static final int audio_protocol_row = R.id.audio_protocol_row;
		public static final int audio_protocol_text = R.id.audio_protocol_text;
		public static final int auto_button = R.id.auto_button;
		public static final int back_button = R.id.back_button;
		public static final int basic_tab_button = R.id.basic_tab_button;
		/**
		 * bitrate_row/bitrate_text and row_bitrate/text_bitrate follow two naming schemes and are
		 * different R.id values, so they cannot stand in for one another.
		 */
		public static final int bitrate_row = R.id.bitrate_row;
		public static final int bitrate_text = R.id.bitrate_text;
		/**
		 * btn_ok, button_ok, ok_button and confirm_button, like the cancel names, are distinct
		 * ids. findViewById returns null unless it is given the id declared in the layout actually
		 * inflated, so pick the one that layout uses.
		 */
		public static final int btn_cancel = R.id.btn_cancel;
		public static final int btn_ok = R.id.btn_ok;
		public static final int button_cancel = R.id.button_cancel;
		public static final int button_ok = R.id.button_ok;
		public static final int call_button = R.id.call_button;
		public static final int cancel_button = R.id.cancel_button;
		public static final int channel_row = R.id.channel_row;
		public static final int channel_text = R.id.channel_text;
		public static final int codec_row = R.id.codec_row;
		public static final int codec_text = R.id.codec_text;
		public static final int codec_toggle_row = R.id.codec_toggle_row;
		public static final int confirmNo = R.id.confirm_no;
		public static final int confirmYes = R.id.confirm_yes;
		public static final int confirm_button = R.id.confirm_button;
		public static final int countdownText = R.id.countdown_text;
		public static final int dialogContent = R.id.dialog_content;
		public static final int dialogMessage = R.id.dialog_message;
		public static final int dialogNegativeButton = R.id.dialog_negative_button;
		public static final int dialogPositiveButton = R.id.dialog_positive_button;
		/**
		 * IdRes.dialogTitle is a view id, while StringIds.dialogTitle and StringIds.dialog_title
		 * are the string R.string.dialog_title; passing the wrong one compiles but names a
		 * different resource type.
		 */
		public static final int dialogTitle = R.id.dialog_title;
		public static final int docReceiveList = R.id.doc_receive_list;
		public static final int docReceiveUpload = R.id.doc_receive_upload;
		public static final int ewb_text_cancel = R.id.ewb_text_cancel;
		public static final int ewb_text_input = R.id.ewb_text_input;
		public static final int ewb_text_ok = R.id.ewb_text_ok;
		public static final int expandable_list = R.id.expandable_list;
		public static final int fileSelectClose = R.id.file_select_close;
		public static final int fileSelectConfirm = R.id.file_select_confirm;
		public static final int fileSelectList = R.id.file_select_list;
		public static final int fileSelectLoading = R.id.file_select_loading;
		public static final int fileSelectSelectedBar = R.id.file_select_selected_bar;
		public static final int fileSelectSelectedCount = R.id.file_select_selected_count;
		public static final int file_list = R.id.file_list;
		public static final int firmName = R.id.firm_name;
		public static final int frame_rate_row = R.id.frame_rate_row;
		public static final int frame_rate_text = R.id.frame_rate_text;
		/**
		 * imageView1 maps to the underscore form R.id.image_view1.
		 */
		public static final int imageView1 = R.id.image_view1;
		public static final int loading_view = R.id.loading_view;
		public static final int meetingList = R.id.meeting_list;
		public static final int mode_row = R.id.mode_row;
		public static final int mode_text = R.id.mode_text;
		public static final int network_tab_button = R.id.network_tab_button;
		public static final int notificationIcon = R.id.notification_icon;
		public static final int notificationText = R.id.notification_text;
		public static final int notificationTitle = R.id.notification_title;
		public static final int ok_button = R.id.ok_button;
		public static final int on_off_row = R.id.on_off_row;
		public static final int on_off_text = R.id.on_off_text;
		public static final int phone_email_edit = R.id.phone_email_edit;
		public static final int phone_input = R.id.phone_input;
		public static final int phone_list = R.id.phone_list;
		public static final int profile_row = R.id.profile_row;
		public static final int profile_text = R.id.profile_text;
		public static final int protocol_row = R.id.protocol_row;
		public static final int protocol_text = R.id.protocol_text;
		public static final int quality_row = R.id.quality_row;
		public static final int quality_text = R.id.quality_text;
		public static final int resolution_row = R.id.resolution_row;
		public static final int resolution_text = R.id.resolution_text;
		public static final int row_audio_mode = R.id.row_audio_mode;
		public static final int row_bitrate = R.id.row_bitrate;
		public static final int row_decode = R.id.row_decode;
		public static final int row_encode = R.id.row_encode;
		public static final int row_encode_type = R.id.row_encode_type;
		public static final int row_frame_rate = R.id.row_frame_rate;
		public static final int row_network_adaptive = R.id.row_network_adaptive;
		public static final int row_resolution = R.id.row_resolution;
		public static final int row_resolution_mode = R.id.row_resolution_mode;
		public static final int row_transport = R.id.row_transport;
		public static final int row_transport_mode = R.id.row_transport_mode;
		public static final int row_video_mode = R.id.row_video_mode;
		public static final int selected_bar = R.id.selected_bar;
		public static final int selected_count = R.id.selected_count;
		public static final int size_row = R.id.size_row;
		public static final int size_text = R.id.size_text;
		public static final int stream_list = R.id.stream_list;
		public static final int text_audio_mode = R.id.text_audio_mode;
		public static final int text_bitrate = R.id.text_bitrate;
		public static final int text_decode = R.id.text_decode;
		public static final int text_encode = R.id.text_encode;
		public static final int text_encode_type = R.id.text_encode_type;
		public static final int text_frame_rate = R.id.text_frame_rate;
		public static final int text_resolution = R.id.text_resolution;
		public static final int text_resolution_mode = R.id.text_resolution_mode;
		public static final int text_transport = R.id.text_transport;
		public static final int text_transport_mode = R.id.text_transport_mode;
		public static final int text_video_mode = R.id.text_video_mode;
		/**
		 * titleLogin and titleLoginList are two separate view ids.
		 */
		public static final int titleLogin = R.id.title_login;
		public static final int titleLoginList = R.id.title_login_list;
	}

	/** Layouts. */
	public static class LayoutRes {
		/**
		 * These ints are for inflation calls such as setContentView or LayoutInflater.inflate;
		 * passing one of the view-id or drawable ints there compiles but does not name a layout.
		 */
		public static final int ITEM_USER = R.layout.item_user;
		public static final int ITEM_VIDEO = R.layout.item_video;
		public static final int call_phone = R.layout.call_phone;
		public static final int call_settings_dialog = R.layout.call_settings_dialog;
		public static final int confirmDialog = R.layout.confirm_dialog;
		public static final int countdownDialog = R.layout.countdown_dialog;
		public static final int customDialog = R.layout.custom_dialog;
		public static final int dialog = R.layout.dialog;
		public static final int docReceiveDialog = R.layout.doc_receive_dialog;
		public static final int ewb_text_dialog = R.layout.ewb_text_dialog;
		/**
		 * fileSelectDialog points to R.layout.stream_file_select_dialog, whereas
		 * file_select_dialog on the next line points to R.layout.file_select_dialog, so the two
		 * fields select different layouts.
		 */
		public static final int fileSelectDialog = R.layout.stream_file_select_dialog;
		public static final int file_select_dialog = R.layout.file_select_dialog;
		public static final int fullscreenDialog = R.layout.fullscreen_dialog;
		public static final int invite_activity_input = R.layout.invite_activity_input;
		public static final int login1 = R.layout.login1;
		public static final int notification = R.layout.notification;
		public static final int settings_dialog = R.layout.settings_dialog;
		public static final int stream_select_dialog = R.layout.stream_select_dialog;
	}

	/** Styles (dialog theme, window animation). */
	public static class LayoutRes2 {
		/**
		 * These are style ids for APIs that take a style resource, such as the Dialog constructor
		 * with a theme id or Window.setWindowAnimations; they are not layouts to inflate.
		 */
		public static final int dialogTheme = R.style.dialog_theme;
		public static final int invite_window_animation = R.style.invite_window_animation;
	}

	/** Strings; KEY_POSITION and KEY_TAG_TYPE are id resources used as View tag keys. */
	public static class StringIds {
		/**
		 * View.setTag(int, Object) accepts only keys that are application resource ids and throws
		 * IllegalArgumentException otherwise, which is why these two keys come from R.id while the
		 * rest of this class holds R.string ids.
		 */
		public static final int KEY_POSITION = R.id.tag_position;
		public static final int KEY_TAG_TYPE = R.id.tag_type;
		/**
		 * APIs with an int resource overload, such as TextView.setText(int) or
		 * Toast.makeText(Context, int, int), resolve these ids to text themselves; String.valueOf
		 * on one would show the number instead of the message.
		 */
		public static final int MSG_HAND_LOWER = R.string.msg_hand_lower;
		public static final int MSG_HAND_RAISE = R.string.msg_hand_raise;
		public static final int MSG_MUTED = R.string.msg_muted;
		public static final int MSG_NOT_ACTIVE = R.string.msg_not_active;
		public static final int MSG_NOT_ALLOWED = R.string.msg_not_allowed;
		public static final int MSG_SELF_SUFFIX = R.string.msg_self_suffix;
		public static final int MSG_SPEAKING = R.string.msg_speaking;
		public static final int MSG_SPEAK_DENIED = R.string.msg_speak_denied;
		public static final int MSG_SPEAK_REQUEST = R.string.msg_speak_request;
		public static final int MSG_UNAVAILABLE = R.string.msg_unavailable;
		public static final int MSG_VIDEO_CLOSED = R.string.msg_video_closed;
		public static final int MSG_VIDEO_OPENED = R.string.msg_video_opened;
		public static final int MSG_VOICE_OFF_PREFIX = R.string.msg_voice_off_prefix;
		public static final int MSG_VOICE_OFF_SUFFIX = R.string.msg_voice_off_suffix;
		public static final int MSG_VOICE_ON_PREFIX = R.string.msg_voice_on_prefix;
		public static final int MSG_VOICE_ON_SUFFIX = R.string.msg_voice_on_suffix;
		public static final int activeMeetingBackground = R.string.active_meeting_background;
		public static final int app_icon_name = R.string.app_icon_name;
		public static final int camera_label = R.string.camera_label;
		public static final int camera_off = R.string.camera_off;
		public static final int cancel = R.string.cancel;
		public static final int color_dialog_title = R.string.color_dialog_title;
		public static final int confirm = R.string.confirm;
		public static final int countdownPrefix = R.string.countdown_prefix;
		public static final int countdownSuffix = R.string.countdown_suffix;
		public static final int date_not_available = R.string.date_not_available;
		/**
		 * dialogTitle and dialog_title both hold R.string.dialog_title, so either name yields the
		 * same string.
		 */
		public static final int dialogTitle = R.string.dialog_title;
		public static final int dialog_confirm = R.string.dialog_confirm;
		public static final int dialog_title = R.string.dialog_title;
		public static final int exitLogin = R.string.exit_login;
		public static final int forceLogin = R.string.force_login;
		public static final int inputMeetingPassword = R.string.input_meeting_password;
		public static final int invalid_phone_number = R.string.invalid_phone_number;
		public static final int invite_failed = R.string.invite_failed;
		public static final int invite_select_none = R.string.invite_select_none;
		public static final int invite_success = R.string.invite_success;
		public static final int liveucBackground = R.string.liveuc_background;
		/**
		 * loginErrorCode1, 6, 8 and 16 are separate strings alongside loginErrorKickout,
		 * loginErrorKickoutHint and loginErrorOther; this class only names them and maps no codes
		 * to them.
		 */
		public static final int loginErrorCode1 = R.string.login_error_code1;
		public static final int loginErrorCode16 = R.string.login_error_code16;
		public static final int loginErrorCode6 = R.string.login_error_code6;
		public static final int loginErrorCode8 = R.string.login_error_code8;
		public static final int loginErrorKickout = R.string.login_error_kickout;
		public static final int loginErrorKickoutHint = R.string.login_error_kickout_hint;
		public static final int loginErrorOther = R.string.login_error_other;
		public static final int meetingPasswordError = R.string.meeting_password_error;
		public static final int noMeetingAvailable = R.string.no_meeting_available;
		public static final int passwordEmpty = R.string.password_empty;
		public static final int passwordError = R.string.password_error;
		public static final int phone_number_exists = R.string.phone_number_exists;
		public static final int phone_number_invalid = R.string.phone_number_invalid;
		/**
		 * The resolution_ fields are string ids only; nothing in this class ties them to a size.
		 */
		public static final int resolution_1080p = R.string.resolution_1080p;
		public static final int resolution_720p = R.string.resolution_720p;
		public static final int resolution_cif = R.string.resolution_cif;
		public static final int resolution_vga = R.string.resolution_vga;
		public static final int roomIdEmpty = R.string.room_id_empty;
		public static final int titleStringId = R.string.title_string_id;
		public static final int transport_mode_third = R.string.transport_mode_third;
		/**
		 * update_url is a string resource read through Resources at runtime; its value lives in
		 * resource XML, so changing it needs no change here.
		 */
		public static final int update_url = R.string.update_url;
	}
}

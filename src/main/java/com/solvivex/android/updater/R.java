package com.solvivex.android.updater;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static final int baseline_security_update_24 = 2131230845;

    public static final int ic_download_failure = 2131230898;

    public static final int ic_launcher = 2131230902;

    private drawable() {
    }
  }

  public static final class id {

    public static final int btn_down_load_large = 2131361917;

    public static final int btn_down_load_small = 2131361918;

    public static final int btn_install_large = 2131361919;

    public static final int btn_install_small = 2131361920;

    public static final int btn_retry = 2131361921;

    public static final int layout_large_notificaiton = 2131362091;

    public static final int layout_retry_notification = 2131362092;

    public static final int layout_small_notification = 2131362093;

    public static final int notification_body = 2131362224;

    public static final int notification_title = 2131362227;

    public static final int size = 2131362335;

    public static final int version_code = 2131362563;

    private id() {
    }
  }

  public static final class layout {

    public static final int large_download_notification_layout = 2131558489;

    public static final int large_install_notification_layout = 2131558490;

    public static final int retry_download_notification_layout = 2131558630;

    public static final int small_download_notification_layout = 2131558635;

    public static final int small_install_notification_layout = 2131558636;

    private layout() {
    }
  }

  public static final class string {

    public static final int cancel = 2131820648;

    public static final int dialog_already_new_version_title = 2131820754;

    public static final int dialog_ask_for_update_desc = 2131820755;

    public static final int dialog_ask_for_update_title = 2131820756;

    public static final int dialog_download = 2131820757;

    public static final int dialog_downloading_desc = 2131820758;

    public static final int dialog_downloading_title = 2131820759;

    public static final int dialog_error_title = 2131820760;

    public static final int dialog_install = 2131820761;

    public static final int dialog_install_available_title = 2131820762;

    public static final int dialog_later = 2131820763;

    public static final int dialog_ok = 2131820764;

    public static final int dialog_update_available_desc = 2131820765;

    public static final int dialog_update_available_title = 2131820766;

    public static final int dialog_update_download_size = 2131820767;

    public static final int dialog_update_failure_download_failed = 2131820768;

    public static final int dialog_update_failure_title = 2131820769;

    public static final int dialog_update_maybe_later = 2131820770;

    public static final int dialog_update_progress_do_not_leave_this_app = 2131820771;

    public static final int dialog_update_update_information_title = 2131820772;

    public static final int dialog_update_update_now = 2131820773;

    public static final int dialog_update_version = 2131820774;

    public static final int download = 2131820781;

    public static final int download_failed = 2131820783;

    public static final int error_download_hash_mismatch = 2131820809;

    public static final int error_download_network_problem = 2131820810;

    public static final int error_fetch_update_generic = 2131820812;

    public static final int error_fetch_update_unknown = 2131820813;

    public static final int error_signature_mismatch = 2131820821;

    public static final int error_unknown = 2131820825;

    public static final int install = 2131820884;

    public static final int installer_size = 2131820885;

    public static final int installer_version = 2131820886;

    public static final int new_version_is_ready_to_install = 2131821032;

    public static final int notification_channel_name = 2131821045;

    public static final int notification_downloading_content = 2131821046;

    public static final int notification_downloading_title = 2131821047;

    public static final int notification_new_version_available = 2131821048;

    public static final int notification_new_version_available_desc = 2131821049;

    public static final int retry = 2131821132;

    private string() {
    }
  }

  public static final class xml {

    public static final int update_apk_paths = 2132017158;

    private xml() {
    }
  }
}

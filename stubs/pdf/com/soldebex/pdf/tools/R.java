// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
// The SDK's resource class. In an app build a library's R holds the merged resources of the app,
// so each member here is the app's resource of that name.
package com.soldebex.pdf.tools;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int colorControlHighlight = androidx.appcompat.R.attr.colorControlHighlight;
    }

    public static final class drawable {
        public static final int annotation_type_icon = no.sylador.R.drawable.annotation_type_icon;
        public static final int ic_share_white = no.sylador.R.drawable.ic_share_white;
        public static final int ic_delete_white_24dp = no.sylador.R.drawable.ic_delete_white_24dp;
        public static final int ic_format_list_bulleted_24px = no.sylador.R.drawable.ic_format_list_bulleted_24px;
        public static final int ic_format_list_numbered_24px = no.sylador.R.drawable.ic_format_list_numbered_24px;
        public static final int ic_picture_as_pdf_24px = no.sylador.R.drawable.ic_picture_as_pdf_24px;
        public static final int ic_error_24px = no.sylador.R.drawable.ic_error_24px;
        public static final int ic_insert_drive_file_24px = no.sylador.R.drawable.ic_insert_drive_file_24px;
        public static final int ic_watch_later_24px = no.sylador.R.drawable.ic_watch_later_24px;
        public static final int ic_change_circle_24px = no.sylador.R.drawable.ic_change_circle_24px;
        public static final int ic_question_answer_24px = no.sylador.R.drawable.ic_question_answer_24px;
        public static final int ic_wallet_travel_24px = no.sylador.R.drawable.ic_wallet_travel_24px;
        public static final int ic_fingerprint_24px = no.sylador.R.drawable.ic_fingerprint_24px;
    }

    public static final class id {
        public static final int toolbar = no.sylador.R.id.toolbar;
        public static final int search_toolbar = no.sylador.R.id.search_toolbar;
        public static final int text_input = no.sylador.R.id.text_input;
        public static final int select_all_view = no.sylador.R.id.select_all_view;
        public static final int select_all_check_box = no.sylador.R.id.select_all_check_box;
        public static final int search_results_view = no.sylador.R.id.search_results_view;
        public static final int redact_btn = no.sylador.R.id.redact_btn;
        public static final int action_close = no.sylador.R.id.action_close;
        public static final int action_match_case = no.sylador.R.id.action_match_case;
        public static final int action_whole_word = no.sylador.R.id.action_whole_word;
    }

    public static final class layout {
        public static final int fragment_redact_by_search = no.sylador.R.layout.fragment_redact_by_search;
    }

    public static final class menu {
        public static final int fragment_search_redaction_main = no.sylador.R.menu.fragment_search_redaction_main;
        public static final int fragment_search_redaction_search = no.sylador.R.menu.fragment_search_redaction_search;
    }

    public static final class string {
        public static final int tools_qm_redact_by_search = no.sylador.R.string.tools_qm_redact_by_search;
        public static final int documents = no.sylador.R.string.documents;
        public static final int checklists = no.sylador.R.string.checklists;
        public static final int project_issue_index_view_title = no.sylador.R.string.project_issue_index_view_title;
        public static final int forms = no.sylador.R.string.forms;
        public static final int tasks = no.sylador.R.string.tasks;
        public static final int change_request = no.sylador.R.string.change_request;
        public static final int rfis = no.sylador.R.string.rfis;
        public static final int submittals = no.sylador.R.string.submittals;
        public static final int checkins_details = no.sylador.R.string.checkins_details;
    }
}

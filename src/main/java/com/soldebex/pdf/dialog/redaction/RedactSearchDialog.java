/*
 * Dialog that searches the document in a PDFViewCtrl for text, lists matches in a
 * RedactionSearchResultsView, lets the user pick them, and hands the picks to a RedactionViewModel
 * shared with the host activity. setPdfViewCtrl has to be called before the view is created;
 * otherwise onCreateView returns the bare layout with no listeners, and viewModel and resultsView
 * stay null. Searches start from the keyboard's done action or the Enter key, and the toolbar
 * menus toggle match case and whole word or close the dialog. On large screens closing goes
 * through viewModel.onClose, elsewhere the dialog dismisses itself. The select-all checkbox is
 * kept in step with the results after each click, reset and select-all tap.
 */
package com.soldebex.pdf.dialog.redaction;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Rect;
import com.soldebex.pdf.TextSearchResult;
import com.soldebex.pdf.controls.SearchResultsView;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.Utils;
import com.soldebex.pdf.utils.ViewerUtils;
import com.soldebex.pdf.viewmodel.RedactionViewModel;
import com.soldebex.pdf.widget.redaction.RedactionSearchResultsView;

public class RedactSearchDialog extends DialogFragment
    implements SearchResultsView.SearchResultsListener,
    RedactionSearchResultsView.RedactionSearchResultsListener,
    Toolbar.OnMenuItemClickListener {
    public static final String TAG = RedactSearchDialog.class.getName();

    public static RedactSearchDialog newInstance() {
        return new RedactSearchDialog();
    }

    private PDFViewCtrl pdfViewCtrl;
    private RedactionSearchResultsView resultsView;
    private CheckBox selectAllCheckBox;
    private RedactionViewModel viewModel;

    @Override
    public void onSearchResultClicked(TextSearchResult result) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The viewer jumps to the result's page on every screen size; highlighting and
            // notifying the view model happen only on large screens.
            pdfViewCtrl.setCurrentPage(result.getPageNum());
            if (Utils.isLargeScreen(activity)) {
                // The highlight is skipped when the results view has no rectangle for this result.
                Rect rect = resultsView.getRectForResult(result);
                if (rect != null) {
                    ViewerUtils.highlightRect(pdfViewCtrl, rect, result.getPageNum());
                }
                viewModel.onResultClicked(result);
            }
            // After the results view updates its selection, the checkbox mirrors whether every
            // result is now selected.
            resultsView.updateSelection();
            if (resultsView.isAllSelected()) {
                selectAllCheckBox.setChecked(true);
            } else {
                selectAllCheckBox.setChecked(false);
            }
        }
    }

    @Override
    public void onSearchResultsReset() {
        // A reset clears both the checkbox and the selections, so the two cannot disagree.
        selectAllCheckBox.setChecked(false);
        resultsView.deselectAll();
    }

    @Override
    public void onSearchFinished() {
        // not implemented
    }

    @Override
    public void onSearchResultFound(TextSearchResult result) {
        // not implemented
    }

    public void setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_redact_by_search, null);
        FragmentActivity activity = getActivity();
        // Without a viewer or a host activity the layout is returned with nothing wired up.
        if (pdfViewCtrl == null || activity == null) {
            return v;
        }
        // Scoped to the activity, so this dialog and other users in the same activity share one
        // RedactionViewModel instance.
        viewModel = ViewModelProviders.of(activity).get(RedactionViewModel.class);
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Toolbar searchToolbar = v.findViewById(R.id.search_toolbar);
        EditText searchView = (TextInputEditText) v.findViewById(R.id.text_input);
        View selectAllView = v.findViewById(R.id.select_all_view);
        selectAllCheckBox = v.findViewById(R.id.select_all_check_box);
        resultsView = v.findViewById(R.id.search_results_view);
        Button btnRedact = v.findViewById(R.id.redact_btn);

        toolbar.setNavigationIcon(null);
        toolbar.setBackgroundColor(Utils.getPrimaryColor(activity));
        toolbar.setTitle(R.string.tools_qm_redact_by_search);
        toolbar.inflateMenu(R.menu.fragment_search_redaction_main);
        toolbar.setOnMenuItemClickListener(this);

        searchToolbar.inflateMenu(R.menu.fragment_search_redaction_search);
        searchToolbar.setOnMenuItemClickListener(this);

        searchView.requestFocus();
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the done action; other actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // search
                    resultsView.findText(v.getText().toString());
                    // hide keyboard
                    Utils.hideSoftKeyboard(v.getContext(), v);
                    return true;
                }
                return false;
            }
        });
        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter from a hardware keyboard starts the same search as the keyboard's done
                // action.
                if (keyCode == KeyEvent.KEYCODE_ENTER && v instanceof EditText) {
                    // search
                    resultsView.findText(((EditText) v).getText().toString());
                    // hide keyboard
                    Utils.hideSoftKeyboard(v.getContext(), v);
                    return true;
                }
                return false;
            }
        });
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is read before it is flipped, e.g. checked leads to
                // deselectAll and then an unchecked box.
                if (selectAllCheckBox.isChecked()) {
                    resultsView.deselectAll();
                } else {
                    resultsView.selectAll();
                }
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
            }
        });

        // The results view gets the viewer and both listener roles of this dialog before any
        // search can run.
        resultsView.setPdfViewCtrl(pdfViewCtrl);
        resultsView.setSearchResultsListener(this);
        resultsView.setRedactionSearchResultsListener(this);

        btnRedact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is sent for redaction before the activity check, so the request
                // goes out even if the dialog is no longer attached.
                viewModel.onRedact(resultsView.getSelections());
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (Utils.isLargeScreen(activity)) {
                    viewModel.onClose();
                } else {
                    dismiss();
                }
            }
        });

        return v;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_close) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (Utils.isLargeScreen(activity)) {
                    viewModel.onClose();
                } else {
                    dismiss();
                }
            }
            // The close item is consumed even when there is no activity and nothing happens.
            return true;
        } else if (id == R.id.action_match_case) {
            // The old check state is read first and the opposite is applied to both the results
            // view and the item, e.g. unchecked leads to setMatchCase(true) and a checked item.
            final boolean isChecked = item.isChecked();
            resultsView.setMatchCase(!isChecked);
            item.setChecked(!isChecked);
            return true;
        } else if (id == R.id.action_whole_word) {
            final boolean isChecked = item.isChecked();
            resultsView.setWholeWord(!isChecked);
            item.setChecked(!isChecked);
            return true;
        }
        // Unknown menu items are left for other handlers.
        return false;
    }
}

/*
 * Runs one of two click actions and reads its three Object fields differently in each. For a
 * category toggle, they are an adapter, a category and that category's checkbox holder: the
 * checked flag flips, the icon follows it, and the hosting screen's saved filters change. For a
 * report, they are a dialog, its text field and a string placed in the request. Blank text is
 * refused; otherwise, when online, a post_report request is started with a callback to the dialog.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ads.AdManager;
import app.ui.callbacks.PlayerApiClient;
import app.loader.ContentTask;
import callbacks.TaskCallback;
import app.dialog.ReportDialog;
import app.model.CategoryItem;

import cyrorio.player.R;
import cyrorio.player.activity.FilterCategoriesActivity;
import cyrorio.player.bypass.material.Toasty;
import cyrorio.player.bypass.utils.NetworkUtils;
import callbacks.ScreenCallback;

/**
 * Click listener whose action is chosen by {@code kind}: 0 toggles a category filter,
 * any other value sends a problem report.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    /**
     * The fields are untyped, so the caller must pass the exact types that the chosen branch casts
     * to, or onClick throws ClassCastException.
     */
    public final Object owner;
    public final Object state;
    public final Object target;

    public ClickActionListener(Object owner, Object state, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int k = this.kind;
        Object target = this.target;
        Object state = this.state;
        Object owner = this.owner;
        switch (k) {
            case 0:
            {
                VodCategoryAdapter vodCatAdapter = (VodCategoryAdapter) owner;
                CategoryItem category = (CategoryItem) state;
                CheckboxViewHolder holder = (CheckboxViewHolder) target;

                vodCatAdapter.getClass();
                // The flag flips first and the icon is drawn from the new value, so the image
                // always matches the stored state.
                boolean value = !category.checked;
                category.checked = value;
                holder.checkboxIcon.setImageResource(Boolean.TRUE.equals(value) ? R.drawable.ic_checkbox: R.drawable.ic_checkbox_blank);
                // This assumes the adapter's listener is a ScreenCallback whose target is a
                // FilterCategoriesActivity.
                FilterCategoriesActivity activity = (FilterCategoriesActivity) ((ScreenCallback) vodCatAdapter.listener).target;
                boolean a = category.checked;
                String catId = category.id;
                // The edited mark is set on every toggle, even one that returns a category to its
                // earlier state.
                activity.filtersChanged = true;
                // The screen type picks the preference key, and any type other than movie or
                // series falls to filter_live. For example, checking a category on a series screen
                // adds its id under filter_series, and unchecking it removes that id.
                switch (activity.type) {
                    case "movie": if (a) activity.preferences.addFilter("filter_movie", catId);
                    else activity.preferences.removeFilter("filter_movie", catId);
                    break;
                    case "series": if (a) activity.preferences.addFilter("filter_series", catId);
                    else activity.preferences.removeFilter("filter_series", catId);
                    break;
                    default: if (a) activity.preferences.addFilter("filter_live", catId);
                    else activity.preferences.removeFilter("filter_live", catId);
                    break;
                }
                // The message follows the new state: list_success after checking and
                // list_remove_success after unchecking.
                Toasty.makeText(activity, activity.getString(a ? R.string.list_success : R.string.list_remove_success), Toast.LENGTH_LONG);
                break;
            }
            default:
            {
                ReportDialog builder = (ReportDialog) owner;
                EditText editText = (EditText) state;
                String str = (String) target;
                Activity activity = (Activity) builder.activity;
                // Whitespace-only text counts as empty: the field shows an error, takes focus and
                // nothing is sent.
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setError(activity.getString(R.string.please_describe_the_problem));
                    editText.requestFocus();
                } else {
                    String text = editText.getText().toString();
                    PlayerApiClient client = (PlayerApiClient) builder.client;
                    // With no connection only a short toast appears, and the typed description
                    // stays in the field.
                    if (!NetworkUtils.isConnected(activity)) {
                        Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    } else {
                        // The request carries the target string, the untrimmed description and the
                        // client's credentials, and its callback is tied to the dialog with code
                        // 3.
                        new ContentTask(new TaskCallback(builder, 3), ((AdManager) builder.adManager).buildRequest("post_report", str, text, client.getUsername(), client.getPassword())).start();
                    }
                }
                break;
            }
        }
    }
}

package app.ui.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import app.ui.CategorySelectListener;
import cyrorio.player.activity.CategoriesActivity;
import cyrorio.player.activity.EPGOneActivity;
import cyrorio.player.activity.EPGTwoActivity;
import app.model.CategoryItem;

public final class CategoryClickListener implements events.AdListener, CategorySelectListener {
    public final CategoriesActivity activity;

    public CategoryClickListener(CategoriesActivity categoriesActivity) {
        this.activity = categoriesActivity;
    }

    @Override // app.ui.CategorySelectListener
    public void onSelected(int i) {
        this.activity.adManager.showInterstitialAd(i);
    }

    @Override // events.AdListener
    public void onInterstitialRequested(int i) {
        CategoriesActivity categoriesActivity = this.activity;
        Intent intent;
        // A stored value of 1 opens EPGOneActivity. A value of 2, a missing key (it defaults to 2)
        // or any other value opens EPGTwoActivity.
        if (((SharedPreferences) categoriesActivity.presenter.preferences).getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(categoriesActivity, EPGOneActivity.class);
        } else if (((SharedPreferences) categoriesActivity.presenter.preferences).getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(categoriesActivity, EPGTwoActivity.class);
        } else {
            intent = new Intent(categoriesActivity, EPGTwoActivity.class);
        }
        // Position i indexes the activity's items list, and that category's id and name go out as
        // cat_id and cat_name.
        intent.putExtra("cat_id", ((CategoryItem) categoriesActivity.items.get(i)).id);
        intent.putExtra("cat_name", ((CategoryItem) categoriesActivity.items.get(i)).name);
        categoriesActivity.startActivity(intent);
    }
}

/*
 * Reuses the movie home's paging, scrolling and row building. It changes only the favourite and
 * recent tables, the series flag handed to the adapter, and the load that is started.
 */
package live.player;

import java.util.ArrayList;
import java.util.List;

import app.model.CategoryItem;
import app.model.SeriesItem;
import app.model.VodCategory;
import app.ui.callbacks.LoadTask;

/**
 * The series home: the movie home's rows (MovieListFragment) with the stored series, five rows a
 * page (LoadTask mode 6).
 */
public class SeriesListFragment extends MovieListFragment {
    /** Whether the last load found rows. */
    public boolean loaded = false;

    /** Loads the page in page (LoadTask mode 6). */
    @Override
    public void startLoad() {
        // Java picks the LoadTask constructor from the static type of this, so this body, unlike
        // the inherited one, hands LoadTask a SeriesListFragment.
        new LoadTask(this).start();
    }

    @Override
    public String favouritesTable() {
        return "fav_series";
    }

    @Override
    public String recentTable() {
        return "recent_series";
    }

    @Override
    public boolean isSeries() {
        return true;
    }

    /** Adds a row for every category of jsonCategories with its series; empty ones are left out. */
    public static void mergeCategories(List jsonCategories, ArrayList<VodCategory> categories, List streams) {
        // Being static, this hides the movie version instead of overriding it, so callers choose
        // it by class name; it casts each stream to SeriesItem.
        for (Object o : jsonCategories) {
            CategoryItem category = (CategoryItem) o;
            VodCategory row = new VodCategory(category.id, category.name);
            for (Object s : streams) {
                if (category.id.equals(((SeriesItem) s).categoryId)) {
                    row.items.add(s);
                }
            }
            if (!row.items.isEmpty()) {
                categories.add(row);
            }
        }
    }
}

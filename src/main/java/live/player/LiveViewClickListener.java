/*
 * Click listener for a ContentRowsFragment view. Type 0 starts a ContentLoadTask for the fragment.
 * Any other type hides the fragment's container and then calls loadContent.
 */
package live.player;

import android.view.View;

import app.ui.callbacks.ContentLoadTask;
import fragment.ContentRowsFragment;

public final class LiveViewClickListener implements View.OnClickListener {
    public final int type;
    public final ContentRowsFragment owner;

    public LiveViewClickListener(ContentRowsFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                new ContentLoadTask(owner).start();
                break;
            default:
                owner.container.setVisibility(View.GONE);
                owner.loadContent();
                break;
        }
    }

}

// Stand-in: c2.y_2 is an R8 merged class under the name the code uses; its kind 4 role (the only one the code builds) deletes the saved user at a position of the users list (app.ui.MultiTypeAdapter, kind 6), confirmed from the delete dialog.
package c2;

import java.util.List;

import ads.DataSession;

import app.model.UserProfile;
import app.ui.MultiTypeAdapter;

public final class y_2 implements Runnable {
    public final Object target;
    public final int position;
    public final int kind;

    public y_2(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        MultiTypeAdapter adapter = (MultiTypeAdapter) target;
        List items = (List) adapter.items;
        UserProfile profile = (UserProfile) items.get(position);
        ((DataSession) adapter.isTv).deleteUser(profile.id);
        items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, items.size() - position);
    }
}

/*
 * Function object whose invoke() does the same walk over the owner's list v as
 * ListenerDispatchTask, in callable form. Type 0 calls a() on every entry and any other type calls
 * only getClass(). Both return j.a, and the size is read once, so entries added mid-loop are
 * skipped.
 */
package network.listeners;

import ah.j;

import java.util.ArrayList;

import oh.i_2;

import w5.n_2;

public final class ListenerNotifier extends i_2 implements nh.a_2 {
    public final int type;
    public final n_2 owner;

    public ListenerNotifier(n_2 owner, int type) {
        super(0);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                ArrayList<re.b_2> callbacks = (ArrayList<re.b_2>) owner.v;
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    callbacks.get(i).a();
                }
                break;
            default:
                callbacks = (ArrayList<re.b_2>) owner.v;
                size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    callbacks.get(i).getClass();
                }
                break;
        }
        return j.a;
    }

}

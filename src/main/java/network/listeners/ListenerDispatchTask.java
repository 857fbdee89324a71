/*
 * Main-thread task that walks the owner's listener list v. Type 0 calls a() on each listener; any
 * other type calls only getClass() on each entry. The list size is read once before the loop, so
 * listeners appended during a pass are not reached in that pass.
 */
package network.listeners;

import java.util.ArrayList;

import oh.h_2;

import w5.n_2;

public final class ListenerDispatchTask implements Runnable {
    public final int type;
    public final n_2 owner;

    public ListenerDispatchTask(n_2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Type 0 is posted when the network becomes available, any other type when it is lost
        switch (type) {
            case 0:
                n_2 owner = this.owner;
                h_2.f(owner, "this$0");
                ArrayList<re.b_2> callbacks = (ArrayList<re.b_2>) owner.v;
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    callbacks.get(i).a();
                }
                break;
            default:
                owner = this.owner;
                h_2.f(owner, "this$0");
                callbacks = (ArrayList<re.b_2>) owner.v;
                size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    callbacks.get(i).getClass();
                }
                break;
        }
    }

}

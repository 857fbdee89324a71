// Bridge: i.h_2 is appcompat's AlertDialog.Builder under the name the code uses; field a holds the list params (m items, o click listener, q single-choice, r checked item) that create() hands to the builder.
package i;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class h_2 extends AlertDialog.Builder {

    public final Params a = new Params();

    public h_2(Context context) {
        super(context);
    }

    @Override
    public h_2 setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialog create() {
        // These fields are read only here in create(), so setting them after create() changes
        // nothing, and with m null no list is added.
        if (a.m != null) {
            if (a.q) {
                setSingleChoiceItems(a.m, a.r, a.o);
            } else {
                setItems(a.m, a.o);
            }
        }
        return super.create();
    }

    /** The builder's list params (AlertController.AlertParams). */
    public static final class Params {
        public CharSequence[] m;
        public DialogInterface.OnClickListener o;
        public boolean q;
        public int r = -1;
    }
}

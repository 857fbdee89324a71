// Bridge: z4.z0_2 is RecyclerView.ViewHolder under the name the code uses; field a is itemView, b() the holder's adapter position.
package z4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class z0_2 extends RecyclerView.ViewHolder {

    /** The row's view (itemView). */
    public final View a;

    public z0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** getBindingAdapterPosition. */
    public final int b() {
        return getBindingAdapterPosition();
    }
}

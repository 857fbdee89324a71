// Bridge: z4.z_2 is RecyclerView.Adapter (over the holder bridge z4.z0_2) under the name the code uses.
package z4;

import androidx.recyclerview.widget.RecyclerView;

public abstract class z_2 extends RecyclerView.Adapter<z0_2> {
}

// Bridge: z4.h_2 is RecyclerView's DefaultItemAnimator under the name the code uses.
package z4;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class h_2 extends DefaultItemAnimator {
}

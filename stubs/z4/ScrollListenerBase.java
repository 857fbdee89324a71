// Bridge: z4.ScrollListenerBase is RecyclerView.OnScrollListener under the name the code uses.
package z4;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListenerBase extends RecyclerView.OnScrollListener {
}

// Bridge: n.MenuItemWrapperICS is appcompat's MenuItemWrapperICS under the name the code uses.
package n;

import android.content.Context;

import androidx.core.internal.view.SupportMenuItem;

public class MenuItemWrapperICS extends androidx.appcompat.view.menu.MenuItemWrapperICS {

    public MenuItemWrapperICS(Context context, SupportMenuItem item) {
        super(context, item);
    }
}

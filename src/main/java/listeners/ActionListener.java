/*
 * Carries the three values a list's row click reads, fixed at construction; it declares no
 * behaviour, and SettingItemListener has no methods, so implementing it adds none.
 */
package listeners;

/**
 * Host of a list's clicks: the screen (target) and the entries it shows (payload); kind names the
 * list. The row clicks read both: kind 16 is the player choice of SelectPlayerActivity, kind 17
 * the settings grid of SettingActivity, kind 14 the cast list of DetailsMovieActivity.
 */
public final class ActionListener implements SettingItemListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}

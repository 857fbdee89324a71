/*
 * Has a single abstract method, so a lambda can serve as the listener.
 */
package events;

/**
 * AdManager's listener, told that an item may open: after the interstitial closed, failed or was
 * not due. id is the item (its position) the screen asked to open.
 */
public interface AdListener {
    void onInterstitialRequested(int id);
}

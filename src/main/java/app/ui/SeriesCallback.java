/*
 * One-method callback that receives the position of a single card.
 */
package app.ui;

/**
 * Listener of a series card grid (MovieAdapter2 variant 3): told the adapter position of the card
 * the user tapped.
 */
public interface SeriesCallback {
    void onSelected(int position);
}

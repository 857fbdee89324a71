/*
 * Callback reporting the position of a selected list item.
 */
package app.ui;

public interface OnItemSelectedListener {
   void onSelected(int position);
}

/*
 * Saved state for a coordinator that carries a sparse map of per-child Parcelable states keyed by
 * int. After the superclass state it writes a count, an int array of keys and a Parcelable array
 * of values, and the Parcel constructor reads them back in that same order.
 */
package coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SavedState extends androidx.customview.view.AbsSavedState {
   public static final Parcelable.Creator<SavedState> CREATOR;
   public SparseArray behaviorStates;

   static {
      CREATOR = new state.StateCreator(4);
   }

   public SavedState(final Parcel parcel, final ClassLoader classLoader) {
      super(parcel, classLoader);
      final int count = parcel.readInt();
      // readIntArray needs an array of exactly the written length, so count is read first.
      final int[] keys = new int[count];
      parcel.readIntArray(keys);
      final Parcelable[] parcelableArray = parcel.readParcelableArray(classLoader);
      this.behaviorStates = new SparseArray(count);
      for (int i = 0; i < count; ++i) {
         this.behaviorStates.append(keys[i], parcelableArray[i]);
      }
   }

   @Override
   public final void writeToParcel(final Parcel parcel, final int flags) {
      super.writeToParcel(parcel, flags);
      final SparseArray behaviorStates = this.behaviorStates;
      int size;
      if (behaviorStates != null) {
         size = behaviorStates.size();
      }
      else {
         // A null map is written as zero entries, so reading it back gives an empty SparseArray,
         // not null.
         size = 0;
      }
      parcel.writeInt(size);
      final int[] keys = new int[size];
      final Parcelable[] states = new Parcelable[size];
      // Example: keys 5 and 9 write 2, then [5, 9], then their two states in matching order.
      for (int i = 0; i < size; ++i) {
         keys[i] = this.behaviorStates.keyAt(i);
         states[i] = (Parcelable)this.behaviorStates.valueAt(i);
      }
      parcel.writeIntArray(keys);
      parcel.writeParcelableArray(states, flags);
   }

   public SavedState(final Parcelable parcelable) {
      super(parcelable);
   }
}

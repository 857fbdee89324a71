// Stand-in: state.StateCreator is a merged Parcelable creator of the library (kind 4 = CoordinatorLayout's SavedState creator); only kind 4, coordinator.SavedState, is used.
package state;

import android.os.Parcel;
import android.os.Parcelable;

import coordinator.SavedState;

public class StateCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return (T) new SavedState(parcel, classLoader);
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) new SavedState[size];
    }
}

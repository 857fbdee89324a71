/*
 * Continuation for a suspending migrate call on PreferencesStore: when resumed it keeps the
 * result, sets the resume flag in label, and calls store.migrate again with itself.
 */
package preferences;

import coroutines.SuspendContinuation;

public final class PreferencesContinuation extends SuspendContinuation {
   public PreferencesStore owner;
   public Object result;
   public int label;
   public final PreferencesStore store;

   public PreferencesContinuation(final PreferencesStore store, final SuspendContinuation continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // flag the call as being resumed
      this.label |= 0x80000000;
      return this.store.migrate(null, this);
   }
}

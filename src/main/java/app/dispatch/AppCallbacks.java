/*
 * Bundles several callback interfaces behind one int kind that is fixed at construction, and
 * methods switch on it where it matters. apply turns an input into a list: either a one-item list
 * holding a TrackEntry value, or the mapped entries of a SourceHolder. onApplyWindowInsets pads
 * the view by the system-bar insets for every kind. create returns an executor or a component
 * built from the given ComponentLookup. accept forwards to EventCallback.onEvent whatever the
 * kind, and runTask, onAvailable and release do nothing.
 */
package app.dispatch;

import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import app.task.MainThreadExecutor;

import collect.ListFactory;
import collect.ListViews;

import components.InstanceFactory;

import container.ComponentLookup;

import inject.ValueListener;
import inject.ValueSource;

import events.EventCallback;
import events.EventConsumer;

import function.Transformer;

import androidx.core.graphics.Insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import mapping.EntryMapper;

import media.SourceHolder;

import playback.Releasable;

import tracks.TrackEntry;

public final class AppCallbacks implements Transformer, ValueListener, InstanceFactory, Releasable, EventConsumer, OnApplyWindowInsetsListener {
   /**
    * Set once in the constructor; a kind that a method does not list falls into that method's
    * default branch, so an unlisted number still gets a result.
    */
   public final int kind;

   public AppCallbacks(final int kind) {
      this.kind = kind;
   }

   public void runTask() {
   }

   /**
    * Reads no kind; the argument must be an EventCallback or the cast throws ClassCastException.
    */
   @Override
   public void accept(final Object o) {
      ((EventCallback)o).onEvent();
   }

   @Override
   public Object apply(final Object input) {
      // Only kind 0 is told apart; every other kind, including numbers used by the other methods,
      // treats the input as a SourceHolder.
      switch (this.kind) {
         case 0: {
            // Wraps the single value field, so this branch always returns a one-element list.
            return ListFactory.of(((TrackEntry)input).value);
         }
         default: {
            final SourceHolder holder = (SourceHolder)input;
            // Called before content.entries is read, so whatever loading it does is finished
            // before the mapping starts.
            holder.ensureLoaded();
            // Each entry goes through EntryMapper(3), and copyOf turns the transformed result into
            // the list that is returned.
            return ListFactory.copyOf(ListViews.transform(holder.content.entries, new EntryMapper(3)));
         }
      }
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
      switch (this.kind) {
         case 14: {
            // Mask 7 joins status bars (1), navigation bars (2) and caption bar (4), the same set
            // that WindowInsetsCompat.Type.systemBars() gives.
            final Insets insets = windowInsets.getInsets(7);
            // Pads each side by the full inset and returns the insets unchanged rather than
            // consumed.
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 15: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 16: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 17: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 18: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 19: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 20: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 21: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 22: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 23: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 24: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 25: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         case 26: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
         // Kinds 14 to 26 and the default run identical steps, so any kind gets the same padding.
         default: {
            final Insets insets = windowInsets.getInsets(7);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
         }
      }
   }

   @Override
   public void onAvailable(final ValueSource provider) {
   }

   @Override
   public Object create(final ComponentLookup container) {
      // Kinds 2 to 4 read one of three holders on ExecutorsRegistrar through get(), kind 5 returns
      // the single MainThreadExecutor instance, and kinds 9, 11 and 12 build their object from the
      // container.
      switch (this.kind) {
         case 2:
            return ExecutorsRegistrar.a.get();
         case 3:
            return ExecutorsRegistrar.c.get();
         case 4:
            return ExecutorsRegistrar.b.get();
         case 5:
            return MainThreadExecutor.INSTANCE;
         case 9:
            return FirebaseInstallationsRegistrar.a(container);
         case 11:
            return TransportRegistrar.c(container);
         case 12:
            return TransportRegistrar.b(container);
         // Any other kind, such as 0 or 14, ends here and builds through TransportRegistrar.a, so
         // an unlisted kind still returns an object rather than throwing.
         default:
            return TransportRegistrar.a(container);
      }
   }

   /**
    * Does nothing for any kind, the same as runTask and onAvailable.
    */
   @Override
   public void release() {
   }
}

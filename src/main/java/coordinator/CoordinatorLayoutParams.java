/*
 * Layout parameters for children of a CoordinatorLayout: gravity, anchor id and gravity, keyline,
 * inset edges and an optional Behavior, plus scratch state such as childRect, the blocked flags,
 * anchor views and offsets. The XML constructor reads the CoordinatorLayout_Layout attributes. If
 * a behavior class is named, it resolves the name, finds the class's (Context, AttributeSet)
 * constructor through a per-thread cache, creates an instance and tells it that it is attached.
 * The copy constructors pass only size and margins to the superclass, and every
 * coordinator-specific field starts from its default.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
   public int gravity;
   public int anchorGravity;
   /**
    * -1 is the default when no keyline is given; 0 would be a real keyline.
    */
   public int anchorKeyline;
   /**
    * -1 is the default when layout_anchor is absent; otherwise it holds a resource id.
    */
   public int anchorId;
   public int insetEdge;
   public int dodgeInsetEdges;
   public Behavior behavior;
   public final Rect childRect;
   public boolean blockedTouch;
   public boolean blockedNestedScroll;
   public View anchorView;
   public View anchorChild;
   /**
    * True whenever layout_behavior is present in XML, even when the name is empty and behavior
    * stays null.
    */
   public boolean hasBehavior;
   public int offsetX;
   public int offsetY;
   // CoordinatorLayout's own cache of Behavior constructors is package-private; this one plays its part.
   static final ThreadLocal CONSTRUCTORS = new ThreadLocal();

   public CoordinatorLayoutParams() {
      // -2 is WRAP_CONTENT, so width and height both wrap by default.
      super(-2, -2);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.anchorKeyline = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdges = 0;
      this.childRect = new Rect();
   }

   /**
    * Type 0 reports blockedTouch and type 1 reports blockedNestedScroll; any other type returns
    * false.
    */
   public final boolean isBlocking(final int type) {
      if (type != 0) {
         if (type != 1) {
            return false;
         }
         return this.blockedNestedScroll;
      }
      else {
         return this.blockedTouch;
      }
   }

   public CoordinatorLayoutParams(final Context context, final AttributeSet set) {
      super(context, set);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.anchorKeyline = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdges = 0;
      this.childRect = new Rect();
      final TypedArray attributes = context.obtainStyledAttributes(set, androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout);
      this.gravity = attributes.getInteger(androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout_android_layout_gravity, 0);
      this.anchorId = attributes.getResourceId(androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout_layout_anchor, -1);
      this.anchorGravity = attributes.getInteger(androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout_layout_anchorGravity, 0);
      this.anchorKeyline = attributes.getInteger(androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout_layout_keyline, -1);
      this.insetEdge = attributes.getInt(androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
      this.dodgeInsetEdges = attributes.getInt(androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
      final boolean hasValue = attributes.hasValue(androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout_layout_behavior);
      this.hasBehavior = hasValue;
      if (hasValue) {
         String name = attributes.getString(3);
         Behavior parsed;
         // An empty name leaves behavior null while hasBehavior stays true.
         if (TextUtils.isEmpty(name)) {
            parsed = null;
         }
         else {
            // Resolve relative class names against the app or the widget package
            if (name.startsWith(".")) {
               // A leading dot is resolved against the app package, so ".SnapBehavior" in app
               // org.sample becomes "org.sample.SnapBehavior".
               name = context.getPackageName() + name;
            }
            else if (name.indexOf('.') < 0) {
               // A bare name with no dot, such as "SnapBehavior", is prefixed with
               // CoordinatorLayout's own package; a name that has a dot but does not start with
               // one is used unchanged.
               final String widgetPackage = CoordinatorLayout.class.getPackage() != null ? CoordinatorLayout.class.getPackage().getName() : null;
               if (!TextUtils.isEmpty(widgetPackage)) {
                  name = widgetPackage + "." + name;
               }
            }
            try {
               final ThreadLocal constructors = CONSTRUCTORS;
               // Each thread gets its own map, created on first use, so lookups need no locking.
               Map map = (Map)constructors.get();
               if (map == null) {
                  map = new HashMap();
                  constructors.set(map);
               }
               Constructor constructor = (Constructor)map.get(name);
               if (constructor == null) {
                  // getConstructor finds only a public (Context, AttributeSet) constructor, and
                  // the class is loaded without running its static initialiser.
                  constructor = Class.forName(name, false, context.getClassLoader()).getConstructor(Context.class, AttributeSet.class);
                  constructor.setAccessible(true);
                  map.put(name, constructor);
               }
               // Only the constructor is cached; each params object gets a new Behavior instance.
               parsed = (Behavior)constructor.newInstance(context, set);
            }
            catch (final Exception e) {
               // Any failure, including an unknown class, a missing constructor or a type that is
               // not a Behavior, is rethrown with the resolved name.
               throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
            }
         }
         this.behavior = parsed;
      }
      // All attribute reads finish before recycling, because the TypedArray must not be used
      // afterward.
      attributes.recycle();
      final Behavior behavior = this.behavior;
      if (behavior != null) {
         // Runs only after every field is set, so the behavior sees the final params.
         behavior.onAttachedToLayoutParams(this);
      }
   }

   public CoordinatorLayoutParams(final CoordinatorLayoutParams coordinatorLayoutParams) {
      // Only the MarginLayoutParams part is taken; the source's behavior, anchor and gravity are
      // not carried over.
      super(coordinatorLayoutParams);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.anchorKeyline = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdges = 0;
      this.childRect = new Rect();
   }

   public CoordinatorLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
      super(marginLayoutParams);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.anchorKeyline = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdges = 0;
      this.childRect = new Rect();
   }

   public CoordinatorLayoutParams(final ViewGroup.LayoutParams layoutParams) {
      super(layoutParams);
      this.hasBehavior = false;
      this.gravity = 0;
      this.anchorGravity = 0;
      this.anchorKeyline = -1;
      this.anchorId = -1;
      this.insetEdge = 0;
      this.dodgeInsetEdges = 0;
      this.childRect = new Rect();
   }
}

// Bridge helper: reads Picasso's package-private request maps and actions for the se.* bridges (the code reads them as fields of se.x_2 / se.b_2).
package com.squareup.picasso;

import java.util.Map;

public final class PicassoAccess {
    private PicassoAccess() {
    }

    /** Live map of target to its running action. */
    public static Map<Object, ?> actions(Picasso picasso) {
        return picasso.targetToAction;
    }

    /** Live map of image view to its deferred (fit) request. */
    public static Map<?, ?> deferred(Picasso picasso) {
        return picasso.targetToDeferredRequestCreator;
    }

    public static Object tagOf(Object action) {
        return ((Action<?>) action).getTag();
    }

    public static Object targetOf(Object action) {
        return ((Action<?>) action).getTarget();
    }

    public static void cancelExistingRequest(Picasso picasso, Object target) {
        picasso.cancelExistingRequest(target);
    }
}

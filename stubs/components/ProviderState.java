// Stand-in for Firebase components' deferred provider (OptionalProvider): once provided, its delegate is set and the waiting listener told.
package components;

import inject.ValueListener;

public final class ProviderState {
    /** The delegate until provide() has run. */
    public static final Object UNSET = new Object();

    public Object delegate = UNSET;
    public ValueListener handler;
}

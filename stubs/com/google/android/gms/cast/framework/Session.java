// Stand-in for Cast's Session: no Cast service here, so no session is ever made.
package com.google.android.gms.cast.framework;

public abstract class Session {
}

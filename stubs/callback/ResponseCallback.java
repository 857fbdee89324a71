// Stand-in: callback.ResponseCallback is the continuation type of the notification service's updater (OneSignal, not rebuilt) under the name the code uses; a plain type.
package callback;

public interface ResponseCallback {
}

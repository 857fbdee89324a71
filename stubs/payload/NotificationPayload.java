// Stand-in for OneSignal's notification payload: no push service here, so none is ever received.
package payload;

public class NotificationPayload {
}

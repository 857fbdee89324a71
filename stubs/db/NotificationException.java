// Stand-in for OneSignal's notification backend exception: the failure of a notification update.
package db;

public class NotificationException extends Exception {
    public NotificationException(String message) {
        super(message);
    }
}

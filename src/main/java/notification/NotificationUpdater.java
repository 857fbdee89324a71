/*
 * Contract for marking a notification as received or as opened for a device, WhatsApp id and
 * email, with a response callback; both may throw NotificationException, and only the received
 * variant may also throw JSONException.
 */
package notification;

import callback.ResponseCallback;

import org.json.JSONException;

import db.NotificationException;

import payload.NotificationPayload;

public interface NotificationUpdater {
    Object updateNotificationAsReceived(String deviceId, String whatsappId, String email, NotificationPayload notificationPayload, ResponseCallback responseCallback) throws NotificationException, JSONException;
    Object updateNotificationAsOpened(String deviceId, String whatsappId, String email, NotificationPayload notificationPayload, ResponseCallback responseCallback) throws NotificationException;
}

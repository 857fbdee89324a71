// Stand-in for Firebase In-App Messaging's dismiss type: only AUTO (the display time ran out) is used.
package messaging;

public enum DismissReason {
    AUTO
}

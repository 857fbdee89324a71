// Stand-in for Firebase In-App Messaging's timer owner: no in-app messaging here; it holds its kind and controller.
package display;

public final class InAppMessageHolder {
    public final int kind;
    public final InAppMessageController manager;

    public InAppMessageHolder(int kind, InAppMessageController manager) {
        this.kind = kind;
        this.manager = manager;
    }
}

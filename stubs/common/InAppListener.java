// Stand-in for Firebase In-App Messaging's display callbacks as the code names them (Firebase is not rebuilt): impression and dismissal.
package common;

import messaging.DismissReason;

public interface InAppListener {
    void onImpression();

    void onDismiss(DismissReason reason);
}

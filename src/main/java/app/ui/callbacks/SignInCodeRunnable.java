package app.ui.callbacks;

import cyrorio.player.activity.SignInCodeActivity;
import app.model.ActivationRequest;

public final class SignInCodeRunnable implements Runnable {
    public final SignInCodeActivity activity;
    public final String code;
    public final String password;
    public final int type;
    public final String username;

    /**
     * The arguments come in the order user name, password, code, then type.
     */
    public SignInCodeRunnable(SignInCodeActivity signInCodeActivity, String str, String str2, String str3, int i) {
        this.type = i;
        this.activity = signInCodeActivity;
        this.username = str;
        this.password = str2;
        this.code = str3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        String str = this.code;
        String str2 = this.password;
        String str3 = this.username;
        SignInCodeActivity signInCodeActivity = this.activity;
        // Both branches build the same request, so type has no effect on what is sent.
        switch (i) {
            case 0:
                int i2 = SignInCodeActivity.defaultInt;
                signInCodeActivity.startActivation(new ActivationRequest("xui", str3, str2, str));
                return;
            default:
                int i3 = SignInCodeActivity.defaultInt;
                signInCodeActivity.startActivation(new ActivationRequest("xui", str3, str2, str));
                return;
        }
    }
}

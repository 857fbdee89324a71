/*
 * Sets the content view from getLayoutId inside onCreate, so every subclass's views exist as soon
 * as super.onCreate returns.
 */
package cyrorio.player.bypass;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: onCreate sets the content view from the layout each screen names in
 * getLayoutId, so a subclass can look its views up right after super.onCreate.
 */
public abstract class ThemedActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called before the subclass's own onCreate body runs, so it must not
        // depend on fields set there.
        setContentView(getLayoutId());
    }
}

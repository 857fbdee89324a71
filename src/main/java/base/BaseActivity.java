package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that set their own content view (the splash screen). It adds nothing to
 * AppCompatActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}

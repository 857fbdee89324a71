// Stand-in: i.AppCompatDelegateImpl is appcompat's AppCompatDelegateImpl (package-private there) under the name the code uses, reached only by a library branch of app.util.BaseTask: just the context it reads.
package i;

import android.content.Context;

public class AppCompatDelegateImpl {

    public Context mContext;
}

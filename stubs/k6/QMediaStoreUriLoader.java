// Stand-in: k6.QMediaStoreUriLoader is the image library's media-store URI loader (library-internal) under the name the code uses; a plain type keeping what it is built from.
package k6;

import android.content.Context;

import j6.ModelLoader;

public final class QMediaStoreUriLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public QMediaStoreUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        this.context = context;
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }
}

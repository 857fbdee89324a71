// Stand-in: j6.MultiModelLoaderFactory is the image library's registry of model loaders (library-internal) under the name the code uses; a plain type with no loaders registered.
package j6;

public class MultiModelLoaderFactory {
    /** The loader for model class to data class; none is registered here. */
    public ModelLoader build(Class modelClass, Class dataClass) {
        // Gives null when asked, unlike Glide, which throws NoModelLoaderAvailableException when
        // nothing is registered.
        return null;
    }
}

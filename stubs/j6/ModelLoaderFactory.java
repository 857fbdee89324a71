// Stand-in: j6.ModelLoaderFactory is the image library's model loader factory type (library-internal) under the name the code uses; a plain type.
package j6;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}

// Stand-in: j6.ModelLoader is the image library's model loader type (library-internal) under the name the code uses; a plain type.
package j6;

public interface ModelLoader {
}

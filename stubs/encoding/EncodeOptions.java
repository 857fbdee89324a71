// Stand-in for Glide's Options under the name the code uses.
package encoding;

public class EncodeOptions {
}

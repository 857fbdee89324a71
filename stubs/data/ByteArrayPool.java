// Stand-in for Glide's ArrayPool under the name the code uses: get hands out a new byte array, put drops it.
package data;

public class ByteArrayPool {
    public Object get(Class arrayClass, int size) {
        return new byte[size];
    }

    public void put(Object array) {
    }
}

// Stand-in for Dagger's DoubleCheck under an odd name: a wraps a provider so its value is made once.
package u9;

public final class a_2 implements b_2 {
    public final Object provider;
    public Object instance;
    public boolean made;

    public a_2(Object provider) {
        this.provider = provider;
    }

    public static b_2 a(Object provider) {
        if (provider instanceof a_2) {
            return (a_2) provider;
        }
        return new a_2(provider);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            // An argument that is not a b_2 becomes the value itself here; Dagger's DoubleCheck
            // accepts only providers.
            instance = provider instanceof b_2 ? ((b_2) provider).get() : provider;
            made = true;
        }
        return instance;
    }
}

// Stand-in for Guava's immediate future under an odd name; v is the ready instance.
package v8;

public final class u_2 {
    public static final u_2 v = new u_2();
}

// Stand-in for a YouTube player library holder under an odd name (the YouTube player is not rebuilt).
package ne;

public class e_2 {
    public re.g_2 a;
}

// Stand-in for Guava's Joiner under an odd name (the int is the merged class's kind): d joins the parts with the separator.
package androidx.emoji2.text;

public final class s_2 {
    public final String separator;
    public final int kind;

    public s_2(String separator, int kind) {
        this.separator = separator;
        this.kind = kind;
    }

    public String d(Iterable parts) {
        StringBuilder joined = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) {
                joined.append(separator);
            }
            // A null part becomes "null" here; Guava's Joiner throws NullPointerException.
            joined.append(part);
            first = false;
        }
        return joined.toString();
    }
}

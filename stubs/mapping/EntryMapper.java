// Stand-in for a library mapping function under the name the code uses: each entry maps to itself.
package mapping;

import function.Transformer;

public final class EntryMapper implements Transformer {
    public final int kind;

    public EntryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }
}

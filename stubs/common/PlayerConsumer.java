// Stand-in for the one-argument consumer interface (media3/core Consumer) as the code names it.
package common;

public interface PlayerConsumer {
    void accept(Object value);
}

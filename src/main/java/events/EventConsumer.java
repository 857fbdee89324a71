/*
 * The value is typed as Object, so a consumer has to check or cast it before using it.
 */
package events;

/**
 * Takes one value; AppCallbacks runs each EventCallback it is given.
 */
public interface EventConsumer {
    void accept(Object value);
}

/*
 * One method with no arguments and no result; its work comes from the implementation's own state.
 */
package events;

/**
 * An event handed to an EventConsumer, which runs it.
 */
public interface EventCallback {
    void onEvent();
}

/*
 * Plain holder with three untyped public fields; readers cast each one to its real type, and
 * nothing here sets or checks them.
 */
package events;

/**
 * A set of listeners with their pending snapshots, flushed on a handler's message 1 by
 * DownloadHandlerCallback: listeners holds the entries, callback the snapshot listener told of
 * each, handlerProvider the owner of the handler.
 */
public final class ListenerHolder {
    public Object listeners;
    public Object callback;
    public Object handlerProvider;
}

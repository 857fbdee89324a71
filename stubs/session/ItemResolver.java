// Stand-in for a media3 session resolver task under the name the code uses (implemented by app.ui.callbacks.SwitchCallback).
package session;

public interface ItemResolver {
    Object resolve(ItemSource source, ItemQuery query, int sequenceNumber);
}

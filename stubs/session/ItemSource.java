// Stand-in for a media3 session item source under the name the code uses, reached only by a library branch of app.ui.callbacks.SwitchCallback: load answers a query (nothing here).
package session;

public class ItemSource {
    public Object load(ItemQuery query) {
        return null;
    }
}

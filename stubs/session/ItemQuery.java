// Stand-in for a media3 session value under the name the code uses, named only by app.ui.callbacks.SwitchCallback (a library branch).
package session;

public class ItemQuery {
}

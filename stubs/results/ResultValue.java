// Stand-in: library value type reached only by a library branch of the merged app.ui.callbacks.SwitchCallback; no members are read.
package results;

public interface ResultValue {
}

// Stand-in: library callback type reached only by a library branch (modes 5-9) of the merged app.ui.callbacks.SwitchCallback; plain type with the one member called.
package results;

public interface ResultHandler {
    void handle(ResultSink sink, ResultValue result);
}

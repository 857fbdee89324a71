// Stand-in: library listener type reached only by a library branch (modes 5-9) of the merged app.ui.callbacks.SwitchCallback; plain type with the members called.
package results;

public interface ResultSink {
    void onValue(ResultValue result);

    void onError(ResultValue result);

    void onCancel(ResultValue result);

    void onDone();

    void onEmpty();
}

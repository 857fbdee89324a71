// Stand-in for a success listener under an odd name, implemented by app.ui.callbacks.MultiTaskRunner.
package m5;

public interface f_2 {
    void onSuccess(h_2 result);
}

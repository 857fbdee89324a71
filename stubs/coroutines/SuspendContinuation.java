// Stand-in for Kotlin's ContinuationImpl under the name the code uses: holds the caller's continuation; invokeSuspend resumes.
package coroutines;

public abstract class SuspendContinuation {
    public final SuspendContinuation completion;

    public SuspendContinuation(SuspendContinuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}

// Stand-in for an RxJava callback type under an odd name, reached only by subscription.ForwardingSubscription.
package b6;

public interface b_2 {
}

// Stand-in for Firebase components' container (ComponentContainer): what a component factory is built from; nothing is looked up here.
package container;

public interface ComponentLookup {
}

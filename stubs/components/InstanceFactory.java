// Stand-in for Firebase components' factory: makes a component's instance from the container.
package components;

import container.ComponentLookup;

public interface InstanceFactory {
    Object create(ComponentLookup container);
}

// Stand-in for the measurement service's component base, which no registry serves: the two flags
// ServiceRegistry checks.
package services;

public abstract class ServiceComponent {
    boolean active = true;
    // Set by the component's holder once it is ready.
    public boolean initialized;
}

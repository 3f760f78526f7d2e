// Stand-in for the measurement service's settings, which no registry serves.
package services;

public class PrimarySettings extends ServiceComponent {
    /**
     * Releases the settings: they are no longer active.
     */
    public void i() {
        this.active = false;
    }
}

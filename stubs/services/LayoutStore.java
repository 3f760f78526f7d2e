// Stand-in for a part of the measurement service, which no registry serves.
package services;

public class LayoutStore extends ServiceComponent {
}

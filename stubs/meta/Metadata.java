// Stand-in for the measurement service's metadata, which no registry serves: a bare type.
package meta;

public class Metadata {
}

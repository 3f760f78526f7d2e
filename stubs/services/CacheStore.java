// Stand-in for the measurement service's cache store, which no registry serves: a bare type.
package services;

public class CacheStore {
}

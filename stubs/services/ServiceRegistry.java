// Stand-in for the measurement service's registry, which no registry serves: the parts a caller
// fills in, and the checks made before one is handed out.
package services;

import android.content.Context;

import com.google.android.gms.internal.measurement.l2_2;

import meta.Metadata;

public abstract class ServiceRegistry {
    public PrimarySettings primarySettings;
    public Callbacks callbacks;
    public l2_2 localeConfig;
    public Context context;
    public FontStore fontStore;
    public TextStore textStore;
    public LayoutStore layoutStore;
    public CacheStore cacheStore;
    public Metadata metadata;

    public static void requireActive(ServiceComponent component) {
        if (component == null || !component.active) {
            throw new IllegalStateException("Component not created or not active");
        }
    }

    public static void requireInitialized(ServiceComponent component) {
        if (component == null || !component.initialized) {
            throw new IllegalStateException("Component not created or not initialized");
        }
    }
}

/*
 * Checks that a TextDirectionHeuristicBase hands back the very parts of the ServiceRegistry it was
 * built with. It also checks that each getter throws IllegalStateException when its part is null
 * or not initialized, or once the heuristic is released. Changes made to the registry after
 * construction show up in the getters.
 */
package app.text;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.measurement.l2_2;

import meta.Metadata;
import services.CacheStore;
import services.Callbacks;
import services.FontStore;
import services.LayoutStore;
import services.PrimarySettings;
import services.ServiceRegistry;
import services.TextStore;

import org.junit.Test;

public class TextDirectionHeuristicBaseTest {
    /**
     * Fills every part the base reads and marks the three stores that carry an initialized flag as
     * ready, so every getter succeeds until a test takes something away.
     */
    private static final class Registry extends ServiceRegistry {
        Registry() {
            primarySettings = new PrimarySettings();
            callbacks = new Callbacks();
            localeConfig = new l2_2();
            fontStore = new FontStore();
            textStore = new TextStore();
            layoutStore = new LayoutStore();
            cacheStore = new CacheStore();
            metadata = new Metadata();
            fontStore.initialized = textStore.initialized = layoutStore.initialized = true;
        }
    }

    /**
     * Minimal subclass with a fixed direction answer; only the inherited getters are exercised.
     */
    private static final class Heuristic extends TextDirectionHeuristicBase {
        Heuristic(ServiceRegistry registry) {
            super(registry);
        }

        @Override
        public boolean isRtlText() {
            return false;
        }
    }

    @Test
    public void gettersHandBackTheRegistryParts() {
        Registry registry = new Registry();
        Heuristic heuristic = new Heuristic(registry);
        // assertSame, not assertEquals, because each getter must return the registry's own object.
        assertSame(registry.primarySettings, heuristic.getPrimarySettings());
        assertSame(registry.callbacks, heuristic.getCallbacks());
        assertSame(registry.localeConfig, heuristic.getLocaleConfig());
        assertSame(registry.fontStore, heuristic.getFontStore());
        assertSame(registry.textStore, heuristic.getTextStore());
        assertSame(registry.layoutStore, heuristic.getLayoutStore());
        assertSame(registry.cacheStore, heuristic.getCacheStore());
        assertSame(registry.metadata, heuristic.getMetadata());
    }

    @Test
    public void missingInactiveOrUninitializedPartsThrow() {
        Registry registry = new Registry();
        Heuristic heuristic = new Heuristic(registry);
        registry.callbacks = null;
        registry.textStore = null;
        // Unlike callbacks and textStore, these stores stay present but are marked not
        // initialized, which must throw as well.
        registry.fontStore.initialized = false;
        registry.layoutStore.initialized = false;
        assertThrows(IllegalStateException.class, heuristic::getCallbacks);
        assertThrows(IllegalStateException.class, heuristic::getTextStore);
        assertThrows(IllegalStateException.class, heuristic::getFontStore);
        assertThrows(IllegalStateException.class, heuristic::getLayoutStore);
        // After release, even a part that is still present throws, and a second release throws
        // too.
        heuristic.release();
        assertThrows(IllegalStateException.class, heuristic::getPrimarySettings);
        assertThrows(IllegalStateException.class, heuristic::release);
        registry.primarySettings = null;
        assertThrows(IllegalStateException.class, heuristic::getPrimarySettings);
        // A null registry fails at construction with NullPointerException, not at the first
        // getter.
        assertThrows(NullPointerException.class, () -> new Heuristic(null));
    }
}

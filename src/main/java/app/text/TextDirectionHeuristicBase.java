/*
 * Decides whether text is right-to-left by asking an optional algorithm and falling back to the
 * subclass's fixed answer, and also exposes services held by a ServiceRegistry. The delegate holds
 * whatever object the constructor received. The getters cast it to ServiceRegistry and isRtl casts
 * it to DirectionAlgorithm, so each use needs an instance built with the matching constructor.
 */
package app.text;

import android.content.Context;

import androidx.core.util.Preconditions;

import com.google.android.gms.internal.measurement.l2_2;

import algorithms.DefaultAlgorithm;
import meta.Metadata;
import services.CacheStore;
import services.Callbacks;
import services.FontStore;
import services.LayoutStore;
import services.PrimarySettings;
import services.ServiceAccess;
import services.ServiceRegistry;
import services.TextStore;

public abstract class TextDirectionHeuristicBase implements ServiceAccess {
    public final Object delegate;

    public abstract boolean isRtlText();

    public TextDirectionHeuristicBase(ServiceRegistry registry) {
        // A null registry fails here with a NullPointerException rather than at the first getter
        // call.
        Preconditions.checkNotNull(registry);
        this.delegate = registry;
    }

    @Override
    public final PrimarySettings getPrimarySettings() {
        PrimarySettings settings = ((ServiceRegistry) this.delegate).primarySettings;
        ServiceRegistry.requireActive(settings);
        return settings;
    }

    @Override
    public final Callbacks getCallbacks() {
        Callbacks callbacks = ((ServiceRegistry) this.delegate).callbacks;
        ServiceRegistry.requireActive(callbacks);
        return callbacks;
    }

    @Override
    public final l2_2 getLocaleConfig() {
        // Unlike the settings, callbacks and font, text and layout store getters, this one and the
        // context, cache store and metadata getters return the field without a check.
        return ((ServiceRegistry) this.delegate).localeConfig;
    }

    @Override
    public final Context getContext() {
        return ((ServiceRegistry) this.delegate).context;
    }

    public final FontStore getFontStore() {
        FontStore fontStore = ((ServiceRegistry) this.delegate).fontStore;
        ServiceRegistry.requireInitialized(fontStore);
        return fontStore;
    }

    public final TextStore getTextStore() {
        TextStore textStore = ((ServiceRegistry) this.delegate).textStore;
        ServiceRegistry.requireInitialized(textStore);
        return textStore;
    }

    public final LayoutStore getLayoutStore() {
        LayoutStore layoutStore = ((ServiceRegistry) this.delegate).layoutStore;
        ServiceRegistry.requireInitialized(layoutStore);
        return layoutStore;
    }

    public final CacheStore getCacheStore() {
        return ((ServiceRegistry) this.delegate).cacheStore;
    }

    @Override
    public final Metadata getMetadata() {
        return ((ServiceRegistry) this.delegate).metadata;
    }

    public TextDirectionHeuristicBase(DefaultAlgorithm algorithm) {
        this.delegate = algorithm;
    }

    /**
     * Throws IllegalArgumentException for null text, a negative length or a length beyond the
     * text. A null delegate returns isRtlText at once. Otherwise a checkRtl result of 0 means RTL,
     * 1 means LTR, and any other value falls back to isRtlText.
     */
    public final boolean isRtl(CharSequence charSequence, int i) {
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        DirectionAlgorithm algorithm = (DirectionAlgorithm) this.delegate;
        if (algorithm == null) {
            return isRtlText();
        }
        i = algorithm.checkRtl(charSequence, i);
        if (i != 0) {
            return i != 1 ? isRtlText() : false;
        } else {
            return true;
        }
    }

    public void release() {
        PrimarySettings settings = ((ServiceRegistry) this.delegate).primarySettings;
        ServiceRegistry.requireActive(settings);
        // Reaches the settings through the same checked lookup as getPrimarySettings, so it needs
        // a registry-built instance.
        settings.i();
    }
}

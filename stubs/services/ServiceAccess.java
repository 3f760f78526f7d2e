// Stand-in for the measurement service's access interface, which no registry serves.
package services;

import android.content.Context;

import com.google.android.gms.internal.measurement.l2_2;

import meta.Metadata;

public interface ServiceAccess {
    PrimarySettings getPrimarySettings();

    Callbacks getCallbacks();

    l2_2 getLocaleConfig();

    Context getContext();

    Metadata getMetadata();
}

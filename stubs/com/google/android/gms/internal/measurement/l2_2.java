// Stand-in for an obfuscated class of the measurement service, which no registry serves: a bare
// type for the locale config that ServiceRegistry carries.
package com.google.android.gms.internal.measurement;

public class l2_2 {
}

// Stand-in for an obfuscated class of a library build that no registry serves: only the member
// this project calls.
package androidx.activity;

public final class e_2 {
    public static String u(String first, String second) {
        return first + second;
    }
}

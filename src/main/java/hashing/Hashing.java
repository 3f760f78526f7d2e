package hashing;

import java.util.Objects;

public final class Hashing {
    public static int hash(Object... values) {
        return Objects.hash(values);
    }
}

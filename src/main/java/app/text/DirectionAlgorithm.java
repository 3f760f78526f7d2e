package app.text;

/**
 * Decides the direction of the first count characters of text.
 */
public interface DirectionAlgorithm {
    /**
     * Returns 0 for right-to-left, 1 for left-to-right and any other value when undecided.
     */
    int checkRtl(CharSequence text, int count);
}

package algorithms;

import app.text.DirectionAlgorithm;

/**
 * The first strong character decides: left-to-right (directionality 0) gives 1, right-to-left
 * (1 or 2) gives 0, and text without one gives 2.
 */
public final class DefaultAlgorithm implements DirectionAlgorithm {
    public static final DefaultAlgorithm INSTANCE = new DefaultAlgorithm();

    @Override
    public int checkRtl(CharSequence text, int count) {
        int result = 2;
        // The loop ends at the first strong character, as only that moves result off 2: for "1
        // abc" the '1' and space are skipped and 'a' gives 1.
        for (int index = 0; index < count && result == 2; index++) {
            switch (Character.getDirectionality(text.charAt(index))) {
                case 0:
                    result = 1;
                    break;
                case 1:
                case 2:
                    result = 0;
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}

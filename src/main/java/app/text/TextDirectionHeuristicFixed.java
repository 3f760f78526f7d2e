/*
 * A direction heuristic whose fallback answer is a constant set at construction; with a null
 * algorithm, that constant is every answer.
 */
package app.text;

import algorithms.DefaultAlgorithm;

public final class TextDirectionHeuristicFixed extends TextDirectionHeuristicBase {
    public final boolean isRtlFixed;

    @Override
    public final boolean isRtlText() {
        return this.isRtlFixed;
    }

    public TextDirectionHeuristicFixed(DefaultAlgorithm algorithm, boolean isRtlFixed) {
        super(algorithm);
        this.isRtlFixed = isRtlFixed;
    }
}

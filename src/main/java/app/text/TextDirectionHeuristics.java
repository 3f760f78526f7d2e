/*
 * The DEFAULT pair ask DefaultAlgorithm.INSTANCE and fall back to LTR or RTL when it decides
 * nothing. The FIXED pair have no algorithm and return their constant for any valid input.
 */
package app.text;

import algorithms.DefaultAlgorithm;

public abstract class TextDirectionHeuristics {
    public static final TextDirectionHeuristicFixed DEFAULT_LTR = new TextDirectionHeuristicFixed(DefaultAlgorithm.INSTANCE, false);
    public static final TextDirectionHeuristicFixed DEFAULT_RTL = new TextDirectionHeuristicFixed(DefaultAlgorithm.INSTANCE, true);
    public static final TextDirectionHeuristicFixed LTR_FIXED = new TextDirectionHeuristicFixed(null, false);
    public static final TextDirectionHeuristicFixed RTL_FIXED = new TextDirectionHeuristicFixed(null, true);
}

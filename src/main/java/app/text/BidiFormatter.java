/*
 * Wraps text for display inside a paragraph of a given direction, so that the text neither takes
 * on nor disturbs the surrounding direction. unicodeWrap gets the text's overall direction from a
 * caller-given heuristic and compares it with the formatter's context direction. It then uses
 * getEntryDirection and getExitDirection, which find the first and last strong characters while
 * following explicit embeddings, to choose an LRM or RLM before and after the text. The shared LTR
 * and RTL instances differ only in context direction.
 */
package app.text;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String LRM = Character.toString('\u200e');
    public static final String RLM = Character.toString('\u200f');
    /**
     * Both shared instances set flag 2, which turns on the entry mark, and hold DEFAULT_LTR.
     */
    public static final BidiFormatter LTR = new BidiFormatter(false, 2, TextDirectionHeuristics.DEFAULT_LTR);
    public static final BidiFormatter RTL = new BidiFormatter(true, 2, TextDirectionHeuristics.DEFAULT_LTR);

    /**
     * Only the bit with value 2 is read, in unicodeWrap, to decide whether an entry mark is
     * written; the exit mark does not depend on it.
     */
    public final int flags;
    public final TextDirectionHeuristicBase heuristic;
    public final boolean isRtlContext;

    // Directionality codes: 0, 1, 2 are strong L, R and AL; 9 is boundary neutral;
    // 14-17 open an embedding or override and 18 closes one.
    // Results: -1 left-to-right, 1 right-to-left, 0 undetermined.
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(charSequence);
        estimator.charIndex = 0;
        // firstLevel becomes the embedding depth of the first character that is neither boundary
        // neutral nor an embedding control, and setting it ends the scan. levelDirection keeps the
        // direction of the last opener seen, or 0 after a closer.
        int firstLevel = 0;
        int levelDirection = 0;
        int level = 0;
        // A strong character outside any embedding returns -1 or 1 at once; neutrals at depth 0
        // leave firstLevel at 0, so the scan goes on.
        while (estimator.charIndex < estimator.length && firstLevel == 0) {
            byte directionality;
            estimator.lastChar = estimator.text.charAt(estimator.charIndex);
            // A surrogate pair is read as one code point, and both of its chars are skipped.
            if (Character.isHighSurrogate(estimator.lastChar)) {
                int codePointAt = Character.codePointAt(estimator.text, estimator.charIndex);
                estimator.charIndex += Character.charCount(codePointAt);
                directionality = Character.getDirectionality(codePointAt);
            } else {
                estimator.charIndex++;
                if (estimator.lastChar < '\u0700') {
                    directionality = DirectionalityEstimator.DIR_TYPE_CACHE[estimator.lastChar];
                } else {
                    directionality = Character.getDirectionality(estimator.lastChar);
                }
            }
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            level++;
                            levelDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            level++;
                            levelDirection = 1;
                            continue;
                        case 18:
                            level--;
                            levelDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (level == 0) {
                    return 1;
                }
            } else if (level == 0) {
                return -1;
            }
            // A strong or other content character inside an embedding ends the scan at its depth.
            firstLevel = level;
        }
        // Nothing strong was found at depth 0 and nothing inside an embedding, as with empty or
        // all-neutral text, so the direction is undetermined.
        if (firstLevel == 0) {
            return 0;
        }
        // The nearest control before the first content character was an opener, so its direction
        // is the answer.
        if (levelDirection != 0) {
            return levelDirection;
        }
        // Walk back to find the embedding that opened the first strong character
        while (estimator.charIndex > 0) {
            // Each closer met going back raises level, and each opener that does not match lowers
            // it. Example: LRE, RLE, PDF, x gives firstLevel 1 and levelDirection 0. Going back, x
            // is skipped, PDF makes level 2, RLE lowers it to 1, and LRE matches and returns -1.
            switch (estimator.dirTypeBackward()) {
                case 14:
                case 15:
                    if (firstLevel == level) {
                        return -1;
                    }
                    break;
                case 16:
                case 17:
                    if (firstLevel == level) {
                        return 1;
                    }
                    break;
                case 18:
                    level++;
                    continue;
                default:
                    continue;
            }
            level--;
        }
        return 0;
    }

    /**
     * Mirrors getEntryDirection from the end. The last strong character outside any embedding
     * returns -1 or 1. Otherwise lastLevel records the depth of the last content character inside
     * an embedding, and the opener found at that depth further back gives the result. Example,
     * scanning x, LRE, y, PDF backward: PDF raises level to 1, y sets lastLevel to 1, and LRE at
     * level 1 returns -1.
     */
    public static int getExitDirection(CharSequence charSequence) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(charSequence);
        estimator.charIndex = estimator.length;
        int lastLevel = 0;
        int level = 0;
        while (estimator.charIndex > 0) {
            byte directionality = estimator.dirTypeBackward();
            if (directionality == 0) {
                if (level == 0) {
                    return -1;
                }
                if (lastLevel != 0) {
                    continue;
                }
            } else if (directionality == 1 || directionality == 2) {
                if (level == 0) {
                    return 1;
                }
                if (lastLevel != 0) {
                    continue;
                }
            } else if (directionality == 9) {
                continue;
            } else {
                switch (directionality) {
                    case 14:
                    case 15:
                        if (lastLevel == level) {
                            return -1;
                        }
                        level--;
                        continue;
                    case 16:
                    case 17:
                        if (lastLevel == level) {
                            return 1;
                        }
                        level--;
                        continue;
                    case 18:
                        level++;
                        continue;
                    default:
                        // Once lastLevel is set, further content is ignored until the matching
                        // opener is reached.
                        if (lastLevel != 0) {
                            continue;
                        }
                        break;
                }
            }
            lastLevel = level;
        }
        return 0;
    }

    /**
     * Null in gives null. Example in an LTR context with text the heuristic calls RTL: LRM, then
     * U+202B, the text and U+202C, then LRM.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, TextDirectionHeuristicBase textDirectionHeuristicBase) {
        if (charSequence == null) {
            return null;
        }
        boolean isRtl = textDirectionHeuristicBase.isRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if ((this.flags & 2) != 0) {
            // LTR_FIXED and RTL_FIXED have no algorithm, so for valid input this always equals
            // isRtl.
            boolean entryRtl = (isRtl ? TextDirectionHeuristics.RTL_FIXED : TextDirectionHeuristics.LTR_FIXED)
                    .isRtl(charSequence, charSequence.length());
            // In an LTR context an LRM is written when the text is RTL or starts with an RTL run.
            // In an RTL context an RLM is written when the text is LTR or starts with an LTR run.
            // getEntryDirection runs only when the first operand does not decide.
            spannableStringBuilder.append(!this.isRtlContext && (entryRtl || getEntryDirection(charSequence) == 1) ? LRM
                    : this.isRtlContext && (!entryRtl || getEntryDirection(charSequence) == -1) ? RLM : "");
        }
        if (isRtl != this.isRtlContext) {
            // U+202B and U+202A open a right-to-left or left-to-right embedding, and U+202C closes
            // it.
            spannableStringBuilder.append(isRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean exitRtl = (isRtl ? TextDirectionHeuristics.RTL_FIXED : TextDirectionHeuristics.LTR_FIXED)
                .isRtl(charSequence, charSequence.length());
        // The same rule applies at the end using getExitDirection: LRM in an LTR context, RLM in
        // an RTL context when the text or its final run has the opposite direction, and otherwise
        // nothing.
        String mark = RLM;
        if (!this.isRtlContext && (exitRtl || getExitDirection(charSequence) == 1)) {
            mark = LRM;
        } else if (!this.isRtlContext || exitRtl && getExitDirection(charSequence) != -1) {
            mark = "";
        }
        spannableStringBuilder.append(mark);
        return spannableStringBuilder;
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristicBase heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.heuristic = heuristic;
    }
}

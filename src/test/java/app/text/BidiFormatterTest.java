/*
 * Checks how BidiFormatter wraps text for a left-to-right or right-to-left context. It also checks
 * how BidiFormatter finds the direction of a text's first and last strong characters through
 * embeddings and surrogate pairs, and how TextDirectionHeuristics pick a direction or reject bad
 * arguments. In the entry and exit results, -1 means left-to-right, 1 right-to-left and 0 no
 * strong character.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BidiFormatterTest {
    private static final String HEBREW = "\u05d0\u05d1";
    private static final String LRE = "\u202a";
    private static final String RLE = "\u202b";
    private static final String PDF = "\u202c";
    // U+10800, a right-to-left letter outside the basic plane.
    private static final String SUPPLEMENTARY_RTL = "\ud802\udc00";

    /**
     * Every wrap here estimates direction with DEFAULT_LTR, so text with no strong character
     * counts as left-to-right.
     */
    private static String wrap(BidiFormatter formatter, String text) {
        return formatter.unicodeWrap(text, TextDirectionHeuristics.DEFAULT_LTR).toString();
    }

    @Test
    public void unicodeWrapMarksAndEmbedsAgainstTheContext() {
        String lrm = BidiFormatter.LRM;
        String rlm = BidiFormatter.RLM;
        assertEquals("abc", wrap(BidiFormatter.LTR, "abc"));
        // Hebrew in a left-to-right context is embedded in RLE and PDF and fenced by LRM on both
        // sides. Text that already matches the context, as on the line before, comes back
        // unchanged.
        assertEquals(lrm + RLE + HEBREW + PDF + lrm, wrap(BidiFormatter.LTR, HEBREW));
        // The text starts with a strong left-to-right letter, so there is no embedding. Its last
        // strong letter is Hebrew, so a trailing LRM restores the context.
        assertEquals("abc " + HEBREW + lrm, wrap(BidiFormatter.LTR, "abc " + HEBREW));
        assertEquals(HEBREW, wrap(BidiFormatter.RTL, HEBREW));
        assertEquals(rlm + LRE + "abc" + PDF + rlm, wrap(BidiFormatter.RTL, "abc"));
        // The same rule mirrored: right-to-left text whose last strong letter is left-to-right
        // gets a trailing RLM.
        assertEquals(HEBREW + " abc" + rlm,
                BidiFormatter.RTL.unicodeWrap(HEBREW + " abc", TextDirectionHeuristics.DEFAULT_RTL).toString());
        assertNull(BidiFormatter.LTR.unicodeWrap(null, TextDirectionHeuristics.DEFAULT_LTR));
    }

    @Test
    public void entryAndExitDirectionsFollowEmbeddingsAndSurrogatePairs() {
        // Digits and spaces are skipped, so the first strong letter is a and the entry is
        // left-to-right (-1).
        assertEquals(-1, BidiFormatter.getEntryDirection("1 abc " + HEBREW));
        assertEquals(1, BidiFormatter.getExitDirection("abc " + HEBREW + " 1"));
        assertEquals(0, BidiFormatter.getEntryDirection("12 ."));
        assertEquals(0, BidiFormatter.getExitDirection("12 ."));
        // The embedding that holds the first or last letter decides, not the letter.
        assertEquals(1, BidiFormatter.getEntryDirection(RLE + "abc" + PDF));
        assertEquals(1, BidiFormatter.getExitDirection("abc" + RLE + "xyz" + PDF));
        // A closed inner embedding leaves the outer one to decide.
        assertEquals(1, BidiFormatter.getEntryDirection(RLE + LRE + PDF + "x" + PDF));
        // RLE PDF encloses nothing, and the Hebrew sits inside LRE, so that embedding decides and
        // gives -1.
        assertEquals(-1, BidiFormatter.getExitDirection(LRE + HEBREW + RLE + PDF + PDF));
        // The surrogate pair is read as one code point, so its right-to-left type decides, both
        // forward here and backward on the next line.
        assertEquals(1, BidiFormatter.getEntryDirection(SUPPLEMENTARY_RTL + "abc"));
        assertEquals(1, BidiFormatter.getExitDirection("abc" + SUPPLEMENTARY_RTL));
    }

    @Test
    public void heuristicsDecideByFirstStrongCharacterOrTheirFlag() {
        // Within the first 6 chars the first strong character is Hebrew, so the heuristic's
        // left-to-right default is not used.
        assertTrue(TextDirectionHeuristics.DEFAULT_LTR.isRtl("1 " + HEBREW + " abc", 6));
        assertFalse(TextDirectionHeuristics.DEFAULT_RTL.isRtl("1 abc " + HEBREW, 6));
        assertFalse(TextDirectionHeuristics.DEFAULT_LTR.isRtl("12", 2));
        // With no strong character, each heuristic falls back to its own default.
        assertTrue(TextDirectionHeuristics.DEFAULT_RTL.isRtl("12", 2));
        // Only the first count characters are looked at.
        assertTrue(TextDirectionHeuristics.DEFAULT_RTL.isRtl("1 abc", 2));
        assertFalse(TextDirectionHeuristics.LTR_FIXED.isRtl(HEBREW, 2));
        assertTrue(TextDirectionHeuristics.RTL_FIXED.isRtl("abc", 3));
        // A null text, a negative count and a count past the text's length must each throw
        // IllegalArgumentException.
        for (Object[] bad : new Object[][] {{null, 0}, {"ab", -1}, {"ab", 3}}) {
            try {
                TextDirectionHeuristics.DEFAULT_LTR.isRtl((CharSequence) bad[0], (Integer) bad[1]);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}

package app.text;

/**
 * Walks a text one code point at a time, keeping the position and the last char read.
 */
public final class DirectionalityEstimator {
    /**
     * Character.getDirectionality of every char below U+0700.
     */
    public static final byte[] DIR_TYPE_CACHE = new byte[0x700];

    static {
        for (int index = 0; index < DIR_TYPE_CACHE.length; index++) {
            DIR_TYPE_CACHE[index] = Character.getDirectionality(index);
        }
    }

    public final CharSequence text;
    public final int length;
    public int charIndex;
    public char lastChar;

    /**
     * charIndex starts at 0, so a caller must move it, for example to length, before reading
     * backward.
     */
    public DirectionalityEstimator(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Reads the char before charIndex, a low surrogate as its whole code point, moves the index
     * back and returns the directionality.
     */
    public byte dirTypeBackward() {
        this.lastChar = this.text.charAt(this.charIndex - 1);
        if (Character.isLowSurrogate(this.lastChar)) {
            // With no high surrogate before it, the lone low surrogate comes back as itself,
            // charCount is 1 and the index moves back one.
            int codePoint = Character.codePointBefore(this.text, this.charIndex);
            this.charIndex -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        this.charIndex--;
        return this.lastChar < '\u0700' ? DIR_TYPE_CACHE[this.lastChar] : Character.getDirectionality(this.lastChar);
    }
}

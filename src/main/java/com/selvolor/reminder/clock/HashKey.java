/*
 * Holds five values, but its hash depends only on quote, language and exp; items and threshold
 * never affect it. equals is not overridden, so distinct instances stay unequal.
 */
package com.selvolor.reminder.clock;

import java.util.ArrayList;

public final class HashKey {
    public final ArrayList items;
    public final char quote;
    public final double threshold;
    public final String exp;
    public final String language;

    public HashKey(ArrayList items, char quote, double threshold, String exp, String language) {
        this.items = items;
        this.quote = quote;
        this.threshold = threshold;
        this.exp = exp;
        this.language = language;
    }

    /**
     * With quote 'a' (97) the result is exp.hashCode() + (97 * 31 + language.hashCode()) * 31,
     * wrapping on int overflow; a null exp or language throws.
     */
    public static int computeHash(char quote, String language, String exp) {
        return exp.hashCode() + (quote * 31 + language.hashCode()) * 31;
    }

    @Override
    public final int hashCode() {
        String language = this.language;
        return computeHash(this.quote, language, this.exp);
    }
}

/*
 * Base for audience-filter evaluation: subclasses report a filter type and two flags, and the
 * public fields carry results that AudienceState.updateWith later reads. The static helpers
 * compare a string or number against a filter message and return a Boolean. Throughout, null means
 * the filter could not be evaluated: a required field is missing, a value does not parse, or the
 * match type is unknown. negate applies an optional inversion and keeps that null.
 */
package app.analytics.internal;

import e.h.o0.c0;
import e.k.a.d.f.e.h0_2;
import e.k.a.d.f.e.j0_2;
import app.analytics.internal.j9;
import app.analytics.internal.t9;
import app.analytics.internal.v3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterEvaluator {
    /**
     * The four results are optional, and AudienceState.updateWith skips any that are null. It puts
     * currentValue into valueFlags, pendingValue into setFlags, and the two millisecond times into
     * its maps.
     */
    public Boolean currentValue;
    public Boolean pendingValue;
    public Long lastTimestamp;
    public Long timestamp;
    public String eventName;
    public int filterId;

    public FilterEvaluator(String eventName, int filterId) {
        this.eventName = eventName;
        this.filterId = filterId;
    }

    /**
     * Returns null unless j9.P accepts the string and BigDecimal parses it; epsilon 0 makes
     * equality exact.
     */
    public static Boolean evaluateNumericString(String value, h0_2 filter) {
        if (!j9.P(value)) {
            return null;
        }
        try {
            return evaluateNumber(new BigDecimal(value), filter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public static Boolean evaluateLong(long value, h0_2 filter) {
        try {
            return evaluateNumber(new BigDecimal(value), filter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public abstract boolean hasFlag();

    public abstract boolean isNegative();

    /**
     * Matches a string against a j0_2 filter. Without case sensitivity, the expected text, the
     * candidates and the value are uppercased with Locale.ENGLISH, with two exceptions: REGEXP
     * keeps its text and passes flags to Pattern.compile, and IN_LIST uppercases only the
     * candidates. A null value, an unset match type, an empty candidate list or missing expected
     * text returns null.
     */
    public static Boolean evaluateStringMatch(String value, j0_2 filter, v3 logger) {
        String expected;
        String expression;
        j0_2.b regexp = j0_2.b.REGEXP;
        c0.m(filter);
        List candidates = null;
        if (value == null) {
            return null;
        }
        // Bit 1 of zzc must be set; IN_LIST additionally needs candidates, other types need bit 2.
        if ((filter.zzc & 1) != 0 && filter.s() != j0_2.b.UNKNOWN_MATCH_TYPE) {
            if (filter.s() == j0_2.b.IN_LIST) {
                if (filter.t() == 0) {
                    return null;
                }
            } else if ((filter.zzc & 2) == 0) {
                return null;
            }
            j0_2.b matchType = filter.s();
            boolean caseSensitive = filter.zzf;
            if (caseSensitive || matchType == regexp || matchType == j0_2.b.IN_LIST) {
                expected = filter.zze;
            } else {
                expected = filter.zze.toUpperCase(Locale.ENGLISH);
            }
            if (filter.t() != 0) {
                candidates = filter.zzg;
                if (!caseSensitive) {
                    ArrayList<String> upperCased = new ArrayList<>(candidates.size());
                    for (String candidate : (List<String>) candidates) {
                        upperCased.add(candidate.toUpperCase(Locale.ENGLISH));
                    }
                    candidates = Collections.unmodifiableList(upperCased);
                }
            }
            if (matchType == regexp) {
                expression = expected;
            } else {
                expression = null;
            }
            if (matchType == j0_2.b.IN_LIST) {
                if (candidates == null || candidates.size() == 0) {
                    return null;
                }
            } else if (expected == null) {
                return null;
            }
            if (!caseSensitive && matchType != regexp) {
                value = value.toUpperCase(Locale.ENGLISH);
            }
            // Cases come through the t9 table: case 1 compiles and fully matches a pattern, cases
            // 2 to 5 test prefix, suffix, substring and equality, and case 6 checks candidate
            // membership. Example: "Shoes" against prefix "sho", not case sensitive, compares
            // "SHOES" with "SHO" and gives true.
            switch (t9.$SwitchMap$e$k$a$d$f$e$j0_2$b[matchType.ordinal()]) {
                case 1:
                    try {
                        // An invalid pattern is logged through logger when one is given, and
                        // yields null instead of an exception.
                        Pattern compile = Pattern.compile(expression, !caseSensitive ? 66 : 0);
                        return compile.matcher(value).matches();
                    } catch (PatternSyntaxException unused) {
                        if (logger != null) {
                            logger.i.log("Invalid regular expression in REGEXP audience filter. expression", expression);
                        }
                        return null;
                    }
                case 2:
                    return Boolean.valueOf(value.startsWith(expected));
                case 3:
                    return Boolean.valueOf(value.endsWith(expected));
                case 4:
                    return Boolean.valueOf(value.contains(expected));
                case 5:
                    return Boolean.valueOf(value.equals(expected));
                case 6:
                    return Boolean.valueOf(candidates.contains(value));
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Compares value against an h0_2 filter. BETWEEN needs zzc bits 8 and 16 and parsable bounds
     * in zzg and zzh; the other types need bit 4 and a parsable zzf. Any missing or unparsable
     * operand returns null.
     */
    public static Boolean evaluateNumber(BigDecimal value, h0_2 filter, double epsilon) {
        BigDecimal lowerBound;
        BigDecimal upperBound;
        BigDecimal comparand;
        c0.m(filter);
        if ((filter.zzc & 1) != 0 && filter.s() != h0_2.a.UNKNOWN_COMPARISON_TYPE) {
            if (filter.s() == h0_2.a.BETWEEN) {
                if ((filter.zzc & 8) == 0 || (filter.zzc & 16) == 0) {
                    return null;
                }
            } else if ((filter.zzc & 4) == 0) {
                return null;
            }
            h0_2.a comparisonType = filter.s();
            if (filter.s() == h0_2.a.BETWEEN) {
                if (!j9.P(filter.zzg) || !j9.P(filter.zzh)) {
                    return null;
                }
                try {
                    lowerBound = new BigDecimal(filter.zzg);
                    upperBound = new BigDecimal(filter.zzh);
                    comparand = null;
                } catch (NumberFormatException unused) {
                    return null;
                }
            } else if (!j9.P(filter.zzf)) {
                return null;
            } else {
                try {
                    comparand = new BigDecimal(filter.zzf);
                    lowerBound = null;
                    upperBound = null;
                } catch (NumberFormatException unused2) {
                    return null;
                }
            }
            if (comparisonType == h0_2.a.BETWEEN) {
                if (lowerBound == null) {
                    return null;
                }
            } else if (comparand == null) {
                return null;
            }
            // BigDecimal.compareTo ignores scale, so 1.0 and 1.00 compare equal in the
            // exact-equality case.
            switch (t9.$SwitchMap$e$k$a$d$f$e$h0_2$a[comparisonType.ordinal()]) {
                case 1:
                    return Boolean.valueOf(value.compareTo(comparand) == -1);
                case 2:
                    return Boolean.valueOf(value.compareTo(comparand) == 1);
                case 3:
                    // A nonzero epsilon turns equality into a strict window of twice epsilon on
                    // each side: comparand 10 with epsilon 0.5 accepts values above 9 and below
                    // 11, while 9 and 11 give false.
                    if (epsilon != 0.0d) {
                        return Boolean.valueOf(value.compareTo(comparand.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) == 1 && value.compareTo(comparand.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) == -1);
                    }
                    return Boolean.valueOf(value.compareTo(comparand) == 0);
                case 4:
                    // Both bounds are inclusive: with bounds 1 and 5, the values 1 and 5 give true
                    // and 5.01 gives false.
                    return Boolean.valueOf(value.compareTo(lowerBound) != -1 && value.compareTo(upperBound) != 1);
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Flips a non-null result only when invert is true: negate(TRUE, true) is FALSE, negate(TRUE,
     * false) is TRUE, and null stays null.
     */
    public static Boolean negate(Boolean value, boolean invert) {
        if (value == null) {
            return null;
        }
        return Boolean.valueOf(value.booleanValue() != invert);
    }

    public abstract int getFilterType();
}

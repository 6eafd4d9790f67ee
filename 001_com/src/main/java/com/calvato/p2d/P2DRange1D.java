package com.calvato.p2d;

import com.calvato.fwk.Fwk;
import com.calvato.interfaces.p2d.P2DRange1DInterface;

/**
 * Class P2DRange1D.<br>
 * A Range represents a min/max tuple in 1 dimension.
 */
public class P2DRange1D extends Fwk implements P2DRange1DInterface {
    /**
     * <CODE>version</CODE> contains the revision number of this class.
     */
    public final static String version = "$Revision: 1.5 $";

    /** The lower value of the range. */
    public double lower;

    /** The minimum positive value of the range. */
    public double minPositiveValue;

    /** The upper value of the range. */
    public double upper;

    /**
     * Return the version string of this class.
     * 
     * @return the version string of this class in the repository
     */
    public String getVersion() {
        return version;
    }

    /**
     * Create a P2DRange1D object with 0 for max and min values.
     */
    public P2DRange1D() {
        this(0d, 0d);
    }

    /**
     * Create a P2DRange1D object with max and min values equals to the max and min values of a range interface.
     * 
     * @param range
     *            the range containing the max and min values of the P2DRange1D to create.
     */
    public P2DRange1D(P2DRange1DInterface range) {
        // The bounds are reordered by the three-argument constructor, and a source min positive
        // value that is NaN or not above zero is replaced as described there.
        this(range.getLower(), range.getUpper(), range.getMinPositiveValue());
    }

    /**
     * Create a P2DRange1D object with max and min values equrals to the max and min values of a range interface.
     * 
     * @param range
     *            the range containing the max and min values of the P2DRange1D to create.
     * @param minPositiveValue
     *            the minimum positive value in the range.
     */
    public P2DRange1D(P2DRange1DInterface range, double minPositiveValue) {
        this(range.getLower(), range.getUpper(), minPositiveValue);
    }

    /**
     * Create a P2DRange1D object with max and min values.
     * 
     * @param lower
     *            the lower value of the P2DRange1D to create.
     * @param upper
     *            the upper value of the P2DRange1D to create.
     */
    public P2DRange1D(double lower, double upper) {
        this(lower, upper, Double.NaN);
    }

    /**
     * Create a P2DRange1D object with max and min values and min positive value.
     * 
     * @param lower
     *            the lower value of the P2DRange1D to create.
     * @param upper
     *            the upper value of the P2DRange1D to create.
     * @param minPositiveValue
     *            the minimum positive value in the range.
     */
    public P2DRange1D(double lower, double upper, double minPositiveValue) {
        // Defaults go first so the fields start from the zero/NaN state before the arguments are
        // applied.
        setDefaults();

        // check value order
        if (lower < upper) {
            this.lower = lower;
            this.upper = upper;
        } else {
            this.upper = lower;
            this.lower = upper;
        }
        if (minPositiveValue > 0) {
            this.minPositiveValue = minPositiveValue;
        } else {
            // The sorted lower bound is used: new P2DRange1D(5, 2) gives minPositiveValue 2.
            if (this.lower > 0) {
                this.minPositiveValue = this.lower;
            } else {
                // NaN marks "no positive value known"; a range that is zero or negative everywhere
                // gets it.
                this.minPositiveValue = Double.NaN;
            }
        }
    }

    /**
     * Returns <CODE>true</CODE> if the argument is a coordinate that lies between the bounds of this range.
     * 
     * @param value
     *            a double representing a coordinate value along the same axis.
     * @return <CODE>true</CODE> if lower <= value <= upper, <CODE>false</CODE> otherwise.
     */
    public boolean contains(double value) {
        return lower <= value && value <= upper;
    }

    /**
     * Return the lower value of the P2DRange1D.
     * 
     * @return the lower value of the P2DRange1D.
     */
    public double getLower() {
        return lower;
    }

    /**
     * Set the lower value of the range to the specified value. The lower value must be <= the upper value.
     * 
     * @param lower
     *            the new lower value.
     */
    public void setLower(double lower) {
        // A lower value above upper swaps the two, so lower <= upper still holds after the call.
        if (lower > upper) {
            this.lower = upper;
            upper = lower;
        } else {
            this.lower = lower;
        }
    }

    /**
     * Return the minimum positive value of the P2DRange1D.
     * 
     * @return the minimum positive value of the P2DRange1D.
     */
    public double getMinPositiveValue() {
        return minPositiveValue;
    }

    /**
     * Set the minimum positive value of the range to the specified value.
     * 
     * @param minPositiveValue
     *            the new minimum positive value.
     */
    public void setMinPositiveValue(double minPositiveValue) {
        if (minPositiveValue > 0) {
            this.minPositiveValue = minPositiveValue;
        } else {
            this.minPositiveValue = Double.NaN;
        }
    }

    /**
     * Return the upper value of the P2DRange1D.
     * 
     * @return the upper value of the P2DRange1D.
     */
    public double getUpper() {
        return upper;
    }

    /**
     * Set the upper value of the range to the specified value. The upper value must be >= the lower value.
     * 
     * @param upper
     *            the new upper value.
     */
    public void setUpper(double upper) {
        // An upper value below lower swaps the two, so lower <= upper still holds after the call.
        if (upper < lower) {
            this.upper = lower;
            lower = upper;
        } else {
            this.upper = upper;
        }
    }

    /**
     * Set the lower <CODE>min</CODE> and upper <CODE>max</CODE> values of the range. The <CODE>min</CODE> value must
     * be <= <CODE>max</CODE> ones. If not, their values are exchanged.
     */
    public void setRange(double lower, double upper) {
        // minPositiveValue is left as it was, even when it now falls outside the new bounds.
        if (lower > upper) {
            double tmp = lower;
            lower = upper;
            upper = tmp;
        }
        this.lower = lower;
        this.upper = upper;
    }

    /**
     * Returns the distance between the lower and upper values.
     */
    public double getDistance() {
        return upper - lower;
    }

    /**
     * Set the distance between the lower and the upper values. By default, it uses the upper value for setting the
     * distance.
     */
    public void setDistance(double distance) {
        // A negative distance is turned into a swap by setUpper, so the range ends at [lower +
        // distance, lower].
        setUpper(lower + distance);
    }

    /**
     * Move the range by the given distance <CODE>d</CODE>.
     */
    public void move(double d) {
        lower += d;
        upper += d;
    }

    /**
     * Return <CODE>true</CODE> if the P2DRange1D is equals to the P2DRange1D in parameter.
     * 
     * @return <CODE>true</CODE> if the P2DRange1D is equals to the P2DRange1D in parameter.
     */
    public boolean equals(P2DRange1DInterface r) {
        // The 1e-20 tolerance is below the spacing of doubles near ordinary values, so in practice
        // this asks for exact equality; minPositiveValue is not compared.
        return (Math.abs(lower - r.getLower()) < 1e-20) && (Math.abs(upper - r.getUpper()) < 1e-20);
    }

    /**
     * Return the representation of parameters <code>String</code>.
     * <p>
     * This method is intended to be used only for debugging purposes.
     */
    public String getParams() {
        return "Lower=" + lower + " Upper=" + upper + " MinPositiveValue=" + minPositiveValue;
    }

    /**
     * Return the <code>String</code> object representing this <code>P2DRange1D</code>.
     * 
     * @return a string representation of this P2DRange1D
     */
    public String toString() {
        return getClass().getName() + "[" + getParams() + "]";
    }

    /**
     * Set default parameters.
     */
    public void setDefaults() {

        lower = 0;
        upper = 0;
        minPositiveValue = Double.NaN;
    }

    // *******************************************************************
    //
    // Description: Find "nice" num between two doubles.
    //
    // *******************************************************************

    /**
     * Calculates nice numbers between the range min and max given in parameter. The parameter <CODE>isLog</CODE> defines
     * if the returned values have log-formatted, according to the <CODE>base</CODE> in parameter.
     * 
     * @param base
     *            the base to use whether <CODE>isLog</CODE> is <CODE>true</CODE>
     * @param isLog
     *            <CODE>true</CODE> if the returned values of the range have log-formatted values, else
     *            <CODE>false</CODE>.
     * @param ticks_requested
     *            the approximate number of ticks until the range's max value.
     * @return the array containing values of the range having nice min and max values from the range's values, where the
     *         first value is the nicer minimum and last value is the nicer maximum.
     * @see #getNiceNumbersImpl(double, double, double, boolean, double, int)
     */
    public double[] getNiceNumbers(double base, boolean isLog, int ticks_requested) {
        return getNiceNumbers(lower, upper, base, isLog, ticks_requested);
    }

    /**
     * Calculates nice numbers between the range min and max given in parameter. The parameter <CODE>isLog</CODE>
     * defines if the returned values have log-formatted, according to the <CODE>base</CODE> in parameter.
     * 
     * @param min
     *            the minimum of the range
     * @param max
     *            the maximum of the range
     * @param base
     *            the base to use whether <CODE>isLog</CODE> is <CODE>true</CODE>
     * @param isLog
     *            <CODE>true</CODE> if the returned values of the range have log-formatted values, else
     *            <CODE>false</CODE>.
     * @param ticks_requested
     *            the approximate number of ticks until the range's max value.
     * @return the array containing values of the range having nice min and max values from the range's values, where the
     *         first value is the nicer minimum and last value is the nicer maximum.
     * @see #getNiceNumbersImpl(double, double, double, boolean, double, int)
     */
    public double[] getNiceNumbers(double min, double max, double base, boolean isLog, int ticks_requested) {
        return getNiceNumbersImpl(min, max, base, isLog, minPositiveValue, ticks_requested);
    }

    /**
     * Calculates nice numbers between the range min and max given in parameter. The parameter <CODE>isLog</CODE>
     * defines if the returned values have log-formatted, according to the <CODE>base</CODE> in parameter.
     * 
     * @param min
     *            the minimum of the range
     * @param max
     *            the maximum of the range
     * @param base
     *            the base to use whether <CODE>isLog</CODE> is <CODE>true</CODE>
     * @param isLog
     *            <CODE>true</CODE> if the returned values of the range have log-formatted values, else
     *            <CODE>false</CODE>.
     * @param minPositiveValue
     *            the minimum positive value in the range.
     * @param ticks_requested
     *            the approximate number of ticks until the range's max value.
     * @return the array containing values of the range having nice min and max values from the range's values, where the
     *         first value is the nicer minimum and last value is the nicer maximum.
     * @see #getNiceNumbers(double, double, double, boolean, int)
     */
    public static double[] getNiceNumbersImpl(double min, double max, double base, boolean isLog,
            double minPositiveValue, int ticks_requested) {

        // set as max as Float
        if (Double.isInfinite(min)) {
            // Infinite bounds are clamped to plus or minus Float.MAX_VALUE so that the log and
            // tick arithmetic below works on finite numbers.
            min = min == Double.NEGATIVE_INFINITY ? -Float.MAX_VALUE : Float.MAX_VALUE;
        }
        if (Double.isInfinite(max)) {
            max = max == Double.NEGATIVE_INFINITY ? -Float.MAX_VALUE : Float.MAX_VALUE;
        }

        double[] niceNumbers = null;
        boolean overScale = false;
        // A degenerate range is widened by 5% on each side, for example 2..2 becomes 1.9..2.1;
        // zero cannot be widened this way and falls back to -0.1..0.1.
        if (Math.abs(min - max) < Double.MIN_VALUE) {
            min *= 0.95;
            max *= 1.05;

            if (Math.abs(min - max) < Double.MIN_VALUE) {
                min = -0.1;
                max = 0.1;
            }
            // overScale keeps the widened bounds from being added as extra ticks in the final
            // trimming step.
            overScale = true;
        }
        if (max < min) {
            double tmp = max;
            max = min;
            min = tmp;
        }

        // Bounds at plus or minus Double.MAX_VALUE get no ticks, just the two bounds.
        if (min == -Double.MAX_VALUE || min == Double.MAX_VALUE || max == Double.MAX_VALUE
                || max == -Double.MAX_VALUE) {
            niceNumbers = new double[2];
            niceNumbers[0] = min;
            niceNumbers[1] = max;
        } else {
            // calculate number of ticks and increment
            if (base <= 1) {
                // A base of 1 or less would make logBase zero or negative, so it falls back to 10.
                base = 10;
            }

            double logBase = Math.log(base);

            // In log mode min and max become exponents, so every tick afterwards is a whole
            // exponent of base.
            if (isLog) {
                if (min > 0) {
                    min = Math.log(min) / logBase;
                    max = Math.log(max) / logBase;
                } else {
                    if (max > 0) {
                        max = Math.log(max) / logBase;
                        if (Double.isNaN(minPositiveValue)) {
                            min = 1;
                        } else {
                            // The smallest positive value becomes an exponent like max.
                            min = Math.log(minPositiveValue) / logBase;
                        }
                    } else {
                        max = 10;
                        min = 1;
                    }
                }
            } else {
                // Spans over 1e5 are scaled down before the ticks are computed and then scaled
                // back up. For a span of 1e6 the scale is 1e4, so the recursive call sees a span
                // of about 100.
                if (max - min > 100000.0) {
                    double val = max - min;
                    double exponent10 = Math.floor(Math.log(val) / Math.log(10));
                    exponent10 = Math.pow(10, exponent10 - 2);

                    // getNiceNumbersImpl with rounded values of min and max
                    double ret[] = getNiceNumbersImpl(Math.round(min / exponent10), Math.round(max / exponent10), base,
                            false, minPositiveValue, ticks_requested);

                    int size = ret.length;
                    for (int i = 0; i < size; i++) {
                        ret[i] *= exponent10;
                    }
                    return ret;
                }
            }

            double range = Math.abs(max - min);
            double l10 = Math.log(range) / logBase;

            // decade is the integer power of base below the span, and subdecade is the leading
            // mantissa truncated to 1/base. For a span of 37 in base 10: decade 1, subdecade 3.7.
            int decade = (int) Math.floor(l10);
            // == range / Math.exp(decade * log(base))
            double subdecade = Math.exp((l10 - decade) * logBase);
            subdecade = Math.floor(subdecade * base) / base;

            long decade10;
            if (decade < 0) {
                decade10 = Math.round(Math.exp(-1.0 * decade * logBase));
            } else {
                // decade10 is base^|decade| rounded to a long; it sets the step size and the 1e-4
                // rounding grid used below.
                decade10 = Math.round(Math.exp(decade * logBase));
            }

            double tics;
            if (ticks_requested > 0) {
                double delta = range / ticks_requested;
                if (decade < 0) {
                    tics = delta * decade10;
                } else {
                    tics = delta / decade10;
                }
                // With ticks requested, the step is span/ticks expressed in decade units and
                // rounded to one decimal, so it can round to 0 for many ticks.
                tics = Math.round(tics * 10.0) / 10.0;
            } else {
                // Set the nice minimum, maximum, and range
                if (subdecade > 5.0) {
                    tics = 1.0;
                } else {
                    if (subdecade > 2.0) {
                        tics = 0.5;
                    } else {
                        if (subdecade > 1.0) {
                            tics = 0.2;
                        } else {
                            if (subdecade > 0.5) {
                                tics = 0.1;
                            } else {
                                if (subdecade > 0.2) {
                                    tics = 0.05;
                                } else {
                                    tics = Math.ceil(subdecade);
                                }
                            }
                        }
                    }
                }
            }

            // Set the number of ticks
            double delta;
            if (decade < 0) {
                delta = tics / decade10;
            } else {
                delta = tics * decade10;
            }

            int nticks;
            // Both branches give the same count.
            if (range == delta * Math.ceil(range / delta)) {
                nticks = (int) Math.ceil(range / delta) + 0;
            } else {
                nticks = (int) Math.ceil(range / delta) + 0;
            }
            // Set various parameters
            double first = Math.floor(min / delta) * delta;

            double upper = Math.floor(10000.0 * (first + nticks * delta) * decade10 + 0.5) / (decade10 * 10000.0);

            if (isLog) {
                // Extra ticks are added until the last tick, rounded to 1e-4 of a decade unit,
                // reaches max.
                while (max > upper) {
                    nticks++;
                    upper = Math.floor((first + nticks * delta) * decade10 * 10000.0 + 0.5)
                            / (decade10 * 10000.0);
                }
            } else {
                while (max > upper) {
                    nticks++;
                    upper = Math.floor((first + nticks * delta) * decade10 * 10000.0 + 0.5)
                            / (decade10 * 10000.0);
                }
            }

            // With one tick or fewer, niceNumbers stays null. In linear mode it later becomes
            // {min, max}; in log mode null is returned.
            if (nticks > 1) {
                if (isLog) {
                    if (first < 0) {
                        first = -Math.ceil(-first);
                    } else {
                        first = Math.ceil(first);
                    }

                    // on calcule le nombre de ticks max
                    nticks = (int) Math.round(upper - first) + 1;

                    if (nticks > 0) {
                        niceNumbers = new double[nticks];
                        niceNumbers[0] = first;

                        for (int i = 1; i < nticks; i++) {
                            niceNumbers[i] = niceNumbers[i - 1] + 1.0;
                        }
                    }
                } else {
                    try {
                        niceNumbers = new double[nticks + 1];

                        for (int i = 0; i <= nticks; i++) {
                            niceNumbers[i] = Math.floor((first + i * delta) * decade10 * 10000.0 + 0.5)
                                    / (decade10 * 10000.0);
                        }
                    } catch (Throwable t) {
                        niceNumbers = null;
                    }
                }
            }

            if (!isLog && !overScale) {
                if (niceNumbers != null) {
                    // minDiff is 30% of one step. Ticks further than that outside [min, max] are
                    // dropped, and ticks within it of a bound snap onto that bound.
                    double minDiff = (niceNumbers[1] - niceNumbers[0]) * 0.3;
                    double sMin = min - minDiff;
                    double sMax = max + minDiff;

                    // drop the outer ticks lying too far outside [min, max]
                    if ((niceNumbers[0] < sMin) || (niceNumbers[niceNumbers.length - 1] > sMax)) {
                        int size = niceNumbers.length;
                        double tmp[];

                        if (niceNumbers[0] < sMin && niceNumbers[size - 1] > sMax) {
                            tmp = new double[size - 2];
                            System.arraycopy(niceNumbers, 1, tmp, 0, size - 2);
                        } else {
                            if (niceNumbers[0] < sMin) {
                                tmp = new double[size - 1];
                                System.arraycopy(niceNumbers, 1, tmp, 0, size - 1);
                            } else {
                                tmp = new double[size - 1];
                                System.arraycopy(niceNumbers, 0, tmp, 0, size - 1);
                            }
                        }
                        niceNumbers = tmp;
                    }

                    int size = niceNumbers.length;

                    // Ticks close to a bound are moved onto it, so min and max are not added again
                    // next to a near-duplicate.
                    if ((niceNumbers[0] > min) && (niceNumbers[0] - min < minDiff)) {
                        niceNumbers[0] = min;
                    }

                    if ((niceNumbers[size - 1] < max) && (max - niceNumbers[size - 1] < minDiff)) {
                        niceNumbers[size - 1] = max;
                    }

                    // add min and max as bounds when not covered
                    if ((niceNumbers[0] > min) || (niceNumbers[niceNumbers.length - 1] < max)) {
                        double tmp[];

                        if ((niceNumbers[0] > min) && (niceNumbers[size - 1] < max)) {
                            tmp = new double[size + 2];
                            System.arraycopy(niceNumbers, 0, tmp, 1, size);
                            tmp[0] = min;
                            tmp[size + 1] = max;
                        } else if (niceNumbers[0] > min) {
                            tmp = new double[size + 1];
                            System.arraycopy(niceNumbers, 0, tmp, 1, size);
                            tmp[0] = min;
                        } else {

                            tmp = new double[size + 1];
                            System.arraycopy(niceNumbers, 0, tmp, 0, size);
                            tmp[size] = max;
                        }
                        niceNumbers = tmp;
                    }
                } else {
                    niceNumbers = new double[2];
                    niceNumbers[0] = min;
                    niceNumbers[1] = max;
                }
            }

        }

        return niceNumbers;
    }

    static public void main(String[] args) {
        // This is a standalone check of the mantissa rounding and of the infinite-range path; it
        // ends the JVM when done.
        double i = 9.2265234E14;

        double d = Math.log(i) / Math.log(10);
        double v = Math.round(10000.0 * i / Math.exp(Math.ceil(d) * Math.log(10))) / 10000.0;

        System.out.println(d + " " + v);

        P2DRange1D range = new P2DRange1D(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
        double[] niceNumbers = range.getNiceNumbers(10, false, 5);
        if (niceNumbers != null) {
            for (int ii = 0; ii < niceNumbers.length; ii++) {
                System.out.println(niceNumbers[ii]);
            }
        }

        System.exit(0);
    }
}

package fr.a.b;

import java.math.BigDecimal;

/**
 * A speed test's report.
 */
public final class g {

    /** The rate in bits per second, with decimals. */
    public final BigDecimal a;

    public g(BigDecimal bitsPerSecond) {
        this.a = bitsPerSecond;
    }
}

package fr.a.b;

/**
 * A speed test's mode.
 */
public enum f {
    /** Download. */
    b
}

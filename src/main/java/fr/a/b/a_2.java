package fr.a.b;

/**
 * Hears how a speed test goes.
 */
public interface a_2 {

    /** The rate so far. */
    void a(g report);

    /** The test failed. */
    void b();

    /** The test is done. */
    void a();
}

package fr.a.b;

/**
 * A speed test's time limit: a test still running then is ended and reported done.
 */
public final class i implements Runnable {

    final h test;

    public i(h test) {
        this.test = test;
    }

    @Override
    public void run() {
        k.done(test.b);
    }
}

package fr.a.b;

import java.util.ArrayList;
import java.util.List;

import fr.net.valroza.Callback;
import fr.net.valroza.Connection;

/**
 * A speed test: its listeners and its connection, whose unexpected close ends the test (its time
 * limit with it) and is an error to every listener.
 */
public final class h implements Callback {

    public final List<a_2> a = new ArrayList<a_2>();
    public final Connection b = new Connection();

    public h() {
        b.listeners = a;
        b.callbacks.add(this);
    }

    @Override
    public void onClose() {
        b.disconnect();
        for (a_2 listener : a) {
            listener.b();
        }
    }
}

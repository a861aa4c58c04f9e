package fr.net.valroza;

/**
 * Hears that a connection was closed without being asked to.
 */
public interface Callback {

	void onClose();

}

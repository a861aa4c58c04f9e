/*
 * An enum with exactly two constants, OPEN and CLOSED.
 */
package fr.net.valroza;

public enum State {
	OPEN,
	CLOSED
}

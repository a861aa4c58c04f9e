package fr.net.valroza;

/**
 * Why a connection closed.
 */
public final class Constants {
	
	public static final int TIMEOUT = 1;
	public static final int FAILED = 2;
	public static final int IO_ERROR = 3;

}

package fr.net.protocol.message;

/**
 * A message received, of size() bytes.
 */
public interface Response {

	int size();

}

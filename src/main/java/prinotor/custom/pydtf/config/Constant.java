/*
 * Holds the one port number that ServerUtil binds and the tests connect to.
 */
package prinotor.custom.pydtf.config;

public class Constant {
    /** Port of the local server that serves the game page. */
    public static final int BASE_PORT = 10086;
}

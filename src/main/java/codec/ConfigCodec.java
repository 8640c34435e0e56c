/*
 * A static step that callers pass stored config text through before use.
 */
package codec;

public class ConfigCodec {
    // The stored config is not encoded here: its text comes back as given.
    public static String decode(String config) {
        return config;
    }
}

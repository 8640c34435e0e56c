// Stand-in for the zip reader's entry stream (obfuscated, not to be had): a zip4j entry's stream.
package zipio;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ZipEntryStream extends FilterInputStream {
    public ZipEntryStream(InputStream in) {
        super(in);
    }
}

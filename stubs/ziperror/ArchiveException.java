// Stand-in for the zip reader's error (obfuscated, not to be had): zip4j's ZipException.
package ziperror;

import net.lingala.zip4j.exception.ZipException;

public class ArchiveException extends ZipException {
    public ArchiveException(String message) {
        super(message);
    }
}

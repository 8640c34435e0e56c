// Stand-in for the zip reader's archive model (obfuscated, not to be had): the entries' zip4j headers.
package zipmodel;

import java.util.List;

import net.lingala.zip4j.model.FileHeader;

public class ArchiveModel {
    public final List<FileHeader> directory;

    public ArchiveModel(List<FileHeader> directory) {
        this.directory = directory;
    }
}

// Stand-in for the zip reader the app was built with (obfuscated, not to be had): hands on to zip4j.
package zip;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import zipio.ZipEntryStream;
import zipmodel.ArchiveModel;

public class ZipArchive {
    public final ZipFile zipFile;
    public ArchiveModel model;

    public ZipArchive(File file) {
        zipFile = new ZipFile(file);
    }

    public void readInfo() throws IOException {
        model = new ArchiveModel(zipFile.getFileHeaders());
    }

    public ZipEntryStream openEntry(FileHeader header) throws IOException {
        return new ZipEntryStream(zipFile.getInputStream(header));
    }
}

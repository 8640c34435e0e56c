// Stand-in for the zip reader the app was built with: zip4j's ZipFile, with its private readZipInfo and zipModel
// opened up, as the app reads them.
package zip;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.CentralDirectory;
import net.lingala.zip4j.model.ZipModel;

public class ZipArchive extends ZipFile {
    public ZipModel zipModel;

    public ZipArchive(File file) {
        super(file);
    }

    /**
     * zip4j's own readZipInfo parses the archive's headers into a full ZipModel. This one fills
     * only the central directory, taking it from getFileHeaders. The model's other records, such
     * as the end-of-central-directory record and the Zip64 data, hold nothing read from the file.
     */
    public void readZipInfo() throws IOException {
        CentralDirectory centralDirectory = new CentralDirectory();
        centralDirectory.setFileHeaders(getFileHeaders());
        zipModel = new ZipModel();
        zipModel.setCentralDirectory(centralDirectory);
    }
}

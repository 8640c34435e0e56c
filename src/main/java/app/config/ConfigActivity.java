package app.config;

import android.os.Bundle;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

import app.AppActivity;

import codec.ConfigCodec;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderUtil;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.util.Zip4jUtil;

import util.StringCrypt;

import zip.ZipArchive;

public abstract class ConfigActivity extends AppActivity {

    public JSONObject loadConfig() {
        File configFile = new File(getFilesDir(), StringCrypt.decrypt("", ""));

        try {
            if (configFile.exists()) {
                ZipArchive zipFile = new ZipArchive(configFile);
                String entryName = StringCrypt.decrypt("", "");
                if (!Zip4jUtil.isStringNotNullAndNotEmpty(entryName)) {
                    throw new ZipException("input file name is emtpy or null, cannot get FileHeader");
                }
                zipFile.readZipInfo();
                ZipModel model = zipFile.zipModel;
                ZipInputStream zipInputStream = zipFile.getInputStream(model != null && model.getCentralDirectory() != null ? HeaderUtil.getFileHeader(model, entryName) : null);

                StringBuilder sb = new StringBuilder();
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(zipInputStream))) {
                    char[] buffer = new char[1024];
                    int charsRead;
                    while ((charsRead = bufferedReader.read(buffer, 0, buffer.length)) > 0) {
                        sb.append(buffer, 0, charsRead);
                    }
                } catch (Exception ignored) {
                }

                String configStr = sb.toString();
                configStr = ConfigCodec.decode(configStr);
                
                return new JSONObject(configStr);
            } else {
                // no stored config: use the built-in default
                return new JSONObject(ConfigCodec.decode(StringCrypt.decrypt("",
                        "")));
            }
        } catch (Exception ex) {
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public JSONArray getServerList() {
        JSONArray list;
        try {
            list = loadConfig().getJSONArray(StringCrypt.decrypt("", ""));
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isVersionNewer(String currentVersion, String newVersion) {
        String[] currentParts = currentVersion.split(StringCrypt.decrypt("", ""));
        String[] newParts = newVersion.split(StringCrypt.decrypt("", ""));
        int minLength = Math.min(currentParts.length, newParts.length);
        for (int i = 0; i < minLength; i++) {
            if (!currentParts[i].equals(newParts[i])) {
                return Integer.signum(Integer.valueOf(currentParts[i]).compareTo(Integer.valueOf(newParts[i]))) > 0;
            }
        }
        return (Integer.signum(currentParts.length - newParts.length) > 0);
    }
}

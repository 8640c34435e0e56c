// Stand-in for the zip reader's text check (obfuscated, not to be had): hands on to zip4j.
package shape;

import net.lingala.zip4j.util.Zip4jUtil;

public class TextCheck {
    public static boolean isNotEmpty(String text) {
        return Zip4jUtil.isStringNotNullAndNotEmpty(text);
    }
}

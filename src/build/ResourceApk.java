import com.reandroid.apk.ApkModuleXmlEncoder;
import java.io.File;

/**
 * Writes the app's resource apk for Robolectric, keeping the ids that res/values/public.xml gives
 * (those of R.java; Debian's aapt always puts attr first and cannot). Arguments: a folder holding
 * AndroidManifest.xml and resources/package_1/res, then the apk to write.
 */
public class ResourceApk {
    public static void main(String[] args) throws Exception {
        ApkModuleXmlEncoder encoder = new ApkModuleXmlEncoder();
        encoder.scanDirectory(new File(args[0]));
        encoder.getApkModule().writeApk(new File(args[1]));
    }
}

package android.ext;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * Reads the maps the removal of an old copy of the app works from, kept as text of key=value
 * lines.
 */
public final class Uninstaller {

    private Uninstaller() {
    }

    /** The key=value lines of the text as a map; null text gives an empty map. */
    public static HashMap<String, String> loadMap(String text) {
        HashMap<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        Properties properties = new Properties();
        try {
            properties.load(new StringReader(text));
        } catch (IOException e) {
            Log.w("Uninstaller: bad map", e);
        }
        for (String key : properties.stringPropertyNames()) {
            map.put(key, properties.getProperty(key));
        }
        return map;
    }
}

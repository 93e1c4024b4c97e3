// Stand-in for a YAML configuration file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(File file) {
        try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
            values = read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Map<String, Object> read(InputStream in) {
        Map<String, Object> values = in == null ? null : new Yaml().load(in);
        return values == null ? new LinkedHashMap<>() : values;
    }

    public void save(File file) {
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String key) {
        // Nested entries come back as plain Maps, not Bukkit sections.
        return values.get(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public String getString(String key) {
        return values.get(key) == null ? null : values.get(key).toString();
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Ignores deep and returns the live map, whereas Bukkit builds a new map.
     */
    public Map<String, Object> getValues(boolean deep) {
        return values;
    }
}

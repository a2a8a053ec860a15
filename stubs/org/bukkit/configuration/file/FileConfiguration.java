// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

/** Values held in nested sections and reached by dotted paths such as "Worlds.world.PlaceEvent". */
public abstract class FileConfiguration {

    protected Map<Object, Object> root = new LinkedHashMap<>();

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number value ? value.doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every entry becomes String.valueOf(entry), so null gives "null"; Bukkit's getStringList
        // keeps only strings and primitive wrappers.
        if (get(path) instanceof List<?> values) {
            values.forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<Object, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<>());
            }
            section = (Map<Object, Object>) section.get(keys[i]);
        }
        // A null value stays in the map under its key, whereas Bukkit's set removes the key; get
        // and contains treat both cases alike.
        section.put(keys[keys.length - 1], value);
    }

    public abstract void load(File file) throws IOException, InvalidConfigurationException;

    public abstract void save(File file) throws IOException;
}

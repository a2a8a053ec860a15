// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A FileConfiguration read from and written to a UTF-8 YAML file through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException, InvalidConfigurationException {
        Object loaded;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            loaded = new Yaml().load(reader);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        if (loaded != null && !(loaded instanceof Map)) {
            throw new InvalidConfigurationException(new YAMLException("top level is not a section: " + file));
        }
        root = loaded == null ? new LinkedHashMap<>() : (Map<Object, Object>) loaded;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Parent folders must already exist here; Bukkit's save creates them first.
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, writer);
        }
    }
}

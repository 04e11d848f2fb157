/*
 * Stand-in for the Paper server API, which no registry here serves: a configuration of nested
 * sections, where a dotted path such as "reload.gui" names the key gui in the section reload.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class FileConfiguration {

    protected Map<String, Object> root = new LinkedHashMap<>();

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        if (get(path) instanceof List<?> list) {
            return list.stream().filter(Objects::nonNull).map(Object::toString).toList();
        }
        return List.of();
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    /**
     * Sets the value at the path, making the sections on the way; null removes it.
     */
    @SuppressWarnings("unchecked")
    public synchronized void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public synchronized void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString());
    }

    public synchronized void load(File file) throws IOException {
        loadFromString(Files.readString(file.toPath()));
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents);

    private synchronized Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> section)) {
                return null;
            }
            node = section.get(key);
        }
        return node;
    }
}

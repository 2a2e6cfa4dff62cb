/*
 * Keeps one cache per directory path in a static map. Each key maps to a file named after the
 * key's hash code, written and read with Java object serialization. Every operation locks the
 * cache instance.
 */
package com.eltara.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Small disk cache: each key's value is a serialized object in its own file under the cache
 * directory (one instance per directory). Reads of a missing or unreadable entry give null.
 */
public class ACache {

    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
    }

    public static synchronized ACache get(File dir) {
        // Instances are keyed by absolute path, so two File objects for the same folder share one
        // instance.
        String key = dir.getAbsolutePath();
        ACache cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(key, cache);
        }
        return cache;
    }

    private File fileOf(String key) {
        // The file name is the decimal hash code; for example, key "a" gives file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        if (key == null) return;
        File file = fileOf(key);
        // Putting null removes the entry instead of writing it.
        if (value == null) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            return;
        }
        // The folder is created again in case it was removed after the cache was made.
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized Object getAsObject(String key) {
        if (key == null) return null;
        File file = fileOf(key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false for a null key, a missing entry, or a delete that fails.
        return key != null && fileOf(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or unreadable. Only files directly
        // inside the folder are deleted.
        if (files == null) return;
        for (File file : files) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }
}

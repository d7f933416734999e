// Stand-in for Tencent MMKV (com.tencent:mmkv): key-value stores kept in memory per id; each write is appended to a file under the root dir.
package com.tencent.mmkv;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A store of keys and values; the native library is never loaded. */
public class MMKV {
    /** Loads the native library in real MMKV; the stand-in does not call it. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final String DEFAULT_ID = "mmkv.default";
    private static final byte TYPE_STRING = 0;
    private static final byte TYPE_BYTES = 1;
    private static final byte TYPE_BOOLEAN = 2;
    private static final byte TYPE_REMOVED = 3;

    private static String rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /**
     * This stub only records the root directory and never calls the loader, whereas MMKV loads its
     * native libraries through it, or through System.loadLibrary, before any store opens.
     */
    public static String initialize(String rootDir, LibLoader loader) {
        synchronized (stores) {
            MMKV.rootDir = rootDir;
        }
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (stores) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            File file = new File(rootDir, mmapID);
            String key = file.getAbsolutePath();
            MMKV store = stores.get(key);
            if (store == null) {
                store = new MMKV(file);
                stores.put(key, store);
            }
            return store;
        }
    }

    public synchronized MMKV putString(String key, String value) {
        return put(key, value);
    }

    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public synchronized MMKV putBytes(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public synchronized byte[] getBytes(String key, byte[] defValue) {
        Object value = values.get(key);
        return value instanceof byte[] ? ((byte[]) value).clone() : defValue;
    }

    public synchronized MMKV putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            append(key, null);
        }
    }

    private MMKV put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        append(key, value);
        return this;
    }

    /** Replays the file's records in order: each sets a key, or removes it. */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            while (in.available() > 0) {
                String key = in.readUTF();
                byte type = in.readByte();
                if (type == TYPE_STRING) {
                    byte[] text = new byte[in.readInt()];
                    in.readFully(text);
                    values.put(key, new String(text, "UTF-8"));
                } else if (type == TYPE_BYTES) {
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    values.put(key, bytes);
                } else if (type == TYPE_BOOLEAN) {
                    values.put(key, in.readBoolean());
                } else {
                    values.remove(key);
                }
            }
        } catch (IOException e) {
            // Any read error, such as a record cut short at the end, drops every value loaded so
            // far, with none of the CRC-failure recovery that MMKV offers.
            values.clear();
        }
    }

    /** Appends one record, as MMKV appends each write to its file; a null value removes the key. */
    private void append(String key, Object value) {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Each record is the key in modified UTF-8 followed by a type byte, plus a length-prefixed
        // value for text or bytes. MMKV keeps protobuf-encoded entries in a memory-mapped file
        // beside a CRC file, so neither can read the other's files.
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, true)))) {
            out.writeUTF(key);
            if (value instanceof String) {
                byte[] text = ((String) value).getBytes("UTF-8");
                out.writeByte(TYPE_STRING);
                out.writeInt(text.length);
                out.write(text);
            } else if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                out.writeByte(TYPE_BYTES);
                out.writeInt(bytes.length);
                out.write(bytes);
            } else if (value instanceof Boolean) {
                out.writeByte(TYPE_BOOLEAN);
                out.writeBoolean((Boolean) value);
            } else {
                out.writeByte(TYPE_REMOVED);
            }
        } catch (IOException ignored) {
        }
    }
}

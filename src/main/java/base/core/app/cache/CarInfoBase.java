package base.core.app.cache;

import android.content.Context;

import app.log.LogUtil;
import app.serial.ObjectSerializer;
import app.session.UserSessionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A small disk cache under the app's files dir (cache/&lt;name&gt;/&lt;fileName&gt;). Each file
 * holds one value, written with ObjectSerializer after the version it was stored with. load hands
 * out one entry per file: its value is read from disk the first time, and every set writes the
 * file again (a null value deletes it).
 */
public class CarInfoBase {

    private final String name;

    private final Map<String, BeforeCreateInfoEntityCreator<?>> entries = new HashMap<>();

    protected CarInfoBase(String name) {
        this.name = name;
    }

    /**
     * The entry kept in fileName. A file written with another version counts as empty. Null when
     * no application context is known yet (UserSessionUtil.init has not run).
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Serializable> BeforeCreateInfoEntityCreator<T> load(String fileName, int version,
                                                                                    BeforeCreateInfoEntityCreator.Listener listener) {
        BeforeCreateInfoEntityCreator<?> entry = entries.get(fileName);
        if (entry == null) {
            Context context = UserSessionUtil.getContext();
            if (context == null) {
                return null;
            }
            File file = new File(new File(new File(context.getFilesDir(), "cache"), name), fileName);
            entry = new DiskEntry<T>(file, version);
            entries.put(fileName, entry);
        }
        return (BeforeCreateInfoEntityCreator<T>) entry;
    }

    private static final class DiskEntry<T extends Serializable> extends BeforeCreateInfoEntityCreator<T> {
        private final File file;
        private final int version;

        DiskEntry(File file, int version) {
            this.file = file;
            this.version = version;
            super.set(read());
        }

        private T read() {
            if (!file.exists()) {
                return null;
            }
            try {
                ObjectSerializer.ObjectReader reader = ObjectSerializer.openReader(file);
                Integer storedVersion = reader.readObject2();
                if (storedVersion == null || storedVersion != version) {
                    return null;
                }
                return reader.readObject2();
            } catch (FileNotFoundException e) {
                return null;
            } catch (IOException | ClassCastException e) {
                LogUtil.warn("CarInfoBase", "cannot read " + file.getName(), e);
                return null;
            }
        }

        @Override
        public synchronized void set(T value) {
            super.set(value);
            if (value == null) {
                file.delete();
                return;
            }
            try {
                ObjectSerializer.ObjectWriter writer = ObjectSerializer.openWriter(file);
                writer.writeObject2(version);
                writer.writeObject2(value);
                writer.save();
            } catch (IOException e) {
                LogUtil.warn("CarInfoBase", "cannot write " + file.getName(), e);
            }
        }
    }
}

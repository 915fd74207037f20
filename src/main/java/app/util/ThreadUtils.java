/*
 * Dumps the current stack as text, tests for the main thread, dispatches work to the UI thread,
 * and deep-copies an object by serializing it into memory and reading it back.
 */
package app.util;

import android.os.Looper;

import app.log.LogUtil;
import app.thread.MainThreadHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ThreadUtils {

    public static String dumpThreadStack() {
        StackTraceElement[] arr = Thread.currentThread().getStackTrace();
        final String eol = "\n";
        StringBuilder sb = new StringBuilder();
        sb.append("Thread name: ").append(Thread.currentThread().getName()).append(eol);
        for (StackTraceElement element : arr) {
            // Each frame gets its own tab-indented "at" line, like an exception trace.
            sb.append("\tat ").append(element.toString()).append(eol);
        }
        return sb.toString();
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null here, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // On the main thread the runnable runs synchronously, before this method returns.
            runnable.run();
        } else {
            MainThreadHandler.postAtFront(runnable);
        }
    }

    public static <T extends Serializable> T deepCopy(T obj) {
        // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        // 将对象写到流里, 写入失败只记录日志
        try (ObjectOutputStream objOut = new ObjectOutputStream(byteOut)) {
            // Every object reachable from obj must be Serializable, or this throws
            // NotSerializableException, an IOException.
            objOut.writeObject(obj);
            objOut.flush();
        } catch (IOException e) {
            LogUtil.warn("OsUtils", "clone", e);
        }
        // 从流里读出来
        try (ObjectInputStream objIn = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()))) {
            //noinspection unchecked
            return (T) objIn.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Any failure, including a read of bytes left incomplete by a failed write, returns
            // null.
            LogUtil.warn("OsUtils", "clone", e);
            return null;
        }
    }

}

/*
 * Calls a possibly private instance method by name through reflection: findMethod searches the
 * object's class and then each superclass, and invokeWithArgs invokes the match, logging any
 * failure instead of throwing.
 */
package app.util;

import app.log.LogUtil;

import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * 简单封装 执行实例方法
     * @param obj this
     * @param name 方法名
     */
    public static <T> void invokeNoArg(T obj, String name) {
        invokeWithArgs(obj, name, null, null);
    }

    private static Method findMethod(Class<?> clazz, String name, Class[] types) {
        // Recursion ends at Object, so methods declared only on Object are never found and the
        // result is null.
        if (Object.class == clazz) {
            return null;
        }
        Method method;
        try {
            // Null types means a lookup of the no-argument overload.
            if (types == null) {
                method = clazz.getDeclaredMethod(name);
            } else {
                method = clazz.getDeclaredMethod(name, types);
            }
            method.setAccessible(true);
            return method;
        }catch (NoSuchMethodException e) {
            return findMethod(clazz.getSuperclass(), name, types);
        } catch (Exception e) {
            LogUtil.warn("ReflectUtils", e);
        }
        return null;
    }

    /**
     * 简单封装 执行实例方法
     * @param obj this
     * @param name 方法名
     * @param types 参数类型
     * @param values 参数值
     */
    public static <T> void invokeWithArgs(T obj, String name, Class[] types, Object[] values) {
        Method method = findMethod(obj.getClass(), name, types);
        // A missing method is silently skipped; nothing tells the caller whether the call
        // happened.
        if (method != null) {
            try {
                if (values == null) {
                    method.invoke(obj);
                } else {
                    method.invoke(obj, values);
                }
            } catch (Exception e) {
                LogUtil.warn("ReflectUtils", e);
            }
        }
    }
}

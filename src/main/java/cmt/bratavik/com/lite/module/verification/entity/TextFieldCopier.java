/*
 * Copies non-empty String values from one Mergeable to another by reflection, so an entity's merge
 * can take over its text fields without naming each one.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.text.TextUtils;

import cmt.bratavik.com.lite.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 拷贝String方法
 */
public final class TextFieldCopier
{

    /**
     * Copy the String field to current object from the target object
     *
     */
    public static void copyStringFields(Mergeable current, Mergeable target)
    {
        try {
            // getFields returns only public fields, inherited ones included, so private or package
            // fields are never copied.
            Field[] fields = current.getClass().getFields();

            for (Field field : fields) {
                int modifier = field.getModifiers();

                // skip final and static fields
                if (Modifier.isFinal(modifier) || Modifier.isStatic(modifier)) {
                    continue;
                }

                if (String.class == field.getType()) {
                    Logger.info("ITextCopier","check field, name=" + field.getName());

                    // target must be an instance of current's class, as Field.get throws
                    // IllegalArgumentException otherwise and that exception is not caught here.
                    String fieldContent = (String) field.get(target);
                    if (!TextUtils.isEmpty(fieldContent)) {
                        Logger.info("ITextCopier","set from target:" + fieldContent + " to current=>" + field.get(current));
                        field.set(current, fieldContent);
                    }
                }
            }
        }
        catch (IllegalAccessException ex) {
            Logger.errorWithThrowable("ITextCopier", "copyFromTarget", ex);
        }
    }
}

/*
 * Saves a SharedPreferences editor with apply() when the platform has it and with commit()
 * otherwise, looking the method up once by reflection.
 */
package unnamed;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Uses apply() when it can be found, otherwise falls back to commit()
public class EditorCompat {
    /**
     * Resolved once at class load; null when the lookup fails, which sends every save to commit().
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static void applyOrCommit(SharedPreferences.Editor editor) {
        if (applyMethod != null) {
            try {
                // A reflective call that throws falls through to commit() below.
                applyMethod.invoke(editor);
                return;
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e2) {
            }
        }
        editor.commit();
    }
}

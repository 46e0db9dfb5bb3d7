/*
 * SharedPreferences editor that forwards every call to a wrapped editor and returns itself, so
 * chained calls stay on the wrapper type. The overloads that take a default remove the key when
 * the value equals that default, so only non-default settings are stored, and reading back with
 * the same default still gives the value. Nothing is persisted until apply or commit is called.
 */
package android.ext;

import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesEditorWrapper implements SharedPreferences.Editor
{
    final SharedPreferences.Editor editor;


    /**
     * Builds the wrapped editor from the tool's preferences, so changes made through this wrapper
     * land only when its own apply or commit runs.
     */
    public SharedPreferencesEditorWrapper()
    {
        editor = Tools.getPreferences().edit();
    }

    public SharedPreferencesEditorWrapper(SharedPreferences.Editor editor)
    {
        this.editor = editor;
    }


    @Override
    public void apply()
    {
        editor.apply();
    }

    @Override
    public SharedPreferencesEditorWrapper clear()
    {
        editor.clear();
        return this;
    }

    @Override
    public boolean commit()
    {
        // commit writes synchronously and reports success as a boolean. apply above returns at
        // once and writes in the background.
        return editor.commit();
    }

    @Override
    public SharedPreferencesEditorWrapper putBoolean(String key, boolean value)
    {
        editor.putBoolean(key, value);
        return this;
    }

    /**
     * Example: putBoolean(k, false, false) removes k, and getBoolean(k, false) still yields false.
     */
    public SharedPreferencesEditorWrapper putBoolean(String key, boolean value, boolean defValue)
    {
        if(value == defValue)
            editor.remove(key);

        else
            editor.putBoolean(key, value);

        return this;
    }

    @Override
    public SharedPreferencesEditorWrapper putFloat(String key, float value)
    {
        editor.putFloat(key, value);
        return this;
    }

    public SharedPreferencesEditorWrapper putFloat(String key, float value, float defValue)
    {
        // The comparison uses ==, so NaN never equals the default and is always stored, while
        // -0.0f matches a 0.0f default and removes the key.
        if(value == defValue)
            editor.remove(key);

        else
            editor.putFloat(key, value);

        return this;
    }

    @Override
    public SharedPreferencesEditorWrapper putInt(String key, int value)
    {
        editor.putInt(key, value);
        return this;
    }

    public SharedPreferencesEditorWrapper putInt(String key, int value, int defValue)
    {
        if(value == defValue)
            editor.remove(key);

        else
            editor.putInt(key, value);

        return this;
    }

    @Override
    public SharedPreferencesEditorWrapper putLong(String key, long value)
    {
        editor.putLong(key, value);
        return this;
    }

    public SharedPreferencesEditorWrapper putLong(String key, long value, long defValue)
    {
        if(value == defValue)
            editor.remove(key);

        else
            editor.putLong(key, value);

        return this;
    }

    @Override
    public SharedPreferencesEditorWrapper putString(String key, String value)
    {
        editor.putString(key, value);
        return this;
    }

    public SharedPreferencesEditorWrapper putString(String key, String value, String defValue)
    {
        // The equals call is made on value, so a null value throws NullPointerException. A null
        // default with a non-null value stores the value.
        if(value.equals(defValue))
            editor.remove(key);

        else
            editor.putString(key, value);

        return this;
    }

    @Override
    public SharedPreferencesEditorWrapper putStringSet(String key, Set<String> values)
    {
        editor.putStringSet(key, values);
        return this;
    }

    @Override
    public SharedPreferencesEditorWrapper remove(String key)
    {
        editor.remove(key);
        return this;
    }
}

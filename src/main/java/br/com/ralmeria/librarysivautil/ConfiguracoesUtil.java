/*
 * Reads and writes one boolean, lockThread, in the app's default shared preferences; it reads
 * false until set, and setLockThread uses commit, so the value is on disk before the call returns.
 */
package br.com.ralmeria.librarysivautil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Configurações gravadas nas preferências do aplicativo.
 */
public class ConfiguracoesUtil {

    private static final String LOCK_THREAD = "lockThread";

    private SharedPreferences preferences;

    public ConfiguracoesUtil(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getLockThread(){
        return preferences.getBoolean(LOCK_THREAD, false);
    }

    public void setLockThread(boolean lock){
        preferences.edit().putBoolean(LOCK_THREAD, lock).commit();
    }
}

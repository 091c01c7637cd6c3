package br.com.ralmeria.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preferências do aplicativo.
 */
public class PreferenceUtil {

    private SharedPreferences preferences;

    public PreferenceUtil(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}

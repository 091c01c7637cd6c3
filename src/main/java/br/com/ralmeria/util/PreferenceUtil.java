package br.com.ralmeria.util;

import android.content.Context;

/**
 * Preferências do aplicativo.
 */
public class PreferenceUtil {

    public PreferenceUtil(Context context){
    }
}

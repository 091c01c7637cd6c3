/*
 * Builds and shows an alert with title, message, icon and an OK button; the null listener means OK
 * only dismisses it, and the shown dialog is returned.
 */
package br.com.ralmeria.util;

import android.app.AlertDialog;
import android.content.Context;

public class AndroidUtil {

    public AlertDialog alertDialog(Context context, String titulo, String mensagem, int icone){
        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setMessage(mensagem)
                .setIcon(icone)
                .setPositiveButton("OK", null)
                .create();
        alert.show();
        return alert;
    }
}

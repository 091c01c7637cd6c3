/*
 * Thin helpers: sendMessage posts texto as the message object under the code what, and sleep
 * pauses the thread without reacting to interrupts.
 */
package br.com.ralmeria.librarysivautil;

import android.os.Handler;
import android.os.SystemClock;

public class ThreadUtil {

    public static void sendMessage(int what, String texto, Handler handler){
        handler.sendMessage(handler.obtainMessage(what, texto));
    }

    public static void sleep(long milissegundos){
        SystemClock.sleep(milissegundos);
    }
}

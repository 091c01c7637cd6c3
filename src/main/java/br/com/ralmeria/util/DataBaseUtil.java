/*
 * Queries on the shared Banco connection; both methods append where after the table name as it is,
 * so it must be a full clause or an empty string.
 */
package br.com.ralmeria.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import br.com.ralmeria.banco.Banco;

public class DataBaseUtil {

    public int countTable(String tabela, String where){
        // countTable("emails", "WHERE flg_lido = 0") runs SELECT COUNT(*) FROM emails WHERE
        // flg_lido = 0 and narrows the long to int.
        return (int) DatabaseUtils.longForQuery(Banco.getDb(), "SELECT COUNT(*) FROM " + tabela + " " + where, null);
    }

    /**
     * Primeiro registro de SELECT * FROM tabela + where, ou null quando não há nenhum.
     */
    public static ContentValues primeiroRegistro(String tabela, String where){
        Cursor cursor = Banco.getDb().rawQuery("SELECT * FROM " + tabela + " " + where, null);
        try {
            if(!cursor.moveToFirst()){
                return null;
            }
            ContentValues c = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, c);
            return c;
        } finally {
            // Runs on every path, the early null return included.
            cursor.close();
        }
    }
}

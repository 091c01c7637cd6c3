package br.com.ralmeria.tabelas;

import android.content.ContentValues;

import br.com.ralmeria.banco.Banco;
import br.com.ralmeria.util.DataBaseUtil;

public class TabelaDirRemoto {

    public static final String NOME = "dir_remoto";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME
            + " (nome_arq TEXT, byte_arq INTEGER, data_arq TEXT)";

    public static ContentValues listarWhere(String where){
        return DataBaseUtil.primeiroRegistro(NOME, where);
    }

    public static void limpar(){
        Banco.getDb().delete(NOME, null, null);
    }
}

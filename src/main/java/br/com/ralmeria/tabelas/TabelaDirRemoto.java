/*
 * Table of remote file names, sizes and dates; limpar deletes every row and needs Banco opened
 * first.
 */
package br.com.ralmeria.tabelas;

import br.com.ralmeria.banco.Banco;

public class TabelaDirRemoto {

    public static final String NOME = "dir_remoto";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME
            + " (nome_arq TEXT, byte_arq INTEGER, data_arq TEXT)";

    public static void limpar(){
        Banco.getDb().delete(NOME, null, null);
    }
}

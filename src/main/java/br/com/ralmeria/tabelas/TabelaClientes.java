/*
 * Name and creation SQL of the clientes table, whose single column is flg_tipo.
 */
package br.com.ralmeria.tabelas;

public class TabelaClientes {

    public static final String NOME = "clientes";

    public static final String CRIAR = "CREATE TABLE IF NOT EXISTS " + NOME + " (flg_tipo TEXT)";
}

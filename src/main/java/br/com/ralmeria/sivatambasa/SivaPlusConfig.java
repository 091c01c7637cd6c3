/*
 * Constants for the app: the product code, fixed folders on the device's primary shared storage
 * and the master web service address. Every folder path ends with a slash, so file names are
 * appended directly. URL_WEBSERVICE_MASTER is not final, so it can be changed at run time.
 */
package br.com.ralmeria.sivatambasa;

public class SivaPlusConfig {

    public static final String PRODUTO = "SIVATAMBASA";

    /**
     * Pastas do aparelho (Samsung/Motorola: armazenamento interno)
     */
    public static final String DIRETORIO_IMG_SAMSUNG_MOTOROLA = "/storage/emulated/0/fotos/";
    public static final String DIRETORIO_IMG_SAMSUNG_MOTOROLA_BANNER = "/storage/emulated/0/banner/";
    public static final String DIRETORIO_INDEX_SAMSUNG_MOTOROLA = "/storage/emulated/0/index/";
    public static final String DIRETORIO_PEDIDOS_SAMSUNG_MOTOROLA = "/storage/emulated/0/pedidos/";
    /**
     * Root of the three folders below it.
     */
    public static final String DIRETORIO_RALMERIA_TAMBASA = "/storage/emulated/0/ralmeria/";
    public static final String DIRETORIO_RALMERIA_CONTROLE_VERSAO = "/storage/emulated/0/ralmeria/controle_versao/";
    public static final String DIRETORIO_RALMERIA_BACKUP_JSON = "/storage/emulated/0/ralmeria/backup_json/";
    public static final String DIRETORIO_BACKUP_RAIZ_SAMSUNG_LOG = "/storage/emulated/0/ralmeria/log/";

    /**
     * Endereço do WebService Master, que informa a URL do servidor de cada empresa
     */
    public static String URL_WEBSERVICE_MASTER = "http://localhost:8085/master";
}

/*
 * Manages the files the app keeps on local storage: exported files in the app's private rets and
 * eml directories, and backup files in a fixed set of candidate backup2 directories on device
 * storage. The export methods only list, count or delete entries in those two private directories.
 * The backup methods list or prune whatever exists in each candidate directory. Pruning reads its
 * age limit from the first row of the user setup table. Every method checks isDirectory first, so
 * paths that do not exist on the device are skipped without error.
 */
package br.com.ralmeria.bi;

import android.content.ContentValues;

import br.com.ralmeria.tabelas.TabelaSetupUsuario;
import br.com.ralmeria.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ComunicarCtrl {

    public ComunicarCtrl(){}

    /**
     * Returns bare file names, not paths: all rets entries first, then all eml entries. A missing
     * directory adds nothing. Callers can only tell the source directory from the name, which is
     * how apagarExportado later picks the directory by looking for "EML".
     */
    public ArrayList<String> getArquivosExportados(){

        ArrayList<String> listArquivosExportados =  new ArrayList<String>();
        String[] listRets, listEml;
        int i;

        File file = new File("/data/data/br.com.ralmeria.sivatambasa2/rets/");

        //Listar arquivos Rets...
        if (file.isDirectory()) {

            listRets = file.list();
            for (i = 0; i < listRets.length; i++) {
                 listArquivosExportados.add(listRets[i]);
             }
        }
        
        //Listar arquivos Eml...
        file = new File("/data/data/br.com.ralmeria.sivatambasa2/eml/");

        if (file.isDirectory()) {

            listEml = file.list();
             for (i = 0; i < listEml.length; i++) {
                 listArquivosExportados.add(listEml[i]);
             }
        }

        return listArquivosExportados;
    }

    /**
     * Counts only the rets directory, so eml files are not included; the result equals the rets
     * listing length, or 0 when the directory does not exist.
     */
    public long getNumeroArquivosExportados(){

        String[] listRets;
        int i;

        //Verificar Numero de Arquivos em /data/data/br.com.ralmeria.sivatambasa2/rets...
        File file = new File("/data/data/br.com.ralmeria.sivatambasa2/rets/");

        long qtdArquivos = 0;

        if (file.isDirectory()) {

            listRets = file.list();
            for (i = 0; i < listRets.length; i++) {

                qtdArquivos = qtdArquivos + 1;
            }
        }

        return qtdArquivos;
    }

    /**
     * Scans six candidate backup2 directories in a fixed order and adds one entry per file found.
     * Each entry is the name, a space, then the last-modified time as dd/MM/yyyy HH:mm:ss in the
     * device's default time zone. If two of these paths reach the same storage, the same file
     * appears once for each path.
     */
    public ArrayList<String> getArquivosBackup(){
        ArrayList<String> listArquivosBackup =  new ArrayList<String>();

        File file = new File("/mnt/extSdCard/backup2/");

        if (file.isDirectory()) {

            File[] fileList = file.listFiles();
             for(File f : fileList){

                Date lastModDate = new Date(f.lastModified());
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                listArquivosBackup.add(f.getName()+" "+df.format(lastModDate));
            }
        }

        file = new File("/Raiz/sdcard/backup2");

        if (file.isDirectory()) {

            File[] fileList = file.listFiles();
            for(File f : fileList){

                Date lastModDate = new Date(f.lastModified());
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                listArquivosBackup.add(f.getName()+" "+df.format(lastModDate));
            }
        }

        file = new File("/mnt/external1/backup2/");

        if (file.isDirectory()) {

            File[] fileList = file.listFiles();
            for(File f : fileList){

                Date lastModDate = new Date(f.lastModified());
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                listArquivosBackup.add(f.getName()+" "+df.format(lastModDate));
            }
        }

        file = new File("/mnt/sdcard/backup2/");

        if (file.isDirectory()) {

            File[] fileList = file.listFiles();
            for(File f : fileList){

                Date lastModDate = new Date(f.lastModified());
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                listArquivosBackup.add(f.getName()+" "+df.format(lastModDate));
            }
        }

        // This path has no leading slash, so it is resolved against the process's current working
        // directory rather than the filesystem root.
        file = new File("sdcard/external_sd/backup2/");

        if (file.isDirectory()) {

            File[] fileList = file.listFiles();
            for(File f : fileList){

                Date lastModDate = new Date(f.lastModified());
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                listArquivosBackup.add(f.getName()+" "+df.format(lastModDate));
            }
        }

        file = new File("/storage/emulated/0/backup2/");
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            for(File f : fileList){

                Date lastModDate = new Date(f.lastModified());
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                listArquivosBackup.add(f.getName()+" "+df.format(lastModDate));
            }
        }


        return listArquivosBackup;
    }

    /**
     * Visits the same six candidate directories as getArquivosBackup, starting with
     * /storage/emulated/0. Each directory that exists is pruned separately with the same age
     * limit.
     */
    public void removerBackupVencido(){
        //Testar se existe dir no External /storage/emulated/0...
        File file = new File("/storage/emulated/0/backup2/");

        if(file.isDirectory()){
           deleteBackupVencido(file);
        }

        //Testar se existe dir no External /mnt/extSdCard...
        file = new File("/mnt/extSdCard/backup2/");

        if(file.isDirectory()){
            deleteBackupVencido(file);
        }

        //Testar se existe dir em /Raiz/sdcard...
        file = new File("/Raiz/sdcard/backup2");

        if(file.isDirectory()){
            deleteBackupVencido(file);
        }

        //Testar se existe dir em /mnt/external1...
        file = new File("/mnt/external1/backup2/");

        if(file.isDirectory()){
            deleteBackupVencido(file);
        }

        //Testar se existe dir em /mnt/sdcard...
        file =    new  File("/mnt/sdcard/backup2/");

        if(file.isDirectory()){
            deleteBackupVencido(file);
        }

        //Testar se existe dir em sdcard/external_sd...
        file =    new  File("sdcard/external_sd/backup2/");

        if(file.isDirectory()){
            deleteBackupVencido(file);
        }
    }

    /**
     * Deletes top-level entries whose age, as returned by FileUtil.qtdDaysFile, is strictly
     * greater than the limit. For example, with P10 set to "10", a value of 11 is deleted and a
     * value of exactly 10 is kept.
     */
    private void deleteBackupVencido(File file){

        File[] fileList = file.listFiles();
        FileUtil fu = new FileUtil();
        int qtdForDelete = 7;

        // Setting P10 is read from the first setup row on every call, so once for each existing
        // backup directory.
        ContentValues cv = TabelaSetupUsuario.listarWhere("LIMIT 1");
        String qtdDel = cv.getAsString("P10");

        // Any value that is not an integer, including a missing value (parseInt(null) throws
        // NumberFormatException), falls back to the default of 7 days.
        try{
            qtdForDelete = Integer.parseInt(qtdDel);
        }catch (Exception e){
            qtdForDelete = 7;
        }

        for(File f : fileList){
            if(fu.qtdDaysFile(f) > qtdForDelete) {
                // A subdirectory entry is removed by File.delete only if it is empty; its contents
                // are never visited.
                f.delete();
            }
        }

    }

    /**
     * The directory is chosen by a case-sensitive "EML" substring in the name. The file is deleted
     * only if that exact name appears in the chosen directory's listing, so an unknown name
     * deletes nothing.
     */
    public void apagarExportado(String nomeArquivo){
        File file = new File("/data/data/br.com.ralmeria.sivatambasa2/rets/");

        //Arquivos EML ficam no diretorio eml...
        if(nomeArquivo.contains("EML")){
            file = new File("/data/data/br.com.ralmeria.sivatambasa2/eml/");
        }

        if (file.isDirectory()) {

            String[] listRets = file.list();
            for(String arquivoRet : listRets){

                if(nomeArquivo.equals(arquivoRet)){

                  // Rebuilds the target as a child of the same directory chosen above, so the file
                  // deleted is the one that matched in the listing.
                  file = new File("/data/data/br.com.ralmeria.sivatambasa2/rets/",nomeArquivo);

                    if(nomeArquivo.contains("EML")){
                        //Apagar arquivo EML...
                        file = new File("/data/data/br.com.ralmeria.sivatambasa2/eml/",nomeArquivo);
                    }

                    file.delete();

                    // Names in a directory are unique, so the search stops at the first match.
                    break;
                }
            }
        }

    }



}
